/*
 * libffq.oss.so: the JNI library of the oss package (com.ibm.es.oss.Library loads it).
 * NativeTimer.getTime: the time of a monotonic clock in milliseconds.
 */
#include <jni.h>
#include <time.h>

JNIEXPORT jdouble JNICALL Java_com_ibm_es_oss_NativeTimer_getTime(JNIEnv *env, jclass cls)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jdouble) ts.tv_sec * 1000.0 + (jdouble) ts.tv_nsec / 1e6;
}
