/*
 * Singleton that owns one FloatView added to the window manager as an overlay window, and moves
 * that window on the view's behalf. creatGameBar builds the instance, which adds the view at once
 * in the hidden state. The static show, hide, close and setOnClickListener calls act on that
 * instance and do nothing when none exists. FloatView calls move, moveToLeft, moveToRight and
 * getCallBack during touches, and posts its hide timer on the shared handler. close removes the
 * window and clears the instance, so a later creatGameBar builds a fresh one.
 */
package com.meltevia.integrate.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class GameBar {
    public interface FloatCallBack {
        void onClick();
    }

    private Context context;
    /**
     * Created on the thread that constructs the GameBar and bound to that thread's looper;
     * FloatView posts and cancels its hide runnable here.
     */
    public Handler handler = new Handler();
    private FloatView floatView;
    private WindowManager.LayoutParams params;
    private WindowManager winManager;
    private static GameBar instance = null;

    private FloatCallBack callBack;

    /**
     * Pixel size read from the display metrics at construction; FloatView compares positions with
     * half the width to pick a side.
     */
    private int displayWidth;
    private int displayHeight;

    private GameBar(Context context) {
        this.context = context;
        winManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        setDisplayWidth(context.getResources().getDisplayMetrics().widthPixels);
        setDisplayHeight(context.getResources().getDisplayMetrics().heightPixels);
        create();
    }

    /**
     * Later calls return the existing instance and ignore their context until close clears it.
     */
    public static GameBar creatGameBar(Context context) {
        if (instance == null) {
            instance = new GameBar(context);
        }
        return instance;
    }

    /**
     * Reaches only an existing instance, so it must be called after creatGameBar; the listener is
     * dropped along with the instance on close.
     */
    public static void setOnClickListener(FloatCallBack callback) {
        if(instance != null) {
            instance.callBack = callback;
        }
    }

    private void create() {
        createViewOrShow(floatView, params, Tags.FLOAT_VIEW_TAG);
        floatView.setVisibility(View.GONE);
    }

    /**
     * Resets to the round icon and arms the 2-second edge-hide timer each time the bar is shown.
     */
    public static void show() {
        if(instance != null) {
            instance.floatView.btnRoundShow();
            instance.floatView.setVisibility(View.VISIBLE);
            instance.floatView.startHide();
        }
    }

    public static void hide() {
        if(instance != null) {
            instance.floatView.setVisibility(View.GONE);
        }
    }

    public static void close() {
        if(instance != null) {
            instance.winManager.removeView(instance.floatView);
            instance.floatView = null;
            instance = null;
        }
    }

    public void move(float x, float y) {
        // Centres the window on the touch point: x 300 with a view 80 wide puts the window's left
        // edge at 260.
        params.x = (int) x - floatView.getWidth() / 2;
        params.y = (int) y - floatView.getHeight() / 2;
        winManager.updateViewLayout(floatView, params);
    }

    public void moveToLeft() {
        if(floatView != null) {
            params.x = 0;
            winManager.updateViewLayout(floatView, params);
        }
    }

    public void moveToRight() {
        if(floatView != null) {
            // Sets the window's left offset to the full display width, measured from the left edge
            // because gravity is LEFT|TOP.
            params.x = displayWidth;
            winManager.updateViewLayout(floatView, params);
        }
    }

    /**
     * Creates the view and params when they are null, adds the view as a window, and for
     * FLOAT_VIEW_TAG stores both so later moves update this same params object.
     */
    public void createViewOrShow(View view, WindowManager.LayoutParams params, Tags tag) {
        view = getView(view, params, tag);
        params = getParams(params);
        winManager.addView(view, params);
        switch (tag) {
            case FLOAT_VIEW_TAG:
                this.params = params;
                floatView = (FloatView) view;
                break;
        }
    }

    private enum Tags {
        FLOAT_VIEW_TAG
    }

    public View getView(View view, WindowManager.LayoutParams params, Tags tag) {
        if (view == null) {
            switch (tag) {
                case FLOAT_VIEW_TAG:
                    view = new FloatView(this,context);
                    break;
            }
        }
        return view;
    }

    public WindowManager.LayoutParams getParams(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams();
            // Adding a window of this type may need overlay permission, depending on the platform
            // level.
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A new params object keeps the stored window position when one exists, and otherwise
            // starts at the top-left corner.
            params.x = this.params == null ? 0 : this.params.x;
            params.y = this.params == null ? 0 : this.params.y;
        }
        return params;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public FloatCallBack getCallBack() {
        return callBack;
    }
}
