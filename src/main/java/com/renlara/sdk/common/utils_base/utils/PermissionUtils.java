/*
 * Requests Android runtime permissions on behalf of an Activity and reports one boolean through an
 * AskPermissionCallBack. requestPermission stores the callback in the shared singleton, asks the
 * system for the permissions not yet granted, and finishes immediately when nothing needs asking.
 * The host Activity must forward its onRequestPermissionsResult and onActivityResult calls to this
 * instance, because those methods read the stored callback to deliver the final answer. Special
 * permissions are checked five seconds after the matching activity result, by querying Settings
 * instead of the runtime grant.
 */
package com.renlara.sdk.common.utils_base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 动态权限工具
 *
 */

public class PermissionUtils {

    /**
     * The instance is created lazily on the first getInstance call and reused afterwards, so the
     * callback field is shared by every caller.
     */
    private static PermissionUtils instance;
    private static final int REQUEST_MUTIPLE_PERMISSION = 0x7C;
    private static final int REQUEST_SINGLE_PERMISSION = 0x2537;
    private static final int REQUEST_SPECIAL_PERMISSION = 0x3f2;
    private final List<String> mSpecialPermissions = new ArrayList<>();
    /**
     * The callback is set by each requestPermission call that gets past the argument checks. It is
     * read later by onRequestPermissionsResult and the special-permission checks, and a newer
     * request replaces it.
     */
    private AskPermissionCallBack callback;

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }


    /**
     * 判断是否有特殊权限(如系统悬浮窗)
     */
    private void checkSpecialPermission(Activity activity) {
        // An empty list reports true at once. Otherwise the callback fires once for each matching
        // entry, so two special permissions would produce two results.
        if (!mSpecialPermissions.isEmpty()) {
            for (final String spPermission : mSpecialPermissions) {
                if (Objects.equals(spPermission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    getOverlayPermission(activity);
                } else if (Objects.equals(spPermission, Manifest.permission.WRITE_SETTINGS)) {
                    getWriteSetPermission(activity);
                }
            }
        } else {
            callback.result(true);
        }
    }


    /**
     * 检查显示在其他应用顶部的权限
     *
     * @param activity the activity
     */
    private void getOverlayPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Below Android M, overlay drawing is treated as granted. A null activity returns early
        // without invoking the callback.
        final boolean neverAsk = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
        callback.result(neverAsk);
    }

    /**
     * 检查修改系统设置的权限
     *
     * @param activity the activity
     */
    private void getWriteSetPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        final boolean neverAsk = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
        callback.result(neverAsk);
    }

    /**
     * 申请权限(单个权限)
     *
     * @param context       当前activity上下文
     * @param reqPermission 需要申请的权限 注:可以为特殊权限(如系统悬浮窗,修改系统设置)
     * @param back          申请完成的回调
     */
    public void requestPermission(Activity context, final String reqPermission, AskPermissionCallBack back) {
        requestPermission(context, new String[]{reqPermission}, back);
    }

    /**
     * 申请权限(多个权限)
     *
     * @param context        当前activity上下文
     * @param reqPermissions 需要申请的权限列表  注:可以包含特殊权限(如系统悬浮窗,修改系统设置)
     * @param back           申请完成的回调
     */
    public void requestPermission(Activity context, final String[] reqPermissions, AskPermissionCallBack back) {
        // With a null Activity, the callback gets false and is not stored.
        if (context == null) {
            back.result(false);
            return;
        }
        // A null or empty permission list counts as granted.
        if (reqPermissions == null || reqPermissions.length == 0) {
            back.result(true);
            return;
        }
        callback = back;
        // Android 6.0相关动态权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only permissions not yet granted are collected. For example, asking for CAMERA and
            // RECORD_AUDIO while CAMERA is held sends a request for RECORD_AUDIO alone.
            final List<String> needRequest = new ArrayList<>();
            // 添加没有申请的权限
            for (final String permission : reqPermissions) {
                // 判断权限是否已经有了
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(permission);
                }
            }
            // 如果没有申请直接弹出申请权限对话框
            if (!needRequest.isEmpty()) {
                // This always uses the multiple-permission request code. The answer arrives later
                // through onRequestPermissionsResult, not through this method.
                ActivityCompat.requestPermissions(context, needRequest.toArray(new String[0]), REQUEST_MUTIPLE_PERMISSION);
            } else {
                back.result(true);
            }
        } else {
            // Before Android M, install-time permissions are assumed granted.
            back.result(true);
        }
    }


    /**
     * 请求方法回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 是否允许列表
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying any other request code are ignored, and nothing is delivered when no
        // callback has been stored.
        if (requestCode == REQUEST_MUTIPLE_PERMISSION || requestCode == REQUEST_SINGLE_PERMISSION) {
            if ((callback != null)) {
                // An empty grantResults, which a cancelled request returns, counts as not granted.
                boolean isAllOk = grantResults.length > 0;
                switch (requestCode) {
                    case REQUEST_MUTIPLE_PERMISSION:
                        // A single denial makes the overall answer false. For example, results
                        // [GRANTED, DENIED] give false.
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                isAllOk = false;
                                break;
                            }
                        }
                        break;
                    case REQUEST_SINGLE_PERMISSION:
                        // Only the first result is checked for this code.
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            isAllOk = false;
                        }
                        break;
                    default:
                        break;
                }
                callback.result(isAllOk);
            }
        }
    }

    /**
     * 工具类的回调方法  使用时需重写Activity的对应方法 或将对应逻辑移到Activity中
     *
     * @param activity      当前Activity上下文
     * @param requestCode   请求码
     * @param resultCode    结果码
     * @param data          返回的数据
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL_PERMISSION) {
            if (activity == null) {
                return;
            }
            // The check runs on the main looper 5000 ms after the settings screen returns, not
            // immediately.
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkSpecialPermission(activity);
                }
            }, 5000);
        }

    }

    /**
     * 申请回调 请求权限在Activity中复写results方法
     */
    public interface AskPermissionCallBack {

        /**
         * result 请求权限结果回调
         *
         * @param isAllow 请求是否允许
         */
        void result(boolean isAllow);
    }
}
