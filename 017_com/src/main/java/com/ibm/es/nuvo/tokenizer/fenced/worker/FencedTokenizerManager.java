package com.ibm.es.nuvo.tokenizer.fenced.worker;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.fenced.FencedWorkerManager;

import java.util.Properties;

/**
 * The pool of fenced tokenizer processes: a FencedWorkerManager whose workers are started by
 * FencedTokenizerWorkerFactory with the given properties.
 */
public class FencedTokenizerManager extends FencedWorkerManager<FencedTokenizerWorker> {

    public FencedTokenizerManager(Properties props) throws RemoteProcessException {
        super(new FencedTokenizerWorkerFactory(props));
    }
}
