package com.ibm.es.control.controller.server;

import java.util.Date;
import java.util.LinkedList;

/**
 * This class represents the queueing of a mass delete job request.
 * Mass delete jobs are enqueued in order to throttle the amount
 * of delete tasks that are picked up for execution concurrently.
*/
public class BatchDeleteJobManager {
	/**
	 * Results of enqueue. JOB_READY means no other job of that collection was waiting or running.
	 * JOB_QUEUED means one was.
	 */
	public static final int JOB_READY = 0;
	public static final int JOB_QUEUED = 1;

   // The following statuses correspond to
   // job positions in queue.
	public static final int JOB_STATUS_WAITING = -11;
	/**
	 * getJobStatus returns one of these, or -1 when the id is in neither list.
	 */
	public static final int JOB_STATUS_IN_PROGRESS = -12;

   // Waiting and in-progress job queues; all public access
   // to them is synchronized.
	private LinkedList waitingList = new LinkedList();
	private LinkedList inProgressList = new LinkedList();

   // Helper method to iterate over queue lists in order to
   // find the jobs in question. The jobs are identified 
   // by collection id.
	private int getPositionInList(String collectionID, LinkedList ll) {
		// Collection ids match case-insensitively, and the first match wins. Null jobs and null
		// ids in the list are skipped. A null collectionID would throw, so public callers check
		// for it first.
		int n = ll.size();
		for (int i=0; i < n; i++) {
			BatchDeleteJob job = (BatchDeleteJob)ll.get(i);	
			if (job != null && 
				 job.getCollectionID() != null && 
				 job.getCollectionID().compareToIgnoreCase(collectionID) == 0) 
			{
					return i;
			}
		}
		return -1;
	}
   // Helper method to iterate over queue lists in order to
   // find a job in a list identified by the job id.
	private int getJobPositionInList(long jobId, LinkedList ll) {
		int n = ll.size();
		for (int i=0; i < n; i++) {
			BatchDeleteJob job = (BatchDeleteJob)ll.get(i);	
			if (job != null && job.getJobId() == jobId) 
			{
					return i;
			}
		}
		return -1;
	}

	public synchronized BatchDeleteJob getJobInProgress(String collectionID) {
		if (collectionID == null) return null;
		int i = getPositionInList(collectionID, this.inProgressList);
		if (i < 0) return null;
		return (BatchDeleteJob)this.inProgressList.get(i);
	}
	
	public synchronized BatchDeleteJob getJobInWaiting(String collectionID) {
		if (collectionID == null) return null;
		int i = getPositionInList(collectionID, this.waitingList);
		if (i < 0) return null;
		return (BatchDeleteJob)this.waitingList.get(i);
	}
	
	private int numOfJobsInQueue() {
		return inProgressList.size() + waitingList.size();
	}
	
	/**
	* This method synchronizes access to the job queue 
	* enqueing the <code>BatchDeleteJob</code> that is
	* passed in as argument. It returns <code>JOB_READY</code>
	* if no previous job of that collection is queued
	* or <code>JOB_QUEUED</code> otherwise.
	*/
	public synchronized int enqueue(BatchDeleteJob job) {
		int posInProgressList = getPositionInList(job.getCollectionID(), this.inProgressList);	
		BatchDeleteJob jobInProgress = null;
		if (posInProgressList >= 0) {
			jobInProgress = (BatchDeleteJob)this.inProgressList.get(posInProgressList);	
		}
		int posInWaitingList = getPositionInList(job.getCollectionID(), this.waitingList);	
		BatchDeleteJob jobInWaiting = null;
		if (posInWaitingList >= 0) {
			jobInWaiting = (BatchDeleteJob)this.waitingList.get(posInWaitingList);	
		}
		// The job is always appended to the waiting list, even when JOB_READY is returned. It only
		// moves to in-progress through getNextReadyJob.
		job.setEnqueueTime(new Date());
		this.waitingList.addLast(job);
		//if no job of that collection is in the in-progress or waiting queues proceed
		if (posInProgressList < 0 && 
			 posInWaitingList < 0) 
		{
			return JOB_READY;
		}
	
		return JOB_QUEUED;
	}
	
	/**
	 * This method removes a job for the collection id given,
	 * from the in-progress deletes list.
	 */
	public synchronized boolean removeFromInProgressList(String collectionID) {
		if (collectionID == null) return false;
		int i = getPositionInList(collectionID, this.inProgressList);
		if (i < 0) return false;
		// Removes only the first job matching the collection.
		this.inProgressList.remove(i);
		
		return true;
	}	

	/**
	 * This method removes a job for the collection id given,
	 * from the queued deletes list.
	 */
	public synchronized boolean removeFromInWaitingList(String collectionID) {
		if (collectionID == null) return false;
		int i = getPositionInList(collectionID, this.waitingList);
		if (i < 0) return false;
		this.waitingList.remove(i);
		
		return true;
	}	

 /**
  * This method synchronizes access to the job queue
  * and returns the next job that is ready for processing
  */
	public synchronized BatchDeleteJob getNextReadyJob(String collectionID) {
		// Calling the synchronized getJobInProgress here is fine because the monitor is reentrant.
		// Any running job of the collection blocks the next one, so this method keeps at most one
		// running per collection.
		if (this.waitingList.size() <= 0) return null;
      // check first if there's a job of that
      // collection in the in-progress list
		if (getJobInProgress(collectionID) != null) {
			return null;
		}
		for (int i=0; i < this.waitingList.size(); i++) {
			BatchDeleteJob job =
				(BatchDeleteJob)this.waitingList.get(i);
			// This match is case-sensitive, while the in-progress lookups use compareToIgnoreCase.
			// A null collectionID matches nothing here and yields null.
			if (job.getCollectionID().equals(collectionID)) {
				int pos = getPositionInList(job.getCollectionID(), 
									 	this.inProgressList);	
      		//job isn't in-progress meaning that it's delete is not
      		//carried on
				if (pos < 0) {
               // no other job of the same collection id
					this.waitingList.remove(i);
					// Jobs are appended in enqueue order, so the oldest waiting job of the
					// collection is picked. Setting its start time makes hasStarted true.
					job.setStartTime(new Date());
					this.inProgressList.addLast(job);
					return job;
				}
			}
		}
		return null;
	}
	
	public synchronized BatchDeleteJob[] getJobsInProgress() {
		// Returns a snapshot array, so callers can iterate without holding the lock.
		return (BatchDeleteJob[])this.inProgressList.toArray(new BatchDeleteJob[0]);
	}		
	public synchronized BatchDeleteJob[] getJobsInWaiting() {
		return (BatchDeleteJob[])this.waitingList.toArray(new BatchDeleteJob[0]);
	}	
	
	/**
	 * This method returns the status of a given job id
	 * @param  jobId the job id of the job of a collection the status of which is wanted
	 * @return job status, -1 if the job is in neither queue
	 */
	public synchronized int getJobStatus(long jobId) {
		// getNextReadyJob removes a job from waiting before adding it to in-progress, so an id is
		// found in at most one list.
		if (getJobPositionInList(jobId, this.waitingList) != -1 ) {
			return JOB_STATUS_WAITING;
		}	
		if (getJobPositionInList(jobId, this.inProgressList) != -1 ) {
			return JOB_STATUS_IN_PROGRESS;
		}
		return -1;
	}
}
