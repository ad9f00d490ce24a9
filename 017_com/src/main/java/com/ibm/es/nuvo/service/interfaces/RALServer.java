package com.ibm.es.nuvo.service.interfaces;

/**
 * A server registered with the case-management layer (RAL), as listed by
 * RALRegistryService.getRegisteredServers. No caller uses a member of it yet.
 */
public interface RALServer {
}
