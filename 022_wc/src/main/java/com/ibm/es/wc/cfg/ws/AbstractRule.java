/*
 * Keeps the state shared by crawler rules: an integer sense, the whitespace-split rule tokens and
 * the raw rule text. Subclasses supply _parse, which each subclass in this package calls from its
 * own constructor.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.nuvo.crawler.web.rule.WSConstants;

import com.ibm.es.wc.WebCrawlerException;

public abstract class AbstractRule implements WSConstants {

	int m_sense;
	String[] m_parsedText;
	String m_originalText;

	public AbstractRule(int ruleSense, String[] parsedText, String originalText)
			throws WebCrawlerException {
		m_sense = ruleSense;
		m_parsedText = parsedText;
		m_originalText = originalText;
	}

	public String getOriginalText() {
		return m_originalText;
	}

	public int getSense() {
		return m_sense;
	}

	protected abstract void _parse() throws WebCrawlerException;

}
