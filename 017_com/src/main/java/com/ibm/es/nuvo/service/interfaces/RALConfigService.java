package com.ibm.es.nuvo.service.interfaces;

/**
 * The configuration service of the case-management layer (RAL), built by ServicesFactory from the
 * class named under the key RALConfigService in services_impl.properties. No caller uses a member of it yet.
 */
public interface RALConfigService {
}
