package com.ibm.es.control.discovery.server;

import com.ibm.es.oss.BaseException;

import java.util.Map;

/**
 * Discovery component proxy object interface. 
 */
public interface IComponentDiscovery {
    /**
     * Discovers resources.
     * @param api Name of API that a controller wants to invoke on the component.
     * @param params Named parameters for APIs.
     * @return Results of API.
     */
    String   discover(String api, Map params) throws BaseException;
}
