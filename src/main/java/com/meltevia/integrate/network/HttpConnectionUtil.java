package com.meltevia.integrate.network;

import android.content.Context;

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

public class HttpConnectionUtil
{
    /**
     * Both methods are called on the worker thread started by asyncConnect, not on the caller's
     * thread.
     */
    public interface HttpConnectionCallback
    {
        void onComplete(String response);
        
        /**
         * Receives the exception's message, which may be null, for connect, write and read
         * failures, and for status codes of 400 or more, where getInputStream throws.
         */
        void onFault(String reason);
    }
    
    public enum HttpMethod
    {
        GET, POST
    }
    
    /**
     * Connect timeout of 10 000 ms and read timeout of 30 000 ms, set on the connection in all
     * four branches.
     */
    private static final int CONN_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    
    public static void asyncConnect(final Context context, final String url, final Map<String, Object> params,
            final HttpMethod method, final HttpConnectionCallback callback)
    {
        Runnable task = new Runnable()
        {
            @Override
            public void run()
            {
                if (url.contains("https://"))
                {
                    syncHttpsConnect(url, params, method, callback);
                }
                else
                {
                    syncConnect(url, params, method, callback);
                }
            }
        };
        // Each call starts its own new thread, so concurrent calls are neither queued nor ordered
        // against one another.
        new Thread(task).start();
    }
    
    private static void syncConnect(String url, Map<String, Object> params, HttpMethod method, HttpConnectionCallback callback)
    {
        HttpURLConnection conn = null;
        try
        {
            if (method == HttpMethod.POST)
            {
                conn = (HttpURLConnection)new URL(url).openConnection();
                conn.setConnectTimeout(CONN_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // Redirects are not followed, so the body of a 3xx reply itself is what reaches
                // onComplete.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                // The body is written after connect(): a map {"name":"a b","id":3} becomes
                // name=a+b&id=3, in the map's key iteration order.
                out.print(getPostRequest(params));
                out.flush();
                out.close();
            }
            else
            {
                // Plain GET sends the values URL-encoded, as POST does.
                conn = (HttpURLConnection)new URL(url + "?" + getPostRequest(params)).openConnection();
                conn.setConnectTimeout(CONN_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setUseCaches(false);
            }
            //读取服务器的返回信息
            InputStream input = conn.getInputStream();
            // readLine drops line terminators, so a multi-line body arrives joined without
            // newlines, and the reader decodes with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null)
            {
                buffer.append(line);
            }
            input.close();
            br.close();
            conn.disconnect();
            // onComplete runs inside the try, so an exception it throws is caught below and
            // onFault is then called as well.
            callback.onComplete(buffer.toString());
        }
        catch (Exception e)
        {
            callback.onFault(e.getMessage());
        }
        finally
        {
            // Also on a fault, so the connection and its socket are let go.
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }
    
    private static void syncHttpsConnect(String url, Map<String, Object> params, HttpMethod method, HttpConnectionCallback callback)
    {
        HttpsURLConnection conn = null;
        try
        {
            if (method == HttpMethod.POST)
            {
                conn = (HttpsURLConnection)new URL(url).openConnection();
                conn.setConnectTimeout(CONN_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setInstanceFollowRedirects(false);
                // The verifier only delegates to the default hostname verifier, so hosts are
                // checked exactly as that default checks them.
                conn.setHostnameVerifier(new HostnameVerifier()
                {
                    @Override
                    public boolean verify(String hostname, SSLSession session)
                    {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname,
                                session);
                    }
                });
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(getPostRequest(params));
                out.flush();
                out.close();
            }
            else
            {
                conn = (HttpsURLConnection)new URL(url + "/" + getGetRequest(params)).openConnection();
                conn.setConnectTimeout(CONN_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setUseCaches(false);
            }
            InputStream input = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null)
            {
                buffer.append(line);
            }
            input.close();
            br.close();
            conn.disconnect();
            callback.onComplete(buffer.toString());
        }
        catch (Exception e)
        {
            callback.onFault(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }
    
    /**
     * Joins non-null entries as key=value with '&', URL-encoding only the values as UTF-8 and
     * leaving keys raw. An empty map gives "", so a plain GET URL then ends in "?". A null map
     * throws NullPointerException inside the caller's try, which reaches onFault.
     */
    private static String getPostRequest(Map<String, Object> map)
    {
        String params = "";
        try
        {
            for (String key : map.keySet())
            {
                Object value = map.get(key);
                if (value != null)
                {
                    if (!params.equals(""))
                    {
                        params += "&";
                    }
                    params += key + "=" + URLEncoder.encode(value.toString(), "utf-8");
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * Same join as getPostRequest, but each value goes in through string concatenation without
     * URL-encoding, and null values are skipped.
     */
    private static String getRequest(Map<String, Object> map)
    {
        String params = "";
        for (String key : map.keySet())
        {
            Object value = map.get(key);
            if (value != null)
            {
                if (!params.equals(""))
                {
                    params += "&";
                }
                params += key + "=" + value;
            }
        }
        return params;
    }
    
    /**
     * Emits only the URL-encoded values, separated by '/', and skips nulls. A map with no non-null
     * values gives "", leaving the HTTPS GET URL ending in "/".
     */
    private static String getGetRequest(Map<String, Object> map)
    {
        StringBuilder params = new StringBuilder();
        try
        {
            for (String key : map.keySet())
            {
                Object value = map.get(key);
                if (value != null)
                    params.append(params.toString().equals("") ? URLEncoder.encode(value.toString(), "utf-8") : "/" + URLEncoder.encode(value.toString(), "utf-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return params.toString();
    }
}
