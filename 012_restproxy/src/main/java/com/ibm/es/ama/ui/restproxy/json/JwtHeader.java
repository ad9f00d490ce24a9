/*
 * Public-field holder for a token header's algorithm and type strings.
 */
package com.ibm.es.ama.ui.restproxy.json;

public class JwtHeader {
	public String alg;
	public String typ;
}
