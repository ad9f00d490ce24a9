/*
 * libffq.oss.daemon.so: the trace daemon session that the CCL server starts at its start
 * (ESServer.startTracedaemon, a C++ provider session run by estask).
 *
 * es_oss_ccl_session_stopSession: the CCL server calls it when a session process ends
 * (SessionProcessWatcher), with properties SessionId and ForceDump. The daemon records the
 * end of the session in <logs>/tracedaemon.log (the logs path is the one estask was given).
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* returns the value of key in properties text "key=value" lines, or "" */
static void propertyValue(const char *in, int length, const char *key, char *value, size_t size)
{
    size_t keyLength = strlen(key);
    int i = 0;
    value[0] = 0;
    while (i < length) {
        int end = i;
        while (end < length && in[end] != '\n' && in[end] != '\r')
            end++;
        if ((size_t) (end - i) > keyLength && strncmp(in + i, key, keyLength) == 0
            && (in[i + keyLength] == '=' || in[i + keyLength] == ':')) {
            size_t n = (size_t) (end - i) - keyLength - 1;
            if (n >= size)
                n = size - 1;
            memcpy(value, in + i + keyLength + 1, n);
            value[n] = 0;
            return;
        }
        i = end + 1;
    }
}

int es_oss_ccl_session_stopSession(const char *in, int length, char **out, int *outLength)
{
    char sessionId[1024], forceDump[16], path[4096];
    const char *logs = getenv("ES_LOGS_PATH");
    time_t now = time(NULL);
    char when[64];
    FILE *f;

    propertyValue(in, length, "SessionId", sessionId, sizeof sessionId);
    propertyValue(in, length, "ForceDump", forceDump, sizeof forceDump);
    snprintf(path, sizeof path, "%s/tracedaemon.log", logs != NULL ? logs : ".");
    strftime(when, sizeof when, "%Y-%m-%d %H:%M:%S", localtime(&now));
    f = fopen(path, "a");
    if (f == NULL)
        return 1;
    fprintf(f, "%s session %s stopped, force dump=%s\n", when, sessionId, forceDump);
    fclose(f);
    *out = NULL;
    *outLength = 0;
    return 0;
}
