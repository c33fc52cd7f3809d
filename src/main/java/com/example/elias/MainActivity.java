/*
 * Shows the game as a web page in a full-screen, landscape WebView and links it to the SDK in both
 * directions. onCreate initialises the SDK. When that succeeds, it registers the account-switch
 * listener and tries auto login, and the logged-in user id is sent into the page. It then builds
 * the WebView, loads the game URL and exposes the activity to page script as "webViewMethod". Page
 * script can call gameEvent, openPersonalCenter, logout and switchAccount. Every lifecycle
 * callback calls super and then forwards to MelteviaSDK.
 */
package com.example.elias;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.sdk.ParsePayParams;
import com.tencent.bugly.crashreport.CrashReport;

public class MainActivity extends Activity {

    /**
     * Assigned only in createWebView, the last step of onCreate. The callJS_ methods and logout
     * use it, so they depend on onCreate having reached that step.
     */
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
        // The SDK receives the creation event and saved state before initSDK is called.
        MelteviaSDK.onCreate(this, savedInstanceState);

        GameApplication.initSDK(this, new GameInitCallBack() {//该方法需要在application和每个需要使用sdk的activity中调用
            @Override
            public void initSuccess() {
                Log.e("TAG", "回调游戏 initSuccess");
                // The switch listener is registered only after initialisation succeeds.
                addSwitchListener();

                GameApplication.autoLogin(MainActivity.this, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult data) {
                        String str = data.toJsonString();
                        LogUtil.e("TAG", str);
                        Log.e("TAG", "登录成功！");
                        String str2=data.getUserId();
                        // Sends the same {userName:"<id>"} text that GameApplication.showLogin
                        // sends after a manual login.
                        callJS_sendGameObject("{userName:"+ "\""+str2+"\""+"}");
                    }

                    @Override
                    public void loginFail(int code, int subCode, String message) {
                        Log.e("TAG", "登录失败！");
                        // If auto login fails, the manual login screen (type 11) is shown instead.
                        GameApplication.showLogin(MainActivity.this, 11, null);
                    }
                });
            }

            @Override
            public void initFail(int code, String msg) {
                Log.e("TAG", "初始化失败");
            }

            @Override
            public void exInfoBack(String exInfo) {
                Log.e("TAG", "启动应用时返回邀请进入房间等的信息");
            }

