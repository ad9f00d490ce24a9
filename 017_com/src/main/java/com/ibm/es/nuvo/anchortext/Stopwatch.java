package com.ibm.es.nuvo.anchortext;

/** 
 * This class is a simple stopwatch for performance monitoring.
 * The stopwatch can be used to gather total time and min/max/avg information
 * for basic processing steps within a given module, which can be used
 * for performance analysis/tuning.
 * 
 * A stopwatch has a simple start/end structure per processing step.
 * Starting and ending steps is synchronized, so a stopwatch can be shared
 * between multiple threads. Subgroups must be non-recurring.
 * 
 * 
 */
public class Stopwatch {

	private static final String copyright =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Passing this value to start or end covers every step from 0 to names.length-1. Any other
	 * value is used directly as an array index, so it must lie in that range or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static final int SW_PROC_ALL = -1;
	
	private String name;

	private String[] names;
	private long[] time;
	private long[] start;
	private long[] end;
	private boolean[] started;
	private long[] min;
	private long[] max;
	private int[] count;
	
	/** Create and initialize a stopwatch. */
	public Stopwatch(String name, String[] names) {
		// An empty names array is rejected because the per-step arrays would be empty and
		// SW_PROC_ALL would loop over nothing.
		if ((name==null) ||
			(names==null) || (names.length==0))
			throw new IllegalArgumentException("invalid stopwatch arguments");
		
		this.name = name;
		
		// The names are copied, so later changes to the caller's array do not change the labels
		// printed by toString.
		this.names= new String[names.length];
		for (int i=0; i<names.length; i++) this.names[i] = names[i];
			
		time = new long[names.length];
		start = new long[names.length];
		end = new long[names.length];
		started = new boolean[names.length];
		min = new long[names.length];
		max = new long[names.length];
		count = new int[names.length];
		
		_reset();
		
	}
	
	/** Start a processing step or all processing steps. */
	public synchronized void start(int proc) {
		long now = System.currentTimeMillis();
		
		int proc0 = proc;
		int proc1 = proc;
		
		if (proc == SW_PROC_ALL) {
			proc0 = 0;
			proc1 = names.length-1;
		}
			
		
		for (int p=proc0; p<=proc1; p++) {
			// Starting a step that is already running keeps its first start time, so a repeated
			// start does not shorten the measured interval.
			if (! started[p]) {
				started[p] = true;
				start[p] = now;
			}
		}
	}
	
	/** End a processing step or all processing steps. */
	public synchronized void end(int proc) {
		long now = System.currentTimeMillis();
		
		int proc0 = proc;
		int proc1 = proc;
		
		if (proc == SW_PROC_ALL) {
			proc0 = 0;
			proc1 = names.length-1;
		}
		for (int p=proc0; p<=proc1; p++) {
			// Ending a step that was never started is ignored, so time and count change only for
			// matched start/end pairs.
			if (started[p]) {
				started[p] = false;
				end[p] = now;
	
				// The interval is in milliseconds. For example, a start at 1000 and an end at 1250
				// add 250 to time and 1 to count.
				long delta = now - start[p];
				
				time[p]+= delta;
				count[p]++;
				
				if (delta > max[p]) max[p] = delta;
				if (delta < min[p]) min[p] = delta;				
			}
		}
	}
	
	/** Reset all data in the stopwatch, so that a new measurement
	 * can be started.
	 */
	public void reset() {
		// This also clears any running step, so a step started before reset is dropped without
		// being recorded.
		_reset();
	}
	
	/** Worker function for the constructor and reset() */
	private void _reset() {
		for (int i=0;i<names.length; i++) {
			time[i] = 0;
			start[i] = 0;
			end[i] = 0;
			started[i] = false;
			// min starts at Long.MAX_VALUE and max starts at -1, so the first measured interval
			// replaces both.
			min[i] = Long.MAX_VALUE;
			max[i] = -1;
			count[i] = 0;
		}
	}

	/** Get the stopwatch data as a multi-line formatted string buffer. */
	public String toString() {
		StringBuffer sb = new StringBuffer(256);
			
		sb.append("Stopwatch ").append(name).append("(");
		
		for (int ix=0; ix<time.length; ix++) {
			sb.append("\n   ").append(names[ix]);
			sb.append(" Ct=").append(count[ix]);
			sb.append(" Tot=").append(time[ix]);
			// Min, Max and Avg are printed only after a step has completed, since before that min
			// and max still hold their starting values and Avg would divide by zero.
			if (count[ix]>0) {
				sb.append(" Min=").append(min[ix]);
				sb.append(" Max=").append(max[ix]);
				// The average uses integer division. For example, Tot=10 with Ct=3 prints Avg=3.
				sb.append(" Avg=").append(time[ix]/count[ix]);
			}
		}
		sb.append(")");
		return sb.toString();
	}
}
