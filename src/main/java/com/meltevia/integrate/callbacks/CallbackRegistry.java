/*
 * Holds one listener reference per kind of SDK event, such as initialisation, login, payment,
 * logout, account binding, ads, permissions and screenshots, so one part of the program can
 * register a handler and another can fetch it when the event occurs. Each slot is a plain field
 * with a setter that overwrites it and, for most slots, a getter that returns it. There is no
 * validation, defaulting or synchronisation. A slot reads null until it is set, passing null
 * clears it, and a later set replaces an earlier handler without notice.
 */
package com.meltevia.integrate.callbacks;

import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;

/**
 * Final and without a declared constructor, so each instance comes from the implicit no-argument
 * constructor with all 25 slots null; which code shares an instance is decided by the callers.
 */
public final class CallbackRegistry {

    /**
     * Each field below holds at most one handler for its event; registering a second handler of
     * the same kind drops the first rather than adding to a list.
     */
    private GameInitCallBack initCallback;
    private GameLoginCallBack loginCallback;
    private GamePayCallBack payCallback;
    private GameSubmitDataCallBack submitDataCallback;
    private GameExitCallBack exitCallback;
    private SDKSwitchCallBack switchCallback;
    private BindAccCallBack bindAccCallback;
    private UnBindAccCallback unbindAccCallback;
    private SocialCallBack socialCallback;
    private BackPressedCallBack backPressedCallback;
    private OpenPersonalCenterCallback personalCenterCallback;
    private OpenAchievementSystemCallback achievementCallback;
    private OpenCustomerServiceCallback customerServiceCallback;
    private OpenEvaluationSystemCallback evaluationCallback;
    private RegisterPushCallBack registerPushCallback;
    private MakeOrderCallBack makeOrderCallback;
    private ScreenShotCallBack screenShotCallback;
    private VideoAdsCallBack videoAdsCallback;
    private BannerAdCallback bannerAdCallback;
    private SavePhotoCallBack savePhotoCallback;
    private AskPermissionCallBack askPermissionCallback;
    private CheckPermissionCallBack checkPermissionCallback;
    private VerifyCallback verifyCallback;
    private FinishOrderCallback finishOrderCallback;
    private GameLogoutCallBack logoutCallback;

    /**
     * Returns whatever was last stored, or null if nothing has been set yet, so callers need a
     * null check before invoking the handler.
     */
    public final CheckPermissionCallBack getCheckPermissionCallback() {
        return checkPermissionCallback;
    }

    /**
     * Accepts null, which clears the slot; only the reference is stored, so later getters return
     * the very object the caller passed.
     */
    public final void setCheckPermissionCallback(CheckPermissionCallBack checkPermissionCallback) {
        this.checkPermissionCallback = checkPermissionCallback;
    }

    public final AskPermissionCallBack getAskPermissionCallback() {
        return askPermissionCallback;
    }

    public final void setAskPermissionCallback(AskPermissionCallBack askPermissionCallback) {
        this.askPermissionCallback = askPermissionCallback;
    }

    public final SavePhotoCallBack getSavePhotoCallback() {
        return savePhotoCallback;
    }

    public final void setSavePhotoCallback(SavePhotoCallBack savePhotoCallback) {
        this.savePhotoCallback = savePhotoCallback;
    }

    public final ScreenShotCallBack getScreenShotCallback() {
        return screenShotCallback;
    }

    public final void setScreenShotCallback(ScreenShotCallBack screenShotCallback) {
        this.screenShotCallback = screenShotCallback;
    }

    /**
     * The order-creation slot has a setter but no getter in this class.
     */
    public final void setMakeOrderCallback(MakeOrderCallBack makeOrderCallback) {
        this.makeOrderCallback = makeOrderCallback;
    }

    /**
     * Like every getter here, returns the live reference rather than a wrapper, so the caller
     * invokes the registered object directly.
     */
    public final RegisterPushCallBack getRegisterPushCallback() {
        return registerPushCallback;
    }

    public final void setRegisterPushCallback(RegisterPushCallBack registerPushCallback) {
        this.registerPushCallback = registerPushCallback;
    }

    public final BackPressedCallBack getBackPressedCallback() {
        return backPressedCallback;
    }

