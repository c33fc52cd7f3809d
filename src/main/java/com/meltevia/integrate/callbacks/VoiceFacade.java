/*
 * Controls a voice chat plugin: setup with a callback, login, joining rooms, live speech,
 * recording, sending and playing audio messages, and file downloads. initAdapter creates the
 * adapter through the PluginManager, and every method returns while it is null. Three methods also
 * filter their own input before forwarding: initVoice drops a null activity, downloadAudioMessage
 * skips id 0, and startPlayAudio skips a null or empty path.
 */
package com.meltevia.integrate.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.util.ConstantUtil;

/**
 *
 * 语音
 */
public final class VoiceFacade {
    private static VoiceFacade instance;

    private PocketVoiceAdapter adapter;

    private VoiceFacade() {
    }

    public static VoiceFacade getInstance() {
        if (instance == null) {
            instance = new VoiceFacade();
        }
        return instance;
    }

    public final void initAdapter() {
        adapter = (PocketVoiceAdapter) PluginManager.getInstance().createPlugin(ConstantUtil.TYPE_VOICE);
    }

    public final void initVoice(Activity context, VoiceCallback callback){
        if (adapter == null) {
            return;
        }
        // A null activity returns here; the callback is forwarded even when null.
        if(context == null){
            return;
        }
        adapter.initVoice(context,callback);
    }

    //下载音频数据
    public final void downloadAudioMessage(long audioMsgId, String filePath) {
        if (adapter == null) {
            return;
        }
        // Id 0 counts as no message, so downloadAudioMessage(0, path) does nothing, while any
        // other id, negative ones included, is forwarded with the path unchecked.
        if (audioMsgId != 0) {
            adapter.downloadAudioMessage(audioMsgId, filePath);
        }
    }
    //开始录音
    public final void startRecordAudio(String openId, int maxDuration) {
        if (adapter == null) {
            return;
        }
        // maxDuration is forwarded without a range check.
        adapter.startRecordAudio(openId,maxDuration);
    }

    public final void stopAndSendAudio(String roomId) {
        if (adapter == null) {
            return;
        }
        adapter.stopAndSendAudio(roomId);
    }

    public final void cancelRecordAudio() {
        if (adapter == null) {
            return;
        }
        adapter.cancelRecordAudio();
    }

    public final void startPlayAudio(String filePath) {
        if (adapter == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so neither reaches the adapter.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        adapter.startPlayAudio(filePath);
    }

    public final void stopPlayAudio() {
        if (adapter == null) {
            return;
        }
        adapter.stopPlayAudio();
    }

    public final void login(String username, String nickname, String role) {
        if (adapter == null) {
            return;
        }
        adapter.login(username, nickname, role);
    }

    public final void logout() {
        if (adapter == null) {
            return;
        }
        adapter.logout();
    }
    //加入语音房间
    public final void joinChatRoom(String roomId) {
        if (adapter == null) {
            return;
        }
        adapter.joinChatRoom(roomId);
    }
    //离开语音房间
    public final void leaveChatRoom(String roomId) {
        if (adapter == null) {
            return;
        }
        adapter.leaveChatRoom(roomId);
    }
    //开始语音
    public final void startAudioSpeech(boolean isMute) {
        if (adapter == null) {
            return;
        }
        adapter.startAudioSpeech(isMute);
    }
    //关闭语音
    public final void stopAudioSpeech() {
        if (adapter == null) {
            return;
        }
        adapter.stopAudioSpeech();
    }

    public final void downloadFileByUrl(String filePath, String url) {
        if (adapter == null) {
            return;
        }
        // Arguments keep their order, file path first and URL second, on the way to the adapter.
        adapter.downloadFileByUrl(filePath, url);
    }
}
