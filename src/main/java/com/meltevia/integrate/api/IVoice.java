package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.callback.VoiceCallback;

/**
 * Voice chat features. initVoice must come first, because it registers the callback that receives
 * the results.
 */
public interface IVoice {
    /**
     * 初始化SDK
     * @param activity 上下文
     * @param voiceCallback 语音回调接口
     */
    void initVoice(Activity activity, VoiceCallback voiceCallback);

    /**
     * 登录用户
     * @param accid SDK登录通行凭证
     * @param userName 用户昵称
     * @param token 鉴权令牌
     */
    void login(String accid,String userName,String token);

    /**
     * 注销用户
     */
    void logout();

    /**
     * 开始录音
     * @param filePath 录音文件的文件路径
     * @param maxTime 录音限制时长
     */
    void startRecordAudio(String filePath, int maxTime);

    /**
     * 执行取消录音
     */
    void cancelRecordAudio();

    /**
     * 发送音频消息
     * @param filePath 录音文件的文件路径
     */
    void stopAndSendAudio(String filePath);

    /**
     * 播放音频消息
     * @param filePath 录音文件的文件路径
     */
    void startPlayAudio(String filePath);

    /**
     * 停止音频消息播放
     */
    void stopPlayAudio();

    /**
     * 加入聊天室
     * @param roomId 聊天室id
     */
    void joinChatRoom(String roomId);

    /**
     * 退出聊天室
     * @param roomId 聊天室id
     */
    void leaveChatRoom(String roomId);

    /**
     * 启动语音播报
     * @param isMute 是否需要静音
     */
    void startAudioSpeech(boolean isMute);

    /**
     * 停止语音播报
     */
    void stopAudioSpeech();

    /**
     * 下载语音消息
     * @param chatMessageId 消息Id
     * @param callbackId 回调id
     */
    void downloadAudioMessage(long chatMessageId, String callbackId);

    /**
     * 下载文件消息
     * @param url 文件地址
     * @param callbackId 回调id
     */
    void downloadFileByUrl(String url, String callbackId);

}
