package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.common.Message;

import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wrapper for IndexingTokenizer to support timeout feasability.
 */
public class TimeoutSupportIndexingTokenizer implements IndexingTokenizer {
	private IndexingTokenizer tokenizer; // wrapped tokenizer
	/**
	 * Set by process on the caller thread and read by the worker thread. submit orders these
	 * writes before the worker runs.
	 */
	private IndexingResultHandler retultHandler;
	private TokenizerProcessInput tokenizerProcessInput;
	private ExecutorService executorService;
	private Callable<Boolean> worker;
	private Future<Boolean> future;
	private long tout;
	private TimeUnit unit;
	private long pLength;
	private boolean fixedTimeout = false;
	/**
	 * Volatile because it is read from threads other than the one calling close.
	 */
	private volatile boolean closed = false;

	/**
	 * Create instance of TimeoutSupportIndexingTokenizer.
	 * @param t wrapped indexing tokenizer
	 * @param tOut timeout
	 * @param pTimeUnit the time unit of the timeout argument
	 * @param pageLength Designate the baseline document text length for page
	 * conversion. e. g., if document text length is three times the page
	 * length, timeout is three times of that for the usual page.
	 * if pageLength is -1, the fixed timeout is applied for every
	 * document.
	 */
	public TimeoutSupportIndexingTokenizer(IndexingTokenizer t, long tOut, TimeUnit pTimeUnit, int pageLength) {
		super();
		this.tokenizer = t;
		this.tout = tOut;
		this.unit = pTimeUnit;
		this.pLength = pageLength;
		if (pLength == -1) {
			fixedTimeout = true;
		}
		// The monitor end notice runs in finally, so it fires on failure too. An Error is logged,
		// then rethrown, and reaches process as an ExecutionException.
		worker = new Callable<Boolean>() {
			public Boolean call() throws Exception {
				final String traceUri = tokenizerProcessInput.getTraceUri();
				TokenizerMonitor.getInstance().notifyStartTokenization(traceUri);
				try {
					tokenizer.process(retultHandler, tokenizerProcessInput);
				} catch (Error e) {
					System.err.println("Error on document " + traceUri);
					e.printStackTrace();
					throw e;
				} finally {
					TokenizerMonitor.getInstance().notifyEndTokenization(traceUri);
				}
				return true;
			}
		};
		// A single thread, so documents are tokenized one at a time.
		executorService = Executors.newSingleThreadExecutor();
	}

	/* tokenizer configuration, delegated to the wrapped tokenizer.
	 */
	public void configure(Properties properties) throws TokenizerException {
		tokenizer.configure(properties);
	}

	public void process(IndexingResultHandler aResultHandler, TokenizerProcessInput aTokenizerProcessInput)
			throws TokenizerException {
		this.retultHandler = aResultHandler;
		this.tokenizerProcessInput = aTokenizerProcessInput;
		future = executorService.submit(worker);
		try {
			if (fixedTimeout) { // fixed timeout is used
				future.get(tout, unit);
			} else { // relative timeout is used
				long len = aTokenizerProcessInput.getText().length();
				// pageLength must be positive here. For example, pageLength 1000, tout 10 and 2500
				// chars give 2*10+10 = 30 units. Text shorter than a page gets tout.
				long timeout = (len / pLength) * tout + tout;
				future.get(timeout, unit);
			}
		} catch (InterruptedException e) {
			final Message m = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(m, e);
		} catch (ExecutionException e) {
			final Message m = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(m, e);
		} catch (TimeoutException e) {
			// never to use wrapped tokenizer any more
			close();
			final Message m = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(m, e);
		}
	}

	/* after the close being called no further interaction
	 * is possible with the tokenizer (i.e. all internal
	 * resources must have been freed)
	 */
	public void close() throws TokenizerException {
		// Set first so isClosed reports true even if closing the wrapped tokenizer throws.
		closed = true;
		if (!tokenizer.isClosed()) {
			tokenizer.close();
		}
		if (!executorService.isShutdown()) {
			executorService.shutdownNow();
		}
	}

	public boolean isClosed() {
		return closed | tokenizer.isClosed();
	}

    /** Does nothing. */
    public void refreshCollection(String collectionId) {
    }
}
