package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.security.ltpa.admin.KeyStore;

/**
 * キーストアのパスワード変更用パラメータオブジェクト。
 */
public class ChangeKeyStorePasswordParams {
    /** 保持しているキーストア */
    private KeyStore keyStore;
    /** 新しいパスワード */
    private String newPassword;

    /**
     * キーストアを返却する。
     * @return キーストア。
     */
    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * キーストアを設定する。
     * @param keyStore キーストア。
     */
    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * 新パスワードを返却する。
     * @return 新パスワード。
     */
    public String getNewPassword() {
        return newPassword;
    }

    /**
     * 新パスワードを設定する。
     * @param newPassword 新パスワード。
     */
    public void setNewPassword(String newPassword) {
        // Stored and returned as given: unlike the other parameter objects here, this one has no
        // encryption flag and never decrypts.
        this.newPassword = newPassword;
    }
}
