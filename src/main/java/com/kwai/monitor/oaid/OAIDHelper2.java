/*
 * Resolves the device OAID once, on a background thread, and caches it in a static field. The
 * thread picks a vendor provider from the upper-cased manufacturer string and then hands the
 * result to the single registered listener. Callers can register a listener, which is told at once
 * if a value is cached and otherwise starts a fetch. Or they can call getOAID, which returns the
 * cached value right away and only starts a fetch when that value is empty. A loading flag,
 * checked under the class lock, stops a second fetch thread from starting while one is still
 * running.
 */
package com.kwai.monitor.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.monitor.turbo.TurboHelper;
import com.kwai.monitor.oaid.provider.AsusOaidProvider;
import com.kwai.monitor.oaid.provider.HuaweiOaidProvider;
import com.kwai.monitor.oaid.provider.LenovoOaidProvider;
import com.kwai.monitor.oaid.provider.MeizuOaidProvider;
import com.kwai.monitor.oaid.provider.NubiaOaidProvider;
import com.kwai.monitor.oaid.provider.OppoOaidProvider;
import com.kwai.monitor.oaid.provider.SamsungOaidProvider;
import com.kwai.monitor.oaid.provider.VivoOaidProvider;
import com.kwai.monitor.oaid.provider.XiaomiOaidProvider;
import com.kwai.monitor.oaid.provider.ZteOaidProvider;
import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.util.Logger2;

import java.lang.reflect.Method;

public class OAIDHelper2 {

    /**
     * Cached OAID, where empty means nothing has been resolved yet. It is volatile so that the
     * worker thread's write is seen by callers on other threads.
     */
    private static volatile String sOaid = "";
    /**
     * Only one listener is held, so registering again replaces the previous one.
     */
    private static OAIDListener sListener;
    /**
     * Stays true from the moment fetchOaid passes its guard until the worker thread finishes.
     * Calls made during a fetch therefore return without starting another thread.
     */
    private static volatile boolean sLoading = false;

    public static void registerOAIDListener(Context appContext, OAIDListener listener) {
        // The listener is stored before fetching so that the worker thread started below can
        // notify it when it finishes.
        sListener = listener;
        if (!TextUtils.isEmpty(sOaid)) {
            notifyOaidListener();
        } else {
            fetchOaid(appContext);
        }
    }

    public static void unRegisterOAIDListener() {
        sListener = null;
    }

    public static String getOAID() {
        // This call does not block. When the cache is empty it starts a fetch with the context
        // held by TurboHelper and returns the current value, which is still empty on a first call
        // because the result arrives later.
        if (TextUtils.isEmpty(sOaid)) {
            fetchOaid(TurboHelper.getContext());
        }
        return sOaid;
    }

