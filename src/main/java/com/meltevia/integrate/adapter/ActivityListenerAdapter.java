/*
 * Supplies default, mostly empty activity and application lifecycle hooks so a subclass overrides
 * only what it needs. Resume and pause are the exceptions: they forward to LogPoints.
 * onBackPressed builds and shows a one-item ChooseView dialog whose confirm button exits the SDK,
 * finishes the SDK context activity and kills the process. backPressed instead hands the back key
 * to a callback registered with the SDK listener manager.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.IActivityListener;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.util.ResourceUtil;

public abstract class ActivityListenerAdapter implements IActivityListener {


    /**
     * Holds the dialog most recently built by onBackPressed and is null before the first call. The
     * touch handlers read this field on release to dismiss the dialog.
     */
    ChooseView chooseView;


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        // Paired with LogPoints.onPause in onPause; a subclass that overrides either without
        // calling super drops that report.
        LogPoints.onResume();
    }

    @Override
    public void onPause() {
        LogPoints.onPause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void activityAttachBaseContext(Context base) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void applicationOnCreate(Application application) {
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
    }

    @Override
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void applicationInit(Application application) {
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void applicationOnTerminate(Application application) {
    }

    @Override
    public void requestPermission(Activity context, int code, String[] permission) {
    }

    @Override
    public void checkPermission(Activity context, int code, String[] permission) {
    }

    @Override
    public void openPermissionsSetting(Activity context, int code, String[] permission) {
    }

    /**
     * Each call creates a new dialog on the SDK's current context, replaces chooseView, attaches
     * the listener below and then shows it.
     */
    @Override
    @Deprecated
    public void onBackPressed() {
        // 注：建议不再使用此方法回调触发返回键点击事件
        // 支持游戏中自定义 - 提示退出对话框
        chooseView = ChooseView.create(SDKMeltevia.getInstance().getContext());
        // 设置监听事件
        chooseView.setChooseListener(new ChooseListener() {

            // The views looked up by id in onModifyItem must exist in the resource with this name.
            @Override
            public String onCreateItem(Context context) {
                // 自定义Item的布局名
                return "pack_view";
            }

            @Override
            public int onItemCount() {
                // A single item carries both buttons, which is why onModifyItem ignores position.
                return 1;
            }

            @Override
            public void onModifyItem(Context context, View item, int position) {
                // Ids are resolved by resource name at runtime. If the item has no view with the
                // resolved id, findViewById returns null and the setters below throw a
                // NullPointerException.
                LinearLayout confirmLayout = item.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                LinearLayout cancelLayout = item.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
                TextView confirmText = item.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                TextView cancelText = item.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                TextView logout_txt = item.findViewById(ResourceUtil.getId(context, "logout_txt"));
                TextView logout_title = item.findViewById(ResourceUtil.getId(context, "logout_title"));

                // Button backgrounds and all four texts come from drawable and string resources
                // looked up by name.
                confirmLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
                confirmText.setText(ResourceUtil.getStringId(context, "back_config"));

                cancelLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
                cancelText.setText(ResourceUtil.getStringId(context, "back_cancel"));
                logout_txt.setText(ResourceUtil.getStringId(context, "back_content"));
                logout_title.setText(ResourceUtil.getStringId(context, "back_title"));

                // Touch handling gives press feedback: alpha drops to 0.5 on press and returns to
                // 1.0 on release or cancel.
                confirmLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {  //按下
                            v.setAlpha(0.5f);        //设置为透明
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {  //抬起
                            v.setAlpha(1.0f);//设置为正常
                            // The release steps run in order: dismiss the dialog, tell the SDK to
                            // exit with a null callback, finish the SDK context activity, then
                            // kill the process. The kill comes last because nothing after it runs.
                            chooseView.dismiss();
                            SDKMeltevia.getInstance().exit(SDKMeltevia.getInstance().getContext(), null);
                            SDKMeltevia.getInstance().getContext().finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            //销毁进程
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {  //取消
                            v.setAlpha(1.0f);
                        }
                        // Returning true for every event, including ACTION_DOWN, keeps this view
                        // receiving the later ACTION_UP or ACTION_CANCEL of the same gesture.
                        // Returning false on down would stop the release branch from running.
                        return true;
                    }
                });
                // Cancel only restores alpha and dismisses the dialog, so the process keeps
                // running.
                cancelLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {  //按下
                            v.setAlpha(0.5f);        //设置为透明
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {  //抬起
                            v.setAlpha(1.0f);//设置为正常
                            chooseView.dismiss();
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {  //取消
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });

            }

            @Override
            public void onItemClick(Context context, int currentPosition) {
            }
        });
        // 是否允许自定义点击事件
        chooseView.setItemClickEnable(false);
        chooseView.show();
    }

    @Override
    public void backPressed() {
        // Calls the registered back-pressed callback with argument 0. If the manager or its
        // callback is null, the key is ignored.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak()
                    .backPressedCallback(0);
        }
    }
}
