/*
 * Detects HarmonyOS and reads its brand and platform version through reflection, so the code still
 * loads and runs on devices that lack these vendor classes. None of the three functions throws: on
 * failure they return false, an empty string or "-1". Both brand functions call getOsBrand on
 * com.huawei.system.BuildEx. The version function reads a system property through
 * android.os.SystemProperties.get.
 */
package com.meltevia.integrate.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import java.lang.reflect.Method

object HarmonyOSUtils {
    /**
     * 判断是否为鸿蒙系统
     * @return true 为鸿蒙系统，false 为非鸿蒙系统
     */
    @JvmStatic
    fun isHarmonyOS(): Boolean {
        return try {
            val buildExCls = Class.forName("com.huawei.system.BuildEx")
            // A null brand, or any brand other than "harmony" in any letter case, gives false
            // without throwing.
            val osBrand = buildExCls.getMethod("getOsBrand").invoke(buildExCls) as String?
            "harmony".equals(osBrand, ignoreCase = true)
        } catch (e: ClassNotFoundException) {
            Log.e("SystemUtils", "occured ClassNotFoundException")
            false
        } catch (e: NoSuchMethodException) {
            Log.e("SystemUtils", "occured NoSuchMethodException")
            false
        } catch (e: Exception) {
            Log.e("SystemUtils", "occur other problem")
            false
        }
    }

    /**
     * 获取系统名称
    */
    @JvmStatic
    fun getOsBandName(): String = try {
        @SuppressLint("PrivateApi") val clz

                = Class.forName("com.huawei.system.BuildEx")
        val method = clz.getMethod("getOsBrand")

        // The non-null cast throws if getOsBrand returns null, and the Throwable catch turns that
        // into an empty string.
        method.invoke(clz) as String
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }

    /**
     * 获取系统版本号
     */
    @JvmStatic
    fun getOsVersion(): String {
        var defalutVersion = "-1"
        return try {
            @SuppressLint("PrivateApi") val spClz
                    = Class.forName("android.os.SystemProperties")

            val method: Method = spClz.getDeclaredMethod("get", String::class.java)
            // An empty property value falls back to "-1", the same value returned when reflection
            // fails, so callers cannot tell the two cases apart.
            val version = method.invoke(spClz, "hw_sc.build.platform.version") as String
            if (!TextUtils.isEmpty(version)) version else defalutVersion
        } catch (e: Throwable) {
            e.printStackTrace()
            "-1"
        }
    }
}
