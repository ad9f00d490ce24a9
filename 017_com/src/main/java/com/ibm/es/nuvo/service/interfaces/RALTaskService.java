package com.ibm.es.nuvo.service.interfaces;

/**
 * The task service of the case-management layer (RAL), built by ServicesFactory from the
 * class named under the key RALTaskService in services_impl.properties. No caller uses a member of it yet.
 */
public interface RALTaskService {
}
