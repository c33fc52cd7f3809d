/*
 * Builds a full-screen, untitled, transparent dialog that hosts one SDKDialogContent at a time
 * inside a centered RelativeLayout and animates content in and out. The constructor runs setStyle,
 * which sets up the window and creates the layout, so content can only be added after
 * construction. show plays the enter animation, while jumpToContent plays the exit animation,
 * waits its returned duration on the shared handler, then swaps the view and plays the enter
 * animation again. Several hooks call HideNavHelper.hideDialogNav again to keep the navigation bar
 * hidden: onStart, regaining focus, releasing a volume key and any system UI visibility change.
 */
package com.renlara.sdk.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.ui.base.helper.HideNavHelper;

/**
 * 描述：提供虚拟键盘和没有标题的 Dialog
 */

public class SDKDialog extends Dialog {

    /**
     * Shared by jumpToContent and the enter/exit animations; dismiss clears every pending
     * callback on it, so a swap that is still pending is dropped when the dialog closes.
     */
    protected Handler handler = new Handler();
    private RelativeLayout layout;
    protected Activity activity;
    private Window window;
    private SDKDialogContent sdkDialogContent;
    /**
     * Uses the light no-title-bar platform theme; setStyle then makes the window background
     * transparent and full screen.
     */
    public SDKDialog(Activity activity) {
        this(activity, android.R.style.Theme_Light_NoTitleBar);
    }

    public SDKDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // The host activity becomes the show and dismiss listener only if it implements those
        // Dialog interfaces.
        if (activity instanceof OnShowListener) {
            setOnShowListener((OnShowListener) activity);
        }

        if (activity instanceof OnDismissListener) {
            setOnDismissListener((OnDismissListener) activity);
        }
        // Must run in the constructor because it creates the layout that addView, startAnimation
        // and dismiss all use.
        setStyle();
    }

    /**
     * Replaces the tracked content but does not remove the previous view; callers remove it first,
     * as jumpToContent does.
     */
    public void addView(SDKDialogContent sdkDialogContent) {
        this.sdkDialogContent = sdkDialogContent;
        layout.addView(sdkDialogContent.getView());
        sdkDialogContent.onCreate(sdkDialogContent.getView());
    }

    /**
     * Reads getContentAnimation on the current content. A value of 0 or -3 loads the anim resource
     * named animName through ResourceUtil, -1 plays nothing and returns 0, and any other value is
     * used directly as an anim resource id. The returned 500 is a fixed delay, not the animation's
     * real length.
     */
    public int startAnimation(String animName) {
        int duration = 0;
        // 设置默认动画
        if (sdkDialogContent.getContentAnimation() == 0 || sdkDialogContent.getContentAnimation() == -3) {

            Animation animation = AnimationUtils.loadAnimation(getContext(), ResourceUtil.getAnimId(getContext(), animName));
            layout.startAnimation(animation);
            duration = 500;

        } else if (sdkDialogContent.getContentAnimation() != -1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), sdkDialogContent.getContentAnimation());
            layout.startAnimation(animation);
            duration = 500;
        }


        return duration;
    }

    /**
     * Example: if the current content returns -1, duration is 0 and the swap is posted with no
     * delay; otherwise it runs 500 ms later.
     */
    public void jumpToContent(final SDKDialogContent next) {
        int duration = startAnimation("dialog_exit_anim");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This must come before addView, because addView repoints sdkDialogContent to next
                // and the outgoing view could no longer be reached.
                layout.removeView(sdkDialogContent.getView());
                addView(next);
                startAnimation("dialog_enter_anim");
                handler.removeCallbacks(this);
            }
        }, duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideInput();
        }
        // Every touch also goes to the host activity before the dialog handles it itself.
        activity.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        // Content must already have been added, since startAnimation reads sdkDialogContent.
        startAnimation("dialog_enter_anim");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the view lets the same content be added to a layout again later, and clearing
        // the handler drops any swap still waiting from jumpToContent.
        layout.removeView(sdkDialogContent.getView());
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Acts only when a view in the dialog has focus, and closes the keyboard through the layout's
     * window token.
     */
    protected void hideInput() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(layout, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(layout.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HideNavHelper.hideDialogNav(window);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            HideNavHelper.hideDialogNav(window);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false so the key-up is never reported as consumed; nav hiding is reapplied after
        // volume keys only.
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            HideNavHelper.hideDialogNav(window);
        }
        return false;
    }

    private void setStyle() {
        window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // On Lollipop and later the status bar is transparent and content is laid out behind
            // it; on KitKat only the translucent-status flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // Back presses and outside touches cannot close the dialog, so only dismiss ends it.
            setCancelable(false);

            layout = new RelativeLayout(activity);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            setContentView(layout);

            WindowManager.LayoutParams lp = window.getAttributes();
            if (activity != null) {
                // In landscape on Android 9 and later, short-edges cutout mode lets content extend
                // into the display cutout.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // android 9以后的横屏适配
                            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }
                    }
                }
            }
            window.setAttributes(lp);
            //设置全面屏手势导航下虚拟按键监听
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Runs on every visibility change, so system bars brought back by a gesture
                    // are hidden again.
                    HideNavHelper.hideDialogNav(window);
                }
            });
        }
    }
}
