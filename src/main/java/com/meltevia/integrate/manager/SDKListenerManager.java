/*
 * Holds one registered listener for each kind of SDK event, from permission checks, screenshots
 * and orders to login, payment, sharing, ads, voice, verification and logout, so the code that
 * raises an event can fetch the handler that was set earlier. There is no logic beyond field
 * writes and reads: a setter replaces any earlier listener of that kind, and a getter returns the
 * latest one, or null if none was set. Callers must therefore register before the event is raised
 * and null-check what they fetch. The video ad listener is the one field written by two setters,
 * setVideoAdsCallBack and setAdsVideoCallBack, so whichever ran last wins.
 */
package com.meltevia.integrate.manager;

import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameGouHuoCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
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
import com.meltevia.integrate.callback.VoiceCallback;

/**
 * No explicit constructor and no instance control appear here, so every field starts null, and a
 * getter only sees what a setter stored on the same object.
 */
public class SDKListenerManager {

    /**=================许可证相关回调=====================**/
    private SavePhotoCallBack savePhotoCallBack;

    /**
     * Written by both setVideoAdsCallBack and setAdsVideoCallBack, and read by getVideoAdsCallBack
     * further down under the ad heading.
     */
    private VideoAdsCallBack videoAdsCallBack;

    /**
     * Stored separately from the ask-permission listener, so a check result and a request result
     * can go to different handlers.
     */
    private CheckPermissionCallBack checkPermissionCallBack;

    /**
     * Only one request listener is kept; registering another drops the reference to the first.
     */
    private AskPermissionCallBack askPermissionCallBack;

    /**
     * Returns null until setCheckPermissionCallBack has been called on this object.
     */
    public CheckPermissionCallBack getCheckPermissionCallBack() {
        return checkPermissionCallBack;
    }

    /**
     * The value is stored as given, so passing null clears the registration.
     */
    public void setCheckPermissionCallBack(CheckPermissionCallBack checkPermissionCallBack) {
        this.checkPermissionCallBack = checkPermissionCallBack;
    }

    /**
     * Returns whatever setAskPermissionCallBack stored last, or null if it never ran.
     */
    public AskPermissionCallBack getAskPermissionCallBack() {
        return askPermissionCallBack;
    }

    /**
     * Overwrites any earlier listener, which then receives nothing further through this holder.
     */
    public void setAskPermissionCallBack(AskPermissionCallBack askPermissionCallBack) {
        this.askPermissionCallBack = askPermissionCallBack;
    }

    /**
     * Has the same effect as setAdsVideoCallBack, since both assign videoAdsCallBack.
     */
    public void setVideoAdsCallBack(VideoAdsCallBack videoAdsCallBack) {
        this.videoAdsCallBack = videoAdsCallBack;
    }
    /**=================截图相关回调=====================**/
    private ScreenShotCallBack screenShotCallBack;

    /**
     * The save-photo field is declared with the permission listeners above, but its accessors sit
     * here with the screenshot ones.
     */
    public SavePhotoCallBack getSavePhotoCallBack() {
        return savePhotoCallBack;
    }

    public void setSavePhotoCallBack(SavePhotoCallBack savePhotoCallBack) {
        this.savePhotoCallBack = savePhotoCallBack;
    }

    /**
     * Independent of the save-photo listener; setting one leaves the other unchanged.
     */
    public ScreenShotCallBack getScreenShotCallBack() {
        return screenShotCallBack;
    }

    public void setScreenShotCallBack(ScreenShotCallBack screenShotCallBack) {
        this.screenShotCallBack = screenShotCallBack;
    }

    /**=================下单回调=====================**/
    private MakeOrderCallBack makeOrderCallBack;

    /**
     * An order result can reach only a handler registered beforehand; otherwise this returns null.
     */
    public MakeOrderCallBack getMakeOrderCallBack() {
        return makeOrderCallBack;
    }

    public void setMakeOrderCallBack(MakeOrderCallBack makeOrderCallBack) {
        this.makeOrderCallBack = makeOrderCallBack;
    }

    /**=================推送注册=====================**/
    private RegisterPushCallBack registerPushCallBack;

    /**
     * Returns the push-registration listener, or null if none was registered.
     */
    public RegisterPushCallBack getRegisterPushCallBack() {
        return registerPushCallBack;
    }

