/*
 * Pairs a matched interval with a map from feature names to intervals of their values. Both
 * references are stored as given and returned as is, so the map stays shared with the caller.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;

import java.util.HashMap;

/** Class holding interval and mapping from feature-values (own namespace) to values */
public class MatchInfo {
	private final Interval mInterval;

	private final HashMap<String, Interval> mFeatureValuesMapping;

	public MatchInfo(Interval interval, HashMap<String, Interval> featureValuesMapping) {
		mInterval = interval;
		mFeatureValuesMapping = featureValuesMapping;
	}

	public Interval getInterval() {
		return mInterval;
	}

	public HashMap<String, Interval> getFeatureValuesMap() {
		return mFeatureValuesMapping;
	}
}
