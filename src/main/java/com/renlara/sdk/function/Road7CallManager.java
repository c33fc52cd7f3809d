/*
 * Keeps a single shared store for the game's callbacks, one slot for each kind. Each setter
 * replaces the earlier callback of that kind, and each getter returns null until the matching
 * setter has run, so readers must check for null.
 */
package com.renlara.sdk.function;

import com.renlara.sdk.interfaces.IOpenPersonalCenterCallBack;
import com.renlara.sdk.interfaces.InitCallBack;
import com.renlara.sdk.interfaces.LoginCallBack2;
import com.renlara.sdk.interfaces.PayCallBack;
import com.renlara.sdk.interfaces.VerifyCallback;

/**
 * Keeps the game's latest callback of each kind; Road7Platform sets them, CallBackHelper reads
 * them.
 */
public class Road7CallManager {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static final Road7CallManager instance = new Road7CallManager();

    /**
     * Stays null until setInitCallBack is called.
     */
    private InitCallBack initCallBack;
    /**
     * Holds the LoginCallBack2 type; a setter call with another value replaces it.
     */
    private LoginCallBack2 loginCallBack;
    private PayCallBack payCallBack;
    private VerifyCallback verifyCallback;
    private IOpenPersonalCenterCallBack personalCenterCallBack;

    private Road7CallManager() {
    }

    public static Road7CallManager getInstance() {
        return instance;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(InitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public LoginCallBack2 getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack2 loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        // The old callback is dropped, so only the latest pay callback is told of results.
        this.payCallBack = payCallBack;
    }

    public VerifyCallback getVerifyCallback() {
        return verifyCallback;
    }

    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    public IOpenPersonalCenterCallBack getPersonalCenterCallBack() {
        return personalCenterCallBack;
    }

    public void setPersonalCenterCallBack(IOpenPersonalCenterCallBack personalCenterCallBack) {
        this.personalCenterCallBack = personalCenterCallBack;
    }
}
