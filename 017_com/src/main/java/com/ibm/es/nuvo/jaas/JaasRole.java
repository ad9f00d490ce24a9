package com.ibm.es.nuvo.jaas;

import java.io.Serializable;
import java.security.Principal;

/**
 * One role of the authenticated user, put into the Subject beside its JaasPrincipal.
 * Equal by name, so that logout removes what login added.
 */
public class JaasRole implements Principal, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public JaasRole(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JaasRole && (name == null ? ((JaasRole) o).name == null : name.equals(((JaasRole) o).name));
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
