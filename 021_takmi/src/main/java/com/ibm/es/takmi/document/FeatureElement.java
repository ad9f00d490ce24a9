package com.ibm.es.takmi.document;

import java.io.Serializable;

/**
 * This interface represents a Feature information element which contains
 * some text-analysis results.
 */
public interface FeatureElement extends Serializable {


}
