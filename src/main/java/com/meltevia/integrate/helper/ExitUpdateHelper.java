/*
 * Shows a non-cancelable update prompt through ChooseView. Releasing the confirm button downloads
 * and installs an update package. Releasing cancel finishes the activity and reports initSuccess
 * to the game callback. On confirm, the prompt is dismissed, a full-screen progress dialog is
 * built, and a FileDownloader is started whose progress callback drives that dialog's bar and
 * text. The progressDialog, progressBar, progressText and downloader fields are filled only when
 * confirm is released and are then read by that download callback. An updateType of 4 hides
 * cancel, leaving the download as the only way out.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltevia.integrate.callback.DownloadCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.net.FileDownloader;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.util.ResourceUtil;

public final class ExitUpdateHelper {
    /**
     * Hosts both dialogs and supplies resources; it is also the activity finished when the user
     * releases cancel.
     */
    Activity activity;
    ProgressBar progressBar;
    /**
     * Null until confirm is released; dismissed only once a download reaching 100% passes the
     * isMd5 check.
     */
    Dialog progressDialog;

    TextView progressText;
    /**
     * A new downloader is created on each confirm release; the progress callback reuses it for
     * retries and for installApk.
     */
    FileDownloader downloader;

    public ExitUpdateHelper(Activity act) {
        this.activity = act;
    }

    /**
     * An updateType of 4 makes the update mandatory. The url is both the first download and every
     * retry, and md5 is checked after each completed download. The callback is told initSuccess
     * only on cancel.
     */
    public void showExitDialog(final int updateType, final String url, final String md5, final GameInitCallBack callback) {
        final ChooseView dialog = ChooseView.create(activity);
        dialog.setChooseListener(new ChooseListener() {
            @Override
            public String onCreateItem(Context context) {
                // Returned as the item's layout name; onModifyItem looks up its child views by id,
                // and a missing id gives null and fails at the first setter call.
                return "pack_view";
            }

            @Override
            public void onModifyItem(final Context context, View contentView, int flags) {
                LinearLayout configLayout = contentView.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                LinearLayout cancelLayout = contentView.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));

                TextView confirm = contentView.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                TextView cancel = contentView.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                TextView update = contentView.findViewById(ResourceUtil.getId(context, "logout_txt"));
                TextView exitTitle = contentView.findViewById(ResourceUtil.getId(context, "logout_title"));

                configLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
                confirm.setText(ResourceUtil.getStringId(context, "update_confirm"));

                cancelLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
                cancel.setText(ResourceUtil.getStringId(context, "update_cancel"));
                update.setText(ResourceUtil.getStringId(context, "update_content"));
                exitTitle.setText(ResourceUtil.getStringId(context, "back_title"));

                // With cancel gone and the dialog not cancelable, confirm is the only way to close
                // the prompt.
                if (updateType == 4)
                    cancelLayout.setVisibility(View.GONE);

                // Touch handling acts as the click: press dims to half alpha, release restores
                // alpha and acts, and a cancelled gesture only restores. Returning true consumes
                // the gesture so the later UP event reaches this listener.
                configLayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0f);
                            dialog.dismiss();
                            // Touch events arrive on the UI thread, so runOnUiThread runs this
                            // block at once and the progress views exist before the download below
                            // starts.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog = new Dialog(activity,
                                            ResourceUtil.getStyleId(activity, "Dialog_Fullscreen"));
                                    LayoutInflater inflater = LayoutInflater
                                            .from(activity);
                                    View layout = inflater
                                            .inflate(
                                                    ResourceUtil
                                                            .getLayoutId(
                                                                    activity,
                                                                    "softupdate_progress"),
                                                    null);
                                    progressDialog.setContentView(layout);
                                    progressBar = layout
                                            .findViewById(ResourceUtil.getId(activity,
                                                    "update_progress"));
                                    progressText = layout
                                            .findViewById(ResourceUtil.getId(activity,
                                                    "txt_progress"));
                                    progressDialog
                                            .setTitle(activity.getString(ResourceUtil
                                                    .getStringId(activity,
                                                            "update_doing")));
                                    // The label starts at 0% before the first progress report.
                                    progressText.setText("0%");
                                    // Back cannot dismiss the dialog while the download runs.
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                }
                            });
                            downloader = new FileDownloader(
                                    activity);
                            // The file is written under the fixed name update_temp.apk, so a retry
                            // targets the same name.
                            downloader.download(url, "update_temp.apk",
                                    new DownloadCallBack() {

                                        @Override
                                        public void onProgress(int progress, double byteNum) {
                                            progressText.setText(progress + "%");
                                            progressBar.setProgress(progress);
                                            // Only a report of exactly 100 triggers verification;
                                            // a report of 99, for example, just moves the bar.
                                            if (progress == 100) {
                                                // 文件的md5与给定的不符时视为下载失败，重新下载
                                                if (!downloader.isMd5(md5)) {
                                                    // Restarts the same url with this same callback, so
                                                    // the progress dialog stays open and the check runs
                                                    // again at the next 100.
                                                    downloader.download(url, "update_temp.apk", this);
                                                    return;
                                                }
                                                progressDialog.dismiss();
                                                // The dialog is dismissed before installApk is
                                                // called.
                                                downloader.installApk();
                                            }
                                        }
                                    });
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
                cancelLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0f);
                            dialog.dismiss();
                            // The activity is finished first; the callback is then posted through
                            // context cast to Activity, so context must be an Activity.
                            activity.finish();
                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Declining an optional update is reported to the game as a
                                    // successful init.
                                    callback.initSuccess();
                                }
                            });
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onItemClick(Context context, int index) {
            }

            @Override
            public int onItemCount() {
                // The whole prompt is this single item view.
                return 1;
            }

        });

        // Back cannot close the prompt; only one of the two buttons does.
        dialog.setCancelable(false);
        dialog.show();
    }
}
