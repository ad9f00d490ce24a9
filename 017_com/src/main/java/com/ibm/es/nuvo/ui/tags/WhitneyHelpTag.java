package com.ibm.es.nuvo.ui.tags;

import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.util.Resource;
import com.ibm.es.nuvo.util.StringUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;

/**
 * Builds a <b>Help Link</b> to which 
 * a user can click to get <i>on-line help</i>.
 *
 * <p>Accepts two parameters:
 *
 * <ul><li>
 * "helpFile" is the filename of the help (HTML) file
 * </li><li>
 * "topic" is passed as the "t" parameter of the help URL
 * </li></ul>
 */
public class WhitneyHelpTag extends LinkTag {

    private static final String copyright
        = "Sample Vendor Confidential OCO Source Materials 5724-R21 " 
        + "\u00A9 Copyright Sample Vendor Inc.  2006, 2007.   "
        + "All Rights Reserved. The source code for this program is not published or "
        + "otherwise divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -2310607172729822948L;

	protected String helpFile = null;
	protected String topic = null;

	@Override
	public int doStartTag() throws JspException {
		// href must be set before super.doStartTag, which renders the link from it.
		this.href = getHelpFile(pageContext.getRequest().getLocale() 
			, helpFile, topic);
		return super.doStartTag();
	}

	public String getHelpFile() { return helpFile; }
	public void setHelpFile(String helpFile) { this.helpFile = helpFile; }

	/**
	 * Builds the help URL without a topic.
	 * @param locale give me your locale.
	 * @return a legitimate URL to point to the help file.
	 */
	public static String getHelpFile(Locale locale, String helpFile) {
		return getHelpFile(locale, helpFile, null);
	}

	/**
	 * Builds the help URL, adding the topic as the "t" parameter if given.
	 * @param locale give me your locale.
	 * @param topic the help topic
	 * @return a legitimate URL to point to the help file.
	 */
	public static String getHelpFile(Locale locale, String helpFile, String topic) {
		String resource = Resource.getResource(
			Resource.ResourceType.Doc, helpFile, locale);
		String docUrl = ContextType.ResourceDoc.getContextPath();
		// Example: a context path of "/doc" and a resource of "en/help.html" give
		// "/doc/en/help.html", or "/doc/en/help.html?t=intro" with topic "intro".
		String href = docUrl + "/" + resource;
		// A null or empty topic adds no query part. Otherwise the topic is appended exactly as
		// given.
		if(! StringUtils.empty(topic)) 
			href += ("?t=" + topic);
		return href;
	}

	public String getTopic() { return topic; }
	public void setTopic(String topic) { this.topic = topic; }

}
