/*
 * Builds rules for one agent from robots text and decides a path by the first rule that returns a
 * verdict; the cases cover group choice and rule length.
 */
package com.ibm.es.nuvo.crawler.web.rule;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

/** robots.txt rules for the crawler's agent: the longest matching path decides. */
public class RobotsTxtParserTest {

	/**
	 * Stops at the first rule with a verdict, so the order createRules returns picks the winner
	 * among matching rules.
	 */
	private static int decide(RobotsRule[] rules, String path) {
		for (RobotsRule r : rules) {
			int rc = r.test(path);
			if (rc != WSConstants.S_RS_NEITHER) return rc;
		}
		return WSConstants.S_RS_NEITHER;
	}

	@Test
	public void longestRuleOfTheAgentsGroupDecides() {
		String robots = "User-agent: *\nDisallow: /\n\nUser-agent: mybot\nDisallow: /private\nAllow: /private/pub\n";
		RobotsRule[] rules = RobotsTxtParser.createRules(RobotsTxtParser.parseRaw(new StringReader(robots), "mybot"));
		assertEquals(WSConstants.S_RS_FORBID, decide(rules, "/private/x.html"));
		assertEquals(WSConstants.S_RS_ALLOW, decide(rules, "/private/pub/a.html"));
		// Neither: the wildcard group's Disallow of / is ignored once mybot has its own group.
		assertEquals(WSConstants.S_RS_NEITHER, decide(rules, "/index.html"));
	}

	@Test
	public void anAllowOneCharacterLongerThanTheDisallowWins() {
		String robots = "User-agent: *\nDisallow: /docs\nAllow: /docs/\n";
		RobotsRule[] rules = RobotsTxtParser.createRules(RobotsTxtParser.parseRaw(new StringReader(robots), "mybot"));
		assertEquals(WSConstants.S_RS_ALLOW, decide(rules, "/docs/a.html"));
	}
}