            @Override
            public void localGoodsCallback(String s) {
                Log.e("TAG", "启动应用时返回本地化商品信息（比如GooglePay或AppStore）");

            }

        });

        /*-------------------------- 以下是安卓沉浸式代码 使用全面屏的游戏建议添加以下代码----------------------------------*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the game in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        // The cutout and system UI setup runs only on API 28 and above. Older devices skip the
        // whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 设置水滴屏部分显示游戏内容
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The modified attributes must be set back on the window for the short-edges cutout
            // mode to take effect.
            getWindow().setAttributes(lp);
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // OR-ing keeps the existing visibility flags while adding a full-screen layout and
            // hiding the status and navigation bars.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        /*-------------------------- 以上是安卓沉浸式代码 需要和上面的横竖屏一起添加 ----------------------------------*/

        setContentView(R.layout.activity_main);

        // 这里要设置上，不然之后执行赋值 webView
        //findViewById 或者赋值给webView的this方法点用之类的
        createWebView();
    }

    /**
     * 以下是生命周期回调方法
     */
    @Override
    protected void onResume() {
        // Each lifecycle override calls super first and then passes the same event on to the SDK.
        super.onResume();
        MelteviaSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MelteviaSDK.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MelteviaSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MelteviaSDK.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MelteviaSDK.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MelteviaSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MelteviaSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses do not close the activity here. The SDK decides, and only code 0 asks the
        // page to show the exit confirmation, passing code "-1". Other codes do nothing in this
        // method.
        MelteviaSDK.backPressed(new BackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                if (code == 0) {
                    callJS_showAlert("{msg:\"是否退出游戏？\", code:\"-1\"}");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MelteviaSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK receives the base context right after the activity has attached it.
        MelteviaSDK.activityAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MelteviaSDK.activityOnConfigurationChanged(newConfig);
    }

    public void addSwitchListener() {
        // GameApplication.switchListener installs its own handler, which reopens login on every
        // switch notification.
        GameApplication.switchListener(this, null);
    }

    /**
     * Page script calls this through the "webViewMethod" bridge. The type and data text are turned
     * into event parameters by ParsePayParams.parse before they are reported.
     */
    @JavascriptInterface
    public void gameEvent(int type, String dataString, String from){//from只用来区分各渠道信息
        SubmitExtraDataParams params= ParsePayParams.parse(type,dataString);
        GameApplication.gameEvent(MainActivity.this,params,from);
    }

    @JavascriptInterface
    public void openPersonalCenter(String from){//from只用来区分各渠道信息
        GameApplication.openPersonalCenter(MainActivity.this, from, null);
    }

    @JavascriptInterface
    public void logout(){
        // WebView methods must run on the UI thread, but bridge calls arrive on a WebView
        // background thread. The reload is therefore posted to the UI thread, while the logout
        // request goes out at once.
        runOnUiThread(webView::reload);
        GameApplication.logout(MainActivity.this,null);
    }

    @JavascriptInterface
    public void switchAccount(){
        // Unlike logout, this keeps the current page. Login is reopened once the SDK reports that
        // logout succeeded.
        GameApplication.logout(MainActivity.this,null);
    }

    private void createWebView() {
        // Needs setContentView to have run first, otherwise findViewById cannot find the view.
        webView = findViewById(R.id.elias_min);//实例化WebView对象
        WebSettings webSettings = webView.getSettings();//设置WebSettings
        //如果访问的页面中有JavaScript，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached resources according to their HTTP cache headers.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // One directory under the app's internal files directory serves as both the database path
        // and the app cache path.
        String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
        Log.i("TAG","cacheDirPath="+cacheDirPath);
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        //设置Application Caches缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启Application Cache功能
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient());//加载资源或接收通知等
        webView.setWebViewClient(new WebViewClient()
        {
            //设置WebView不打开外部浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当webview中链接为https或者http的时候默认为正常逻辑。
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    // 方法内部处理类似QQ、微信、支付宝等收到的url。
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent to resolve by action,
                    // category and data alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有应用能打开该链接，留在当前页面
                    }
                    // Returning true stops the WebView from loading the link. This also happens
                    // when no app could open it, so the game page stays in view.
                    return true;
                }
                // Returning false lets the WebView load http and https links itself, so they stay
                // inside the app.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        //设置WebChromeClient,主要是辅助WebView处理JavaScript的对话框、网站图标、网站标题、加载进度等
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //当有腾讯灯塔时配置群id一下代码开启JS自动上报
                CrashReport.setJavascriptMonitor(view, true);
                // The JavaScript crash monitor is enabled on every progress update, and then the
                // default handling runs.
                super.onProgressChanged(view, newProgress);
            }
        });

        String urlString = "https://h5-test.game.example/wartune/H5/index.html?webView=true";
        this.webView.loadUrl(urlString);
        //添加js交互映射关系（绑定参数可以随意使用，对应js中的webView方法）
        webView.addJavascriptInterface(this, "webViewMethod");
    }

    public void callJS_showAlert(String data){
        // The data is inserted into the script as written, so it must be valid JavaScript argument
        // text, for example {msg:"...", code:"-1"}.
        webView.loadUrl("javascript:showWebViewAlert("+ data + ")");
    }

    public void callJS_sendGameObject(String data){
        // Called from the login success callbacks with text such as {userName:"42"}, which reaches
        // the page's receiveWebViewData function.
        webView.loadUrl("javascript:receiveWebViewData(" + data + ")");
    }


}
