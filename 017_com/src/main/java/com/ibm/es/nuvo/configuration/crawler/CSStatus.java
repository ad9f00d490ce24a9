/*
 * Holds one crawl space's crawl mode and status, and writes them as a cs_status element with
 * optional start_mode and status children. prepareParseTree registers setModeStr and setStatusStr
 * against those two child paths, and each setter turns the element text back into a value with
 * valueOf. A null field is left out when writing, so a CSStatus read back from that XML keeps that
 * field null.
 */
package com.ibm.es.nuvo.configuration.crawler;

import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class CSStatus {

	private static final String copyright = "IBM Confidential OCO " + //$NON-NLS-1$
			"Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. " + //$NON-NLS-1$
			"2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	public static final String CrawlSpaceStatusElement = "cs_status";

	private static final String StartModeElement = "start_mode";
	private static final String StatusElement = "status";

	private CrawlMode mode = null;
	private CrawlSpaceStatus.Status status = null;

	public CSStatus(CrawlMode mode, CrawlSpaceStatus.Status status) {
		super();
		this.mode = mode;
		this.status = status;
	}

	public CSStatus() {
		super();
	}

	/**
	 * The path is given a trailing slash before the element names are added. For example, "/a/b"
	 * gives "/a/b/cs_status/start_mode" and "/a/b/cs_status/status".
	 */
	public static void prepareParseTree(String elementPath, ParseTree parseTree) {
		if (!elementPath.endsWith("/"))
			elementPath = elementPath + "/";

		elementPath = elementPath + CrawlSpaceStatusElement + "/";

		parseTree.addCallMethod(elementPath + StartModeElement, "setModeStr");
		parseTree.addCallMethod(elementPath + StatusElement, "setStatusStr");
	}

	public void writeTo(XMLTagger tagger) {
		tagger.startElement(CrawlSpaceStatusElement);

		if (mode != null) {
			tagger.startElement(StartModeElement);
			// This text is what setModeStr later passes to CrawlMode.valueOf, so the toString form
			// and the valueOf name must agree for a saved state to load.
			tagger.writeText(mode.toString());
			tagger.endElement(StartModeElement);
		}

		if (status != null) {
			tagger.startElement(StatusElement);
			tagger.writeText(status.toString());
			tagger.endElement(StatusElement);
		}

		tagger.endElement(CrawlSpaceStatusElement);
	}

	/**
	 * @return the mode
	 */
	public CrawlMode getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            the mode to set
	 */
	public void setMode(CrawlMode mode) {
		this.mode = mode;
	}

	/**
	 * @return the status
	 */
	public CrawlSpaceStatus.Status getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(CrawlSpaceStatus.Status status) {
		this.status = status;
	}

	public void setModeStr(String modeStr) {
		mode = CrawlMode.valueOf(modeStr);
	}

	public void setStatusStr(String statusStr) {
		// Mirrors setModeStr for the status element: the text written by writeTo is turned back
		// into a status value.
		status = CrawlSpaceStatus.Status.valueOf(statusStr);
	}
}
