package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaSystemException;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. The current user and the directory names of principals. */
public interface PumaProfile {
	User getCurrentUser() throws PumaModelException, PumaSystemException, PumaMissingAccessRightsException;

	String getIdentifier(Principal principal) throws PumaModelException, PumaSystemException, PumaMissingAccessRightsException;
}
