/*
 * Extends TextSearchServer with a check that the client and the server it talks to report the same
 * version, ignoring the build suffix.
 */
package com.ibm.ecmts.client.internalClient;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.client.exceptions.ClientServerVersionsNotCompatibleException;
import com.ibm.es.nuvo.common.Message;

public class InternalTextSearchServer extends TextSearchServer
{
	private static final String className = InternalTextSearchServer.class.getName();
	
	private String locale;
	
	public InternalTextSearchServer(String host, int port, String locale, String authenticationToken) throws GeneralClientException {
		super(host, port, locale, authenticationToken);
	}	
	
	/**
	 * Throws ClientServerVersionsNotCompatibleException unless both version strings contain a dash
	 * and the text before the first dash matches; for example "3.1-120" and "3.1-98" pass, while
	 * "3.1-120" against "3.2-120", or any version without a dash, fails.
	 */
	public void validateMasterSlaveVersionsEquality() throws GeneralClientException
 	{
		String p_clientVersion = getClientVersion();
		String p_serverVersion = getServerInspection().getServerVersion();
		Message msg = new Message("G0206E.MASTER_SLAVE_NOT_EQUAL_VERSIONS_P", p_clientVersion,p_serverVersion);
		
		if (p_clientVersion.indexOf("-") == -1 || p_serverVersion.indexOf("-") == -1){
	 		throw new ClientServerVersionsNotCompatibleException(msg, locale);
	 	}
	 
	 	String clientVersionWithoutBuild = p_clientVersion.split("-")[0];
	 	String serverVersionWithoutBuild = p_serverVersion.split("-")[0];
	 	if (!clientVersionWithoutBuild.equals(serverVersionWithoutBuild))
	 	{
	 		throw new ClientServerVersionsNotCompatibleException(msg, locale);
	 	}
 	}
}
