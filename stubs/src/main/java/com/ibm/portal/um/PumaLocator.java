package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaException;

import java.util.List;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. Finds users' groups. */
public interface PumaLocator {
	List<Group> findGroupsByPrincipal(Principal principal, boolean nested) throws PumaException;
}