    /**
     * 获取 oaid
     */
    public static synchronized void fetchOaid(Context appContext) {
        // The method is synchronized, so the check and the set of the flag below are atomic
        // against other callers. The flag is only cleared by the worker thread or by the early
        // exits below.
        if(sLoading){
            return;
        }
        sLoading = true;
        if (!TextUtils.isEmpty(sOaid)) {
            sLoading = false;
            return;
        }
        // A null argument falls back to the context stored by TurboHelper.init. If neither exists,
        // the flag is cleared and nothing is fetched, so a later call can try again.
        if (appContext == null) {
            appContext = TurboHelper.getContext();
        }
        if (appContext == null) {
            sLoading = false;
            return;
        }
        // The application context is used so that the background thread does not hold an Activity.
        appContext = appContext.getApplicationContext();
        final Context finalAppContext = appContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long t1 = System.currentTimeMillis();
                // The name is upper-cased so that any spelling of a vendor name matches. For
                // example, "OnePlus" becomes "ONEPLUS" and uses the Oppo provider.
                String manufacturer = Build.MANUFACTURER.toUpperCase();
                switch (manufacturer) {
                    case "HUAWEI":
                        sOaid = new HuaweiOaidProvider(finalAppContext).getOAID();
                        break;
                    case "XIAOMI":
                    case "BLACKSHARK":
                        sOaid = new XiaomiOaidProvider(finalAppContext).getOAID();
                        break;
                    case "OPPO":
                    case "ONEPLUS":
                        sOaid = new OppoOaidProvider(finalAppContext).getOAID();
                        break;
                    case "VIVO":
                        sOaid = new VivoOaidProvider(finalAppContext).getOAID();
                        break;
                    case "LENOVO":
                    case "MOTOLORA":
                        sOaid = new LenovoOaidProvider(finalAppContext).getOAID();
                        break;
                    case "MEIZU":
                        sOaid = new MeizuOaidProvider(finalAppContext).getOAID();
                        break;
                    case "NUBIA":
                        sOaid = new NubiaOaidProvider(finalAppContext).getOAID();
                        break;
                    case "SAMSUNG":
                        sOaid = new SamsungOaidProvider(finalAppContext).getOAID();
                        break;
                    case "ASUS":
                        sOaid = new AsusOaidProvider(finalAppContext).getOAID();
                        break;
                    case "ZTE":
                    case "FERRMEOS":
                    case "SSUI":
                        sOaid = new ZteOaidProvider(finalAppContext).getOAID();
                        break;
                    default:
                        // For manufacturers not listed above, the ZTE provider is tried only when
                        // system properties identify FreemeOS or SSUI. Otherwise sOaid is left
                        // unchanged.
                        if (isFreemeOs() || isSsui()) {
                            sOaid = new ZteOaidProvider(finalAppContext).getOAID();
                        }
                        break;
                }
                Logger2.log("OAIDHelper","time:"+(System.currentTimeMillis() - t1));
                Logger2.log("OAIDHelper", "manufacturer:" + manufacturer + "--" + "OAID:" + sOaid);
                // The listener is notified whatever the result, including empty. sLoading is
                // cleared only afterwards, so a fetchOaid call made from inside the listener
                // callback returns without starting a new thread.
                notifyOaidListener();
                sLoading = false;
            }
        }).start();
    }

    private static void notifyOaidListener() {
        // This runs either on the registering thread, when a cached value exists, or on the worker
        // thread after a fetch.
        if (sListener != null) {
            sListener.OnOAIDValid(sOaid);
        }
    }

    //检测是否为 FreemeOS 系统，使用 ZTE 分支
    private static boolean isFreemeOs() {
        String tag = "ro.build.freeme.label";
        // Returns true only when the property equals "FREEMEOS", ignoring case. An unset property
        // comes back as "unknown", and a failed lookup comes back as null, so both give false.
        String result = getProperty(tag);
        if (!TextUtils.isEmpty(result)) {
            if (result.equalsIgnoreCase("FREEMEOS")) {
                return true;
            }
        }
        return false;
    }

    //检测是否为 SSUI 系统，使用 ZTE 分支
    private static boolean isSsui() {
        String tag = "ro.ssui.product";
        // Any non-empty value other than "unknown" counts as SSUI. "unknown" is the default that
        // getProperty supplies when the property is unset.
        String result = getProperty(tag);
        if (!TextUtils.isEmpty(result)) {
            if (!result.equalsIgnoreCase("unknown")) {
                return true;
            }
        }
        return false;
    }

    private static String getProperty(String property) {
        String value = null;
        try {
            if (property == null) {
                return null;
            }
            // Reads a platform system property through reflection. It returns the value, "unknown"
            // when the property is unset, or null when the class or method can't be reached,
            // because every exception is swallowed. For this static method the receiver argument
            // passed to invoke is ignored.
            Class clz = Class.forName("android.os.SystemProperties");

            Method md = clz.getMethod("get", new Class[]{String.class, String.class});

            value = (String) (md.invoke(clz, new Object[]{property, "unknown"}));

        } catch (Exception e) {
        }
        return value;
    }

}
