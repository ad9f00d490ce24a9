/*
 * Credentials passed to SecurityAdapter, which identify their kind through getType.
 */
package com.ibm.es.nuvo.crawler.adapter;

public interface Credentials {

    CredentialType getType();
}
