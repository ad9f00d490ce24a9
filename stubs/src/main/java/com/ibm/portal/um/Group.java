package com.ibm.portal.um;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. A portal group. */
public interface Group extends Principal {
}
