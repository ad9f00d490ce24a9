package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaException;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. The user management environment and its virtual principals. */
public interface PumaEnvironment {
	enum VirtualPrincipalNames { AllAuthenticatedPortalUsers }

	Principal getVirtualPrincipal(VirtualPrincipalNames name) throws PumaException;
}
