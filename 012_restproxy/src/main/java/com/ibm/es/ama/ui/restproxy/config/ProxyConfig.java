/*
 * Holds the proxy routing entries as an array; toString joins them with no separator between
 * entries.
 */
package com.ibm.es.ama.ui.restproxy.config;

public class ProxyConfig {
	public RestTarget[] proxy;
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("proxy: [");
		for (int i = 0; i < proxy.length; i++) {
			sb.append(proxy[i].toString());
		}
		sb.append("]");
		return sb.toString();
	}
}
