package com.ibm.es.nuvo.crawler.security;

import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;
import com.ibm.es.nuvo.crawler.security.model.UserValidationResult;

import java.util.List;

/**
 * DSSecurityManager is a security utility for a domain.
 * 
 * This interface reports environment information about the Windows internal
 * user information and provides validation of the user information  
 */
public interface DSSecurityManager {

    /**
     * Lists the security domains that apply to the given collection.
     */
    public List<SecurityDomain> getDomainNames(String collectionId)
            throws DomainValidationException;

    public List<SecurityDomain> getAllDomainNames()
            throws DomainValidationException;

    public UserValidationResult validateUserInformation(Identity identity)
            throws DomainValidationException;

    /**
     * Returns the user's group memberships, with one entry for each security domain the groups
     * apply to.
     */
    public UserGroupInformationList getUserGroupInformationList(Identity identity)
            throws DomainValidationException;

    /**
     * Returns AccessCheckAdapter corresponding to the specified collection ID.
     */
    public AccessCheckAdapter getAccessCheckAdapter(String collectionId)
            throws DomainValidationException;

    /**
     *  Validates the given Windows user name and password.
     */
    public UserValidationResult validateWindowsUserInformation(String username,
            String password) throws DomainValidationException;

    /**
     * Both this and getDomainName report values obtained through the Windows security process.
     */
    public String getComputerName() throws DomainValidationException;

    public String getDomainName() throws DomainValidationException;

}
