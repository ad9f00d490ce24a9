/*
 * Analyzer for the Normal method that never splits a target: it hands out a fresh no-op
 * NormalRecorder per request and reports every job as the last one, keeping only a start time and
 * an error flag.
 */
package com.ibm.es.crawler.optimize.normal;

import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.optimize.CrawlRecorder;
import com.ibm.es.crawler.optimize.TargetAnalyzer;
import com.ibm.es.crawler.state.StateRepositoryException;

public class NormalAnalyzer implements TargetAnalyzer {

	private int status;
	private long startTime;
	
	public NormalAnalyzer() {
		status = STATUS_NORMAL;
	}
	
	public CrawlRecorder loadRecorder() {
		return new NormalRecorder();
	}

	public boolean saveRecorder(CrawlRecorder recorder) {
		return true;
	}

	/**
	 * Returning null means the caller keeps its original DSDataInfo as a single task.
	 */
	public DSDataInfo[] createStrategy(DSDataInfo info) {
		startTime = System.currentTimeMillis();
		return null;
	}


	public void setConfigurationManager(ConfigurationManager configManager) {

	}

	public boolean isAnalyzed() {
		return false;
	}

	/**
	 * Always true, so completion handling runs after each job.
	 */
	public boolean isFinishedAllJobs() {
		return true;
	}

	public void analyzeResult() throws StateRepositoryException {

	}

	public void setStatus(int flag) {
		// Flags are OR-ed in, so once STATUS_ERROR is set hasError stays true.
		status |= flag;	
	}

	public boolean hasError() {
		return (status & STATUS_ERROR) != 0;
	}
	
	public void returnRecorder(CrawlRecorder recorder) {

	}

	public long getTargetStartTimeMills() {
		return startTime;
	}

}
