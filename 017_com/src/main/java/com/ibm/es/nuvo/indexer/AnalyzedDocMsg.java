/*
 * Serializable holder that pairs a document URI with its raw byte content. The constructor,
 * getDocument and setDocument store and hand back the caller's array itself without copying it, so
 * a change made through any reference is seen by every holder of that array.
 */
package com.ibm.es.nuvo.indexer;

import edu.umd.cs.findbugs.annotations.SuppressWarnings;

import java.io.Serializable;

public class AnalyzedDocMsg implements Serializable {
	/**
	 * Fixed so that instances serialized by one build can still be read by another build of this
	 * class.
	 */
	private static final long serialVersionUID = -7217699644991324431L;
	private static final String COPYRIGHT =
        "Example Vendor Confidential" +
        " OCO Source Materials" +
        " Program Number: 5724-V36" +
        " (c) Copyright Example Vendor 2006, 2008." +
        " All Rights Reserved." +
        "The source code for this program is not published or otherwise" +
        " divested of its trade secrets, irrespective of what has" +
        " been deposited with the U.S. Copyright Office.";

	private String uri = null;

	private byte[] document = null;

	/**
	 * Keeps the passed array itself, so the caller must not reuse or change it after handing it
	 * over.
	 */
	@SuppressWarnings(value="EI2", justification="its ok")
	public AnalyzedDocMsg(String documentUri, byte[] document) {
		super();
		this.uri = documentUri;
		this.document = document;
	}

	@SuppressWarnings(value="EI", justification="The point is to return the data")
	public byte[] getDocument() {
		return document;
	}



	@SuppressWarnings(value="EI2", justification="its ok")
	public void setDocument(byte[] document) {
		this.document = document;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}


}
