package com.renlara.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.renlara.sdk.common.utils_ui.ResourceUtil;

/**
 * The spinner a network task shows while it runs; the user cannot close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "cg_dialog_loading"));
        if (getWindow() != null) {
            // Clears the default dialog frame so that only the layout shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The back key and outside taps do not close it.
        setCancelable(false);
    }
}
