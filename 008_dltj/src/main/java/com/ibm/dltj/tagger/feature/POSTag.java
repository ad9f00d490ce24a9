package com.ibm.dltj.tagger.feature;

/**
 * A tag that can tell whether it fits a dictionary part of speech code
 * ({@link com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags} POS_* values).
 */
public interface POSTag extends Tag {
	boolean matches(int posCode);
}
