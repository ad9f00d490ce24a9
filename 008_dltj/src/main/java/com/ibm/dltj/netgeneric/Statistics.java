package com.ibm.dltj.netgeneric;

import java.io.PrintStream;

/** This interface is supported by some net generics to create statistics about the net.
 */
public interface Statistics{
	
	static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	
	boolean verifyConsistency();
	
	void dumpNet(PrintStream ps, int index);
	
	boolean dumpNet(PrintStream stderr);
	
	void printStatistics(PrintStream stderr);

	/**
	 * The mapper is itself a Statistics, so its transitionToString can be used for another net's
	 * dumps.
	 */
	void setTransitionToStringMapper(Statistics mapper);
	
	String transitionToString(int index, int node);	
}