    /**
     * Registering a second push listener replaces the first rather than adding to it.
     */
    public void setRegisterPushCallBack(RegisterPushCallBack registerPushCallBack) {
        this.registerPushCallBack = registerPushCallBack;
    }

    /**=================退出游戏=====================**/
    private BackPressedCallBack backPressedCallbak;

    /**
     * The field and its accessors use the spelling backPressedCallbak, so callers must match it
     * exactly.
     */
    public BackPressedCallBack getBackPressedCallbak() {
        return backPressedCallbak;
    }

    /**
     * backPressedCallbak, exitCallBack and gameLogoutCallBack are three independent fields;
     * setting one leaves the other two as they were.
     */
    public void setBackPressedCallbak(BackPressedCallBack backPressedCallbak) {
        this.backPressedCallbak = backPressedCallbak;
    }

    /**=================社交回调=====================**/
    private SocialCallBack socialCallBack;

    public SocialCallBack getSocialCallBack() {
        return socialCallBack;
    }

    /**
     * Replaces any earlier social listener.
     */
    public void setSocialCallBack(SocialCallBack socialCallBack) {
        this.socialCallBack = socialCallBack;
    }

    /**=================初始化回调=====================**/
    private GameInitCallBack initCallBack;

    /**
     * Null until setInitCallBack runs, so an initialization result raised before registration has
     * no handler to reach.
     */
    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    /**=================邀请 =====================**/
    private GameInviteCallBack inviteCallBack;

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    /**
     * Stores the invite listener as given, including null.
     */
    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    /**=================登录=====================**/
    private GameLoginCallBack loginCallBack;

