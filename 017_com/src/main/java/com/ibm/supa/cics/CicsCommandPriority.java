/*
 * Holds a map from CICS command name to integer priority, supplied through the setter.
 */
package com.ibm.supa.cics;

import java.util.Map;
import java.util.Set;

public class CicsCommandPriority {

	private Map<String, Integer> cicsCommandsPriorities;

	/**
	 * Throws NullPointerException if setCicsCommandsPriorities was never called; otherwise returns
	 * the map's own entry view.
	 */
	public Set<Map.Entry<String, Integer>> getCicsCommandsPrioritiesSet() {
		return cicsCommandsPriorities.entrySet();
	}
	
	public void setCicsCommandsPriorities(Map<String, Integer> cicsCommandsPriorities) {
		this.cicsCommandsPriorities = cicsCommandsPriorities;
	}

	public Map<String, Integer> getCicsCommandsPriorities() {
		return cicsCommandsPriorities;
	}

}
