package com.ibm.supa.config.springUtils;

import com.ibm.supa.common.SUPAConstants;

import java.util.List;

/**
 * Builds a map from the given keys to SUPA marker constants,
 * for use in the Spring configuration file.
 *
 */
public class SUPAConstsMapBuilderBean<K> extends HashMapBean<K, String> {
	private static final long serialVersionUID = 1L;

	private void addKeys(List<K> keys, char value) {
		addKeys(keys, value+"");
	}
	
	/**
	 * Every key gets the same value. A key listed again, or under both setters, keeps the value
	 * from the last setter Spring calls.
	 */
	private void addKeys(List<K> keys, String value) {
		for(K key : keys) {
			super.put(key, value);
		}
	}
	
	public void setKeysForSubWordMarker(List<K> keys) {
		addKeys(keys, SUPAConstants.SUBWORD_MARKER_STRING);
	}

	public void setKeysForSubWordLemmaMarker(List<K> keys) {
		addKeys(keys, SUPAConstants.SUBWORDLEMMA_MARKER_STRING);
	}
}
