package com.meltevia.integrate.net;

import android.content.Context;

import com.meltevia.integrate.MelteviaSDK;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HttpHelper {

    /**
     * Returns at once; the callback runs later on the spawned thread, so any UI work in onSuccess
     * or onError has to be posted to the main thread by the caller.
     */
    public static void sendRequest(final Context context, final String url, final Map<String, Object> params, final int method, final ResponseCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (url.contains("https://")) {
                    //https请求
                    try {
                        HttpsURLConnection conn;

                        // Any method value other than POST, including an unknown code, takes the
                        // GET branch.
                        if (method == RequestMethod.POST) {

                            conn = (HttpsURLConnection) new URL(url).openConnection();
                            // Allows 3 s to connect and 30 s to read; exceeding either throws and
                            // ends in onError.
                            conn.setConnectTimeout(3000);
                            conn.setReadTimeout(30000);
                            conn.setUseCaches(false);

                            // A version header is added only when the SDK data supplies a value,
                            // because getSdkParam returns null instead of throwing.
                            if(getSdkParam(context, "sdkVersion") != null){
                                conn.setRequestProperty("sdkVersion", getSdkParam(context, "sdkVersion"));
                            }

                            if(getSdkParam(context, "sdkAbstractVersion") != null){
                                conn.setRequestProperty("sdkAbstractVersion", getSdkParam(context, "sdkAbstractVersion"));
                            }

                            conn.setRequestProperty("absdeviceheader", DeviceUtil.getImei());

                            conn.setDoInput(true); //设置可输入
                            conn.setDoOutput(true); //设置该连接是可以输出的
                            conn.setRequestMethod("POST"); // 设置请请求方式
                            // Redirect responses are returned as they are instead of being
                            // followed.
                            conn.setInstanceFollowRedirects(false);//不自动执行HTTP重定向

                            //使用系统默认的主机名校验
                            conn.setHostnameVerifier(new HostnameVerifier() {

                                @Override
                                public boolean verify(String hostname, SSLSession session) {
                                    // Delegates to the platform default verifier, which gives the
                                    // same hostname check as setting no verifier.
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                }
                            });

                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 设置发送数据的格式
                            conn.connect();

                            // The body is written after connect(); parameters whose value is null
                            // are left out.
                            PrintWriter out = new PrintWriter(conn.getOutputStream());
                            out.print(buildFormBody(params));
                            out.flush();
                            out.close();

                        } else {
                            conn = (HttpsURLConnection) new URL(url + "/" + buildPathString(params)).openConnection();
                            conn.setConnectTimeout(3000);
                            conn.setReadTimeout(30000);
                            conn.setUseCaches(false);
                        }

                        InputStream is = conn.getInputStream();

                        BufferedReader in = new BufferedReader(new InputStreamReader(is));
                        StringBuilder response = new StringBuilder();
                        String line = "";

                        // Lines are joined without separators, so line breaks in the body are
                        // lost.
                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }

                        is.close();
                        in.close();
                        conn.disconnect();
                        // Reached only when getInputStream succeeds; an HTTP error status throws
                        // there and goes to onError instead.
                        callback.onSuccess(response.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // getMessage can be null for some exceptions, so onError may receive null.
                        callback.onError(e.getMessage());
                    }
                } else {
                    try {
                        HttpURLConnection conn;

                        if (method == RequestMethod.POST) {

                            conn = (HttpURLConnection) new URL(url).openConnection();
                            conn.setConnectTimeout(3000);
                            conn.setReadTimeout(30000);
                            conn.setUseCaches(false);

                            if(getSdkParam(context, "sdkVersion") != null){
                                conn.setRequestProperty("sdkVersion", getSdkParam(context, "sdkVersion"));
                            }

                            if(getSdkParam(context, "sdkAbstractVersion") != null){
                                conn.setRequestProperty("sdkAbstractVersion", getSdkParam(context, "sdkAbstractVersion"));
                            }

                            conn.setRequestProperty("absdeviceheader", DeviceUtil.getImei());

                            conn.setDoInput(true); //设置可输入
                            conn.setDoOutput(true); //设置该连接是可以输出的
                            conn.setRequestMethod("POST"); // 设置请请求方式
                            conn.setInstanceFollowRedirects(false);//不自动执行HTTP重定向

                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 设置发送数据的格式
                            conn.connect();

                            PrintWriter out = new PrintWriter(conn.getOutputStream());
                            out.print(buildFormBody(params));
                            out.flush();
                            out.close();

                        } else {
                            // Plain HTTP GET sends the same encoded form string as a query, so
                            // {a=1, b=x y} gives url?a=1&b=x+y.
                            conn = (HttpURLConnection) new URL(url + "?" + buildFormBody(params)).openConnection();
                            conn.setConnectTimeout(3000);
                            conn.setReadTimeout(30000);
                            conn.setUseCaches(false);
                        }

                        InputStream is = conn.getInputStream();

                        BufferedReader in = new BufferedReader(new InputStreamReader(is));
                        String response = "";
                        String line = "";

                        while ((line = in.readLine()) != null) {
                            // Builds the same result as the StringBuilder in the HTTPS branch.
                            response += line;
                        }
                        is.close();
                        in.close();
                        conn.disconnect();
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e.getMessage());
                    }
                }
            }
        };

        new Thread(runnable).start();
    }

    /**
     * Integer codes for the method argument of sendRequest. Only POST is tested, so anything else
     * means GET.
     */
    public static final class RequestMethod {
        public static final int GET = 1;

        public static final int POST = 2;

        protected RequestMethod() {

        }

        private static final int[] VALUES = { GET, POST };

    }

    private static String getSdkParam(Context context, String key) {

        String value = null;

        try {
            // A NullPointerException anywhere in this lookup is caught and reported as null, which
            // makes the caller skip that header.
            value = MelteviaSDK.getData(context).getValue(key);
        } catch (NullPointerException e) {
            return value;
        }

        return value;
    }

    /**
     * Values are URL-encoded as UTF-8 but keys are not. Null values are skipped and & separates
     * pairs, so an empty or all-null map gives an empty string.
     */
    private static String buildFormBody(Map<String, Object> params) {
        String bodyString = "";

        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (null != value) {
                    if (!bodyString.equals("")) {
                        bodyString += "&";
                    }
                    bodyString += key + "=" + URLEncoder.encode(value.toString(), "utf-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bodyString;
    }

    /**
     * Joins pairs the same way as buildFormBody but without encoding, so values containing & or =
     * are not escaped.
     */
    private static String buildQueryString(Map<String, Object> params) {
        String bodyString = "";
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (null != value) {
                if (!bodyString.equals("")) {
                    bodyString += "&";
                }
                bodyString += key + "=" + value;
            }
        }

        return bodyString;
    }

    /**
     * Encodes only the values and joins them with /, with no leading slash; sendRequest adds the
     * slash between the base URL and this path.
     */
    private static String buildPathString(Map<String, Object> params){
        StringBuffer buffer = new StringBuffer();

        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (null != value) {
                    // While the buffer is still empty the value is added without a separator; each
                    // later value is prefixed with /.
                    buffer.append(buffer.toString().equals("") ? URLEncoder.encode(value.toString(), "utf-8") : "/" + URLEncoder.encode(value.toString(), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * Both methods are called on the request thread, not on the thread that called sendRequest.
     */
    public interface ResponseCallback {
        void onSuccess(String response);

        void onError(String error);
    }
}
