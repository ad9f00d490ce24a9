/*
 * libffq.cryptionjni.so: the JNI library of com.ibm.es.oss.CryptionNative (password encryption
 * for Cryption.encrypt/decrypt).
 *
 * ESEncrypt/ESDecrypt: RC4 keyed with the key bytes; the encrypted form is the upper-case hex
 * text of the cipher bytes, so that it stays printable in configuration files.
 * encry/decry: the same with the key "ffq" (no key given by the caller).
 * dest_len[0] holds the capacity of dest_bytes on entry and the length written on return; the
 * functions return 0 on success and 1 when the buffer is too small or the input is not valid.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static void rc4(const unsigned char *key, int keyLength, const unsigned char *in,
                unsigned char *out, int length)
{
    unsigned char s[256], t;
    int i, j = 0, k;
    for (i = 0; i < 256; i++)
        s[i] = (unsigned char) i;
    for (i = 0; i < 256; i++) {
        j = (j + s[i] + key[i % keyLength]) & 0xff;
        t = s[i]; s[i] = s[j]; s[j] = t;
    }
    i = j = 0;
    for (k = 0; k < length; k++) {
        i = (i + 1) & 0xff;
        j = (j + s[i]) & 0xff;
        t = s[i]; s[i] = s[j]; s[j] = t;
        out[k] = in[k] ^ s[(s[i] + s[j]) & 0xff];
    }
}

static int hexValue(unsigned char c)
{
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

static jint crypt(JNIEnv *env, jbyteArray src, jint srcLength, jbyteArray dest, jintArray destLength,
                  const unsigned char *key, int keyLength, int encrypt)
{
    jint capacity, written, i;
    jbyte *in;
    unsigned char *bytes, *out;
    int ok = 1;

    if (keyLength <= 0 || srcLength < 0)
        return 1;
    (*env)->GetIntArrayRegion(env, destLength, 0, 1, &capacity);
    in = (*env)->GetByteArrayElements(env, src, NULL);
    bytes = malloc((size_t) srcLength + 1);
    out = malloc((size_t) srcLength * 2 + 1);
    if (encrypt) {
        written = srcLength * 2;
        if (written > capacity) {
            ok = 0;
        } else {
            static const char digits[] = "0123456789ABCDEF";
            rc4(key, keyLength, (const unsigned char *) in, bytes, srcLength);
            for (i = 0; i < srcLength; i++) {
                out[2 * i] = (unsigned char) digits[bytes[i] >> 4];
                out[2 * i + 1] = (unsigned char) digits[bytes[i] & 0xf];
            }
        }
    } else {
        written = srcLength / 2;
        if ((srcLength % 2) != 0 || written > capacity) {
            ok = 0;
        } else {
            for (i = 0; i < written && ok; i++) {
                int hi = hexValue((unsigned char) in[2 * i]), lo = hexValue((unsigned char) in[2 * i + 1]);
                if (hi < 0 || lo < 0)
                    ok = 0;
                bytes[i] = (unsigned char) (hi * 16 + lo);
            }
            if (ok)
                rc4(key, keyLength, bytes, out, written);
        }
    }
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    if (ok) {
        (*env)->SetByteArrayRegion(env, dest, 0, written, (const jbyte *) out);
        (*env)->SetIntArrayRegion(env, destLength, 0, 1, &written);
    }
    free(bytes);
    free(out);
    return ok ? 0 : 1;
}

static jint cryptWithKey(JNIEnv *env, jbyteArray src, jint srcLength, jbyteArray dest,
                         jintArray destLength, jbyteArray key, jint keyLength, int encrypt)
{
    jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
    jint rc = crypt(env, src, srcLength, dest, destLength, (const unsigned char *) k, keyLength, encrypt);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_es_oss_CryptionNative_encry(JNIEnv *env, jobject self,
    jbyteArray src, jint srcLength, jbyteArray dest, jintArray destLength)
{
    return crypt(env, src, srcLength, dest, destLength, (const unsigned char *) "ffq", 3, 1);
}

JNIEXPORT jint JNICALL Java_com_ibm_es_oss_CryptionNative_decry(JNIEnv *env, jobject self,
    jbyteArray src, jint srcLength, jbyteArray dest, jintArray destLength)
{
    return crypt(env, src, srcLength, dest, destLength, (const unsigned char *) "ffq", 3, 0);
}

JNIEXPORT jint JNICALL Java_com_ibm_es_oss_CryptionNative_ESEncrypt(JNIEnv *env, jobject self,
    jbyteArray src, jint srcLength, jbyteArray dest, jintArray destLength, jbyteArray key, jint keyLength)
{
    return cryptWithKey(env, src, srcLength, dest, destLength, key, keyLength, 1);
}

JNIEXPORT jint JNICALL Java_com_ibm_es_oss_CryptionNative_ESDecrypt(JNIEnv *env, jobject self,
    jbyteArray src, jint srcLength, jbyteArray dest, jintArray destLength, jbyteArray key, jint keyLength)
{
    return cryptWithKey(env, src, srcLength, dest, destLength, key, keyLength, 0);
}
