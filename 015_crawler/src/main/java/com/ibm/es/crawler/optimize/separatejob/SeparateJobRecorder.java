package com.ibm.es.crawler.optimize.separatejob;

import com.ibm.es.crawler.DSCrawlCondition;
import com.ibm.es.crawler.optimize.CrawlRecorder;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.ArrayList;

/**
 * Subdivide a job and divides this to separated small jobs.
 * 
 * Each small jobs are expressed by a modified condition object.
 *
 */
public class SeparateJobRecorder implements CrawlRecorder {

	private static Logger logger = LogManager.instance().getLogger(SeparateJobRecorder.separateJobRecorderClass != null ? SeparateJobRecorder.separateJobRecorderClass : (SeparateJobRecorder.separateJobRecorderClass = loadClass("com.ibm.es.crawler.optimize.separatejob.SeparateJobRecorder"))); //$NON-NLS-1$
	/** SHIFT base value */
	static final int SHIFT_BASEVALUE = 1000;
	private int numOfRecordingPoint = 1;
	private long averageRecordPoint;
	/** initial interval */
	static final long INITIAL_RECORDPOINT = 1000;
	private long count;
	private long finalCount;
	private long numOfCountRecorded = 0;
	private ArrayList resultList;
	private DSCrawlCondition origCondition;
	
	/**
	 * Constructor.
	 */
	public SeparateJobRecorder() {
		super();
		count = 0;
		finalCount = 0;
		origCondition = null;
		resultList = null;
	}

	/**
	 * Initialize SeparateJobRecorder.
	 * @param numOfRecordingPoint number of job points
	 * @param jobPerPoint total number of jobs, divided among the points
	 */
	synchronized void initialize(int numOfRecordingPoint, long jobPerPoint) {
		this.numOfRecordingPoint = numOfRecordingPoint;
		// Integer division, so the interval is rounded down. For example, 10000 jobs over 4 points
		// gives 2500. Fewer jobs than points gives 0, which record() replaces with
		// INITIAL_RECORDPOINT. Zero points throws ArithmeticException.
		this.averageRecordPoint = jobPerPoint / numOfRecordingPoint;
		count = 0;
		finalCount = 0;
		this.resultList = new ArrayList(this.numOfRecordingPoint);
	}

	/**
	 * Gather respective points.
	 * @param resultNumber result number (not used)
	 * @param dsCC the condition of each jobs
	 */
	public void record(int resultNumber, DSCrawlCondition dsCC) {
		// Every call counts, but only every interval-th call produces a result.
		count++;
		long interval = 0;
		// A zero interval would make the modulo throw, so a fixed interval of 1000 is used
		// instead.
		if (averageRecordPoint == 0) {
			interval = count % INITIAL_RECORDPOINT;
		} else {
			interval = count % averageRecordPoint;
		}
		if (interval == 0) {
			numOfCountRecorded++;
			finalCount = count;
			// The condition passed in must be a SeparateJobCondition, or this cast throws
			// ClassCastException.
			String condition = ((SeparateJobCondition) dsCC)
					.getUpdatedCondition();
			long baseID = ((SeparateJobCondition) dsCC).getBaseNumber();
			ResultCondition rc = new ResultCondition(this);
			rc.setCondition(condition);
			rc.setBaseID(baseID);
			// The global id packs the base and a running serial. For example, base 7 and the third
			// recorded point give 7 * 1000 + 3 = 7003. The ids stay distinct per base only while
			// fewer than 1000 points are recorded.
			rc.setGlobalID(baseID * SHIFT_BASEVALUE + numOfCountRecorded);
			rc.setSerialNumber(count);
			resultList.add(rc);
		}
	}

	/**
	 * Process last result
	 */
	public void finishRecord() {
		logger.entry1(603985436);
		// If the last record() call landed exactly on an interval, the tail is already recorded.
		// Otherwise one more result is added from the condition given to setCondition(), which
		// must be set beforehand.
		if (count == finalCount) {
			logger.exit1(603985436, 1);
		} else {
			String condition = ((SeparateJobCondition) origCondition)
					.getUpdatedCondition();
			long baseID = ((SeparateJobCondition) origCondition)
					.getBaseNumber();
			numOfCountRecorded++;
			ResultCondition rc = new ResultCondition(this);
			rc.setCondition(condition);
			rc.setBaseID(baseID);
			rc.setGlobalID(baseID * SHIFT_BASEVALUE + numOfCountRecorded);
			rc.setSerialNumber(count);
			resultList.add(rc);
			logger.exit1(603985436, 0);
		}
	}

	/** @return the condition of each jobs */
	public DSCrawlCondition getCondition() {
		return origCondition;
	}

	/** @param dsCC the condition of each jobs */
	public void setCondition(DSCrawlCondition dsCC) {
		this.origCondition = dsCC;
	}

	/** @return the list of executed jobs */
	public ArrayList getResultList() {
		return resultList;
	}

	/** @return the number of recorded documents */
	public long getNumberOfDocs() {
		return count;
	}

	static Class separateJobRecorderClass;

	static Class loadClass(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
