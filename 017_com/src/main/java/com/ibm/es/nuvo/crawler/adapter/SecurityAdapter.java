package com.ibm.es.nuvo.crawler.adapter;

/**
 * Interface used to implement a security adapter
 */
public interface SecurityAdapter {

    /**
     * Authenticate the specified credentials
     * 
     * @param credentials user's credentials
     * @return true if the credentials are authenticated
     * 
     * @throws AdapterException
     */
    boolean authenticate(Credentials credentials) throws AdapterException;

    /**
     * Returns the tokens authorized for the specified credentials
     * 
     * @param credentials user's credentials
     * @return an array of authorized tokens
     * 
     * @throws AdapterException
     */
    String[] authorizedTokens(Credentials credentials) throws AdapterException;
}
