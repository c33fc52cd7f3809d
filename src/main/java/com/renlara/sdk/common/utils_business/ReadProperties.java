package com.renlara.sdk.common.utils_business;

import android.content.Context;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.utils.IOUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the class for read the properties
 *
 */
public class ReadProperties {

    /**
     * read the properties file from assets and convert to string format
     * <p>
     * eg:if you properties content is
     * in properties.properties
     * <p>
     * key1=value1
     * key2=value2
     * </p>
     * you will got the result {"key1":"value1","key2":"value2"}
     *
     * @param fileName properties file name
     * @return the properties to json format like:{"key1":"value1","key2":"value2"}
     */
    public static String getProperties(String fileName) {
        Properties pro = new Properties();
        Context ctx = ApplicationCache.getInstance().getApplicationContext();
        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(ctx.getAssets().open(fileName));
            reader = new BufferedReader(is);
            String tempString = null;

            StringBuilder newString = new StringBuilder();
            // Lines are rejoined with "\n", so the final content always ends with a newline
            // whatever the original endings were.
            while ((tempString = reader.readLine()) != null) {
                newString.append(tempString).append("\n");
            }
            reader.close();
            pro.load(new StringReader(newString.toString()));
        } catch (IOException e) {
            // On a read failure the error is logged, and the keys loaded so far are still returned
            // as JSON, "{}" if none were loaded.
            LogUtils.e(e.getMessage());
        } finally {
            IOUtils.close(reader);
        }
        JSONObject jsonObject = new JSONObject();
        for (Object key : pro.keySet()) {
            try {
                // Every value is emitted as a JSON string, and key order follows the Properties
                // hash order rather than the file order.
                jsonObject.put(key.toString(), pro.getProperty(key.toString(), ""));
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return jsonObject.toString();
    }
}
