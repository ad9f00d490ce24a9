/*
 * Factory contract: initialize from a map, then create tokens or validate token bytes.
 */
package com.ibm.es.security.ltpa;

import java.util.Map;

public interface TokenFactory {

	public void initialize (Map tfconfig);
	public Token validateTokenBytes(byte[] _token_data) throws Exception;
	public Token createToken(Map attributesMap) throws Exception;
		
}
