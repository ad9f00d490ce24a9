/*
 * Turns one robots.txt line of the form directive:path into a rule that answers allow (1), forbid
 * (-1) or no opinion (0) for a URL path. The constructor splits the line at its first colon, and
 * _parse then sets either a wildcard sense that covers every path or a path prefix with its own
 * sense. test reads those fields, and RobotsRules groups the rules by prefix.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;
import com.ibm.es.wc.err.cfg.InvalidRuleException;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Strings;
import com.ibm.es.oss.message.Codes;

public class RobotsRule extends AbstractRule {

	private static final Logger logger = LogUtil.getLogger(RobotsRule.class);

	private String						m_pathPrefix;
	/**
	 * Nonzero means the rule covers every path, and test returns it before looking at the prefix;
	 * zero means the prefix decides.
	 */
	public int							m_wildcardSense;	// sense of "everything".

	RobotsRule(String originalText) throws WebCrawlerException {
		// Splitting with limit 2 keeps any later colons in the path; a line with no colon yields
		// one part, which _parse rejects.
		super(-1, originalText.split(":", 2), originalText);
		_parse();
	}

	public String getPathPrefix() {
		return m_pathPrefix;
	}

	/**
	 * For "disallow: /foo" the prefix is "/foo" and the sense is -1, so "/foo/a.html" gives -1 and
	 * "/bar" gives 0; because the match is plain startsWith, "/foobar" also gives -1.
	 */
	public int test(CURL url) {
		if (m_wildcardSense != 0) {
			// a wildcard rule applies to every path
			return m_wildcardSense;
		}
		if (url.getPath().startsWith(m_pathPrefix)) {
			return m_sense;
		}
		return 0;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (m_wildcardSense == 1) {
			sb.append("allow everything");
		} else if (m_wildcardSense == -1) {
			sb.append("forbid everything");
		} else {
			if (m_sense == 1) {
				sb.append("allow ");
			} else {
				sb.append("forbid ");
			}
			sb.append(m_pathPrefix);
		}
		return sb.toString();
	}

	protected void _parse() throws WebCrawlerException
	{
		int fid = 1073742232;
		try {
			/* verify input */
			if (m_parsedText == null || m_parsedText.length!=2) {
				throw new InvalidRuleArgCountException(fid,
						"robots",
						2,
						(m_parsedText==null? "null" : m_parsedText.length+""),
						m_originalText);
			}
			String[] trimmedText = { null };
			if (Strings.isWSN(m_parsedText[0], trimmedText))
				throw new InvalidRuleException(fid, "robots", m_originalText);
			String pred = trimmedText[0];//trimmed-string

			if (pred.equalsIgnoreCase("disallow")) {
				String path = m_parsedText[1];
				m_pathPrefix = "/";
				if (path != null)
					path = path.trim();
				// An empty Disallow forbids nothing, so it becomes allow-everything; an empty
				// Allow below works the other way round.
				if (path == null || path.length()==0) {
					m_wildcardSense = 1;
				} else if (path.equals("/")) {
					m_wildcardSense = -1;// the site root is forbidden as well
				} else {
					m_sense = -1;
					m_pathPrefix = path;
				}
			} else if (pred.equalsIgnoreCase("allow")) {
				String path = m_parsedText[1];
				m_pathPrefix = "/";
				if (path != null)
					path = path.trim();
				if (path == null || path.length()==0) {
					m_wildcardSense = -1;
				} else if (path.equals("/")) {
					m_wildcardSense = 1;
				} else {
					m_sense = 1;
					m_pathPrefix = path;
				}
			} else {
				// ignore rule directive other than "allow" or "disallow"
				if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
					String[] args = {"robots", m_originalText};
					logger.debug(fid, (new Message(fid, Codes.ES_ERR_WC_INVALID_RULE, args)).toString() );
				}
			}
		}
		catch (WebCrawlerException wce)
		{
			throw wce;
		}
	}

	public static void main(String[] oArgs)
	{
		String[] s = {"Disallow:",
			"disallow:",
			"disallow",
			"disallow:/",
			"allow:*",
			"allow:   *",
			"disallow: /foo",
			"disallow : /foo",
			"disallow : /foo/",
			"disallow : /foo.html",
			null
		};

		for (int j=0; j<s.length; j++) {
			try {
				if (s[j] != null)
					_test(s[j]);
			} catch (Exception e) {
				System.out.println("Error processing input string [" + s[j] + "]:");
				e.printStackTrace();
			}
		}
	}

	private static void _test(String s) throws Exception
	{
		RobotsRule rr = new RobotsRule(s);
		System.out.println(rr.toString());
	}

}
