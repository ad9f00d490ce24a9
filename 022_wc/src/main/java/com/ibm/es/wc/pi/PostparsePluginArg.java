package com.ibm.es.wc.pi;

/**
 * The argument handed to a postparse plug-in; PostparsePluginArg1 is the version to cast it to.
 */
public interface PostparsePluginArg
{
}
