/*
 * Detects whether the code runs inside a portlet container and, if so, reaches the portlet session
 * and preferences by unwrapping the servlet request through the portal's struts utilities.
 * isPortletApplication gates both lookups. Preferences are read once, copied into a Properties
 * object and cached in the HTTP session under a namespaced key.
 */
package com.ibm.es.oze.searchui.portal;

import com.ibm.portal.struts.common.PortletApiUtils;

import java.util.Enumeration;
import java.util.Properties;

import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;

/**
 * Static helper functions when running as a portlet application.
 */

public class PortalUtil {

	public PortalUtil(){}
	

	/**
	 * The portal utilities instance is taken as present only when deployed in a portlet container,
	 * so a null instance means a plain web application.
	 */
	public static boolean isPortletApplication() {
		return PortletApiUtils.getUtilsInstance() != null;
	}

	/**
	 * Always returns the empty string, so the preferences session key is just
	 * "portletPreferences".
	 */
	public static String getPortletNamespace(HttpServletRequest request) {
		return "";
	}

	public static PortletSession getPortletSession(HttpServletRequest request) {
		
		// Returns null outside a portlet container or when the request is not a PortletRequest.
		if (isPortletApplication()) {
			if (request instanceof PortletRequest) {
				PortletApiUtils _utils = PortletApiUtils.getUtilsInstance();
				PortletRequest portletRequest = (PortletRequest)_utils.getPortletRequest(request);
				return portletRequest.getPortletSession();
			}
		}
		return null;
	}

	public static Properties getPortletProperties(HttpServletRequest request) {
		if (!isPortletApplication()) {
			return null;
		}
		
		String sessionkey = getPortletNamespace(request) + "portletPreferences";
		
		// After the first successful read, later calls return the cached Properties object without
		// consulting the preferences again.
		Properties properties = (Properties) request.getSession().getAttribute(sessionkey);
		if (properties == null) {
			properties = new Properties();
			// If the request is not a PortletRequest, an empty Properties is returned and nothing
			// is cached, so the lookup repeats on the next call.
			if (request instanceof PortletRequest) {
				PortletApiUtils _utils = PortletApiUtils.getUtilsInstance();
				PortletRequest portletRequest = (PortletRequest)_utils.getPortletRequest(request);
				PortletPreferences preferences = portletRequest.getPreferences();
				
				Enumeration enumeration = preferences.getNames();
				while (enumeration.hasMoreElements()) {
					String key = (String) enumeration.nextElement();
					// A preference with no value maps to the empty-string default.
					String value = preferences.getValue(key, "");
					if (value != null) {
						properties.setProperty(key, value);
					}
				}
				request.getSession().setAttribute(sessionkey, properties);
			}
		}
		return properties;
	}
}
