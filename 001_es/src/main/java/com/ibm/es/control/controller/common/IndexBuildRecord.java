package com.ibm.es.control.controller.common;

import com.ibm.es.control.common.Env;

import java.util.Date;

/**
 * This class represents a build record entry in the master registry
 */
public class IndexBuildRecord {
	//build phase names (phase indices)
	public static final String[] PHASES = {"store","ga","index","copy"};
	/**
	 * Each PHASE_* value is an index into PHASES and into the start and end arrays, so it must
	 * stay within 0..PHASES.length-1 and match the name at that position. Adding a phase to PHASES
	 * resizes both arrays.
	 */
	public static final int PHASE_STORE = 0;
	public static final int PHASE_GA = 1;
	public static final int PHASE_INDEX = 2;
	public static final int PHASE_COPY = 3;
	
	private String buildType = null; //delta, total..
	private Date buildStart = null; //build start timestamp
	private Date buildEnd = null; //build end timestamp
	/**
	 * Stays -1 until setExitCode is called; toString prints whatever value is held.
	 */
	private long exitcode = -1; //exit code
	private long noOfDocs = 0; //number of stored docs
	/**
	 * Both generation numbers start at -1 and are only changed together, by setGenerations.
	 */
	private long main = -1; //main gen number
	private long delta = -1; //delta gen number
   private long jobId = 0; // job id of this build
   private long masterJobId = 0; // master job id of this build
	
	/**
	 * One slot per phase, indexed by the PHASE_* constants. A null slot means that phase has no
	 * start or end timestamp yet.
	 */
	private Date[] start = new Date[PHASES.length];
	private Date[] end = new Date[PHASES.length];
	
	/**
	 * constructor
	 */
	public IndexBuildRecord() {
		// All phases begin without timestamps, so isPhaseInProgress reports true for every phase
		// until updatePhaseEnd is called for it.
		for (int i=0; i < PHASES.length; i++) {
			start[i] = null;
			end[i] = null;
		}
	}
	
	/**
	 * @return number of documents in store
	 */
	public long getNoOfDocs() {
		return noOfDocs;	
	}
	
	/**
	 * set number of documents in store
	 */
	public void setNoOfDocs(long noOfDocs) {
		this.noOfDocs = noOfDocs;	
	}
	
	/**
	 * @return main generation number
	 */
	public long getMainGeneration() {
		return main;
	}

	/**
	 * @return delta generation number
	 */
	public long getDeltaGeneration() {
		return delta;
	}

	/**
	 * sets main and delta index generation numbers
	 */
	public void setGenerations(long main, long delta) {
		this.main = main;
		this.delta = delta;
	}
	
	/**
	 * sets exit code of this build job.  
	 * @param exitcode the exit code to set
	 */
	public void setExitCode(long exitcode) {
		this.exitcode = exitcode;	
	}
	
	/**
	 * sets this build job start timestamp to current time 
	 */
	public void setBuildStart() {
		// Overwrites any earlier start but leaves buildEnd alone, so a record that already has an
		// end still reports not in progress.
		this.buildStart = new Date();	
	}

	/**
	 * sets this build job start timestamp to the given time
	 */
	public void setBuildStart(long time) {
		this.buildStart = new Date(time);	
	}
   
   public void setJobId(long jobId){
      this.jobId = jobId;
   }
   
   public void setMasterJobId(long jobId){
      this.masterJobId = jobId;
   }
   
   /**
    * return true if the build is in progress.
    * This means that setBuildEnd has not been called yet.
    * @return
    */
   public boolean isInProgress(){
	   //if timestamp is set for the end build then 
	   //we say that the build is not in progress anymore
	   return (this.buildEnd == null);
   }
   
   /**
    * return true if the phase is in progress.
    * This means that updatePhaseEnd has not been called yet.
    * @return
    */
   public boolean isPhaseInProgress(int phase){
	   //if timestamp is set for the end phase then 
	   //we say that the phase is not in progress anymore
   	return (this.end[phase] == null);
   }
	
	/**
	 * sets this build job end timestamp to current time 
	 */
	public void setBuildEnd() {
		// After this, isInProgress returns false; calling it again moves the end timestamp.
		this.buildEnd = new Date();	
	}

	/**
	 * sets this build job end timestamp to the given time
	 */
	public void setBuildEnd(long time) {
		this.buildEnd = new Date(time);	
	}

