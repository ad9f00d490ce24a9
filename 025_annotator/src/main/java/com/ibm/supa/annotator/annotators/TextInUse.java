package com.ibm.supa.annotator.annotators;

/**
 * Selects which text a feature value's interval offsets count in.
 */
public enum TextInUse {
	//This enum represents what text and interval the features values are calculated from
	Original,
	CurFiltered, 
	FilteredInstance}
