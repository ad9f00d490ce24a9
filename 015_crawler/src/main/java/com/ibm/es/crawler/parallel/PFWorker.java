package com.ibm.es.crawler.parallel;

/**
 * Interface to be implemented by all worker classes.
 * Provide processing routine and keep it result in local variable.
 * Called from <code>PFThreadManager</code>. 
 * 
 */
public interface PFWorker {

	/**
	 * Process job.
	 * @param arg argument contains type information.
	 * @return result of this job
	 * @throws PFWorkerException processing failed immediately
	 */
	PFWorkerResult process(PFWorkerArgument arg) throws PFWorkerException;

	/**
	 * Cleanup job.
	 * @throws PFWorkerException fail to cleanup
	 */
	void cleanup() throws PFWorkerException;
}
