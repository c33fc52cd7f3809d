/*
 * Provides static blocking HTTP helpers built on HttpURLConnection. doGetRequest puts the
 * parameters into the URL query and returns the response text, or null when the status is not 200.
 * doRequest sends a form-encoded POST with optional extra headers and returns the body as a
 * string, throwing HttpException when the status is not 200. setHeader, setParams, toFormBody and
 * getBytesByInputStream serve only the POST path. Headers must be set before setParams writes the
 * body, because the connection accepts no further request properties once it is connected. Every
 * step logs under the same tag through LogUtils.
 */
package com.renlara.sdk.common.utils_base.net;

import com.renlara.sdk.common.utils_base.exception.HttpException;
import com.renlara.sdk.common.utils_base.net.constant.ErrCode;
import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GetDataImpl {

    /**
     * Both values are in milliseconds, as setConnectTimeout and setReadTimeout expect: 3 s to
     * connect and 30 s for each blocking read.
     */
    public static final int CONN_TIMEOUT = 3000;//连接超时时间
    public static final int READ_TIMEOUT = 30000;//读取超时时间

    private static final String NET_TAG = "NetWorkLog";

    /**
     * Throwing instead of only being private also blocks instances created through reflection.
     */
    private GetDataImpl() {
        //Do not need instance util class
        throw new IllegalStateException("Utility class");
    }

    /**
     * 使用HttpURLConnection 模拟 HTTP 请求
     * @param mUrl  请求URL
     * @param params  请求参数
     * @return String 返回网络请求到的数据
     * @throws IOException
     */
    public static String doGetRequest(String mUrl, Map<String, Object> params) throws IOException {
        //将参数拼接到URL后面
        StringBuilder sb = new StringBuilder(mUrl);
        sb.append('?');
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // As in the POST body, null values are left out and others are sent by toString.
            if (value == null) {
                continue;
            }
            sb.append(key);
            sb.append('=');
            // Only the value is URL-encoded as UTF-8, so a value "a b" becomes "a+b". Keys are
            // appended as given.
            sb.append(URLEncoder.encode(value.toString(), "utf-8"));
            sb.append('&');
        }
        //删除拼接到末尾的&
        sb.deleteCharAt(sb.length() - 1);

        //根据url 获取HttpURLConnection
        String link = sb.toString();
        LogUtils.print();
        LogUtils.d(NET_TAG, String.format("RequestUrl：%s", link));
        LogUtils.d(NET_TAG, String.format("RequestMethod：%s", "GET"));

        URL url = new URL(link);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("GET");
        con.setDoInput(true);
        con.setConnectTimeout(CONN_TIMEOUT);
        con.setReadTimeout(READ_TIMEOUT);
        // getResponseCode sends the request and waits for the status. Any code other than 200,
        // including other 2xx codes, is logged and returned as null instead of thrown, so callers
        // must check for null.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            LogUtils.e(NET_TAG, String.format("doGetRequest Error. code = %s", con.getResponseCode()));
            con.disconnect();
            return null;
        }
        // The reader decodes with the platform default charset, and readLine drops line
        // terminators, so a body "a\nb" is returned as "ab".
        BufferedReader buffReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
        StringBuilder resultBuffer = new StringBuilder();
        try {
            String tmpLine;
            while ((tmpLine = buffReader.readLine()) != null) {
                resultBuffer.append(tmpLine);
            }
        } finally {
            // Runs even when a read throws, so the reader is closed and the connection released on
            // every path.
            buffReader.close();
            con.disconnect();
        }
        String responseJson = resultBuffer.toString();
        LogUtils.json(NET_TAG, responseJson);
        return responseJson;
    }


    //请求网络方法，传入需要请求的URL，请求的参数
    public static String doRequest(String mUrl, Map<String, Object> params) throws IOException {
        // A null header map is allowed because setHeader skips it.
        return doRequest(mUrl, params, null);
    }

    public static String doRequest(String mUrl, Map<String, Object> params,
                                   Map<String, String> header) throws IOException {
        URL url = new URL(mUrl);
        LogUtils.d(NET_TAG, String.format("RequestUrl：%s", url));
        LogUtils.d(NET_TAG, String.format("RequestMethod：%s", "POST"));

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        // Without doOutput the connection does not provide the output stream that setParams writes
        // the body to.
        conn.setDoOutput(true);
        //post请求设置content-type,否则无法获取数据流
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setConnectTimeout(CONN_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        // Runs after the Content-Type line, so a "Content-Type" entry in header replaces the form
        // type. It must come before setParams, which connects and locks the request properties.
        setHeader(conn, header);
        setParams(conn, params);
        //将一个输入流转变为二进制数据
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();
            if (in == null) {
                LogUtils.e(NET_TAG,"没有输入流========");
                throw new HttpException(ErrCode.INPUT_EMPTY, "没有输入流");
            }
            byte[] resultData = getBytesByInputStream(in);
            in.close();
            conn.disconnect();
            // The bytes are decoded with the platform default charset.
            String responseJson = new String(resultData);
            LogUtils.json(NET_TAG,responseJson);
            return responseJson;
        } else {
            // The HTTP status becomes the exception code, which BaseNetTask reports to the
            // callback as errCode.
            int code = conn.getResponseCode();
            conn.disconnect();
            throw new HttpException(code, "请确认网络是否正常");
        }
    }

    /**
     * 设置Http header
     *
     * @param conn
     * @param params
     */
    private static void setHeader(HttpURLConnection conn, Map<String, String> params) {
        // A null or empty map adds no headers and logs nothing.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                conn.setRequestProperty(key, params.get(key));
            }
            print(params, "Header");
        }
    }

    /**
     * 设置Http参数
     *
     * @param conn
     * @param params
     * @throws IOException
     */
    private static void setParams(HttpURLConnection conn, Map<String, Object> params) throws IOException {
        String content;
        // Even with null or empty params a body is written, which is then zero-length, so the POST
        // is always sent through the output stream.
        if (params != null && params.size() > 0) {
            print(params, "Body");
            content = toFormBody(params);
        } else {
            content = toFormBody(Collections.unmodifiableMap(new HashMap<>()));
        }
        OutputStream os = conn.getOutputStream();
        // getBytes uses the platform default charset. Values are already URL-encoded, but keys are
        // not.
        os.write(content.getBytes());
        os.flush();
        os.close();
    }


    /**
     * String values are logged in quotes, so the String "5" appears as "5" and the Integer 5 as 5.
     * This also separates an empty string from a null value.
     */
    private static void print(Map<String, ?> params, String type) {
        LogUtils.d(NET_TAG, String.format("---------%s Start-------", type));
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof String) {
                LogUtils.print(NET_TAG, key, "\"" + value + "\"");
            } else {
                LogUtils.print(NET_TAG, key, String.valueOf(value));
            }
        }
        LogUtils.d(NET_TAG, String.format("---------%s End-------", type));
    }

    /**
     * 将参数拼接为表单编码字符串（忽略值为null的参数）
     *
     * @param params
     */
    private static String toFormBody(Map<String, Object> params) {
        LogUtils.json(NET_TAG, JsonUtils.toJson(params));
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    // A separator is added only once something has been written, so skipped null
                    // values leave no stray "&". For example, {a=null, b=2} gives "b=2". Pair
                    // order follows the map's iteration order.
                    if (!stringBuilder.toString().equals("")) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(key);
                    stringBuilder.append("=");
                    stringBuilder.append(URLEncoder.encode(value.toString(), "utf-8"));
                }
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(NET_TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 把输入流转换为二进制数据，数据量较大 或 无法知道数据大小 ，需要该办法
     *
     * @param is
     * @return
     */
    private static byte[] getBytesByInputStream(InputStream is) {
        byte[] bytes = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        // The body is copied in 8 KB chunks, so its total length does not need to be known in
        // advance.
        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so ">
            // 0" ends only at end of stream.
            while ((length = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, length);
            }
            // The flush moves bytes still held in bos into baos; without it toByteArray could miss
            // the final chunk.
            bos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            LogUtils.e(NET_TAG, e.getMessage());
        } finally {
            try {
                // Each close is in its own try, so a failure closing one stream still lets the
                // other close.
                bos.close();
            } catch (IOException e) {
                LogUtils.e(NET_TAG,e.getMessage());
            }
            try {
                bis.close();
            } catch (IOException e) {
                LogUtils.e(NET_TAG,e.getMessage());
            }
        }
        // The result is null when a read failed, because the error is only logged.
        return bytes;
    }
}
