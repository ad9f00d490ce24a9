/*
 * JSP tag that writes a tooltip as HTML markup. The outer span holds an inner tooltipText span
 * with the localized message for tooltipKey. When connectId is set, the outer span also gets
 * attributes for a dojo tooltip bound to that id and is hidden with an inline display:none style.
 * The JSP container calls the attribute setters before doStartTag, which reads the fields, builds
 * the markup in one buffer and sends it in a single write. The tag body is never processed.
 */
package com.ibm.es.nuvo.ui.tags;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.StringUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WhitneyTooltipTag extends TagSupport {

    private static final String copyright
        = "Sample Vendor Confidential OCO Source Materials 5724-R21 " 
        + "\u00A9 Copyright Sample Vendor Inc.  2006, 2007.   "
        + "All Rights Reserved. The source code for this program is not published or "
        + "otherwise divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";


	// Attribute for connectId attr
	private String connectId = null;
	// Attribute for the showDelay attr
	private String delay = "1000";
	// Attribute for the toggle attr
	private String toggle = "explode";
	// Attribute for the tooltip file
	private String tooltipFile = null;
	// Attributes for the tooltip text and the heading
	private String tooltipKey = null;
	private String headingKey = null;

	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		Locale locale = pageContext.getRequest().getLocale();

		StringBuffer sb = new StringBuffer("<span");
		// With a null or empty connectId, no dojo attributes and no hiding style are added, so the
		// outer span stays a plain visible wrapper.
		if(!StringUtils.empty(connectId)) {
			sb.append(" dojoType=\"tooltip\"");
			sb.append(" connectId=\"").append(connectId).append("\"");
			// showDelay takes the delay attribute exactly as given, falling back to the field's
			// default of 1000.
			sb.append(" showDelay=\"").append(delay).append("\"");
			sb.append(" toggle=\"plain\"");
			sb.append(" style=\"display:none;\"");
		}
		sb.append(">");

		sb.append("<span class=\"tooltipText\">"
			+ new Message(getTooltipKey()).getFormattedText(locale)
			+ "</span>");

		sb.append("</span>");
		// Any exception thrown while writing is caught and dropped, so the page keeps rendering
		// but this tooltip's markup is missing from the output.
		try {
			out.write(sb.toString());
		} catch(Exception e) {
			// write failures are ignored
		}

		return SKIP_BODY;
	}

	public String getConnectId() { return this.connectId; }
	public void setConnectId(String connectId) { this.connectId = connectId; }
	public String getDelay() { 
		return delay; 
	}
	public void setDelay(String delay) { this.delay = delay; }
	public String getToggle() { 
		return toggle;
	}
	public void setToggle(String toggle) { this.toggle = toggle; }
	public String getTooltipFile() { 
		return tooltipFile;
	}
	public void setTooltipFile(String tooltipFile) { 
		this.tooltipFile = tooltipFile; 
	}
	public String getHeadingKey() { 
		return headingKey;
	}
	public void setHeadingKey(String headingKey) { this.headingKey = headingKey; }
	public String getTooltipKey() { 
		return tooltipKey;
	}
	public void setTooltipKey(String tooltipKey) { this.tooltipKey = tooltipKey; }
}
