package com.ibm.es.nuvo.ui.tags;

import com.ibm.es.nuvo.common.ReleaseInfo;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Special purpose tag to retrieve information from
 * the {@link ReleaseInfo} singleton into a page attribute.
 * <p>
 * The value is looked up by component {@link #comp} and {@link #key}.
 */
public class ReleaseInfoRetrieveTag extends TagSupport {

	public int doStartTag() throws JspException {
		// The value is stored in page scope under id. Under the JSP API, a null value removes any
		// existing attribute of that name.
		pageContext.setAttribute(id, 
			ReleaseInfo
				.getReleaseInfo()
				.getValue(comp, key));
		return SKIP_BODY;
	}

	public void setId(String id) { this.id = id; }
	public void setKey(String key) { this.key = key; }
	public void setComponent(String comp) { this.comp = comp; }

	private String id;  // identifies name of JSP bean to be created(or changed)
	private String key; // the key into the release info properties
	/**
	 * When no component attribute is given, the "System" bundle is used.
	 */
	private String comp = "System";	// the properties-bundle identifier
}
