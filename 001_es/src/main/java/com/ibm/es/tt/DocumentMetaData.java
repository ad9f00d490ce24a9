package com.ibm.es.tt;

/**
 * The metadata of the document in a CAS, as ParserUtilities reads it from the CAS's feature
 * structure of type com.ibm.es.tt.DocumentMetaData.
 */
public class DocumentMetaData {
	private String url;
	private String documentId;
	private String throttleID;
	private int httpcode;
	private String rdstype;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getThrottleID() {
		return throttleID;
	}

	public void setThrottleID(String throttleID) {
		this.throttleID = throttleID;
	}

	public int getHttpcode() {
		return httpcode;
	}

	public void setHttpcode(int httpcode) {
		this.httpcode = httpcode;
	}

	public String getRdstype() {
		return rdstype;
	}

	public void setRdstype(String rdstype) {
		this.rdstype = rdstype;
	}
}
