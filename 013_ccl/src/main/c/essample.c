/*
 * libessample.so: the sample C session library of the CCL test clients
 * (test/client/CreateCSession, UseExecCFunc), run by estask.
 *
 * fnEcho answers the request's bytes unchanged.
 */
#include <stdlib.h>
#include <string.h>

int fnEcho(const char *in, int length, char **out, int *outLength)
{
    *out = malloc(length > 0 ? (size_t) length : 1);
    if (*out == NULL)
        return 1;
    memcpy(*out, in, (size_t) length);
    *outLength = length;
    return 0;
}
