/*
 * Adds a tap-to-clear icon at the end of an EditText. updateClearIcon decides from three inputs,
 * the enabling flag, focus and non-empty text, and is rerun whenever any of them changes.
 * onTouchEvent treats an up-touch over the icon's area as a clear.
 */
package com.renlara.sdk.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.renlara.sdk.common.utils_ui.ResourceUtil;

/**
 * An EditText that, once setShowClearIcon(true), shows a clear button at its end while it has
 * focus and text; tapping the button empties it.
 */
public class ClearEditText extends EditText {

    private boolean showClearIcon;
    /**
     * Loaded on first need and then reused, so its bounds are set only once.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowClearIcon(boolean showClearIcon) {
        this.showClearIcon = showClearIcon;
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, where updateClearIcon puts
        // the icon.
        Drawable icon = getCompoundDrawables()[2];
        // With width 300, right padding 20 and an icon 40 pixels wide, a touch ending at x of 240
        // or more clears the text.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            // Clearing calls onTextChanged, which removes the icon because the length is now 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs from the EditText constructor too, before this class's fields are set.
     */
    private void updateClearIcon() {
        Drawable icon = null;
        if (showClearIcon && hasFocus() && length() > 0) {
            if (clearIcon == null) {
                clearIcon = getContext().getDrawable(ResourceUtil.getDrawableId(getContext(), "cg_img_clear"));
                // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here
                // to the text size in pixels, for example 42 by 42.
                int size = (int) getTextSize();
                clearIcon.setBounds(0, 0, size, size);
            }
            icon = clearIcon;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Replaces the drawables only when the end icon changes, keeping the other three sides as
        // they were.
        if (drawables[2] != icon) {
            setCompoundDrawables(drawables[0], drawables[1], icon, drawables[3]);
        }
    }
}
