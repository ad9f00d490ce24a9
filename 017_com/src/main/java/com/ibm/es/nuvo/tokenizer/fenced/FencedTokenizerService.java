/*
 * Holds the single static manager used by every FencedTokenizer. initialize replaces it with a new
 * manager built from the properties and initialized with the arguments 1 and poolSize. terminate
 * shuts that manager down and clears it, and does nothing when there is none. Before initialize
 * runs, or after terminate, getManager returns null.
 */
package com.ibm.es.nuvo.tokenizer.fenced;

import com.ibm.es.nuvo.tokenizer.fenced.worker.FencedTokenizerManager;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

import java.util.Properties;

public class FencedTokenizerService {

    public static final String VM_ARGS = "vmargs";
    public static final String VM_ARGS_REPLACE = "replace";
    public static final String DEBUG_PORT = "debugPort";

    private static FencedTokenizerManager manager;

    static final FencedTokenizerManager getManager() {
        return manager;
    }

    public final static synchronized void initialize(int poolSize, Properties props)
            throws RemoteProcessException {
        manager = new FencedTokenizerManager(props);
        manager.initialize(1, poolSize);
    }

    public final static synchronized void terminate() throws RemoteProcessException {
        if (manager != null) {
            manager.terminate();
            manager = null;
        }
    }
}
