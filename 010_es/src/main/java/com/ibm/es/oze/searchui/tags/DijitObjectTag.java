/*
 * JSP tag that prints one of two fixed names into the page: dijit when the localDebug context init
 * parameter is true in any case, otherwise dijit13.
 */
package com.ibm.es.oze.searchui.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DijitObjectTag extends TagSupport {

	private static final long serialVersionUID = -5228282677657583571L;
	
	@Override
	public int doStartTag() throws JspException {

		boolean isDebug = ("true".equalsIgnoreCase(pageContext.getServletContext().getInitParameter("localDebug")));

		try {
			if (isDebug) {
				pageContext.getOut().print("dijit");
			} else {
				pageContext.getOut().print("dijit13");
			}
		} catch (IOException ioe) {
			throw new JspException(ioe.getMessage());
		}

		// Any tag body is skipped, and doEndTag lets the rest of the page render.
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

}
