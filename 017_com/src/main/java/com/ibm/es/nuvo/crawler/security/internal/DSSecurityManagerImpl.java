/*
 * Answers security-manager requests for Windows users by delegating to WinSecurityProcess and
 * wrapping each WinSecurityProcessException in a DomainValidationException. Group lookup and
 * Identity validation use the shared process held by the global crawler manager. Validation by
 * plain user name and password, and the computer-name and domain-name queries, each start a
 * private process with init, startProcess and term. Access checks go to a new AccessChecker built
 * from the collection's crawler manager, and domain lists hold one domain named "default" whatever
 * collection ID is given.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.acl.AclNormalizer;
import com.ibm.es.nuvo.crawler.adapter.acl.AclNormalizerException;
import com.ibm.es.nuvo.crawler.adapter.acl.WindowsAclNormalizer;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;
import com.ibm.es.nuvo.crawler.security.AccessCheckAdapter;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.DomainValidationException;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;
import com.ibm.es.nuvo.crawler.security.model.UserValidationResult;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcess;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Domain based Security Manager implementation.
 * 
 * This class provides a Security Manager capable of for Windows Security.
 * This implementation provides the validation of access check of documents as 
 * well as enumeration of relevant group information for a given user.
 * This implementation currently provides for Windows user information only.
 */