	/**
	 * sets given build phase to its start timestamp to current time 
	 * @param phaseno phase number, e.g. IndexBuildRecord.PHASE_GA
	 */
	public void updatePhaseStart(int phaseno) {
		// A phaseno outside 0..PHASES.length-1 throws ArrayIndexOutOfBoundsException. Restarting a
		// phase does not clear its earlier end, so it still reports not in progress.
		this.start[phaseno] = new Date();	
	}

	/**
	 * sets given build phase to its end timestamp to current time 
	 * @param phaseno phase number, e.g. IndexBuildRecord.PHASE_GA
	 */
	public void updatePhaseEnd(int phaseno) {
		this.end[phaseno] = new Date();	
	}

	/**
	 * sets given build phase to its start timestamp to the given time
	 * @param phaseno phase number, e.g. IndexBuildRecord.PHASE_GA
	 */
	public void updatePhaseStart(int phaseno, long time) {
		// time is milliseconds since the epoch, as taken by java.util.Date.
		this.start[phaseno] = new Date(time);	
	}
	
	/**
	 * sets given build phase to its end timestamp to the given time
	 * @param phaseno phase number, e.g. IndexBuildRecord.PHASE_GA
	 * @param time
	 */
	public void updatePhaseEnd(int phaseno, long time) {
		this.end[phaseno] = new Date(time);	
	}

	/**
	 * @return build type (total, main, delta)
	 */
	public String getBuildType() {
		return buildType;
	}

	/**
	 * @param buildType the build type to set
	 */
	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}
	
	/**
	 * @return the exit code
	 */
	public long getExitCode() {
		return this.exitcode;
	}

	/**
	 * @return the build start timestamp
	 */
	public Date getBuildStart() {
		return this.buildStart;
	}
	
	/**
	 * @return the build end timestamp
	 */
	public Date getBuildEnd() {
		return this.buildEnd;
	}

	/**
	 * @return the given build phase start timestamp
	 * @param phaseno e.g. IndexBuildRecord.PHASE_GA
	 */
	public Date getPhaseStart(int phaseno) {
		// Returns the stored Date itself, so changing it changes this record.
		return this.start[phaseno];
	}

	/**
	 * @return the given build phase end timestamp
	 * @param phaseno e.g. IndexBuildRecord.PHASE_GA
	 */
	public Date getPhaseEnd(int phaseno) {
		return this.end[phaseno];
	}
	/**
	 * @return the job id of this build
	 */
	public long getJobId(){
		return this.jobId;
	}
	public long getMasterJobId(){
		return this.masterJobId;
	}

	/**
	 * print dates of this object as string
	 */
	public String toString() {
		StringBuffer strbuf = new StringBuffer();
		
		// Build start and end lines are left out when null. buildType is printed even when it is
		// null.
		strbuf.append(new StringBuffer()
				.append("BuildType:     ").append(this.buildType).append(Env.line_separator)
				.append("Build exit code: ").append(this.exitcode).append(Env.line_separator)
				.append((this.buildStart != null)? new StringBuffer("Build Start:   ").append(this.buildStart.toString()).append(Env.line_separator).toString() : "")
				.append((this.buildEnd != null)? new StringBuffer("Build End:     ").append(this.buildEnd.toString()).append(Env.line_separator).toString() : "")
				.append("Job id: ").append(this.jobId)
				.append("Master job id: ").append(this.masterJobId)
				.append("Main generation:   ").append(this.main).append(Env.line_separator)
				.append("Delta generation:  ").append(this.delta).append(Env.line_separator)
				.append("Total documents:   ").append(this.noOfDocs).append(Env.line_separator)
				.toString());
		
		// Only phases with a timestamp get a line. Start and end are printed separately, so a
		// running phase shows only its start.
		for (int i=0; i < IndexBuildRecord.PHASES.length; i++) {
			strbuf.append(new StringBuffer()
				.append((this.start[i] != null)? new StringBuffer("Build Phase     ").append(IndexBuildRecord.PHASES[i]).append(" Start: ").append(this.start[i]).append(Env.line_separator).toString() : "")
				.append((this.end[i] != null)? new StringBuffer("Build Phase     ").append(IndexBuildRecord.PHASES[i]).append(" End: ").append(this.end[i]).append(Env.line_separator).toString() : "")
				.toString());
		}
		
		return strbuf.toString();
	}
}
