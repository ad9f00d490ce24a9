package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;
import org.apache.uima.cas.Type;

import java.util.HashMap;

/**
 * This class stores the intervals for a potential annotation. Information to automatically create an annotation is saved.
 * getCasType() - The type of the Type instance to Create. Note this maybe null. when the MatchInfo is for determining additional information to save. 
 * getInterval() - The interval of the type to create.
 * getFeatureValuesMap() - A map that contains the feature values to add as the new annotation. The key is the featureName. 
 *
 *         
 */
public class MatchInfo {

	/**
	 * May be null when the match only carries information to save.
	 */
	private final Type casType;
	private final Interval interval;
	/**
	 * Keyed by feature name. The constructor keeps the passed map as is, so later changes by the
	 * caller show through.
	 */
	private final HashMap<String, FeatureValueRepresentor> featureValuesMap;
	
	static class FeatureValueRepresentor{
		//interval - The location of the value
		//baseText - The text the interval is to be calculated from 
		//filteredTextInstance - when baseText is FilteredInstance store it's name 
		private final Interval interval;
		/**
		 * The interval's offsets count in the text chosen here, so the same numbers mean different
		 * characters for each choice.
		 */
		private final TextInUse baseText;
		private final String filteredTextInstance;
		
		public FeatureValueRepresentor(Interval interval, TextInUse baseText, String filteredTextInstance) {
			this.interval = interval;
			this.baseText = baseText;
			this.filteredTextInstance = filteredTextInstance;
		}
		
		public TextInUse getBaseText() {
			return baseText;
		}

		public String getFilteredTextInstance() {
			return filteredTextInstance;
		}

		public Interval getInterval() {
			return interval;
		}
	}
		
	public MatchInfo(Type casType, Interval interval, HashMap<String, FeatureValueRepresentor> featureValuesMap) {
		this.casType = casType;
		this.interval = interval;
		this.featureValuesMap = featureValuesMap;
	}
			
	public Type getCasType() {
		return casType;
	}

	public HashMap<String, FeatureValueRepresentor> getFeatureValuesMap() {
		return featureValuesMap;
	}
	
	public Interval getInterval() {
		return interval;
	}
}
