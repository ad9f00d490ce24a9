/*
 * initialize builds the shared manager through FencedTokenizerService with the given size and
 * properties, and terminate shuts it down. createTokenizer returns a new FencedTokenizer passed
 * through the inherited wrap. Remote-process failures in either lifecycle call are converted to
 * TokenizerException, with a message key naming the step that failed. initialize must run before
 * any created tokenizer is configured, because configure takes its worker from that manager.
 */
package com.ibm.es.nuvo.tokenizer.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerFactory;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

import java.util.Properties;

/**
 * Factory for wrapped FencedTokenizer instances.
 */
public class FencedTokenizerFactory extends CASTokenizerFactory {

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.es.nuvo.tokenizer.TokenizerFactory#createTokenizer()
     */
    @Override
    public IndexingTokenizer createTokenizer() {
        return wrap(new FencedTokenizer());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.es.nuvo.tokenizer.TokenizerFactory#initialize()
     */
    @Override
    public void initialize(int size, Properties props) throws TokenizerException {
        try {
            FencedTokenizerService.initialize(size, props);
        } catch (RemoteProcessException e) {
            Message msg = new Message("P5008E.CANNOT_INITIALIZE_FENCED_PROCESS");
            throw new TokenizerException(msg, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.es.nuvo.tokenizer.TokenizerFactory#terminate()
     */
    @Override
    public void terminate() throws TokenizerException {
        try {
            FencedTokenizerService.terminate();
        } catch (RemoteProcessException e) {
            Message msg = new Message("P5009E.CANNOT_TERMINATE_FENCED_PROCESS");
            throw new TokenizerException(msg, e);
        }
    }
}
