/*
 * Stand-in for the game's native library (libcocos2dcpp), which is not rebuilt here: the five
 * native methods of org.cocos2dx.cpp.CameraPicker, each printing its call and values on stderr
 * (stdout would corrupt surefire's channel with its forked JVM).
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CameraPicker_getLightStart(JNIEnv *env, jclass cls) {
    fprintf(stderr, "native getLightStart\n");
    fflush(stderr);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CameraPicker_getLightEnd(JNIEnv *env, jclass cls) {
    fprintf(stderr, "native getLightEnd\n");
    fflush(stderr);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CameraPicker_getLightPoint(JNIEnv *env, jclass cls, jint x, jint y) {
    fprintf(stderr, "native getLightPoint %d %d\n", (int) x, (int) y);
    fflush(stderr);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CameraPicker_getPhotoSize(JNIEnv *env, jclass cls, jint width, jint height) {
    fprintf(stderr, "native getPhotoSize %d x %d\n", (int) width, (int) height);
    fflush(stderr);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CameraPicker_resumeCalibration(JNIEnv *env, jclass cls) {
    fprintf(stderr, "native resumeCalibration\n");
    fflush(stderr);
}
