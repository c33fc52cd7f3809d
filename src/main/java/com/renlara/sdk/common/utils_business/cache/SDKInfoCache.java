/*
 * Loads SDK settings from the road7_config.properties asset once per process and copies them into
 * BaseCache. getDefault builds the single instance, and its constructor reads the asset line by
 * line and runs each line through decrypt. It then parses the joined text as Properties and hands
 * the pairs to setConfig, which stores them in a static map and puts each into BaseCache.
 * BaseCache.init must therefore run before getDefault, or BaseCache.getInstance throws during
 * construction.
 */
package com.renlara.sdk.common.utils_business.cache;

import android.content.Context;
import android.text.TextUtils;

import com.renlara.sdk.common.utils_base.utils.IOUtils;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 读取assets中的  road7_config.properties 配置
 *
 */
public class SDKInfoCache {

    private final static String CONFIG_FILE = "road7_config.properties";

    private final Context mAppContext;
    /**
     * Parsed Properties per asset name; only successful reads are cached, so a failed read is
     * retried on the next call.
     */
    private final ConcurrentHashMap<String, Properties> mFileProperties = new ConcurrentHashMap<>();
    /**
     * Static, so later setConfig calls add to it or overwrite matching keys rather than starting
     * fresh.
     */
    private static final HashMap<String, String> mConfigs = new HashMap<>();

    private static SDKInfoCache sLoader;


    private SDKInfoCache(Context AppContext) {
        mAppContext = AppContext;
        setConfig(parseConfig(CONFIG_FILE));
    }

    /**
     * Returns nothing; only the first call loads the file, keeping the application context of the
     * Context it is given.
     */
    public static void getDefault(Context AppContext) {
        if (sLoader == null) {
            synchronized (SDKInfoCache.class) {
                if (sLoader == null) {
                    sLoader = new SDKInfoCache(AppContext.getApplicationContext());
                }
            }
        }
    }

    public String get(String key) {
        return mConfigs.get(key);
    }


    public void setConfig(HashMap<String, String> configs) {
        mConfigs.putAll(configs);
        LogUtils.d(CONFIG_FILE + "配置信息");
        LogUtils.json(JsonUtils.toJson(configs));
        for (String key : configs.keySet()) {
            LogUtils.print(key, get(key));
            // Each value becomes a BaseCache entry under the same key, so BaseCache getters see
            // the file's values.
            BaseCache.getInstance().put(key,get(key));
        }
    }

    private HashMap<String, String> parseConfig(String filePath) {
        HashMap<String, String> mConfigs = new HashMap<>();
        Properties configs = readFile(filePath);
        // A missing or unreadable asset yields an empty map, so setConfig then adds nothing.
        if (configs != null) {
            LogUtils.d(configs);
            for (Object key : configs.keySet()) {
                mConfigs.put(key.toString(), configs.getProperty(key.toString()));
            }
        }
        return mConfigs;
    }

    private synchronized Properties readFile(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return null;
        Properties content = mFileProperties.get(fileName);
        if (content != null) {
            return content;
        } else {
            Properties pro = new Properties();
            BufferedReader reader = null;
            try {
                InputStreamReader isReader = new InputStreamReader(mAppContext.getAssets().open(fileName));
                reader = new BufferedReader(isReader);
                String tempString;
                StringBuilder newString = new StringBuilder();
                while ((tempString = reader.readLine()) != null) {
                    // Lines are decoded one at a time and rejoined with newlines before parsing,
                    // so Properties sees one decoded line per entry.
                    newString.append(decrypt(tempString)).append("\n");
                }
                reader.close();
                pro.load(new StringReader(newString.toString()));
                mFileProperties.put(fileName, pro);
                return pro;
            } catch (IOException e) {
                LogUtils.e(e.toString());
            } finally {
                IOUtils.close(reader);
            }
            return null;
        }
    }


    // 每 3 个字节还原为 1 个字节
    private String decrypt(String newStr) {
        String oldStr = "";
        try {
            // Trailing bytes past a multiple of three are ignored: a 10-byte line yields 3 output
            // bytes, which are read back as GBK text.
            byte[] temp = newStr.getBytes("gbk");
            byte[] temp1 = new byte[temp.length / 3];
            byte b1, b2, b3, d0, d1;
            for (int i = 0, j = 0; i < temp1.length; i++, j += 3) {
                b1 = (byte) (temp[j]);
                b2 = (byte) (temp[j + 1]);
                b3 = (byte) (temp[j + 2]);
                d0 = (byte) ((b3 - 65) / 2);
                d1 = (byte) (b2 - 65 - d0 - 1);
                b1 = (byte) (b1 - 65 - d0);
                b2 = (byte) (d1 * 16 + b1);
                b1 = (byte) (b2 ^ 15);
                temp1[i] = b1;
            }
            oldStr = new String(temp1, "gbk");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e.getMessage());
        }
        return oldStr;
    }


}
