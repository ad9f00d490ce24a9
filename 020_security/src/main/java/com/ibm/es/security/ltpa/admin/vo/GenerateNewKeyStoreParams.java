/*
 * Holds the password for creating a new key store, along with a flag saying whether that password
 * is stored encrypted.
 */
package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

/**
 * KeyStore作成用の入力Bean
 */
public class GenerateNewKeyStoreParams {

    private String password;
    private boolean encrypted;

    /**
     * パスワードを取得する。
     * @return パスワード。
     */
    public String getPassword() {
        String pwd = this.password;
        // When the flag is set, the password is decrypted on each read; on BaseException the
        // stored value is returned as is.
        if (this.encrypted) {
            try {
                return Cryption.decrypt(this.password);
            } catch (BaseException be) {
                // 復号に失敗した場合は保持している値をそのまま返す。
            }
        }
        return pwd;
    }

    /**
     * パスワードをセットする。
     * @param pwd パスワード
     * @param isEnc 暗号化フラグ
     */
    public void setPassword(String pwd, boolean isEnc) {
        this.password = pwd;
        this.encrypted = isEnc;
    }
}
