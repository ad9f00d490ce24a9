package com.ibm.es.nuvo.crawler.security;

import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;
import com.ibm.es.nuvo.crawler.security.model.Identity;

import java.util.List;

/**
 * Relative restricted effective rights check.
 *
 * This interface validates document result using list of user credentials.
 * The following checks underlie the results:
 * - - whether the credential can access the item or not
 * - - whether the item still exists or not
 */
public interface AccessCheckAdapter {

    /**
         * Checks the document results using list of user credentials
         * @param result List of documentID Search Engine returns
         * @param credentials List of user identities
         * @return documentResultSet  The document result set holding the accessible documents
         *
         * @throws DomainValidationException
         */
    public DocumentResultSet validateDocumentResult(DocumentResultSet result,
                                                    List<Identity> credentials) throws DomainValidationException;
}
