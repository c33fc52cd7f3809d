/*
 * Abstract IVoice base whose methods are all empty. Initialising, logging in and out, downloading
 * files or audio messages, recording, playing, joining or leaving chat rooms, and starting or
 * stopping audio speech do nothing unless overridden. initVoice also ignores its VoiceCallback, so
 * no voice events reach the caller from this base.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IVoice;
import com.meltevia.integrate.callback.VoiceCallback;

public abstract class PocketVoiceAdapter implements IVoice {

    @Override
    public void initVoice(Activity activity, VoiceCallback callback) {
    }

    @Override
    public void login(String openId, String appId, String token) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void downloadFileByUrl(String strLinkAdress, String savePath) {
    }

    @Override
    public void downloadAudioMessage(long seq, String path) {
    }

    @Override
    public void startRecordAudio(String channelId, int duration) {
    }

    @Override
    public void stopAndSendAudio(String extras) {
    }

    @Override
    public void cancelRecordAudio() {
    }

    @Override
    public void startPlayAudio(String path) {
    }

    @Override
    public void stopPlayAudio() {
    }

    @Override
    public void joinChatRoom(String channelId) {
    }

    @Override
    public void leaveChatRoom(String channelId) {
    }

    @Override
    public void startAudioSpeech(boolean enableVocalTranslate) {
    }

    @Override
    public void stopAudioSpeech() {
    }
}
