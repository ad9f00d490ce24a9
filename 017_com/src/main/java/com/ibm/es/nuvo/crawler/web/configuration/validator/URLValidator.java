/*
 * Removes each start URL that CURL does not accept as valid and records an INVALID_URL change for
 * it.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.util.ListIterator;

class URLValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";

	@Override
	void validate(WCValidator validator) {
		// Walks the validator's own list, so removals are seen by whatever validator runs next.
		ListIterator i = validator.getStartURLs().listIterator();
		while (i.hasNext()) {
			String s = (String) i.next(); 
			CURL url = new CURL(s);
			if (!url.isValid()) {
				i.remove();
				validator.addChanges("/Crawler/StartURLs/URL", s,
									  WCValidator.Type.INVALID_URL);
			}
		}
	}

}
