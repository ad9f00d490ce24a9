/*
 * Lowercases language tags and turns '_' into '-'; list returns the primary subtag and then the
 * full tag, e.g. "en_US" gives ["en", "en-us"], and an empty list for null.
 */
package com.ibm.es.nuvo.normalizer;

import java.util.ArrayList;
import java.util.List;

public class LanguageNormalizer {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static String normalize(String language) {
		if(language == null) {
			return null;
		}
		return language.toLowerCase().replace('_', '-');
	}

	public static List<String> list(String language) {
		final ArrayList<String> terms = new ArrayList<String>();
		if(language != null) {
			language = normalize(language);
			int dashPos = language.indexOf('-');
			// A dash at the start or end is not split: "en-" gives only ["en-"].
			if (dashPos > 0 && dashPos < language.length() - 1) {
				terms.add(language.substring(0, dashPos));
			}
			terms.add(language);
		}
		return terms;
	}

}
