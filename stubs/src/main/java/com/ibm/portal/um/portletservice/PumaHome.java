package com.ibm.portal.um.portletservice;

import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;

import javax.portlet.PortletRequest;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. The portlet service that hands out the user management objects. */
public interface PumaHome {
	PumaProfile getProfile(PortletRequest request);

	PumaLocator getLocator(PortletRequest request);

	PumaEnvironment getEnvironment();
}
