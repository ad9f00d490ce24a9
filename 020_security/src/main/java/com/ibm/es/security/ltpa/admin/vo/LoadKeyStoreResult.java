/*
 * A validation result that also carries the loaded key store; getKeyStore returns null until
 * setKeyStore has been called.
 */
package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.security.AbstractValidationResult;
import com.ibm.es.security.ltpa.admin.KeyStore;

/**
 * LTPA鍵のロード結果を返却する。
 */
public class LoadKeyStoreResult extends AbstractValidationResult {
    /** 対象のKeyStore */
    private KeyStore keyStore;

    /**
     * KeyStoreを返却する。
     * @return KeyStore
     */
    public KeyStore getKeyStore() {
        return this.keyStore;
    }

    /**
     * KeyStoreを設定する。
     * @param ks KeyStore
     */
    public void setKeyStore(KeyStore ks) {
        this.keyStore = ks;
    }
}
