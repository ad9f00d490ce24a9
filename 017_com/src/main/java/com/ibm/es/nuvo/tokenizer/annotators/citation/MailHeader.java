/*
 * Finds one kind of mail header in text, either as a literal string or, when the given pattern is
 * wrapped in REGEX_MARK, as a regular expression. doDetect searches from an offset and records the
 * match's start and end, plus where the next occurrence begins. The base class's next() drives it
 * and reads the span back through getStart and getEnd to cut out the header for the metadata
 * extractors. In regex mode, registered group extractors are filled straight from the matcher
 * during detection.
 */
package com.ibm.es.nuvo.tokenizer.annotators.citation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detects a mail header either by an exact string or by a regular expression
 * enclosed in REGEX_MARK.
 */
public class MailHeader extends TemplateDetector {
	
	private final static String COPYRIGHT = "Acme Confidential " +
		"OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Corp. 2006, 2008. " +
	    "All Rights Reserved." +
	    			"The source code for this program is not " +
	                	"published or otherwise divested of " +
	                	"its trade secrets, irrespective of what has " +
	                	"been deposited with the U.S. Copyright Office.";
	
	/**
	 * The Java literal is two backslash characters. A pattern that begins and ends with them is
	 * compiled as a regular expression with both marks stripped, so the text \\From:.*\\ compiles
	 * to From:.*.
	 */
	private static final String REGEX_MARK = "\\\\";
	
	protected String exactPattern = null;
	protected Pattern regExPattern = null;
	
	private List<RegExGroupMetadata> groupMetadataList = new ArrayList<RegExGroupMetadata>();
	
	/**
	 * Offsets of the latest detection, -1 until a match has been found.
	 */
	protected int start = -1;
	protected int end = -1;
	
	// nextStart is the start offset of the next occurrence of the pattern,
	// or the length of the text if there is none.
	protected int nextStart = -1; 
	
	public MailHeader(String pattern) {
	  super(null);
		if(pattern.startsWith(REGEX_MARK) && pattern.endsWith(REGEX_MARK)) {
			regExPattern = Pattern.compile(pattern.substring(REGEX_MARK.length(), pattern.length()-REGEX_MARK.length()));
		}else {
			exactPattern = pattern;
		}
	}
	
	@Override
	boolean doDetect(String targetString, int fromIdx) {
		
		boolean isDetected = false;
		
		if(exactPattern != null) { // exact match
			
			// With no match, start becomes -1 while end and nextStart keep their previous values.
			// Example: text ab--ab, pattern ab and fromIdx 0 give start 0, end 2 and nextStart 4.
			start = targetString.indexOf(exactPattern, fromIdx);
			if(start != -1) {
				end = start + exactPattern.length();
				// find nextStart
				int tmpIdx = targetString.indexOf(exactPattern, start+exactPattern.length());
				if(tmpIdx != -1)
					nextStart = tmpIdx;
				else
					nextStart = targetString.length();
				isDetected = true;
			}
			
		}else { // regular expression
			// Matching runs on the tail from fromIdx, so matcher offsets are shifted back by
			// fromIdx. With no match, start, end and nextStart all keep their previous values.
			String targetSString = targetString.substring(fromIdx);
			Matcher m = regExPattern.matcher(targetSString);
			if(m.find()) {
				start = fromIdx + m.start();
				end = fromIdx + m.end();
				// extract metadata
				for(RegExGroupMetadata gm : groupMetadataList) {
					gm.extract(m);
				}
				// find nextStart
				if(m.find())
					nextStart = fromIdx + m.start();
				else
					nextStart = targetString.length();
				isDetected = true;
			}
		}
		
		return isDetected;
		
	}

	@Override
	public int getEnd(){
		return end;
	}

	@Override
	public int getStart() {
		return start;
	}
  @Override
  public List<TemplateDetector> getFoundChildTemplates(){
    return null;
  }
	
	public int getNextStart(){
		return nextStart;
	}
	
	/**
	 * Group extractors get their values from the matcher inside doDetect, and only in regex mode.
	 * They are also registered with the base class so that nextMetadata lists them, but their
	 * string extract does nothing.
	 */
	public void addRegExGroupMetadata(RegExGroupMetadata gm) {
		groupMetadataList.add(gm);
		addMetadataExtractor(gm);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getStart()).append(" - ").append(this.getEnd())
				.append("(").append(this.getName()).append(":");
		if(exactPattern != null)
			sb.append(exactPattern);
		else
			sb.append(regExPattern);
		sb.append(")");
		return sb.toString();
	}
}
