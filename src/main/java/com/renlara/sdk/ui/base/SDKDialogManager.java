/*
 * Holds at most one SDKDialog for an activity and forwards show, dismiss and content switches to
 * it. dismiss also drops the reference, after which isShowing is false and jumpToContent does
 * nothing until createDialog builds a new dialog.
 */
package com.renlara.sdk.ui.base;

import android.app.Activity;

public class SDKDialogManager {

    private SDKDialog dialog;

    public SDKDialogManager(Activity activity){
        createDialog(activity);
    }

    public void createDialog(Activity activity) {
        // When a dialog already exists the given activity is ignored, so calling this again never
        // rebinds the dialog to another activity.
        if (dialog == null) {
            dialog = new SDKDialog(activity);
        }
    }

    /**
     * Needs a live dialog: after dismiss() this throws until createDialog is called again.
     */
    public void show(SDKDialogContent sdkDialogContent) {
        dialog.addView(sdkDialogContent);
        dialog.show();
    }

    public void dismiss() {
        if (dialog == null) return;
        dialog.dismiss();
        // Dropping the reference means the next show needs a fresh createDialog call.
        close();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void close(){
        dialog = null;
    }

    public void jumpToContent(SDKDialogContent next) {
        if (dialog == null) return;
        dialog.jumpToContent(next);
    }
}
