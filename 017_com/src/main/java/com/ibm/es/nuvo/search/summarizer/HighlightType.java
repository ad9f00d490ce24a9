/*
 * Kind tag carried by each highlight span query and its matches.
 */
package com.ibm.es.nuvo.search.summarizer;

public enum HighlightType {
	QueryTerm,
	Facet,
	Fragment,
	ExcludedText
}
