/*
 * Wraps a raw XML string as a feature of type "originalxml". The string is held in a transient
 * field, so Java serialization does not write it.
 */
package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;

public class OriginalXmlFeature implements Feature {

	public static final String TYPE = "originalxml";
	private transient String originalXml;

	public OriginalXmlFeature(String xmlStr){
		this.originalXml = xmlStr;
	}

	public String getType() {
		return TYPE;
	}

	public String getOriginalXmlString() {
		return this.originalXml;
	}
}
