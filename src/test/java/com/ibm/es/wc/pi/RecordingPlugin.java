package com.ibm.es.wc.pi;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Test helper: a user plug-in for both hooks. It records the URLs it sees and marks each parsed
 * document with the security token "plugin-acl".
 */
public class RecordingPlugin implements PrefetchPlugin, PostparsePlugin
{
    public static final Set<String> PREFETCHED = Collections.synchronizedSet(new HashSet<String>());
    public static final Set<String> POSTPARSED = Collections.synchronizedSet(new HashSet<String>());

    public boolean init()
    {
        return true;
    }

    public boolean processDocument(PrefetchPluginArg[] args)
    {
        PREFETCHED.add(((PrefetchPluginArg1) args[0]).getURL());
        return false;
    }

    public boolean processDocument(PostparsePluginArg[] args)
    {
        PostparsePluginArg1 arg = (PostparsePluginArg1) args[0];
        POSTPARSED.add(arg.getURL());
        arg.addSecurityACLs("plugin-acl");
        return true;
    }

    public boolean release()
    {
        return true;
    }
}
