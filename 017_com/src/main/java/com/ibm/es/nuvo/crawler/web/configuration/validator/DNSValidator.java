/*
 * Resolves DNS for the hosts of the start URLs and removes each start URL whose host failed to
 * resolve or was resolved without good DNS, recording a change entry for every URL it removes. It
 * first gathers the start URLs' buckets from the validator's manager, then resolves them, then
 * rewrites the start list in place.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.DNSResolver;
import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

class DNSValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";

	@Override
	void validate(WCValidator validator) {
		List<String> startURLs = validator.getStartURLs();
		// The set merges duplicate buckets, so several start URLs that map to one bucket lead to a
		// single resolve call.
		HashSet<Bucket> targets = new HashSet<Bucket>();

		for (String urlStr : startURLs) {
			CURL url = new CURL(urlStr);
			Bucket bucket = validator.getManager().bucketForURL(url);
			assert(bucket != null);
			if (bucket != null)
				targets.add(bucket);
		}

		Set<String> excludedHosts = new HashSet<String>();
		Set<String> badHosts = new HashSet<String>();
		for (Bucket b : targets) {
			DNSResolver.instance().resolve(b);		
			// A nonzero fail count is checked first, so such hosts are reported as unknown start
			// URLs; only resolved hosts that lack good DNS go to the excluded set, reported under
			// the rules.
			if (b.getDNSFailCount() > 0)
				badHosts.add(b.getHostname());
			else if (!b.hasGoodDNS()) {
				excludedHosts.add(b.getHostname());
			}
		}
		targets.clear();

		// The iterator walks the validator's own list, so removals here shorten the start list for
		// whatever runs next.
		ListIterator i = startURLs.listIterator();
		while (i.hasNext()) {
			String urlStr = (String) i.next();
			String host = new CURL(urlStr).getHostname();
			if (badHosts.contains(host)) {
				validator.addChanges("/Crawler/StartURLs/URL", urlStr, 
					WCValidator.Type.UNKNOWN_HOST);
			}
			else if (excludedHosts.contains(host)) {
				validator.addChanges("/Crawler/Rules", urlStr, 
					WCValidator.Type.EXCLUDE_ADDRESS);
			}
			else {
				// A URL whose host is in neither set skips the removal below.
				continue;
			}
			i.remove();
		}
	}
}
