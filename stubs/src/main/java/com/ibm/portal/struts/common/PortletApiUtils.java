package com.ibm.portal.struts.common;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the portal server's Struts-portlet bridge utilities (portal host, not served by any registry).
 * The search application asks {@link #getUtilsInstance()} whether it runs as a portlet; this program runs it
 * only as a plain web application, so there is no bridge and the answer is null.
 */
public abstract class PortletApiUtils {

	/** The bridge of the running portal; null: no portal (web-application mode). */
	public static PortletApiUtils getUtilsInstance() {
		return null;
	}

	/** The portlet request behind a servlet request of the bridge. */
	public abstract Object getPortletRequest(HttpServletRequest request);
}
