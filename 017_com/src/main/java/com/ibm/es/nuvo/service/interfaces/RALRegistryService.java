package com.ibm.es.nuvo.service.interfaces;

import com.ibm.es.nuvo.authentication.UnauthorizedRepositoryAccessException;
import com.ibm.es.nuvo.authentication.UnauthorizedUserException;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ExtendedException;

import java.util.List;

/**
 * ServicesFactory builds the implementation from the key RALRegistryService and shares one
 * instance among all callers. The no-argument overloads of registerServer and unregisterServer
 * take no credentials, so any identity they use must come from the implementation itself.
 * RALServer is not imported, which means it resolves from this package.
 */
public interface RALRegistryService {

	/**
	 * This is implicitly public static final and is inherited by implementing classes.
	 */
	String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/***
	 * Register this server.
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 */
	public void registerServer() throws ExtendedException, UserIdPasswordException;
	
	/**
	 * Register server
	 * 
	 * @param userId
	 * @param userIdPassword
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 * @throws UnauthorizedUserException
	 */
	public void registerServer(String userId, String userIdPassword) throws ExtendedException, UserIdPasswordException,UnauthorizedUserException;
	
	/**
	 * Unregister Server
	 * @param serverName
	 * @param userIdPassword
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 * @throws UnauthorizedUserException
	 * @throws UnauthorizedRepositoryAccessException
	 */
	public void unregisterServer(String serverName, String userIdPassword) throws ExtendedException, UserIdPasswordException,UnauthorizedUserException,UnauthorizedRepositoryAccessException;
	
	/**
	 * Unregister Server
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 * @throws UnauthorizedUserException
	 * @throws UnauthorizedRepositoryAccessException
	 */
	public void unregisterServer() throws ExtendedException, UserIdPasswordException,UnauthorizedUserException,UnauthorizedRepositoryAccessException;
	
	/**
	 * This returns list of registered servers List<RALServer>
	 * @param repositoryName
	 * @return list of registered servers
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 */
	public List<RALServer> getRegisteredServers(String repositoryName) throws ExtendedException, UserIdPasswordException;

	/**
	 * Rename a registered server
	 * @param userId
	 * @param oldRegisteredName
	 * @param newName
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 * @throws UnauthorizedUserException
	 */
	public boolean renameServer(String userId, String oldRegisteredName, String newName) throws ExtendedException, UserIdPasswordException, UnauthorizedUserException;
	
}
