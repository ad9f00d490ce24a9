package com.ibm.portal;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. The identifier of a portal resource. */
public interface ObjectID {
}
