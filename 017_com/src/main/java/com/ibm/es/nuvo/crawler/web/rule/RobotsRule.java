/*
 * Holds one robots.txt path prefix with an allow or forbid sense. test returns that sense for
 * paths that start with the prefix and neutral otherwise. toString's "Allow: "/"Disallow: " form
 * is what RobotsTxtParser measures when it sorts rules.
 */
package com.ibm.es.nuvo.crawler.web.rule;

public class RobotsRule extends AbstractRule {
	private static final String copyright =
		 "Acme Confidential " + //$NON-NLS-1$
		 "OCO Source Materials " + //$NON-NLS-1$
		 "Program Number: 5724-V36 " + //$NON-NLS-1$
		 "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
		 "The source code for this program is not published or " + //$NON-NLS-1$
		 "otherwise divested of its trade secrets, " + //$NON-NLS-1$
		 "irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private String path;
	
	RobotsRule(int sense, String pathstr) {
		super(sense);
		path = pathstr;
	}

	public int test(String pathstr) {
		if(pathstr == null || this.path == null) return WSConstants.S_RS_NEITHER;
		int rc = WSConstants.S_RS_NEITHER;
		
		// An empty path would prefix-match every path, so an empty forbid rule is turned into an
		// allow for all of them.
		if(this.path.length() == 0 && m_sense == WSConstants.S_RS_FORBID) return WSConstants.S_RS_ALLOW; // an empty Disallow allows everything
		
		// The match is a case-sensitive prefix test: "/priv" matches "/private/x" as well as
		// "/priv".
		if (pathstr.startsWith(path)) {
			rc = m_sense;
        }

		return rc;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();

		b.append((m_sense == WSConstants.S_RS_ALLOW) ? "Allow: " : "Disallow: ").append(path);      //$NON-NLS-1$ //$NON-NLS-2$

		return b.toString();
	}
}
