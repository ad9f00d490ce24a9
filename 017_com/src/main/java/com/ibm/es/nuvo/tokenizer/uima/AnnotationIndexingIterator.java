/*
 * Walks the annotations of one UIMA type in a named CAS index, both taken from an
 * AnnotationIndexingSpec, and reads the offsets and feature values of the current annotation
 * through its low-level address. The constructor places a low-level iterator on the first
 * annotation; moveToNext advances it and drops it once it runs out, after which isEmpty reports
 * true. Feature values are read through FeaturePath objects cached by type name and feature path
 * in a map that callers may share between instances.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;

import java.util.HashMap;
import java.util.Map;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FeaturePath;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

class AnnotationIndexingIterator {
	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The outer key is the UIMA type name and the inner key is the feature path string; every
	 * access synchronizes on this map.
	 */
	private Map<String, Map<String, FeaturePath>> featurePathMapMap;

	private Map<String, FeaturePath> featurePathMap;
	private AnnotationIndexingSpec ais;
	private CAS cas;
	private LowLevelCAS llCAS;
	private TypeSystem ts;
	private LowLevelTypeSystem llTS;
	private LowLevelIterator llIt;
	/**
	 * Low-level address of the current annotation; it is 0 once the iterator has moved past the
	 * last annotation.
	 */
	protected int address;

	// Feature codes for built-in features
	protected static final Object fcLock = new Object();
	/**
	 * Static, so the code is looked up from the first instance's type system and reused by every
	 * later instance; -1 means not yet looked up.
	 */
	protected static int beginFeatureCode = -1;

	protected static int endFeatureCode = -1;

	protected int begin;

	protected int end;

	private static final String FP_COVERED_TEXT = "/:coveredText()";

	public AnnotationIndexingIterator(AnnotationIndexingSpec ais, CAS cas,
			Map<String, Map<String, FeaturePath>> featurePathMapMap) {
		this.ais = ais;
		this.cas = cas;
		this.llCAS = cas.getLowLevelCAS();
		this.ts = cas.getTypeSystem();
		this.llTS = llCAS.ll_getTypeSystem();

		this.featurePathMapMap = featurePathMapMap; // featurePathMapMap may be shared by multiple instances of
													// AnnotationIndexingIterator; access to it is synchronized

		// grab feature codes for begin and end annotations to use directly.
		// done just once from the first instance that uses this
		synchronized (fcLock) {
			// Checking for -1 while holding the lock lets concurrent constructors perform the
			// lookup only once.
			if (beginFeatureCode < 0) {
				beginFeatureCode = llTS.ll_getCodeForFeatureName(CAS.FEATURE_FULL_NAME_BEGIN);
			}
			if (endFeatureCode < 0) {
				endFeatureCode = llTS.ll_getCodeForFeatureName(CAS.FEATURE_FULL_NAME_END);
			}
		}

		Type type = this.ts.getType(this.ais.getUIMATypeName());

		if (type != null) {
			int typeCode = this.llTS.ll_getCodeForType(type);

			String uimaIndexName = this.ais.getUIMAIndexName();
			LowLevelIndex index = this.llCAS.ll_getIndexRepository().ll_getIndex(uimaIndexName, typeCode);
			// With no such index, llIt stays null and address keeps its default of 0, so isEmpty
			// reports true.
			if (index == null)
				return;
			this.llIt = index.ll_iterator();
			if (this.llIt != null && this.llIt.isValid()) {
				this.address = this.llIt.ll_get();
			} else {
				// An index with no annotations gives an invalid iterator; nulling it makes isEmpty
				// report true.
				this.llIt = null;
			}
		} else {
			this.llIt = null;
		}
	}

	public int getBegin() {
		return this.llCAS.ll_getIntValue(this.address, beginFeatureCode);
	}

	public int getEnd() {
		return this.llCAS.ll_getIntValue(this.address, endFeatureCode);
	}

	public CharSequence getCoveredText() throws CASException {
		return resolveNameToFeaturePath(FP_COVERED_TEXT).ll_getValueAsString(this.address, this.llCAS);
	}

	public String getFeatureValueAsString(String featureName) throws CASException {
		return resolveNameToFeaturePath(featureName).ll_getValueAsString(this.address, this.llCAS);
	}

	public AnnotationIndexingSpec getIndexingSpec() {
		return this.ais;
	}

	public boolean isEmpty() {
		return (this.address == 0 && this.llIt == null);
	}

	public void moveToNext() {
		// Cleared first so the address stays 0 when the iterator is exhausted or already null.
		this.address = 0;
		if (this.llIt != null) {
			this.llIt.moveToNext();
			if (this.llIt.isValid()) {
				this.address = this.llIt.ll_get();
			} else {
				this.llIt = null;
			}
		}
	}

	private FeaturePath resolveNameToFeaturePath(String featureName) throws CASException {
		synchronized (featurePathMapMap) {
			// Reuses the inner map that another instance registered for the same type name, and
			// creates and publishes one if none exists.
			if (this.featurePathMap == null)
				this.featurePathMap = this.featurePathMapMap.get(ais.getUIMATypeName());
			if (this.featurePathMap == null) {
				this.featurePathMap = new HashMap<String, FeaturePath>();
				this.featurePathMapMap.put(this.ais.getUIMATypeName(), this.featurePathMap);
			}

			FeaturePath fp = this.featurePathMap.get(featureName);
			if (fp == null) {
				fp = this.cas.createFeaturePath();
				fp.initialize(featureName);
				// The path is typed against the spec's UIMA type, so it can read values from
				// addresses of that type; for example, "/:coveredText()" yields the annotation's
				// covered text.
				fp.typeInit(this.cas.getTypeSystem().getType(this.ais.getUIMATypeName()));
				featurePathMap.put(featureName, fp);
			}
			return fp;
		}
	}

	/**
	 * Subclass whose getBegin and getEnd return 0 regardless of the current annotation's offsets.
	 */
	public static class DLA extends AnnotationIndexingIterator {

		public DLA(AnnotationIndexingSpec ais, CAS cas,
				Map<String, Map<String, FeaturePath>> featurePathMapMap) {
			super(ais, cas, featurePathMapMap);
		}

		@Override
		public int getBegin() {
			return 0;
		}

		@Override
		public int getEnd() {
			return 0;
		}

	}
}
