/*
 * Checks each start URL against the crawl space's rules, first by host, then by URL, then for
 * exclusion. When a host or URL is not allowed and suggestions are on, a new rule is put at the
 * head of the rule list, the space is rebuilt and the URL is kept. Without suggestions the URL is
 * removed and reported. Because webSpace is refreshed after each update, later URLs are checked
 * against the rules added for earlier ones.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleEntry;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;

import java.util.List;
import java.util.ListIterator;

class RuleValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";
	@Override
	void validate(WCValidator validator) {
		List<String> startURLs = validator.getStartURLs();
		CrawlSpaceConfig space = validator.getSpace();
		RuleConfig ruleConf = space.getRule();
		WebSpace webSpace = space.getWebSpace();

		ListIterator i = startURLs.listIterator();
		while (i.hasNext()) {
			String urlString = (String) i.next();
			CURL url = new CURL(urlString);
			String host = url.getHostname();
			if (!webSpace.isAllowed(host, url.getProtocolNumber(), 
									 url.getProtocolNumber())) {
				// A URL that fails the host test continues straight to the next URL, so it is
				// never checked for prefix or exclusion in this pass.
				if (validator.isEnableSuggestion()) {
					List<RuleEntry> rules = ruleConf.getRules();
					RuleEntry ruleEntry = new RuleEntry(RuleEntry.RuleType.DOMAIN,
							host, true);
					validator.addChanges("/Crawler/Rules/DomainRules/Rule",
							host, WCValidator.Type.NEW_DOMAIN);
					// The rule goes at index 0, ahead of existing rules, and the change records
					// the host rather than the full URL.
					rules.add(0, ruleEntry);
					try {
						// If the update throws WCException, webSpace keeps its old value and the
						// validator is still marked updated.
						space.update();
						webSpace = space.getWebSpace();
					} catch (WCException e) {
					}
					validator.updated();
				}
				else {
					validator.addChanges("/Crawler/Rules/DomainRules/Rule",
							urlString, WCValidator.Type.EXCLUDE_DOMAIN);
					i.remove();
				}
				continue;
			}
			if (!webSpace.isAllowed(url)) {
				if (validator.isEnableSuggestion()) {
					List<RuleEntry> rules = ruleConf.getRules();
					// The suggested prefix is the root URL string followed by "*", so a root
					// string R yields the prefix R*.
					String prefix = url.getRootURLString() + "*";
					RuleEntry ruleEntry = new RuleEntry(RuleEntry.RuleType.PREFIX,
							prefix, true);
					rules.add(0, ruleEntry);
					validator.addChanges("/Crawler/Rules/DomainRules/Rule",
							prefix, WCValidator.Type.NEW_PREFIX);
					try {
						space.update();
						webSpace = space.getWebSpace();
					} catch (WCException e) {
					}
					validator.updated();
				}
				else {
					validator.addChanges("/Crawler/Rules/DomainRules/Rule",
							urlString, WCValidator.Type.EXCLUDE_PREFIX);
					i.remove();
				}
				continue;
			}
			// Exclusion has no suggestion branch, so an excluded URL is removed even when
			// suggestions are enabled.
			if (webSpace.isExcluded(url)) {
				validator.addChanges("/Crawler/Rules/DomainRules/Rule",
						urlString, WCValidator.Type.EXCLUDE_SUFFIX);
				i.remove();
			}
		}
	}

}
