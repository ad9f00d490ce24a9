/*
 * Holds the fields of a status ping reply and converts them to and from a small status XML
 * document. writeTo serialises the current field values as UTF-8 bytes onto a stream. loadFrom
 * parses such a document into a fresh object by registering element paths against setter names.
 * Both sides use the same element name constants, so a document written by writeTo can be read
 * back by loadFrom.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PingResults {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	// element names
	private static final String StatusElement = "status";
	private static final String TimeElement = "current_time";
	private static final String VersionElement = "version";
	private static final String ApiTokenElement = "api_token";
	private static final String HttpPortElement = "http_port";
	private static final String HttpsPortElement = "https_port";

	// properties
	private long time = 0;
	/**
	 * Version defaults to "?" rather than null, so a default object still writes a version
	 * element; apiToken defaults to null and is then left out.
	 */
	private String version = "?";
	private String apiToken = null;
	private int httpPort = 0;
	private int httpsPort = 0;
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getApiToken() {
		return apiToken;
	}
	public void setApiToken(String apiToken) {
		this.apiToken = apiToken;
	}
	public int getHttpPort() {
		return httpPort;
	}
	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}
	public int getHttpsPort() {
		return httpsPort;
	}
	public void setHttpsPort(int httpsPort) {
		this.httpsPort = httpsPort;
	}

	/**
	 * Write a PingResults object to the outputstream
	 * 
	 * @param os
	 * @throws IOException 
	 */
	public void writeTo(OutputStream os) throws IOException, ExtendedException {
		XMLTagger xml = new XMLTagger(true, true);
		
		xml.openStartElement(StatusElement);
		// The version attribute on the root is fixed, and loadFrom registers no path for it.
		xml.writeAttr("version", "1.0");
		xml.closeTag();
		
		xml.startElement(TimeElement);
		xml.writeText(Long.toString(this.time));
		xml.endElement(TimeElement);
		
		if (this.version != null) {
			xml.startElement(VersionElement);
			xml.writeText(this.version);
			xml.endElement(VersionElement);
		}
		
		if (this.apiToken != null) {
			xml.startElement(ApiTokenElement);
			xml.writeText(this.apiToken);
			xml.endElement(ApiTokenElement);
		}
		
		// Both ports are always written, even while still 0.
		xml.startElement(HttpPortElement);
		xml.writeText(String.valueOf(httpPort));
		xml.endElement(HttpPortElement);
		
		xml.startElement(HttpsPortElement);
		xml.writeText(String.valueOf(httpsPort));
		xml.endElement(HttpsPortElement);
		
		xml.endElement(StatusElement);
		
		String xmlString = xml.getXML();
		// The whole document is built in memory and written only once complete; the stream is
		// neither flushed nor closed here.
		os.write(xmlString.getBytes("UTF-8"));
	}
	
	public static PingResults loadFrom(InputStream is) throws ExtendedException {
		// input parser and parse tree
		Parser p = new Parser();
		ParseTree pt = new ParseTree();
		PingResults pr = new PingResults();
		// Paths are absolute from the root, e.g. "/status/current_time".
		String rootPath = "/" + StatusElement + "/";
		
		// add our paths to listen for
		pt.addPath(rootPath + TimeElement, "setTime", Long.TYPE);
		pt.addPath(rootPath + VersionElement, "setVersion");
		pt.addPath(rootPath + ApiTokenElement, "setApiToken");
		pt.addPath(rootPath + HttpPortElement, "setHttpPort", Integer.TYPE);
		pt.addPath(rootPath + HttpsPortElement, "setHttpsPort", Integer.TYPE);

		// do the parse
		p.parse(is, pt, pr);
		
		return pr;
	}
}
