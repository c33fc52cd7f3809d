package com.renlara.sdk.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns raw touches into clicks: the view is pressed on DOWN, and lifting the finger inside it
 * reports onTouchClick. Touches with more than one finger, and clicks within CLICK_INTERVAL of
 * the last one, report nothing.
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {

    private static final long CLICK_INTERVAL = 500;
    /**
     * Starting one interval back lets the first tap through. For example, at now = 200, 200 -
     * (-500) = 700, which is at least 500.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any event with two or more pointers clears the press and is consumed.
        if (event.getPointerCount() > 1) {
            view.setPressed(false);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                long now = SystemClock.elapsedRealtime();
                // Coordinates are relative to the view, so lifting the finger outside its bounds
                // gives no click.
                boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
                        && event.getY() >= 0 && event.getY() <= view.getHeight();
                // A disabled view never clicks. The time is stored only when a click is reported.
                if (inside && view.isEnabled() && now - lastClickTime >= CLICK_INTERVAL) {
                    lastClickTime = now;
                    onTouchClick(view);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
            default:
                break;
        }
        // Consuming every event keeps the view's own onTouchEvent and click handling from running.
        return true;
    }

    public abstract void onTouchClick(View view);
}
