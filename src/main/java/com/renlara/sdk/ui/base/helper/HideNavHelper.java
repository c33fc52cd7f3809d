package com.renlara.sdk.ui.base.helper;

import android.view.View;
import android.view.Window;

/**
 * Keeps dialog windows from showing the system bars.
 */
public class HideNavHelper {

    /**
     * Hides the navigation and status bars of the window in sticky immersive mode; a null window
     * is ignored.
     */
    public static void hideDialogNav(Window window) {
        if (window == null) {
            return;
        }
        // The system bars come back on a swipe and hide again by themselves. The LAYOUT flags lay
        // the content out as if the bars were hidden, so it does not resize when they appear. This
        // call replaces all earlier flags on the view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
