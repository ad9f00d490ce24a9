/*
 * Creates taggers by name; only the name in UnsupervisedRuleBasedAbstractTagger.ALGORITHM_NAME is
 * accepted.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.Tagger;

/**
 * Creates taggers by algorithm name.
 */
public class DLTTaggerFactory {

	protected DLTTaggerFactory() {
	}

	public static DLTTaggerFactory newInstance() {
		return new DLTTaggerFactory();
	}

	/** A tagger of the algorithm (UNSUPERVISED_RULE_BASED). */
	public <G, T> Tagger<G, T> createTagger(String algorithm) {
		if (UnsupervisedRuleBasedAbstractTagger.ALGORITHM_NAME.equals(algorithm))
			return new UnsupervisedRuleBasedTagger<G, T>();
		// Any other name, null included, throws with the message looked up by key.
		throw new UnsupportedOperationException(Messages.getString("error.factory.unsupported", algorithm));
	}
}
