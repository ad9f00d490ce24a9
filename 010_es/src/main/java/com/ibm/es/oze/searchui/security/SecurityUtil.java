/*
 * Decides whether the current session counts as valid. When the preferences.validateSession
 * setting is false, in any letter case, it always answers true.
 */
package com.ibm.es.oze.searchui.security;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.portal.PortalUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SecurityUtil {
	
	private static final String PREF_VALIDATESESSION = "preferences.validateSession";

	public static boolean vlidateSession(HttpServletRequest request) {
		Properties properties = ConfigManager.getConfigProperties(request);
		String validateSession = properties.getProperty(PREF_VALIDATESESSION);
		if(validateSession != null && validateSession.equalsIgnoreCase("false")) {
			return true;
		}
		// Otherwise it rejects only a brand-new session with a logged-in user outside a portlet
		// application.
		if(!PortalUtil.isPortletApplication() && request.getRemoteUser() != null && request.getSession().isNew()) {
			return false;
		}
		return true;
	}
	
}
