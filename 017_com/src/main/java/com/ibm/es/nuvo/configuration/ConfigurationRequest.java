/*
 * An action run for a collection id; process returns another request or null.
 */
package com.ibm.es.nuvo.configuration;

public interface ConfigurationRequest {

    public ConfigurationRequest process(String collectionId) throws Exception;
    
}