    /**
     * Returns the most recent login listener; there is no queue of earlier ones.
     */
    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * Calling this again, for example after switching accounts, swaps in the new listener.
     */
    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }


    /**=================点赞=====================**/
    private GamePariseCallBack pariseCallBack;

    public GamePariseCallBack getPariseCallBack() {
        return pariseCallBack;
    }

    /**
     * Stores the listener under the field name pariseCallBack, which the getter above reads.
     */
    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    /**=================支付=====================**/
    private GamePayCallBack payCallBack;

    /**
     * Payment results reach only the listener that is present when this is read.
     */
    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    /**=================分享=====================**/
    private GameShareCallBack shareCallBack;

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    /**
     * Overwrites the share listener; a null argument clears it.
     */
    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /**=================上报数据=====================**/
    private GameSubmitDataCallBack submitDataCallBack;

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    /**
     * Submitted-data results reach whichever listener is set at the moment this getter is called.
     */
    public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
        this.submitDataCallBack = submitDataCallBack;
    }

    /**=================够活=====================**/
    private GameGouHuoCallBack gameGouHuoCallBack;

    /**
     * The setter precedes the getter here, unlike most pairs, but the behaviour is the same plain
     * assignment.
     */
    public void setGameGouHuoCallBack(GameGouHuoCallBack gameGouHuoCallBack) {
        this.gameGouHuoCallBack = gameGouHuoCallBack;
    }

    public GameGouHuoCallBack getGameGouHuoCallBack() {
        return gameGouHuoCallBack;
    }

    /**=================退出=====================**/
    private GameExitCallBack exitCallBack;

    /**
     * Separate from backPressedCallbak and gameLogoutCallBack, so each of the three exit-related
     * events needs its own registration.
     */
    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**=================SDK开关回调=====================**/
    private SDKSwitchCallBack switchCallBack;

    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * Replaces any earlier switch listener.
     */
    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    /**=================绑定账号=====================**/
    private BindAccCallBack bindAccCallBack;

    public BindAccCallBack getBindAccCallBack() {
        return bindAccCallBack;
    }

    /**
     * Binding and unbinding use separate fields, so each one needs its own registration.
     */
    public void setBindAccCallBack(BindAccCallBack bindAccCallBack) {
        this.bindAccCallBack = bindAccCallBack;
    }
    /**=================解绑账号=====================**/
    private UnBindAccCallback unBindAccCallback;

    public UnBindAccCallback getUnBindAccCallback() {
        return unBindAccCallback;
    }

    /**
     * Stores the unbind listener independently of bindAccCallBack.
     */
    public void setUnBindAccCallback(UnBindAccCallback unBindAccCallback) {
        this.unBindAccCallback = unBindAccCallback;
    }

    /**=================打开个人信息系统=====================**/
    private OpenPersonalCenterCallback openPersonalCenterCallback;

    public OpenPersonalCenterCallback getOpenPersonalCenterCallback() {
        return openPersonalCenterCallback;
    }

    /**
     * Opening the personal center, achievement, customer service and evaluation screens each has
     * its own listener field.
     */
    public void setOpenPersonalCenterCallback(OpenPersonalCenterCallback openPersonalCenterCallback) {
        this.openPersonalCenterCallback = openPersonalCenterCallback;
    }

    /**=================打开成就系统=====================**/
    private OpenAchievementSystemCallback openAchievementSystemCallback;

    public OpenAchievementSystemCallback getOpenAchievementSystemCallback() {
        return openAchievementSystemCallback;
    }

    /**
     * Overwrites the achievement listener as given.
     */
    public void setOpenAchievementSystemCallback(OpenAchievementSystemCallback openAchievementSystemCallback) {
        this.openAchievementSystemCallback = openAchievementSystemCallback;
    }

    /**=================打开客服中心=====================**/
    private OpenCustomerServiceCallback openCustomerServiceCallback;

    public OpenCustomerServiceCallback getOpenCustomerServiceCallback() {
        return openCustomerServiceCallback;
    }

    /**
     * Overwrites the customer service listener as given.
     */
    public void setOpenCustomerServiceCallback(OpenCustomerServiceCallback openCustomerServiceCallback) {
        this.openCustomerServiceCallback = openCustomerServiceCallback;
    }

    /**=================打开评价系统=====================**/
    private OpenEvaluationSystemCallback openEvaluationSystemCallback;

    public OpenEvaluationSystemCallback getOpenEvaluationSystemCallback() {
        return openEvaluationSystemCallback;
    }

    /**
     * Overwrites the evaluation listener as given.
     */
    public void setOpenEvaluationSystemCallback(OpenEvaluationSystemCallback openEvaluationSystemCallback) {
        this.openEvaluationSystemCallback = openEvaluationSystemCallback;
    }
    /**=================口袋语音回调=====================**/
    private VoiceCallback voiceCallback;

    /**
     * PocketVoiceComponent.initVoice takes its VoiceCallback as a parameter and does not read this
     * getter.
     */
    public VoiceCallback getVoiceCallback() {
        return voiceCallback;
    }

    public void setVoiceCallback(VoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    /**
     * This is the second setter for videoAdsCallBack; a later call to either setter replaces the
     * value the other one stored.
     */
    public void setAdsVideoCallBack(VideoAdsCallBack videoCallBack) {
        this.videoAdsCallBack = videoCallBack;
    }

    /**=================广告回调=====================**/
    public VideoAdsCallBack getVideoAdsCallBack(){
        // Returns the video ad listener whichever of the two setters stored it, or null if neither
        // ran.
        return videoAdsCallBack;
    }

    /**
     * Banner ads use their own field, so setting a video ad listener leaves this one unchanged.
     */
    private BannerAdCallback bannerAdCallback;

    public BannerAdCallback getBannerAdCallback() {
        return bannerAdCallback;
    }

    /**
     * Replaces any earlier banner listener.
     */
    public void setBannerAdCallback(BannerAdCallback bannerAdCallback) {
        this.bannerAdCallback = bannerAdCallback;
    }


    /**=================校验回调=====================**/
    private VerifyCallback verifyCallback;

    /**
     * Returns null until setVerifyCallback runs.
     */
    public VerifyCallback getVerifyCallback() {
        return verifyCallback;
    }

    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    /**=================结算回调=====================**/
    private FinishOrderCallback finishOrderCallback;

    /**
     * Order completion has a listener separate from makeOrderCallBack, so creating and finishing
     * an order report to different handlers.
     */
    public FinishOrderCallback getFinishOrderCallback() {
        return finishOrderCallback;
    }

    public void setFinishOrderCallback(FinishOrderCallback finishOrderCallback) {
        this.finishOrderCallback = finishOrderCallback;
    }

    /**=================退出回调=====================**/
    private GameLogoutCallBack gameLogoutCallBack;

    /**
     * Kept apart from exitCallBack and backPressedCallbak, so registering those does not set this
     * one.
     */
    public GameLogoutCallBack getGameLogoutCallBack() {
        return gameLogoutCallBack;
    }

    /**
     * The last of the plain setters; like the others, it stores the value as given and has no
     * other effect.
     */
    public void setGameLogoutCallBack(GameLogoutCallBack gameLogoutCallBack) {
        this.gameLogoutCallBack = gameLogoutCallBack;
    }
}
