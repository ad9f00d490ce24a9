/*
 * Counts the hits of a seeded sampling query and turns them into an estimate of how many documents
 * the whole query would match. collect tallies hits and remembers the last document id, and it
 * aborts once the time limit has passed since construction. getEstimate computes the estimate once
 * from the inherited searcher's index reader, scaling the hit count by how rare the seed term is
 * in that index. getNumOfDocs also reads that index reader and shares the cached totalDocs with
 * the estimate.
 */
package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.search.CustomHitCollector;

import java.io.IOException;

import org.apache.lucene.index.Term;

public class SelectivityCollector extends CustomHitCollector {
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	private static final String sourceClass = SelectivityCollector.class
			.getName();
	private String seedVal;

	private int totalDocs;

	private int lastDocId;

	private long startTime;

	/**
	 * Static and not final, so every collector shares one limit, in milliseconds.
	 */
	private static long duration = 10 * 1000;

	// time spent in milliseconds

	private long timeSpent;

	private int estimate;

	private boolean timedOut;

	public SelectivityCollector() {
		InyoTracer.entering(sourceClass, "SelectivityCollector");
		totalHits = 0;
		totalDocs = -1;
		startTime = System.currentTimeMillis();
		lastDocId = -1;
		estimate = -1;
		timedOut = false;
		InyoTracer.exiting(sourceClass, "SelectivityCollector");
	}

	public void collect(int iDocId, float iScr) {
		InyoTracer.entering(sourceClass, "collect");
		totalHits++;
		lastDocId = iDocId;
		// Elapsed time counts from construction, not from the start of the search. Once it reaches
		// duration, the exception stops collection and timedOut makes computeEstimate extrapolate
		// from lastDocId.
		timeSpent = System.currentTimeMillis() - startTime;
		if (timeSpent >= duration) {
			timedOut = true;
			throw new RuntimeException("timedout");
		}
		InyoTracer.exiting(sourceClass, "collect");

	}

	public int getNumOfDocs() {
		InyoTracer.entering(sourceClass, "getNumOfDocs");
		// A value of -1 marks the count as not read yet; after the first read it is cached.
		if (totalDocs < 0) {
			totalDocs = searcher.getIndexReader().numDocs();
		}
		return totalDocs;
	}

	public int getLastDocId() {
		InyoTracer.entering(sourceClass, "getLastDocId");
		return lastDocId;
	}

	public long getTimeSpent() {
		InyoTracer.entering(sourceClass, "getTimeSpent");
		return timeSpent;
	}

	public boolean toSearchForEstimate() {
		InyoTracer.entering(sourceClass, "toSearchForEstimate");
		return true;
	}

	public int getCost() {
		InyoTracer.entering(sourceClass, "getCost");
		return 1;
	}

	public void setSeedValue(String seedVal) {
		this.seedVal = seedVal;
	}

	public int getEstimate() {
		InyoTracer.entering(sourceClass, "getEstimate");
		if (estimate < 0) {
			computeEstimate();
		}
		return estimate;
	}

	private int getSeedFrequency() {
		// The value 10000 is returned if docFreq throws an IOException.
		int freq = 10000;
		Term term = new Term("_seed", seedVal);
		try {
			freq = searcher.getIndexReader().docFreq(term);
		} catch (IOException e) {

		}
		return freq;
	}

	private void computeEstimate() {
		InyoTracer.entering(sourceClass, "computeEstimate");
		totalDocs = searcher.getIndexReader().numDocs();
		double seedFreq = getSeedFrequency();
		// assign some selectivity when seed frequency is 0
		int freqMultiplier = 10000;
		if (seedFreq > 0.0) {
			// Worked example: 1,000,000 docs with 100 carrying the seed gives a multiplier of
			// 10,000, so 5 hits without a timeout estimate 50,000.
			freqMultiplier = (int) (totalDocs / seedFreq);
		}
		int docFreq = totalHits;
		if (docFreq <= 0) {
			estimate = 1; // assign the lowest possible estimate
		} else {
			if (!timedOut) {
				estimate = docFreq * freqMultiplier;
			} else {
				// After a timeout only documents up to lastDocId were seen. With 20 hits by doc
				// 400,000, the ratio is 0.00005, and 0.00005 × 1,000,000 × 10,000 = 500,000.
				double sampeDocs = (double) docFreq / lastDocId;
				estimate = (int) (sampeDocs * totalDocs * freqMultiplier);
			}
		}
		// The upper cap is checked first, so an estimate above totalDocs becomes totalDocs. Only a
		// non-positive result is raised to 1.
		if (estimate > totalDocs) {
			estimate = totalDocs;
		} else if (estimate <= 0) {
			estimate = 1;
		}
		InyoTracer.exiting(sourceClass, "computeEstimate");
	}

	public static void main(String[] args) {
	}
}
