package com.ibm.es.wc.pi;

/**
 * The argument handed to a prefetch plug-in; PrefetchPluginArg1 is the version to cast it to.
 */
public interface PrefetchPluginArg
{
}
