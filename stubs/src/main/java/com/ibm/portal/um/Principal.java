package com.ibm.portal.um;

import com.ibm.portal.ObjectID;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. A user or group of the portal's user management. */
public interface Principal {
	ObjectID getObjectID();
}
