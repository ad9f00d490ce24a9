package com.ibm.portal.portlet.service;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. The JNDI entry of a portlet service. */
public interface PortletServiceHome {
	Object getPortletService(Class<?> serviceInterface);
}
