package com.ibm.es.nuvo.service.interfaces;

import com.ibm.es.nuvo.authentication.FilenetDomainException;
import com.ibm.es.nuvo.authentication.FilenetObjectStoreException;
import com.ibm.es.nuvo.authentication.UnauthorizedRepositoryAccessException;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ExtendedException;

/**
 * ServicesFactory builds the implementation from the key RALSecurityService and shares one
 * instance. authenticate can both return false and throw UserIdPasswordException, so callers must
 * handle both outcomes. jdbc_authenticate returns nothing and signals failure only through
 * UnauthorizedRepositoryAccessException. verifyFilenetConfiguration separates domain, object store
 * and credential failures by exception type.
 */
public interface RALSecurityService {

	/**
	 * This is implicitly public static final and is inherited by implementing classes.
	 */
	String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	/**
	 * Authenticate the user to the RAL to allow for repository activity, such as commitCase, importCase etc..
	 * 
	 * @param userName
	 * @param password
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 */
	public boolean authenticate(String userName, String password) throws ExtendedException, UserIdPasswordException;
	
	/**
	 * <p/>
	 * is Local (Repository) Administrator 
	 * 
	 * @param userId
	 * @return
	 */
	public boolean isAdministrator(String userId) throws ExtendedException, UserIdPasswordException;

	/**
	 * <p/>
	 * is Local (Repository) Administrator
	 * @param userId
	 * @param password
	 * @return
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 */
    public boolean isAdministrator(String userId, String password) throws ExtendedException, UserIdPasswordException;

    /**
	 * This performs test connectivity for userName/Password.
	 * 
	 * @param userName
	 * @param password
	 */
	public void testConnectivity(String userName, String password) throws ExtendedException,UserIdPasswordException;
	
	
	/**
	 * Authenticates the user against the repository through JDBC.
	 * @param userName
	 * @param password
	 * @param jdbcUrl
	 * @param jdbcClass
	 * @param userDomain
	 * @throws UnauthorizedRepositoryAccessException
	 */
	public void jdbc_authenticate(String userName, String password, String jdbcUrl, String jdbcClass, String userDomain) throws UnauthorizedRepositoryAccessException;
	
	
	/**
	 * Verify the filenet configuration <p/>
	 * 
	 * @param UserName
	 * @param UserPassword
	 * @param filenetUri
	 * @param filenetDomain
	 * @param filenetObjectStore
	 * @param filenetJAASStanza
	 * @throws FilenetDomainException
	 * @throws FilenetObjectStoreException
	 * @throws UserIdPasswordException
	 */
	public void verifyFilenetConfiguration(String UserName, String UserPassword, String filenetUri, String filenetDomain, String filenetObjectStore, String filenetJAASStanza)  throws FilenetDomainException,FilenetObjectStoreException,UserIdPasswordException;
	
}
