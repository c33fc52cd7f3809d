/*
 * Routes voice features (recording, sending, playback, downloads, chat rooms, login and speech
 * recognition) from callers to a single voice adapter obtained from ComponentFactory. One shared
 * instance is created on the first getInstance call. init must run before anything else, because
 * every other method first checks the adapter and silently returns while it is null. Most methods
 * pass their arguments straight through. initVoice, downloadVoice and startPlayAudio also drop
 * calls that have a null activity, a zero message id or an empty path.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * 口袋语音组件管理
 */

public class PocketVoiceComponent {

    /**
     * Assigned only inside getInstance when still null, so all callers after the first reuse the
     * same object and its adapter.
     */
    private static PocketVoiceComponent instance;

    /**
     * Null until init runs, and stays null if the factory returns null; every public method treats
     * null as a reason to do nothing.
     */
    private PocketVoiceAdapter pocketVoiceAdapter;

    private PocketVoiceComponent() {
    }

    public static PocketVoiceComponent getInstance() {
        if (instance == null) {
            instance = new PocketVoiceComponent();
        }
        return instance;
    }

    public void init() {
        // A second call to init replaces the adapter with whatever the factory returns then. The
        // cast throws ClassCastException if the voice component is not a PocketVoiceAdapter.
        pocketVoiceAdapter = (PocketVoiceAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_VOICE);
    }

    public void initVoice(Activity activity, VoiceCallback voiceCallback) {
        if (pocketVoiceAdapter == null) return;
        // Only the activity is checked; a null voiceCallback is still handed to the adapter.
        if (activity == null) {
            return;
        }
        pocketVoiceAdapter.initVoice(activity, voiceCallback);
    }

    public void downloadVoice(long msgId,String path) {
        if (pocketVoiceAdapter == null) return;
        // An id of 0 is ignored, while the path is passed on without any check.
        if (msgId == 0){
            return;
        }
        pocketVoiceAdapter.downloadAudioMessage(msgId,path);
    }

    public void startRecordAudio(String chatRoomId, int voiceType) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.startRecordAudio(chatRoomId, voiceType);
    }

    public void stopAndSendAudio(String transform) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.stopAndSendAudio(transform);
    }

    public void cancelRecordAudio() {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.cancelRecordAudio();
    }

    public void startPlayAudio(String path) {
        if (pocketVoiceAdapter == null) return;
        // TextUtils.isEmpty rejects both null and the empty string, so playback is never attempted
        // without a path.
        if (TextUtils.isEmpty(path)) return;
        pocketVoiceAdapter.startPlayAudio(path);
    }

    public void stopPlayAudio() {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.stopPlayAudio();
    }

    public void login(String account, String token, String channelId) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.login(account, token, channelId);
    }

    public void logout() {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.logout();
    }

    public void joinChatRoom(String chatId) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.joinChatRoom(chatId);
    }

    public void leaveChatRoom(String chatId) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.leaveChatRoom(chatId);
    }

    public void startAudioSpeech(boolean isCn) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.startAudioSpeech(isCn);
    }

    public void stopAudioSpeech() {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.stopAudioSpeech();
    }

    public void downloadFileByUrl(String filePath,String savePath) {
        if (pocketVoiceAdapter == null) return;
        pocketVoiceAdapter.downloadFileByUrl(filePath,savePath);
    }
}
