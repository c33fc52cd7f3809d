/*
 * Builds a modal message dialog from a TipsDialogBuilder. The builder only collects values, and
 * the private constructor applies them all at once. A null title hides the title view, and a null
 * cancel text hides the cancel button. countDown drives the confirm label and enabled state,
 * rescheduling itself on a main-looper Handler each second until showTime reaches zero. dismiss
 * drops any pending tick. setCancelable(false) means the back key and outside taps do not close
 * it.
 */
package com.renlara.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renlara.sdk.common.utils_ui.ResourceUtil;

/**
 * A message with a confirm button and an optional cancel button, built by TipsDialogBuilder.
 * Either button closes the dialog, then calls its listener. With a show time the confirm button
 * counts the seconds down and works only once they have run out.
 */
public class TipsDialog extends Dialog {

    public interface DialogConfirmListener {
        void onConfirm();
    }

    public interface DialogCancelListener {
        void onCancel();
    }

    /**
     * Bound to the main looper, so each countdown tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView confirmView;
    private final String confirmText;
    /**
     * Seconds still to show. countDown displays the value, then decrements it before posting the
     * next tick.
     */
    private int showTime;

    private TipsDialog(TipsDialogBuilder builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "cg_dialog_tips"));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(false);
        TextView titleView = findViewById(ResourceUtil.getId(context, "tips_title"));
        titleView.setText(builder.title);
        // Only null hides the title; an empty title keeps the view visible.
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(ResourceUtil.getId(context, "tips_message"))).setText(builder.message);
        TextView cancelView = findViewById(ResourceUtil.getId(context, "tips_cancel"));
        cancelView.setText(builder.cancelText);
        cancelView.setVisibility(builder.cancelText == null ? View.GONE : View.VISIBLE);
        final DialogCancelListener cancelListener = builder.cancelListener;
        // dismiss runs before the listener, so pending ticks are already cancelled when the
        // listener runs, even if it opens another dialog.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmView = findViewById(ResourceUtil.getId(context, "tips_confirm"));
        confirmText = builder.confirmText;
        final DialogConfirmListener confirmListener = builder.confirmListener;
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        showTime = builder.showTime;
        // The first tick runs during construction, so time spent between builder() and show()
        // already uses up seconds.
        countDown();
    }

    /**
     * Trace with showTime 3: the label shows (3) with the button disabled, then (2) and (1) a
     * second apart. The fourth call, about three seconds in, shows the plain text and enables the
     * button. Zero or a negative value enables it at once.
     */
    private void countDown() {
        confirmView.setEnabled(showTime <= 0);
        confirmView.setText(showTime <= 0 ? confirmText : confirmText + "(" + showTime + ")");
        if (showTime > 0) {
            showTime--;
            handler.postDelayed(this::countDown, 1000);
        }
    }

    @Override
    public void dismiss() {
        // A null token removes every pending callback on this handler, so no tick updates the
        // label after the dialog closes.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Fields left unset stay null or 0. That means no title, no cancel button, no confirm listener
     * and no countdown.
     */
    public static class TipsDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String confirmText;
        private DialogConfirmListener confirmListener;
        private String cancelText;
        private DialogCancelListener cancelListener;
        private int showTime;

        public TipsDialogBuilder(Context context) {
            this.context = context;
        }

        public TipsDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TipsDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TipsDialogBuilder setConfirm(String text, DialogConfirmListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public TipsDialogBuilder setCancel(String text, DialogCancelListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * @param seconds how long the confirm button stays disabled after the dialog is built
         */
        public TipsDialogBuilder setShowTime(int seconds) {
            this.showTime = seconds;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values and starts its countdown at once;
         * it does not show the dialog.
         */
        public TipsDialog builder() {
            return new TipsDialog(this);
        }
    }
}
