/*
 * A title bar whose two side buttons are shown or hidden by their type. The constructor starts
 * both sides at DEFAULT, and each setter stores the type and updates visibility in one step, so
 * getLeftType and getRightType match what is on screen. Click listeners are attached separately
 * and act only while their side is visible.
 */
package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlara.sdk.common.utils_ui.ResourceUtil;

/**
 * A title bar with a back button on the left and a close button on the right; a side whose type
 * is DEFAULT shows no button.
 */
public class HeaderView extends RelativeLayout {

    public enum LeftType {DEFAULT, BACK}

    public enum RightType {DEFAULT, CLOSE}

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private LeftType leftType;
    private RightType rightType;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_header"), this);
        leftView = findViewById(ResourceUtil.getId(context, "header_left"));
        titleView = findViewById(ResourceUtil.getId(context, "header_title"));
        rightView = findViewById(ResourceUtil.getId(context, "header_right"));
        // Both sides start hidden; callers choose BACK or CLOSE afterwards.
        setLeftType(LeftType.DEFAULT);
        setRightType(RightType.DEFAULT);
    }

    public LeftType getLeftType() {
        return leftType;
    }

    public void setLeftType(LeftType leftType) {
        this.leftType = leftType;
        // INVISIBLE rather than GONE keeps the hidden button's space in the layout; an invisible
        // view also gets no clicks, so a listener set earlier stays silent.
        leftView.setVisibility(leftType == LeftType.BACK ? VISIBLE : INVISIBLE);
    }

    public RightType getRightType() {
        return rightType;
    }

    public void setRightType(RightType rightType) {
        this.rightType = rightType;
        rightView.setVisibility(rightType == RightType.CLOSE ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Clicks reach this listener only while the left side is BACK.
     */
    public void setOnLeftViewClick(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnRightViewClick(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
