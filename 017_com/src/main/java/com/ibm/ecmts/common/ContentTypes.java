package com.ibm.ecmts.common;

/**
 * The content types of the documents that a client sends to be indexed.
 */
public final class ContentTypes {

	private ContentTypes() {
	}

	public enum ContentType {
		PlainText,
		XML,
		BINARY,
		UNKNOWN
	}

	/**
	 * @return the MIME type that stands for the content type in a request ("text/plain",
	 *         "text/xml", "application/octet-stream"); the empty string for UNKNOWN
	 */
	public static String getContentTypeasString(ContentType contentType) {
		if (contentType == null) {
			return "";
		}
		switch (contentType) {
		case PlainText:
			return "text/plain";
		case XML:
			return "text/xml";
		case BINARY:
			return "application/octet-stream";
		default:
			return "";
		}
	}
}
