/*
 * libccl.sample1.so: the sample C session library that control/util/component/impl/Utilities
 * .isCCLRunning opens as a probe session ("CSession") to tell whether a node's CCL server runs.
 * The CCL launcher (estask) loads it; its one function answers the request's bytes unchanged.
 */
#include <stdlib.h>
#include <string.h>

int ping(const char *in, int length, char **out, int *outLength)
{
    *out = malloc(length > 0 ? (size_t) length : 1);
    if (*out == NULL)
        return 1;
    memcpy(*out, in, (size_t) length);
    *outLength = length;
    return 0;
}
