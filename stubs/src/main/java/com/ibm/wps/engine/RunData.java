package com.ibm.wps.engine;

import com.ibm.portal.puma.User;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the portal server's API (portal host, not served by any registry): called members only.
 * The portal engine's data of one request. Outside a portal, the user is the request's
 * authenticated user (getRemoteUser), without groups; null when the request has none.
 */
public class RunData {
	private final HttpServletRequest request;

	private RunData(HttpServletRequest request) {
		this.request = request;
	}

	public static RunData from(HttpServletRequest request) {
		return new RunData(request);
	}

	public User getUser() {
		final String name = request.getRemoteUser();
		if (name == null) {
			return null;
		}
		return new User() {
			public String getId() { return name; }
			public List getGroups() { return Collections.EMPTY_LIST; }
		};
	}
}
