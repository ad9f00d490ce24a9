/*
 * Removes start URLs that robots.txt rejects, in two passes. The first pass downloads robots.txt
 * once for each distinct bucket among the start URLs. The second pass walks the start list in
 * place and drops each URL whose bucket recorded a robots fetch failure or whose robots rules
 * exclude it, with a change entry for each. URLs with no bucket are left in the list.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.RobotsResolver;
import com.ibm.es.nuvo.crawler.web.bucket.TmpBucketManager;
import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class RobotsValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";

	@Override
	void validate(WCValidator validator) {
		TmpBucketManager mgr = validator.getManager();
		List<String> startURLs = validator.getStartURLs();
		// A set keeps a host that appears in several start URLs from having its robots.txt
		// downloaded more than once.
		Set<Bucket> targets = new HashSet<Bucket>();
		for (String s : startURLs) {
			CURL url = new CURL(s);
			Bucket bucket = mgr.bucketForURL(url);
			if (bucket == null)
				continue;
			targets.add(bucket);
		}
		// Download all robots.txt
		RobotsResolver resolver = RobotsResolver.instance();
		for (Bucket b : targets) {
			resolver.downloadRobots(b);
		}
		// Verify start URLs against robots.txt
		ListIterator i = startURLs.listIterator();
		while (i.hasNext()) {
			String s = (String) i.next();
			CURL url = new CURL(s);
			Bucket bucket = mgr.bucketForURL(url);
			if (bucket == null)
				continue;
			// The fail count is checked before the rules, so a failed robots fetch is reported as
			// BAD_ROBOTS without consulting exclusion.
			if (bucket.getRobotsFailCount() > 0) {
				validator.addChanges("/Crawler/StartURLs/URL", s,
									  WCValidator.Type.BAD_ROBOTS);
				i.remove();
			}
			else if (bucket.robotsExcludes(url)) {
				validator.addChanges("/Crawler/StartURLs/URL", s, 
									  WCValidator.Type.ROBOTS_DISALLOW);
				i.remove();
			}
		}
	}

}
