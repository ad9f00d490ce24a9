package com.ibm.es.crawler.parallel;

/**
 * The common routines that are needed to perform abstraction
 * of dispatcher.
 * 
 */
public abstract class AbstractPFWorker implements PFWorker {

	/**
	 * Process the job.
	 * @param arg argument contains type information.
	 * @return result of this job
	 * @throws PFWorkerException failed immediately
	 */
	public abstract PFWorkerResult process(PFWorkerArgument arg) throws PFWorkerException;

	/**
	 * Cleanup job
	 * @throws PFWorkerException fail to cleanup
	 */
	public abstract void cleanup() throws PFWorkerException;
}
