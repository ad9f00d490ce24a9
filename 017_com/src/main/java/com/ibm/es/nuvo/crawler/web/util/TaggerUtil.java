/*
 * Writes one XML element holding a text value through an XMLTagger. The two shorter overloads both
 * end up in the four-argument form: the three-argument String form passes HTML conversion as true,
 * and the int form first turns the number into text.
 */
package com.ibm.es.nuvo.crawler.web.util;

import com.ibm.es.nuvo.util.XMLTagger;

/**
 * A set of static utils to work with XMLTagger.
 *
 */
public class TaggerUtil {
	private static final String copyright = 
		"Acme Confidential OCO Source Materials " +
	    "Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

	private TaggerUtil() {}
	
	public static void addSimpleValue(XMLTagger in_tagger, 
									  String in_sName, 
									  String in_sValue) {
		addSimpleValue(in_tagger, in_sName, in_sValue, true);
		return;
	}
	
	public static void addSimpleValue(XMLTagger in_tagger, 
									  String in_sName, 
									  String in_sValue,
									  boolean in_bConvertHTML) {
		// If the tagger, name or value is null, nothing is written at all, so a missing value
		// leaves no empty element behind.
		if (in_tagger == null || in_sName == null || in_sValue == null)	return;
		
		in_tagger.openStartElement(in_sName);
		in_tagger.closeTag();
		in_tagger.writeText(in_sValue, in_bConvertHTML);
		in_tagger.endElement(in_sName);
		return;
	}
	
	public static void addSimpleValue(XMLTagger in_tagger, 
									  String in_sName, 
									  int in_iValue) {
		// For example, 42 becomes the text "42" and is written with HTML conversion on.
		TaggerUtil.addSimpleValue(in_tagger, in_sName, "" + in_iValue);
	}

}
