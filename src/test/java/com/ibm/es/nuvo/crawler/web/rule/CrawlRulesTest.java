package com.ibm.es.nuvo.crawler.web.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.crawler.web.net.IPProto;

import org.junit.Test;

/** Domain rules and the wildcard patterns that soft error pages match against a page body. */
public class CrawlRulesTest {

	@Test
	public void aDomainRuleWithAProtocolAndNoPortMatchesAnyPort() throws Exception {
		DomainRule rule = new DomainRule(WSConstants.S_RS_ALLOW, "http://*.example.com");
		assertEquals(WSConstants.S_RS_ALLOW, rule.test(IPProto.S_PN_HTTP, "www.example.com", 80));
	}

	@Test
	public void aBodyPatternIsFoundAfterAPartialMatch() throws Exception {
		WildcardRule rule = WildcardRule.compile("*--not found*", true);
		assertTrue(rule.matches("<p>---not found</p>".getBytes("UTF-8"), "UTF-8"));
	}
}
