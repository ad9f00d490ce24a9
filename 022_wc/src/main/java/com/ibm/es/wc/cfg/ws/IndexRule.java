/*
 * Converts a three-token index rule into regex text, escaping dots and expanding asterisks to
 * ".*". toString prints it with an allow or forbid prefix, where only sense 1 counts as allow.
 * main runs two sample rules through the constructor.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;

public class IndexRule extends AbstractRule {
	
	private String m_reText;
	
	IndexRule(int ruleSense, String[] parsedText, String originalText) throws WebCrawlerException {
		super(ruleSense, parsedText, originalText);
		_parse();
	}
	
	public String toString() {
		StringBuffer buff = new StringBuffer();
		if (m_sense == 1) {
			buff.append("allow index ");
		} else {
			buff.append("forbid index ");
		}
		buff.append(m_reText);
		return buff.toString();
	}
	
	protected void _parse() throws WebCrawlerException {
		
		final int errorId = 0x4000018c;
		
		// Exactly three tokens are required: sense word, "index" and the URL pattern.
		if (m_parsedText == null || m_parsedText.length != 3 ) {
			String ptCount = (m_parsedText==null) ? "null" : "" + m_parsedText.length;
			throw new InvalidRuleArgCountException(errorId, "index", 3, ptCount, m_originalText);
		}

		m_reText = m_parsedText[2];
		
		m_reText = m_reText.replaceAll("\\.", "\\\\.");
		m_reText = m_reText.replaceAll("\\*", ".*");
	}

	public static void main(String[] args) {
		
		String[] s = new String[] {
			"allow index http://www.corp.example/*",
			"allow index http*://*.corp.example/*",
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
		IndexRule r = new IndexRule(1, sa, s);		
		System.out.println(r.toString());	
	}
	
}
