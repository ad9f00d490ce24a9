package com.ibm.portal.puma;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. A portal group (older user API). */
public interface Group {
	String getId();
}
