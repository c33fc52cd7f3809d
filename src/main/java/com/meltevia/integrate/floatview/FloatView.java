/*
 * Floating toolbar button that the user drags around the screen and that snaps to the nearest side
 * edge on release. Touch events drive the owning GameBar: moves past a 5-pixel slop reposition its
 * window, release calls moveToLeft or moveToRight, and a tap without a drag fires the GameBar
 * click callback. After each release, and whenever GameBar shows it, a 2-second runnable on
 * GameBar's handler swaps the round icon for a left or right edge icon. A new touch cancels that
 * runnable and restores the round icon.
 */
package com.meltevia.integrate.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.util.ResourceUtil;

@SuppressLint("ClickableViewAccessibility")
public class FloatView extends LinearLayout {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for the 5-pixel drag test
     * on move and up.
     */
    private float startX;
    private float startY;
    /**
     * Horizontal position the hide runnable uses to pick an edge icon: the raw down X on touch,
     * then the release X minus half the view width.
     */
    private float currX;
    private GameBar bar;
    private ImageView vHandlerIconIv;
    private ImageView vHideLeft, vHideRight;

    public FloatView(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("ResourceType")
    public FloatView(GameBar bar,Context context) {
        this(context);

        this.bar = bar;

        // Inflates the toolbar layout looked up by name with no parent, finds the three icons
        // inside it and adds it as this layout's child.
        View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(),"cg_toolbar_float"), null);
        vHandlerIconIv = view.findViewById(ResourceUtil.getId(context,"img_show"));
        vHideLeft = view.findViewById(ResourceUtil.getId(context,"img_hide_left"));
        vHideRight = view.findViewById(ResourceUtil.getId(context,"img_hide_right"));
        this.addView(view);
        // Starts in the round state, with the round icon visible and both edge icons invisible.
        btnRoundShow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelHideToolBarRa();
                startX = motionEvent.getRawX();
                startY = motionEvent.getRawY();
                currX = startX;
                btnRoundShow();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger is more than 5 pixels from the down point on
                // either axis; smaller jitter leaves the window in place.
                if (Math.abs(motionEvent.getRawX() - startX) > 5 || Math.abs(motionEvent.getRawY() - startY) > 5) {
                    bar.move(motionEvent.getRawX(), motionEvent.getRawY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: display 1080 wide, view 100 wide, release at raw X 600 gives 550, which
                // exceeds 540, so the bar snaps right and the hide runnable later shows the right
                // edge icon.
                currX = motionEvent.getRawX() - getWidth() / 2.0F;
                if (motionEvent.getRawX() - getWidth() / 2.0F > bar.getDisplayWidth() / 2.0F) {//right
                    bar.moveToRight();
                } else {//left
                    bar.moveToLeft();
                }
                // Both branches restart the hide timer; only a release within the 5-pixel slop
                // counts as a click and reaches the callback, which may be null.
                if (Math.abs(motionEvent.getRawX() - startX) > 5 || Math.abs(motionEvent.getRawY() - startY) > 5) {
                    startHide();
                } else {
                    if(bar.getCallBack() != null) {
                        bar.getCallBack().onClick();
                    }
                    startHide();
                }
                break;
            default:
        }
        return super.onTouchEvent(motionEvent);
    }

    public void startHide() {
        cancelHideToolBarRa();
        // Cancelling first keeps at most one pending hide per view, so the 2000 ms delay counts
        // from the latest call.
        bar.handler.postDelayed(mHideToolBarRa, 2000);
    }


    protected Runnable mHideToolBarRa = new Runnable() {

        @Override
        public void run() {
            if (currX > bar.getDisplayWidth() / 2.0F) {
                btnRightShow();
            } else {
                btnLeftShow();
            }
        }
    };

    /**
     * True while the bar is tucked to an edge, that is when either edge icon shows instead of the
     * round one.
     */
    public boolean isHideShow() {
        return vHideLeft.getVisibility() == View.VISIBLE || vHideRight.getVisibility() == View.VISIBLE;
    }

    private void cancelHideToolBarRa() {
        bar.handler.removeCallbacks(mHideToolBarRa);
    }

    public void btnRoundShow() {
        setShowVisible(true);
        setLeftHideVisible(false);
        setRightHideVisible(false);
        String tag = "cg_float_show_normal";
        vHandlerIconIv.setImageResource(ResourceUtil.getDrawableId(getContext(),tag));
    }

    private void btnLeftShow() {
        setLeftHideVisible(true);
        setShowVisible(false);
        setRightHideVisible(false);
        String tag = "cg_float_hide_left_normal";
        vHideLeft.setImageResource(ResourceUtil.getDrawableId(getContext(),tag));
    }

    private void btnRightShow() {
        setRightHideVisible(true);
        setShowVisible(false);
        setLeftHideVisible(false);
        String tag = "cg_float_hide_right_normal";
        vHideRight.setImageResource(ResourceUtil.getDrawableId(getContext(),tag));
    }

    private void setShowVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the hidden icon's layout space.
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        vHandlerIconIv.setVisibility(visibility);
    }

    private void setLeftHideVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        vHideLeft.setVisibility(visibility);
    }

    private void setRightHideVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        vHideRight.setVisibility(visibility);
    }
}
