/*
 * Checks how WebSpace decides crawl scope: prefix rules given to testInit are tried in order, a
 * prefix without a port matches any port, the second argument is an exclusion pattern, and a
 * robots.txt group applies to every agent it lists.
 */
package com.ibm.es.wc.cfg.ws;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.wc.net.CURL;

import org.junit.Test;

public class WebSpaceTest
{
    @Test
    public void firstMatchingPrefixRuleDecides() throws Exception
    {
        WebSpace ws = new WebSpace("test", 1, 2);
        // The private forbid comes before the general allow, so /private/x.html is refused even
        // though the allow also matches it. The final "forbid prefix *" catches other hosts such
        // as 10.0.0.2. The pattern "\\.gif" is expected to match "logo.GIF", so exclusion ignores
        // case.
        ws.testInit("forbid prefix http://10.0.0.1:8080/private/*\nallow prefix http://10.0.0.1:8080/*\nforbid prefix *\n",
                "\\.gif");
        assertTrue("an address with 0 octets", ws.isAllowed(new CURL("http://10.0.0.1:8080/index.html")));
        assertFalse(ws.isAllowed(new CURL("http://10.0.0.1:8080/private/x.html")));
        assertFalse(ws.isAllowed(new CURL("http://10.0.0.2:8080/index.html")));
        assertTrue(ws.isExcluded(new CURL("http://10.0.0.1:8080/logo.GIF")));
    }

    @Test
    public void prefixWithoutPortMatchesAnyPort() throws Exception
    {
        WebSpace ws = new WebSpace("test", -1, 2);
        ws.testInit("allow prefix http://www.example.org/docs/*\n", null);
        assertTrue(ws.isAllowed(new CURL("http://www.example.org:8080/docs/a.html")));
        assertFalse(ws.isAllowed(new CURL("http://www.example.org/other/a.html")));
    }

    @Test
    public void robotsRulesOfAnAgentGroupedWithAnotherApply() throws Exception
    {
        // Both User-agent lines come before a single Disallow and so form one group, and asking
        // for "crawler" must still get that rule.
        RobotsRules rules = new WebSpace("test", 1, 2).parseRobotsTxt(
                "User-agent: crawler\nUser-agent: other\nDisallow: /private/\n", "crawler");
        assertTrue(rules.excludes(new CURL("http://www.example.org/private/a.html")));
    }
}
