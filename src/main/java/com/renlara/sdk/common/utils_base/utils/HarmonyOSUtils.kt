/*
 * Detects HarmonyOS and reads its brand and version through reflection on system classes that may
 * be absent on other devices. Each method catches failures and returns a fallback instead of
 * throwing: false, an empty string, or "-1".
 */
package com.renlara.sdk.common.utils_base.utils

import android.text.TextUtils
import android.util.Log

object HarmonyOSUtils {



    /**
     * 判断系统是否是鸿蒙
     *
     * @return 是否是鸿蒙
     */
    @JvmStatic
    fun isHarmonyOS(): Boolean {
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            // A null brand compares as unequal, so the result is false rather than an exception.
            return "harmony".equals(osBrand as String?, ignoreCase = true)
        } catch (e: ClassNotFoundException) {
            Log.e("SystemUtils", "occured ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("SystemUtils", "occured NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("SystemUtils", "occur other problem")
        }

        return false
    }

    /**
     * 获取系统名称
     */
    @JvmStatic
    fun getOsBandName(): String {
        return try {
            val clz = Class.forName("com.huawei.system.BuildEx")
            val osBrand = clz.getMethod("getOsBrand").invoke(clz)
            // The cast throws on a null brand, and the catch turns that into an empty string.
            osBrand as String
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取当前的鸿蒙系统版本
     */
    @JvmStatic
    fun getOsVersion(): String {
        val defValue = "-1"

        return try {
            val spClz: Class<*> = Class.forName("android.os.SystemProperties")
            val method = spClz.getDeclaredMethod("get", String::class.java)
            val version = method.invoke(spClz, "hw_sc.build.platform.version") as String
            // An empty or missing property yields the same "-1" as a reflection failure, so
            // callers cannot tell the two cases apart.
            if (!TextUtils.isEmpty(version)) {
                version
            } else {
                defValue
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            "-1"
        }
    }
}
