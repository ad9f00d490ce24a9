/*
 * Holds one worker thread's name, worker type, and current status or pending command, along with
 * the argument, result and error slots passed between the caller and the thread; PFThreadManager
 * touches it only while holding stateList.
 */
package com.ibm.es.crawler.parallel;

public class PFThreadState {

	/**
	 * Each code is a single bit, so codes can be combined into masks. Statuses sit at or below
	 * S_MAX and commands at or above C_MIN, and the one state field holds either kind.
	 */
	public static final int S_NULL 		= 0x1;
	public static final int S_READY 	= 0x2;
	public static final int S_BUSY 		= 0x4;
	public static final int S_FINISHED 	= 0x8;
	public static final int S_ERROR 	= 0x10;
	
	public static final int S_MAX 		= 0x200;
	
	public static final int C_MIN 		= 0x400;
	public static final int C_STARTJOB 	= 0x800;
	public static final int C_CLEANUP 	= 0x1000;
	public static final int C_STOPTHREAD = 0x2000;
	public static final int C_CLEARSTATE = 0x4000;
	
	private String type;
	private String name;
	private int state;
	private PFWorkerResult result;
	private PFWorkerArgument argument;
	private PFWorkerException error;
	
	protected PFThreadState() {
		super();
	}

	public PFThreadState(String aName, String aType) {
		super();
		setType(aType);
		setName(aName);
		// A new state starts READY, so the thread can take a job at once.
		setState(S_READY);
		setResult(null);
		setError(null);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public PFWorkerResult getResult() {
		return result;
	}

	public void setResult(PFWorkerResult result) {
		this.result = result;
	}

	public PFWorkerException getError() {
		return error;
	}

	public void setError(PFWorkerException error) {
		this.error = error;
	}

	public PFWorkerArgument getArgument() {
		return argument;
	}

	public void setArgument(PFWorkerArgument argument) {
		this.argument = argument;
	}

}
