/*
 * Stand-in for libqianqisdk.so, the native (C++) game that drives the SDK through
 * com.meltevia.sdk.SDKJNI; the game itself can't be had. It does the game's part and no more:
 * start() asks the SDK to init, initFinish asks for the auto-login, and every callback logs its
 * name and what it got under the tag "qianqisdk" (android.util.Log, where a native game's log goes).
 * pom.xml builds it with gcc and the JDK's JNI headers into target/libqianqisdk.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void call(JNIEnv *env, const char *method) {
    jclass sdk = (*env)->FindClass(env, "com/meltevia/sdk/SDKJNI");
    (*env)->CallStaticVoidMethod(env, sdk, (*env)->GetStaticMethodID(env, sdk, method, "()V"));
}

static void print(JNIEnv *env, const char *name, const char *text) {
    size_t size = strlen(name) + strlen(text) + 2;
    char *line = malloc(size);
    snprintf(line, size, "%s %s", name, text);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "qianqisdk"), (*env)->NewStringUTF(env, line));
    free(line);
}

static void printString(JNIEnv *env, const char *name, jstring result) {
    if (result == NULL) {
        print(env, name, "null");
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, result, NULL);
    print(env, name, text);
    (*env)->ReleaseStringUTFChars(env, result, text);
}

#define NAME(name) JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_##name
#define STRING_CALLBACK(name) NAME(name)(JNIEnv *env, jclass type, jstring result) { printString(env, #name, result); }
#define VOID_CALLBACK(name) NAME(name)(JNIEnv *env, jclass type) { print(env, #name, ""); }
#define BOOLEAN_CALLBACK(name) NAME(name)(JNIEnv *env, jclass type, jboolean value) { print(env, #name, value ? "true" : "false"); }

NAME(start)(JNIEnv *env, jclass type) {
    call(env, "initSDK");
}

NAME(initFinish)(JNIEnv *env, jclass type, jstring result) {
    printString(env, "initFinish", result);
    call(env, "autoLogin");
}

NAME(backPressedCallback)(JNIEnv *env, jclass type, jint code) {
    char text[16];
    snprintf(text, sizeof text, "%d", code);
    print(env, "backPressedCallback", text);
}

STRING_CALLBACK(AskPermissionCallBack)
STRING_CALLBACK(CheckPermissionCallBack)
STRING_CALLBACK(OnStopAudioSpeechStatusCallBack)
STRING_CALLBACK(bindAccFail)
STRING_CALLBACK(bindAccSuccess)
STRING_CALLBACK(dataCallBack)
STRING_CALLBACK(exInfoCallback)
STRING_CALLBACK(getScreenShotPathCallBack)
STRING_CALLBACK(initFail)
STRING_CALLBACK(isOpenSound)
STRING_CALLBACK(localGoodsCallback)
STRING_CALLBACK(loginFail)
STRING_CALLBACK(loginSuccess)
STRING_CALLBACK(onDownloadByUrlCallBack)
STRING_CALLBACK(onDownloadCallBack)
STRING_CALLBACK(onSendAudioMessageCallBack)
STRING_CALLBACK(onVideoAdDontReward)
STRING_CALLBACK(openAchievementSystemCallback)
STRING_CALLBACK(openCustomerServiceCallback)
STRING_CALLBACK(openEvaluationSystemCallback)
STRING_CALLBACK(openPersonalCenterCallback)
STRING_CALLBACK(openVerifyCallback)
STRING_CALLBACK(payCancel)
STRING_CALLBACK(payFail)
STRING_CALLBACK(payFinish)
STRING_CALLBACK(receiveVoiceMsg)
STRING_CALLBACK(registerPushFailCallback)
STRING_CALLBACK(savePhotoCallback)
STRING_CALLBACK(socialFail)
STRING_CALLBACK(socialSuccess)
STRING_CALLBACK(tapTapGouHuoOnError)
STRING_CALLBACK(unBindAccFail)
STRING_CALLBACK(unBindAccSuccess)
STRING_CALLBACK(voiceLoginCallback)
STRING_CALLBACK(voiceLogoutCallback)
VOID_CALLBACK(VideoAdClicked)
VOID_CALLBACK(logoutCallback)
VOID_CALLBACK(onRewardVideoLoaded)
VOID_CALLBACK(onVideoAdClosed)
VOID_CALLBACK(onVideoAdDisplayed)
VOID_CALLBACK(onVideoAdReward)
BOOLEAN_CALLBACK(switchAccount)
BOOLEAN_CALLBACK(switchListener)
BOOLEAN_CALLBACK(tapTapGouHuoOnSuccess)
