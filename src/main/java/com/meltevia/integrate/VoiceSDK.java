/*
 * Facade whose every method forwards its arguments unchanged to the matching method on
 * PocketVoiceComponent's singleton. It adds no checks, state or ordering of its own, so call order
 * and argument rules are whatever PocketVoiceComponent requires.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.manager.PocketVoiceComponent;

public class VoiceSDK {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static VoiceSDK instance = null;

    private VoiceSDK() {

    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static VoiceSDK getInstance() {
        if (instance == null) {
            instance = new VoiceSDK();
        }
        return instance;
    }

    public void initVoice(Activity context, VoiceCallback callBack) {
    	PocketVoiceComponent.getInstance().initVoice(context, callBack);
    }


    /**
     * Neither the id nor the path is checked here; null or empty values reach PocketVoiceComponent
     * as given.
     */
    public void downloadVoice(long voiceMsgId, String savePath) {
    	PocketVoiceComponent.getInstance().downloadVoice(voiceMsgId, savePath);
    }


    public void startRecordAudio(String switchTo, int volume) {
    	PocketVoiceComponent.getInstance().startRecordAudio(switchTo, volume);
    }

    public void stopAndSendAudio(String userInfo) {
    	PocketVoiceComponent.getInstance().stopAndSendAudio(userInfo);
    }


    public void cancelRecordAudio() {
    	PocketVoiceComponent.getInstance().cancelRecordAudio();
    }

    /**
     * @param filePath 录音文件本地的全路径
     */
    public void startPlayAudio(String filePath) {
    	PocketVoiceComponent.getInstance().startPlayAudio(filePath);
    }


    public void stopPlayAudio() {
    	PocketVoiceComponent.getInstance().stopPlayAudio();
    }


    public void login(String userId, String userName, String token) {
    	PocketVoiceComponent.getInstance().login(userId, userName, token);
    }

    public void logout() {
    	PocketVoiceComponent.getInstance().logout();
    }

    public void joinChatRoom(String switchTo) {
    	PocketVoiceComponent.getInstance().joinChatRoom(switchTo);
    }

    public void leaveChatRoom(String switchTo) {
    	PocketVoiceComponent.getInstance().leaveChatRoom(switchTo);
    }


    public void startAudioSpeech(boolean isTextSwitch) {
    	PocketVoiceComponent.getInstance().startAudioSpeech(isTextSwitch);
    }

    public void stopAudioSpeech() {
    	PocketVoiceComponent.getInstance().stopAudioSpeech();
    }


    public void downloadFileByUrl(String url, String savePath) {
    	PocketVoiceComponent.getInstance().downloadFileByUrl(url, savePath);
    }
}
