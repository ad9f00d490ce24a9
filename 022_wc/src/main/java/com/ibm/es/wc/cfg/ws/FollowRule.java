/*
 * Turns a three-token follow rule into regex text by escaping dots and rewriting each '*' as ".*".
 * toString prints the rule back with "allow" for sense 1 and "forbid" otherwise. main prints two
 * sample rules.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;

public class FollowRule extends AbstractRule {
	
	private String m_reText;
	
	FollowRule(int ruleSense, String[] parsedText, String originalText) throws WebCrawlerException {
		super(ruleSense, parsedText, originalText);
		_parse();
	}
	
	public String toString() {
		StringBuffer buff = new StringBuffer();
		if (m_sense == 1) {
			buff.append("allow follow ");
		} else {
			buff.append("forbid follow ");
		}
		buff.append(m_reText);
		return buff.toString();
	}
	
	protected void _parse() throws WebCrawlerException {
		
		final int errorId = 0x40000187;
		
		// Tokens are sense word, "follow" and the pattern; a missing or extra token throws before
		// anything is stored.
		if (m_parsedText == null || m_parsedText.length != 3 ) {
			String ptCount = (m_parsedText==null) ? "null" : "" + m_parsedText.length;
			throw new InvalidRuleArgCountException(errorId, "follow", 3, ptCount, m_originalText);
		}

		m_reText = m_parsedText[2];
		
		m_reText = m_reText.replaceAll("\\.", "\\\\.");
		m_reText = m_reText.replaceAll("\\*", ".*");
		
	}

	public static void main(String[] args) {
		
		String[] s = new String[] {
			"allow follow http://www.corp.example/*",
			"allow follow http*://*.corp.example/*",
			null
		};
		
		for (int i = 0; i < s.length; i++) {
			try {
				if (s[i] != null) {
					_test(s[i]);
				}
			} catch (Exception e) {
				System.out.println("String " + s[i]);
				e.printStackTrace();
			}
		}
		
	}
	
	private static void _test(String s) throws Exception {
		String[] sa = s.split("[ \t]+", -1);
		FollowRule r = new FollowRule(1, sa, s);		
		System.out.println(r.toString());	
	}

}
