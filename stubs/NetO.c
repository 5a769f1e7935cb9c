/*
 * Stand-in for NetO.dll, the event library of the C program that uses NetO (not here).
 * It implements the three native methods of neto.NetO and prints each event it gets as one
 * line on standard output.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_neto_NetO_Progress(JNIEnv *env, jobject self, jint current_percent,
                                               jint total_percent, jint port_number)
{
    printf("Progress %d %d port %d\n", current_percent, total_percent, port_number);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_neto_NetO_ProtocolMessage(JNIEnv *env, jobject self, jint msgcode,
                                                      jstring message, jint ends_protocol,
                                                      jint port_number)
{
    const char *text = (*env)->GetStringUTFChars(env, message, NULL);
    printf("ProtocolMessage %d %s final %d port %d\n", msgcode, text, ends_protocol, port_number);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, message, text);
}

JNIEXPORT void JNICALL Java_neto_NetO_ShowPoll(JNIEnv *env, jobject self, jstring terminal_id,
                                               jint port_number)
{
    const char *id = (*env)->GetStringUTFChars(env, terminal_id, NULL);
    printf("ShowPoll %s port %d\n", id, port_number);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, terminal_id, id);
}
