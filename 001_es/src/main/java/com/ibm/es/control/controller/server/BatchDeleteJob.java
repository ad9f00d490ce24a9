package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.globaldeleteprocessor.common.GlobalURLDeleteDescriptor;

import java.util.Date;

/**
 * This class represents queueing of a mass delete job request.
 * Mass delete jobs are enqueued in order to throttle the amount
 * of delete tasks that are picked up at a time for execution.
 */
public class BatchDeleteJob {
 
   // collection id to be deleted
	private String collectionID;
   // path to file with list of URLs to be deleted
	private String urlFilePath;
	// array of global url delete descriptors
	// used to determine which store queue the deletes go to
	private GlobalURLDeleteDescriptor[] storeDescriptors;

   // time stamp of the request's enqueueing	
	private Date enqueueTime;
   // time stamp of the request's execution start time
	private Date startTime;

   // time based job id, used to correlate this job for status
	private long jobId;

   /**
    * The job id is fixed at construction. Enqueue and start times stay null until
    * BatchDeleteJobManager sets them.
    */
   public BatchDeleteJob(String collectionID, 
                         String urlFilePath,
								 GlobalURLDeleteDescriptor[] storeDescriptors) {
		this.collectionID = collectionID;	
		this.urlFilePath = urlFilePath;	
		this.storeDescriptors = storeDescriptors;
		enqueueTime = null;
		startTime = null;
		// The id is the construction time in milliseconds. Two jobs built in the same millisecond
		// share an id, and getJobStatus then finds the first one.
		this.jobId = genTimeID();
	}
	public String getCollectionID() {
		return collectionID;
	}
	public String getURLFilePath() {
		return urlFilePath;
	}
	/**
	 * Returns the array given to the constructor, not a copy.
	 */
	public GlobalURLDeleteDescriptor[] getStoreDescriptors() {
		return storeDescriptors;
	}
	public Date getEnqueueTime() {
		return enqueueTime;
	}
	public void setEnqueueTime(Date tm) {
		this.enqueueTime = tm;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date tm) {
		this.startTime = tm;
	}
   // has job started?	
	public boolean hasStarted() {
		// The start time is set by BatchDeleteJobManager.getNextReadyJob when the job moves to the
		// in-progress list.
		return (startTime != null);
	}
	public long getJobId() {
		return jobId;
	}
	private long genTimeID() {
		return (new Date()).getTime();
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuffer().append("Collection ID: ").append(collectionID).append(Env.line_separator).toString());
		sb.append(new StringBuffer().append("URL file path: ").append(urlFilePath).append(Env.line_separator).toString());
		sb.append(new StringBuffer().append("Enqueue time : ").append(enqueueTime).append(Env.line_separator).toString());
		sb.append(new StringBuffer().append("Start time   : ").append(startTime).append(Env.line_separator).toString());
		sb.append(new StringBuffer().append("Job ID       : ").append(jobId).append(Env.line_separator).toString());

		// A null or empty descriptor array prints no "Store Descriptors" section.
		if (storeDescriptors != null && storeDescriptors.length > 0) {
			sb.append(new StringBuffer().append("Store Descriptors: ").append(Env.line_separator).toString());
			for (int i=0; i < storeDescriptors.length; i++) {
				sb.append(new StringBuffer().append("\t").append(storeDescriptors[i].toString()).append(Env.line_separator).toString());	
			}
		}
		return sb.toString();
	}
}
