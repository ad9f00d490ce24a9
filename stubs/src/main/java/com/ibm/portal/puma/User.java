package com.ibm.portal.puma;

import java.util.List;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. A portal user (older user API) with its groups. */
public interface User {
	String getId();

	List getGroups();
}
