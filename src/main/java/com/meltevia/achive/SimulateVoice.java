/*
 * Satisfies the voice adapter with logging only: no audio is recorded, sent, downloaded or played,
 * no chat room is joined, and no callback follows any of these calls.
 */
package com.meltevia.achive;

import android.util.Log;

import com.meltevia.integrate.adapter.PocketVoiceAdapter;

public class SimulateVoice extends PocketVoiceAdapter {

    /**
     * Log tag shared by every method below.
     */
    private String TAG = "SimulateVoice";

    @Override
    public void cancelRecordAudio() {
        Log.e(TAG, "cancelRecordAudio ");

    }

    @Override
    public void stopAndSendAudio(String extraText) {
        Log.e(TAG, "extraText " + extraText);

    }

    @Override
    public void startRecordAudio(String chatRoomId, int maxAudioRecordTime) {
        Log.e(TAG, "chatRoomId " + chatRoomId + ",type " + maxAudioRecordTime);

    }

    @Override
    public void downloadAudioMessage(long audioMsgId, String path) {
        // Only the message id is logged; the target path is ignored.
        Log.e(TAG, "mRecvAudioMsgId " + audioMsgId);

    }

    @Override
    public void startPlayAudio(String path) {
        Log.e(TAG, "audioPath " + path);

    }

    @Override
    public void stopPlayAudio() {
        Log.e(TAG, "stopPlayAudio ");

    }

    @Override
    public void joinChatRoom(String chatRoomId) {
        // The room id is not logged, only the action name.
        Log.e(TAG, "joinChatRoom ");

    }

    @Override
    public void leaveChatRoom(String chatRoomId) {
        Log.e(TAG, "leaveChatRoom ");

    }
}
