/*
 * Kinds of credentials reported by Credentials.getType.
 */
package com.ibm.es.nuvo.crawler.adapter;

public enum CredentialType {

    USER_PASSWORD,

    LTPA_TOKEN
}
