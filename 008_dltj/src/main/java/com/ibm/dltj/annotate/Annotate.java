package com.ibm.dltj.annotate;

/**
 * A gloss that makes annotations (feature structures) through an {@link AnnotateContext}.
 */
public interface Annotate {
	void annotate(AnnotateContext context) throws AnnotateException;
}
