package com.meltevia.integrate.floatview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shown when the aggregation server answers a login with 5005 (type 0) or 5006 (type 1): the
 * account needs activating before it may play. No activation service is known to this SDK, so
 * the dialog only tells the player and reports the login as not passed when it is closed.
 */
public class ActiveDialog {

    private final Activity activity;
    private final int type;
    private IShowActiveDialogCallback callback;

    public interface IShowActiveDialogCallback {
        void success();

        void fail();
    }

    /**
     * type 0 puts 5005 in the message; any other value puts 5006.
     */
    public ActiveDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setShowActiveDialogCallback(IShowActiveDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The dialog cannot be cancelled and has one button, so it closes only through that button.
     * This class calls fail there and never calls success.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("账号未激活，暂时无法进入游戏（" + (type == 0 ? 5005 : 5006) + "）")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no callback set, the dialog just closes and nothing is reported.
                        if (callback != null) {
                            callback.fail();
                        }
                    }
                })
                .show();
    }
}
