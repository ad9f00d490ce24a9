/*
 * Runs indexing tokenization through a worker taken from the static manager in
 * FencedTokenizerService, so that service must be initialized first. configure releases any
 * earlier worker, obtains a new one and passes it the properties; process forwards each input to
 * that worker, so configure must come before process. refreshCollection only records collection
 * ids, and the refresh is sent to the worker on the next process call for that collection. Any
 * failure other than a TokenizerException closes the tokenizer, destroying its worker, and is
 * rethrown wrapped in a TokenizerException.
 */
package com.ibm.es.nuvo.tokenizer.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.fenced.worker.FencedTokenizerWorker;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Indexing tokenizer that delegates to a fenced worker process.
 */
public class FencedTokenizer implements IndexingTokenizer {

    private FencedTokenizerWorker worker;
    private Set<String> refreshedCollections;
    private boolean isClosed;

    public void close() throws TokenizerException {
        isClosed = true;
        try {
            // A RemoteProcessException from destroying the worker is swallowed, so a failed
            // destroy does not stop close.
            FencedTokenizerService.getManager().destroyWorker(worker);
        } catch (RemoteProcessException e) {
            // ignored
        }
    }

    public void configure(Properties props) throws TokenizerException {
        try {
            if (worker != null) {
                FencedTokenizerService.getManager().releaseWorker(worker);
            }
            worker = FencedTokenizerService.getManager().getAvailableWorker();
            worker.configure(props);
        } catch (TokenizerException te) {
            throw te;
        } catch (Throwable t) {
            Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
            close();
            throw new TokenizerException(msg, t);
        }
    }

    public boolean isClosed() {
        return isClosed;
    }

    synchronized public void process(IndexingResultHandler resultHandler,
            TokenizerProcessInput input) throws TokenizerException {
        try {
            String collection = input.getCollectionId();
            // Each pending refresh is sent once, because the id is removed after the worker
            // refreshes it. The set stays null until the first refreshCollection call.
            if (refreshedCollections != null &&
                    refreshedCollections.contains(collection)) {
                worker.refreshCollection(collection);
                refreshedCollections.remove(collection);
            }
            worker.process(resultHandler, input);
        } catch (TokenizerException te) {
            throw te;
        } catch (Throwable t) {
            close();
            Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
            throw new TokenizerException(msg, t);
        }
    }

    synchronized public void refreshCollection(String collection) {
        if (refreshedCollections == null) {
            refreshedCollections = new HashSet<String>();
        }
        refreshedCollections.add(collection);
    }
}
