package com.ibm.es.control.controller.server;

import java.util.Date;

/*
 * A job for a control engine to do an index build.
 */

public class IndexBuildJob {

    private String collectionID;
    private boolean isMain;
    private Date enqueueTime;
    private Date startTime;
    /**
     * Millisecond-based ID that is strictly increasing across all jobs created in this JVM. See
     * genTimeID.
     */
    private long jobId;
    private long masterJobId;
    private int partNum;
    private boolean detectChange;

    /**
     * masterJobId starts equal to jobId. setMasterJobId links later jobs of the same build to the
     * first one.
     */
    public IndexBuildJob(String collectionID, boolean isMain, int partNum, boolean detectChange) {
        super();
        this.collectionID = collectionID;
        this.partNum = partNum;
        this.isMain = isMain;
        // Both times stay null until set; hasStarted() relies on startTime being null before the
        // job runs.
        this.enqueueTime = null;
        this.startTime = null;
        // unique job id generated from the current time
        this.jobId = genTimeID();
        // master job id equals job id if this is the first
        // job in this build
        this.masterJobId = this.jobId;
        this.detectChange = detectChange;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public int getPartNum() {
        return partNum;
    }

    public boolean isForMain() {
        return isMain;
    }

    public Date getEnqueueTime() {
        return enqueueTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public boolean hasStarted() {
        return (startTime != null);
    }

    public void setEnqueueTime(Date tm) {
        enqueueTime = tm;
    }

    public void setStartTime(Date tm) {
        startTime = tm;
    }

    public long getJobId() {
        return jobId;
    }

    public long getMasterJobId() {
        return masterJobId;
    }

    /**
     * return detect change flag
     * @return true if detect change is needed
     */
    public boolean getDetectChangeFlag() {
        return detectChange;
    }

    /**
     * set the master job id
     * @param masterJobId
     */
    public void setMasterJobId(long masterJobId) {
        this.masterJobId = masterJobId;
    }

    /**
     * return "main" if isMain is true, "delta" otherwise.
     */
    public String getBuildType() {
        if (isForMain()) {
            return "main";
        } else {
            return "delta";
        }
    }

    // last assigned job id and its lock, used by genTimeID
    private static long lastAssignedJobId = 0;
    /**
     * Guards lastAssignedJobId so the compare and the update happen as one step; without it two
     * threads could get the same ID.
     */
    private static Object genTimeIDMutex = new Object();

    /**
     * Generate unique time ID for job ID
     */
    private static long genTimeID() {

        long newJobId = 0L;
        synchronized(genTimeIDMutex) {
            newJobId = new Date().getTime();
            // If the clock has not advanced or has moved back, take the last ID plus one. For
            // example, three calls within the same millisecond 1000 yield 1000, 1001 and 1002, so
            // IDs can run ahead of the clock.
            if (newJobId <= lastAssignedJobId) {
                newJobId = lastAssignedJobId + 1;
            }
            lastAssignedJobId = newJobId;
        }
        return newJobId;  
    }
}
