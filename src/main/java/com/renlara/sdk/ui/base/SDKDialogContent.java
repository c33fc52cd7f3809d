package com.renlara.sdk.ui.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.sdk.utils.OnMultiTouchListener;

/**
 * One screen of the SDK dialog. Its view is inflated from createView() on the first getView(),
 * after the subclass is fully built, and initView() then binds it once. show() opens a new
 * SDKDialog with it; jumpToDialog swaps another content into the same dialog, which then shares
 * this content's SDKDialogManager, so jumpToDialog and dismiss still reach the dialog from a
 * content that was already swapped out.
 */
public abstract class SDKDialogContent implements View.OnTouchListener {

    private final Activity activity;
    private View view;
    /**
     * Null until show() or a jumpToDialog from a shown content sets it.
     */
    private SDKDialogManager dialogManager;
    /**
     * Raw touch events go to OnMultiTouchListener, which reports clicks back to onTouchClick.
     */
    private final OnMultiTouchListener multiTouchListener = new OnMultiTouchListener() {
        @Override
        public void onTouchClick(View view) {
            SDKDialogContent.this.onTouchClick(view);
        }
    };

    public SDKDialogContent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * @return the layout id of this content
     */
    public abstract int createView();

    /**
     * Binds the inflated views; runs once, before the first onCreate.
     */
    public abstract void initView();

    /**
     * Called by SDKDialog each time this content is added to it.
     */
    public void onCreate(View view) {
    }

    public void onTouchClick(View view) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return multiTouchListener.onTouch(view, motionEvent);
    }

    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * The first call inflates the view, so findViewById works before the content is shown.
     */
    public View getView() {
        if (view == null) {
            // Inflated with no parent, so the root's layout_ attributes are not applied here.
            view = LayoutInflater.from(activity).inflate(createView(), null);
            // view is assigned first, so calls to findViewById inside initView reuse it instead of
            // inflating again.
            initView();
        }
        return view;
    }

    /**
     * 0 plays the default dialog animations, -1 none, any other value is an anim resource id.
     */
    public int getContentAnimation() {
        // Override this to change how the content animates.
        return 0;
    }

    public void show() {
        // Each show() builds a new manager and replaces the content's earlier one.
        dialogManager = new SDKDialogManager(activity);
        dialogManager.show(this);
    }

    /**
     * Replaces whatever content the dialog shows now by next; a content never shown opens next
     * in a dialog of its own.
     */
    public void jumpToDialog(SDKDialogContent next) {
        // Without a manager there is no dialog to swap into.
        if (dialogManager == null) {
            next.show();
            return;
        }
        // Set before the swap, so next can already jump or dismiss while it is being added.
        next.dialogManager = dialogManager;
        dialogManager.jumpToContent(next);
    }

    public void dismiss() {
        // On a content never shown this does nothing.
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
    }
}
