/*
 * Shows simple AlertDialogs on the activity held by SDKMeltevia. The dialogs are: a message with
 * one or two buttons, a titled three-item choice list, and account and password forms, one of
 * which adds an age field. Each public method moves to the UI thread with runOnUiThread, so it may
 * be called from any thread, and reports the user's choice through one of the nested callback
 * interfaces. Form fields are built in code and looked up by the fixed view ids 1, 2 and 3 that
 * createEdit sets, so createLogin and the lookups must agree on those ids.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltevia.integrate.api.SDKMeltevia;

public class DialogFactory {
    public static void showDialog(final String msg, final MsgCallback callback) {
        // The activity is read when the method is called, not when the dialog is built, and
        // SDKMeltevia must already hold one.
        final Activity context = SDKMeltevia.getInstance().getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(msg);
                // Only the positive button reports back. The builder is left cancelable, so
                // closing the dialog with back or an outside tap calls nothing.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm();
                    }
                });
                builder.create().show();
            }
        });
    }

    public static void showDoubleBtnDialog(final String msg, final MsgDoubleCallback callback) {
        final Activity context = SDKMeltevia.getInstance().getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm();
                    }
                });
                // cancel fires only from this button. Dismissing the dialog by back press calls
                // neither callback.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                });
                builder.create().show();
            }
        });
    }

    public static void showThirdBtnDialog(final String msg, final MsgThirdCallback  callback){
        final Activity context = SDKMeltevia.getInstance().getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder= new AlertDialog.Builder(context);
                // Item positions 0, 1 and 2 map to btn1confirm, btn2confirm and btn3confirm in the
                // switch below. Reordering the array changes which callback fires.
                String[] arr = {
                        "模拟渠道切换账号（登录新账号之后）",
                        "模拟渠道切换账号（登录新账号之前）",
                        "退出"
                };
                // Here msg is shown as the title, with the item list as the dialog's body.
                builder.setTitle(msg);
                builder.setItems(arr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            // Any position outside 0 to 2 matches no case and does nothing.
                            case 0:
                                callback.btn1confirm();
                                break;
                            case 1:
                                callback.btn2confirm();
                                break;
                            case 2:
                                callback.btn3confirm();
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });

    }

    public static void showDialog(final String title, final EditCallback callback) {
        final Activity context = SDKMeltevia.getInstance().getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                // The form holds the account field (id 1) and the password field (id 2). Both are
                // found again below by those ids.
                final LinearLayout loginNode = createLogin(context);
                final EditText txtName = loginNode.findViewById(1);
                final EditText txtPass = loginNode.findViewById(2);
                builder.setView(loginNode);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both values are trimmed. Empty fields arrive as "" rather than null.
                        callback.confirm(txtName.getText().toString().trim(), txtPass.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // EditCallback has no cancel method, so the caller is not told when the
                        // form is cancelled.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    public static void showDialog(final String title, final EditAgeCallback callback) {
        final Activity context = SDKMeltevia.getInstance().getContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                final LinearLayout loginNode = createLogin(context);
                // The age field uses id 3 and is appended after the two login fields, giving the
                // order account, password, age.
                final EditText txtAge = createEdit(context, 3, "请输入年龄");
                loginNode.addView(txtAge);
                final EditText txtName = loginNode.findViewById(1);
                final EditText txtPass = loginNode.findViewById(2);
                builder.setView(loginNode);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm(txtName.getText().toString().trim(), txtPass.getText().toString().trim(), txtAge.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                        dialog.dismiss();
                    }
                });
                // Back press and outside taps cannot close this dialog, so it only ends through a
                // button, and one of confirm or cancel is always called.
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    private static LinearLayout createLogin(Context context) {
        // Vertical column with the account field (id 1) above the password field (id 2), both full
        // width.
        LinearLayout loginNode = new LinearLayout(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loginNode.setLayoutParams(ll);
        loginNode.setOrientation(LinearLayout.VERTICAL);
        loginNode.addView(createEdit(context, 1, "请输入账号"));
        loginNode.addView(createEdit(context, 2, "请输入密码"));
        return loginNode;
    }

    private static EditText createEdit(Context context, int id, String hint) {
        // These ids are small fixed numbers that are only looked up within their own layout.
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen text editor in
        // landscape.
        EditText edit = new EditText(context);
        edit.setId(id);
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edit.setSingleLine(true);
        edit.setHint(hint);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        edit.setLayoutParams(ll);
        return edit;
    }

    /**
     * Receives the trimmed account and password text from the two-field form.
     */
    public interface EditCallback {
        void confirm(String userName, String myPassword);
    }

    /**
     * Receives the trimmed account, password and age text, or cancel from the negative button.
     */
    public interface EditAgeCallback {
        void confirm(String userName, String myPassword, String age);

        void cancel();
    }

    public interface MsgDoubleCallback {
        void confirm();

        void cancel();
    }

    public interface MsgCallback {
        void confirm();
    }

    /**
     * Each method matches one list item, in order.
     */
    public interface MsgThirdCallback{
        void btn1confirm();

        void btn2confirm();

        void btn3confirm();
    }
}
