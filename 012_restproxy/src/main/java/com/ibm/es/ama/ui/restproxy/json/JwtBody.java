/*
 * Public-field holder for token body values, with no behavior of its own.
 */
package com.ibm.es.ama.ui.restproxy.json;

public class JwtBody {
	public long iat;
	public long exp;
	public String aud;
	public String iss;
	public String username;
	public String display_name;
	public long uid;
	public String role;
}
