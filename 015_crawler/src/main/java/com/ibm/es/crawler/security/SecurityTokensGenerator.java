package com.ibm.es.crawler.security;

import java.util.Map;

/**
 * A security-token plug-in: the crawler configuration names the implementing class
 * (created with its no-argument constructor); the formatter asks it for the security tokens
 * (ACLs) of each document it publishes.
 */
public interface SecurityTokensGenerator {

    /**
     * @param uri the URI of the document
     * @param metadata the document's metadata (field name to value), or null when the
     *        configuration does not hand the metadata to the plug-in
     * @param securityACLs the security tokens the crawler found for the document
     * @param isPublic whether the crawler found the document public
     * @return the security tokens to store with the document, or null to skip the document
     * @throws SecurityTokensGeneratorException if the tokens cannot be generated
     */
    public String generateSecurityTokens(String uri, Map metadata, String securityACLs,
            boolean isPublic) throws SecurityTokensGeneratorException;
}
