/*
 * Pairs a path with a target string; toString quotes both.
 */
package com.ibm.es.ama.ui.restproxy.config;

public class RestTarget {
	public String path;
	public String target;
	
	public String toString() {
		return "{path: \"" + path + "\", \"" + target + "\"}";
	}
}