    public final void setBackPressedCallback(BackPressedCallBack backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    public final SocialCallBack getSocialCallback() {
        return socialCallback;
    }

    public final void setSocialCallback(SocialCallBack socialCallback) {
        this.socialCallback = socialCallback;
    }

    /**
     * Returns null if setInitCallback has not run yet.
     */
    public final GameInitCallBack getInitCallback() {
        return initCallback;
    }

    /**
     * The parameter name differs from the field only in letter case, so the assignment needs no
     * this qualifier; the other Game-prefixed setters below work the same way.
     */
    public final void setInitCallback(GameInitCallBack initCallBack) {
        initCallback = initCallBack;
    }

    public final GameLoginCallBack getLoginCallback() {
        return loginCallback;
    }

    public final void setLoginCallback(GameLoginCallBack loginCallBack) {
        loginCallback = loginCallBack;
    }

    public final GamePayCallBack getPayCallback() {
        return payCallback;
    }

    public final void setPayCallback(GamePayCallBack payCallBack) {
        payCallback = payCallBack;
    }

    public final GameSubmitDataCallBack getSubmitDataCallback() {
        return submitDataCallback;
    }

    public final void setSubmitDataCallback(GameSubmitDataCallBack submitDataCallBack) {
        submitDataCallback = submitDataCallBack;
    }

    public final GameExitCallBack getExitCallback() {
        return exitCallback;
    }

    public final void setExitCallback(GameExitCallBack exitCallBack) {
        exitCallback = exitCallBack;
    }

    /**
     * Returns the handler registered for the SDK switch event, or null if none has been set.
     */
    public final SDKSwitchCallBack getSwitchCallback() {
        return switchCallback;
    }

    public final void setSwitchCallback(SDKSwitchCallBack switchCallBack) {
        switchCallback = switchCallBack;
    }

    public final BindAccCallBack getBindAccCallback() {
        return bindAccCallback;
    }

    public final void setBindAccCallback(BindAccCallBack bindAccCallBack) {
        bindAccCallback = bindAccCallBack;
    }

    public final UnBindAccCallback getUnbindAccCallback() {
        return unbindAccCallback;
    }

    public final void setUnbindAccCallback(UnBindAccCallback unBindAccCallBack) {
        unbindAccCallback = unBindAccCallBack;
    }

    public final OpenPersonalCenterCallback getPersonalCenterCallback() {
        return personalCenterCallback;
    }

    /**
     * Overwrites any earlier personal-center handler; there is no check that the new one differs
     * or is non-null.
     */
    public final void setPersonalCenterCallback(OpenPersonalCenterCallback callback) {
        personalCenterCallback = callback;
    }

    public final OpenAchievementSystemCallback getAchievementCallback() {
        return achievementCallback;
    }

    public final void setAchievementCallback(OpenAchievementSystemCallback achievementCallback) {
        this.achievementCallback = achievementCallback;
    }

    public final OpenCustomerServiceCallback getCustomerServiceCallback() {
        return customerServiceCallback;
    }

    public final void setCustomerServiceCallback(OpenCustomerServiceCallback callback) {
        customerServiceCallback = callback;
    }

    public final OpenEvaluationSystemCallback getEvaluationCallback() {
        return evaluationCallback;
    }

    public final void setEvaluationCallback(OpenEvaluationSystemCallback evaluationCallback) {
        this.evaluationCallback = evaluationCallback;
    }

    /**
     * For the video-ad slot the setter is declared before the getter; declaration order has no
     * effect, since both use the same field.
     */
    public final void setVideoAdsCallback(VideoAdsCallBack videoAdsCallBack) {
        videoAdsCallback = videoAdsCallBack;
    }

    public final VideoAdsCallBack getVideoAdsCallback() {
        return videoAdsCallback;
    }

    public final BannerAdCallback getBannerAdCallback() {
        return bannerAdCallback;
    }

    public final void setBannerAdCallback(BannerAdCallback bannerAdCallback) {
        this.bannerAdCallback = bannerAdCallback;
    }

    /**
     * Returns null until setVerifyCallback has been called.
     */
    public final VerifyCallback getVerifyCallback() {
        return verifyCallback;
    }

    public final void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    /**
     * Like the order-creation slot, the order-completion slot has a setter but no getter in this
     * class.
     */
    public final void setFinishOrderCallback(FinishOrderCallback finishOrderCallback) {
        this.finishOrderCallback = finishOrderCallback;
    }

    public final GameLogoutCallBack getLogoutCallback() {
        return logoutCallback;
    }

    /**
     * Last slot. A new event kind needs its own field, a setter and, if other code must fetch it,
     * a getter in the same style.
     */
    public final void setLogoutCallback(GameLogoutCallBack logoutCallback) {
        this.logoutCallback = logoutCallback;
    }
}