public class DSSecurityManagerImpl implements DSSecurityManager
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    /**
     * Security domain IDs stamped on the two group entries that getUserGroupInformationList
     * builds.
     */
    private static final String WIN_DOMAIN_ID = "default!!windowsfs!!native";
    private static final String SHAREPOINT_DOMAIN_ID = "default!!sharepoint!!native";
    private static final String DEFAULT_DOMAIN_NAME = "default";
    
    /**
     * Maps collection IDs to crawler managers; changed only by registerCrawlerManager and
     * unregisterCrawlerManager.
     */
    private final Map<String, BaseCrawlerManager> crawlerManagers = new HashMap<String, BaseCrawlerManager>();
    /**
     * Fixed at construction; when true, group names pass through WindowsAclNormalizer before they
     * are returned.
     */
    private final boolean aclNormalization;

    public DSSecurityManagerImpl( boolean aclNormalization )
    {
        this.aclNormalization = aclNormalization;
    }
    
	public AccessCheckAdapter getAccessCheckAdapter( String collectionId ) throws DomainValidationException
	{
		// The crawler manager comes from the global system; when none exists for the collection,
		// the call fails with the not-found message key. Each successful call builds a new
		// AccessChecker, whose constructor walks every crawler and crawl space again.
		BaseCrawlerManager baseCrawlerManager = (BaseCrawlerManager) GlobalSystem.getSingleInstance()
				.getGlobalCrawlerManager().getCrawlerManager( collectionId );

		if( null != baseCrawlerManager )
		{
			return new AccessChecker( baseCrawlerManager );
		} else {
		    Message message = new Message( "C3802E.CRWL_SEC_NOT_FOUND_COLLECTION_ID" );
		    throw new DomainValidationException( message );
		}
	}

	public List<SecurityDomain> getAllDomainNames() throws DomainValidationException
	{
		// A fresh one-element list is built on every call, so a caller that changes the returned
		// list does not affect later calls.
		SecurityDomainImpl securityDomainImpl = new SecurityDomainImpl();
		securityDomainImpl.setDomainName( DEFAULT_DOMAIN_NAME );
		List<SecurityDomain> arrayList = new ArrayList<SecurityDomain>();
		arrayList.add( securityDomainImpl );
		return arrayList;
	}

	public List<SecurityDomain> getDomainNames( String collectionId ) throws DomainValidationException
	{
	    // The collection ID is ignored; the result equals getAllDomainNames.
	    return getAllDomainNames();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#getUserGroupInformationList(com.ibm.es.nuvo.crawler.security.model.Identity)
	 */
	public UserGroupInformationList getUserGroupInformationList( Identity identity )
			throws DomainValidationException
	{
		// The shared process is neither started nor terminated here.
		WinSecurityProcess winSecurityProcess = getSystemWinSecurityProcess();

		UserGroupInformationListImpl userGroupInformationList = new UserGroupInformationListImpl();
		try
		{
			// The identity's credential must be a UserPasswordCredential, or the cast throws
			// ClassCastException.
			UserPasswordCredential passwordCredentials = (UserPasswordCredential) identity
					.getCredential();

			String accountName = passwordCredentials.getUsername();

			// Looks up the account's groups with its user name and password, passing an empty
			// string as the third argument.
			ArrayList<String> groupList = winSecurityProcess.getGroupList( accountName,
					passwordCredentials.getPassword(), "" );
			
			// normalize group names
			AclNormalizer normalizer = new WindowsAclNormalizer();
			if( aclNormalization )
            {
                try
                {
                    // Names are normalized into a separate list, so groupList is replaced only
                    // after every name succeeds; a single AclNormalizerException fails the whole
                    // call instead of returning a mix of normalized and raw names.
                    ArrayList<String> normalizedGroupList = new ArrayList<String>(groupList.size());
                    for( String groupName : groupList )
                    {
                        normalizedGroupList.add(normalizer.normalize(groupName));
                    }
                    
                    groupList = normalizedGroupList;
                } catch (AclNormalizerException e)
                {
                    throw new DomainValidationException( e );
                }

            }
			
			// WinSecurityProcess is crafted to assume only windows internal
			// user credential

            UserGroupInformationImpl userGroupInfoImpl1 = new UserGroupInformationImpl();

			// The same groups and user name are reported twice, once under each domain ID
			// constant; groups A and B give two entries that each list A and B. An empty account
			// name is ignored by setCanonicalUsername, which leaves the entry's user name empty.
			userGroupInfoImpl1.addAllGroupNames( groupList );
			userGroupInfoImpl1.setCanonicalUsername( accountName );
			userGroupInfoImpl1.setSecurityDomainId( WIN_DOMAIN_ID );
			
			userGroupInformationList.addGroupInformation( userGroupInfoImpl1 );
			
			UserGroupInformationImpl userGroupInfoImpl2 = new UserGroupInformationImpl();
			
			userGroupInfoImpl2.addAllGroupNames( groupList );
			userGroupInfoImpl2.setCanonicalUsername( accountName );
			userGroupInfoImpl2.setSecurityDomainId( SHAREPOINT_DOMAIN_ID );
			
			userGroupInformationList.addGroupInformation( userGroupInfoImpl2 );

		} catch (WinSecurityProcessException e)
		{
			throw new DomainValidationException( e );
		}
		return userGroupInformationList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#validateUserInformation(com.ibm.es.nuvo.crawler.security.model.Identity)
	 */
	public UserValidationResult validateUserInformation( Identity identity )
			throws DomainValidationException
	{
		// Uses the same shared process; a rejected password yields a result with valid set to
		// false, and only process failures become exceptions.
		WinSecurityProcess winSecurityProcess = getSystemWinSecurityProcess();
		
		UserValidationResultImpl resultImpl = new UserValidationResultImpl();

		boolean validity = false;
		try
		{
			UserPasswordCredential passwordCredential = (UserPasswordCredential) identity
					.getCredential();
			validity = winSecurityProcess.userValidation( passwordCredential.getUsername(),
					passwordCredential.getPassword() );
			resultImpl.setValid( validity );
		} catch (WinSecurityProcessException e)
		{
			throw new DomainValidationException( e );
		}

		return resultImpl;
	}

	public UserValidationResult validateWindowsUserInformation( String username, String password )
			throws DomainValidationException
	{
		WinSecurityProcess winSecurityProcess = null;
		boolean validity = false;
		try
		{
			// If init or startProcess throws, term is not reached, because the inner try begins
			// only after startProcess returns; once the process has started, the finally
			// terminates it even when validation throws.
			winSecurityProcess = new WinSecurityProcess();
			winSecurityProcess.init( null );
			winSecurityProcess.startProcess();
			
			try
			{
				validity = winSecurityProcess.userValidation( username, password );
			} finally
			{
				winSecurityProcess.term();
			}
			
			UserValidationResultImpl resultImpl = new UserValidationResultImpl();
			resultImpl.setValid( validity );
			return resultImpl;
			
		} catch (WinSecurityProcessException e)
		{
			throw new DomainValidationException( e );
		}
	}
	
	/**
	 * Registers crawlerManager with the security manager.
	 * This is not a part of the API. 
	 * @param collectionID
	 * @param crawlerManager
	 */
	public void registerCrawlerManager( String collectionID, BaseCrawlerManager crawlerManager )
	{
	    // A second registration for the same collection ID replaces the first.
	    crawlerManagers.put( collectionID, crawlerManager );
	}
	
	/**
     * Unregisters crawlerManager with the security manager.
     * This is not a part of the API. 
     * @param collectionID
     */
	public void unregisterCrawlerManager( String collectionID )
	{
	    crawlerManagers.remove( collectionID );
	}

	/**
	 * Each call fetches the process from the global system again rather than caching it.
	 */
	private WinSecurityProcess getSystemWinSecurityProcess()
	{
		return GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getFencedWinSecurityProcess();
	}

	public String getComputerName() throws DomainValidationException
	{
		String systemName = null;
		WinSecurityProcess process = null;

		try
	    {
			// Starts a short-lived process for this single query, with the same lifecycle as
			// validateWindowsUserInformation.
			process = new WinSecurityProcess();
			process.init( null );
			process.startProcess();
            try
            {
                systemName = process.getComputerName();
            } finally
            {
                process.term();
            }
            return systemName;
        } catch (WinSecurityProcessException e)
        {
            throw new DomainValidationException( e );
        }
	}

	public String getDomainName() throws DomainValidationException
	{
		String domainName = null;
		WinSecurityProcess process = null;

		try
		{
			// Starts a short-lived process for this single query, with the same lifecycle as
			// validateWindowsUserInformation.
			process = new WinSecurityProcess();
			process.init( null );
			process.startProcess();
			try
			{
				domainName = process.getDomainName();
			} finally
			{
				process.term();
			}
			return domainName;

		} catch (WinSecurityProcessException e)
		{
			throw new DomainValidationException( e );
		}
	}
}
