/*
 * Holds what is needed to preview one email result: the Result, its highlighted HTML, the
 * HighlightedText it was built from and descriptions of its attachments. Setters are
 * package-private, so only this package fills the object in, while the getters for the result,
 * HTML and attachments are public. Attachments accumulate one at a time through addAttachment.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.search.summarizer.HighlightedText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmailPreview {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	private Result result;
	private String textAsHTML;
	private HighlightedText highlightedText;
	/**
	 * Stays null until the first addAttachment, so an email without attachments yields null rather
	 * than an empty list.
	 */
	private List<AttachmentInfo> attachmentInfos;
		
	void setResult(Result result) {
		this.result = result;
	}

	void setHighlightedText(HighlightedText highlightedText) {
		this.highlightedText = highlightedText;
	}
	
	void setTextAsHTML(String textAsHTML) {
		this.textAsHTML = textAsHTML;
	}

	public Result getResult() {
		return this.result;
	}
	
	/** get the email contents in the form of highlighted html */
	public String getTextAsHTML() {
		return this.textAsHTML;
	}
	
	/** get the un-highlighted text pieces for further processing */
	HighlightedText getHighlightedText() {
		return this.highlightedText;
	}

	/** get attachment information */
	public List<AttachmentInfo> getAttachmentInfos() {
		// Returns the stored list itself, not a copy, so changes made by the caller show up here.
		return this.attachmentInfos;
	}
	
	/**
	 * Keeps insertion order; duplicates are not checked.
	 */
	public void addAttachment(AttachmentInfo info) {
		if (attachmentInfos == null) {
			attachmentInfos = new ArrayList<AttachmentInfo>();
		}
		attachmentInfos.add(info);
	}
	
	/**
	 * A serializable bean describing one attachment; any field left unset keeps its default of 0,
	 * null or false.
	 */
	public static final class AttachmentInfo implements Serializable {
		private static final long serialVersionUID = 5997230694841801831L;

		private int id;

		// used to facilitate relation between attached mails and their parents
		private int numDescendants;
		/**
		 * Stored as given; nothing here checks depth against numDescendants.
		 */
		private int depth;

		private String fileName, docType;
		/**
		 * Exposed through getFileSize.
		 */
		private long size; // size in bytes
		private String summary;
		private boolean containsHighlightedTerms;

		// preferred start, end offsets (relative to overall text document) to show in preview pane.
		private int startOffset;
		/**
		 * Neither offset is checked for range or order against the other.
		 */
		private int endOffset;

		public void setContainsHighlightedTerms(boolean containsHighlightedTerms) {
			this.containsHighlightedTerms = containsHighlightedTerms;
		}

		public boolean isContainsHighlightedTerms() {
			return containsHighlightedTerms;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public void setSize(long size) {
			this.size = size;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public int getDepth() {
			return depth;
		}

		public void setDepth(int depth) {
			this.depth = depth;
		}

		public void setDocType(String docType) {
			this.docType = docType;
		}

		public String getFileName() {
			return fileName;
		}

		public long getFileSize() {
			return size;
		}

		public String getDocType() {
			return docType;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setStartOffset(int startOffset) {
			this.startOffset = startOffset;
		}

		public void setEndOffset(int endOffset) {
			this.endOffset = endOffset;
		}

		public int getStartOffset() {
			return startOffset;
		}

		public int getEndOffset() {
			return endOffset;
		}

		public int getNumDescendants() {
			return numDescendants;
		}

		public void setNumDescendants(int numDescendants) {
			this.numDescendants = numDescendants;
		}		
	}
}
