/*
 * Bridges game-facing user features to the Road7Platform service and reports each outcome through
 * a static SDKHelper callback. gameEvent turns SubmitExtraDataParams event codes into platform
 * role events. Role data is collected in a GameRoleBean keyed by the AccountManager user id. Role
 * levels go through parseInteger, so bad text becomes a number instead of an exception. The
 * customer-service link is built from the logged-in account and the init bean; if either cannot be
 * read, packData returns null and the game receives -1.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.analysis.GameEventManager;
import com.renlara.internal.interfaces.UserInterface;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.utils_base.utils.DateUtil;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.init.InitManager;
import com.renlara.sdk.function.submit.bean.GameRoleBean;
import com.renlara.sdk.interfaces.IOpenPersonalCenterCallBack;
import com.renlara.sdk.interfaces.VerifyCallback;
import com.renlara.sdk.security.base64.Base64;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHelper implements UserInterface {
    private static UserHelper instance;

    public UserHelper() {
    }

    /**
     * Lazily creates the shared helper on first use; PocketSDK reaches the helper through this
     * method.
     */
    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                instance = new UserHelper();
            }
        }
        return instance;
    }

    /**
     * 实名认证
     */
    @Override
    public void openVerify(Activity activity, String msg) {
        // Finish answers code 200 with the JSON from verifyJson. Fail answers 0 with the
        // platform's message, and the platform's failure code is dropped.
        Road7Platform.getInstance().openVerify(activity, new VerifyCallback() {
            @Override
            public void finish(int age) {
                SDKHelper.openVerifyCallback(200, verifyJson(age));
            }

            @Override
            public void fail(int code, String message) {
                SDKHelper.openVerifyCallback(0, message);
            }

        });
    }

    /**
     * 个人中心
     */
    @Override
    public void openPersonalCenter(Activity activity, String msg) {
        Road7Platform.getInstance().openPersonalCenter(activity, new IOpenPersonalCenterCallBack() {
            @Override
            public void onSuccess(int reachStatus) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errorCode", reachStatus);
                    String errorMsg;
                    // reachStatus says which account detail changed. Real-name auth rebuilds the
                    // verification JSON from the stored age, phone binding passes the bound
                    // number, and any other status gets a fixed no-change text.
                    if (reachStatus == IOpenPersonalCenterCallBack.REAL_NAME_AUTH) {
                        errorMsg = verifyJson(AccountManager.INSTANCE.getLoginInfo().getAge());
                    } else if (reachStatus == IOpenPersonalCenterCallBack.BIND_PHONE) {
                        errorMsg = AccountManager.INSTANCE.getLoginInfo().getTelephone();
                    } else {
                        errorMsg = "account no change";
                    }
                    jsonObject.put("errorMsg", errorMsg);
                    LogUtils.e("openCustomerServiceCallback " + jsonObject.toString());
                    // The JSON object is only logged; the game callback receives the raw status
                    // and the message string.
                    SDKHelper.openPersonalCenterCallback(reachStatus, errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开客服
     */
    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam params) {
        // The role level is read as gameEvent reads it, so an empty or non-numeric level does not
        // end the call before any callback is sent.
        GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(AccountManager.INSTANCE.getUserId()));
        gameRoleBean.setRoleId(params.getRoleParams().getRoleId());
        gameRoleBean.setRoleName(params.getRoleParams().getRoleName());
        gameRoleBean.setRoleLevel(parseInteger(params.getRoleParams().getRoleLevel()));
        gameRoleBean.setGameZoneId(params.getRoleParams().getServerId());
        // The platform screen opens first. The callbacks below only report whether the link could
        // be built.
        Road7Platform.getInstance().callCustom(activity, gameRoleBean);

        String result = packData(params);
        // A type that is not a number is answered as -1, as SDKMeltevia answers it before init.
        int type = -1;
        try {
            type = Integer.parseInt(params.getType());
        } catch (NumberFormatException e) {
            // stays -1
        }
        // A built link goes back with code 0, so type "3" gives (3, 0, link); a null from packData
        // gives (type, -1, "").
        if (result != null) {
            SDKHelper.openCustomerServiceCallback(type, 0, result);
        } else {
            SDKHelper.openCustomerServiceCallback(type, -1, "");
        }
    }

    /**
     * 打开游戏好评系统
     */
    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        //跳转到应用市场的界面地址打开
        String downloadUrl = MelteviaSDK.getData(activity).getValue("downloadUrl");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With no configured downloadUrl, the store's details page for the running package is
        // opened instead.
        if (TextUtils.isEmpty(downloadUrl)) {
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        } else {
            intent.setData(Uri.parse(downloadUrl));
        }
        // When no installed app can handle the intent, the game gets -1 rather than a throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            SDKHelper.openEvaluationSystemCallback(0, intent.getDataString());
        } else {
            SDKHelper.openEvaluationSystemCallback(-1, "no app can open " + intent.getDataString());
        }
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams data, String exInfo) {
        // A null data leaves status 0, which matches no case below, so nothing is sent.
        int status = 0;
        if (data != null) {
            status = data.getCode();
        }
        int event = -1;
        GameRoleBean gameRoleBean = new GameRoleBean(String.valueOf(AccountManager.INSTANCE.getUserId()));
        // Status 1065 is the loading event: no role fields are filled, only the loading value
        // taken from exInfo.
        if (status != 1065) {
            //非加载事件时填充角色信息
            if (data != null && data.getRoleParams() != null) {
                gameRoleBean.setGameZoneId(data.getRoleParams().getServerId());
                gameRoleBean.setRoleId(data.getRoleParams().getRoleId());
                gameRoleBean.setRoleName(data.getRoleParams().getRoleName());
                gameRoleBean.setRoleLevel(parseInteger(data.getRoleParams().getRoleLevel()));
                gameRoleBean.setCreateRoleTime(DateUtil.getCurrentTimeFormat());
                gameRoleBean.setVipLevel(data.getRoleParams().getVipLevel());
            }
        } else {
            try {
                if (!TextUtils.isEmpty(exInfo)) {
                    JSONObject jsonObject = new JSONObject(exInfo);
                    // Invalid JSON or a missing key throws here; the exception is caught, so the
                    // event still goes out without a loading value.
                    String loading = jsonObject.getString("loading");
                    gameRoleBean.setLoading(loading);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Maps game status codes to platform event numbers. Only creation (1040) and level-up
        // (1042) also reach GameEventManager. For example, status 1042 with level "15" gives event
        // 2 and onEventUpdateLevel(15).
        switch (status) {
            case 1024:
                event = 1;
                break;
            case 1040://创建角色
                event = 0;
                GameEventManager.INSTANCE.onEventCreateGameRole(gameRoleBean.getRoleId(), gameRoleBean.getRoleName());
                break;
            case 1042://角色升级
                event = 2;
                GameEventManager.INSTANCE.onEventUpdateLevel(gameRoleBean.getRoleLevel());
                break;
            case 1061:
                event = 7;
                break;
            case 1065:
                event = 9;
                break;
            default:
                break;
        }
        // Unmapped statuses stop here with no platform call.
        if (event == -1) {
            return;
        }
        // Event 1 (status 1024) goes to enterGame instead of the generic gameEvent.
        if (event == 1) {
            Road7Platform.getInstance().enterGame(gameRoleBean, null);
            return;
        }
        Road7Platform.getInstance().gameEvent(event, gameRoleBean, null);
    }

    /**
     * Puts role and account fields into JSON, Base64-encodes it and appends it to the init bean's
     * official_url. Any exception, such as absent login info or init bean, is logged and yields
     * null.
     */
    private String packData(CustomerServiceParam params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameZoneId", params.getRoleParams().getServerId());
            jsonObject.put("userId", AccountManager.INSTANCE.getLoginInfo().getUserId());
            jsonObject.put("appId", BaseCache.getInstance().getAppId());
            jsonObject.put("roleId", params.getRoleParams().getRoleId());
            jsonObject.put("roleName", params.getRoleParams().getRoleName());
            jsonObject.put("sdkToken", AccountManager.INSTANCE.getLoginInfo().getSdkToken());
            jsonObject.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
            jsonObject.put("os", "android");

            final String result = InitManager.getInstance().getInitBean().getPublics().getOfficial_url() + Base64.encode(jsonObject.toString().getBytes());
            LogUtils.e("" + result);
            return result;
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
        return null;
    }

    /**
     * Builds JSON with verified 200, the age, and isAdult: 0 for age 18 and over, 1 below. Age 17
     * gives isAdult 1; age 18 gives 0.
     */
    private String verifyJson(int age) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("verified", 200);
            if (age >= 18) {
                jsonObject.put("isAdult", 0);
            } else {
                jsonObject.put("isAdult", 1);
            }
            jsonObject.put("age", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /**
     * Parses digit-only text, so "12" gives 12. Text with any other character, such as "-5", gives
     * 0. A null or a digit string too large for int throws, and the result is -10000.
     */
    private int parseInteger(String intStr) {
        try {
            return TextUtils.isDigitsOnly(intStr) ? Integer.parseInt(intStr) : 0;
        } catch (Exception ex) {
            LogUtils.e("PocketSDK", ex.getMessage());
            return -10000;// 自定义一个错误码
        }
    }
}
