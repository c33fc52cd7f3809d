/*
 * Drives the update UI. showUpdateView shows a non-cancelable ChooseView: confirm dismisses it and
 * calls downloadApk, while cancel finishes the host activity and reports init success. downloadApk
 * opens a progress dialog, and its FileDownload callback updates the dialog and installs the APK
 * at 100 percent. The activity given to the constructor owns every dialog. The widget fields are
 * filled by showDownloadDialog before the progress callback uses them.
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
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.network.FileDownload;
import com.meltevia.integrate.util.ResourceUtil;

public class UpdateManager {

    private Activity context;
    /**
     * Kept as a field so the progress callback can call installApk on the same downloader.
     */
    private FileDownload download;

    private TextView mTextView;
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;

    public UpdateManager(Activity context) {
        this.context = context;
    }

    /**
     * 弹窗
     */
    public void showUpdateView(final int type, final String url, final String fileName, final GameInitCallBack callBack) {
        // The ChooseView shows a single item, inflated from the "pack_view" layout, and item
        // clicks are disabled below.
        ChooseView chooseView = ChooseView.create(context);
        chooseView.setChooseListener(new ChooseListener() {
            @Override
            public String onCreateItem(Context context) {
                return "pack_view";
            }

            @Override
            public int onItemCount() {
                return 1;
            }

            @Override
            public void onItemClick(Context context, int position) {
            }

            @Override
            public void onModifyItem(final Context context, View view, int position) {
                // Looks views up by name through ResourceUtil, so these IDs must exist in the
                // inflated layout.
                LinearLayout layout_config = view.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                LinearLayout layout_cancel = view.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
                TextView txt_config = view.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                TextView txt_cancel = view.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                TextView txt_content = view.findViewById(ResourceUtil.getId(context, "logout_txt"));
                TextView txt_title = view.findViewById(ResourceUtil.getId(context, "logout_title"));

                layout_config.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
                txt_config.setText(ResourceUtil.getStringId(context, "update_confirm"));
                layout_cancel.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
                txt_cancel.setText(ResourceUtil.getStringId(context, "update_cancel"));
                txt_content.setText(ResourceUtil.getStringId(context, "update_content"));
                txt_title.setText(ResourceUtil.getStringId(context, "back_title"));

                // Type 4 removes the cancel option, so the user can only update.
                if (type == 4) {
                    layout_cancel.setVisibility(View.GONE);
                }
                // Dims the button on press and restores it on release or cancel. Returning true
                // consumes the gesture so that ACTION_UP arrives. The action fires on any
                // ACTION_UP, even if the finger moved away.
                layout_config.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == event.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == event.ACTION_UP) {
                            v.setAlpha(1.0f);
                            chooseView.dismiss();
                            downloadApk(url, fileName);
                        } else if (event.getAction() == event.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
                // Cancel finishes the update activity and then reports init success, so the game
                // continues on the current version.
                layout_cancel.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == event.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == event.ACTION_UP) {
                            v.setAlpha(1.0f);
                            chooseView.dismiss();
                            //退出
                            UpdateManager.this.context.finish();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback is posted through the item context, cast to
                                    // Activity.
                                    callBack.initSuccess();
                                }
                            });
                        } else if (event.getAction() == event.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
            }
        });
        chooseView.setItemClickEnable(false);
        // Blocks dismissal by the back key or an outside touch, so one of the two buttons must be
        // used.
        chooseView.setCancelable(false);
        chooseView.show();
    }

    /**
     * 下载弹窗
     **/
    private void showDownloadDialog() {
        // Uses the "Dialog_Fullscreen" style found by name. The progress widgets are stored for
        // the download callback.
        mDownloadDialog = new Dialog(context, ResourceUtil.getStyleId(context, "Dialog_Fullscreen"));

        // 给下载对话框增加进度条
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceUtil.getLayoutId(context, "softupdate_progress"), null);
        mDownloadDialog.setContentView(v);
        mProgress = v.findViewById(ResourceUtil.getId(context, "update_progress"));
        mTextView = v.findViewById(ResourceUtil.getId(context, "txt_progress"));

        mDownloadDialog.setTitle(context.getString(ResourceUtil.getStringId(context, "update_doing")));

        mTextView.setText("0%");

        // Non-cancelable, so the user cannot leave during the download.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    /**
     * 下载apk
     */
    private void downloadApk(String url, String fileName) {
        // Posts the dialog creation to the UI thread before the download starts.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDownloadDialog();
            }
        });

        download = new FileDownload(context);
        download.download(url, fileName, new DownloadCallBack() {
            @Override
            public void onProgress(int percent, double speed) {
                mTextView.setText(percent + "%");
                mProgress.setProgress(percent);

                // Closes the dialog and installs only when the percent equals exactly 100.
                if (percent == 100) {
                    mDownloadDialog.dismiss();
                    download.installApk();
                }
            }
        });
    }

}
