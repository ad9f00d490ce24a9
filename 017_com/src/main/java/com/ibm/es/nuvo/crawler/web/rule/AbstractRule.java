package com.ibm.es.nuvo.crawler.web.rule;

/**
 * A web space rule (address, domain or robots.txt path): a match gives its sense,
 * WSConstants.S_RS_ALLOW or S_RS_FORBID; no match gives S_RS_NEITHER.
 */
public abstract class AbstractRule {

	/** S_RS_ALLOW or S_RS_FORBID. */
	protected int m_sense;

	protected AbstractRule(int sense) {
		m_sense = sense;
	}
}
