package com.ibm.es.nuvo.jaas;

import java.io.Serializable;
import java.security.Principal;

/**
 * The authenticated user of a JAAS login, as the login modules put it into the Subject.
 * Equal by name, so that logout removes what login added.
 */
public class JaasPrincipal implements Principal, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public JaasPrincipal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JaasPrincipal && (name == null ? ((JaasPrincipal) o).name == null : name.equals(((JaasPrincipal) o).name));
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
