package com.ibm.es.security.ltpa.admin.vo;

/**
 * The result of generating a new key store: the store (with its first key set), or the error.
 */
public class GenerateNewKeyStoreResult extends LoadKeyStoreResult {
}
