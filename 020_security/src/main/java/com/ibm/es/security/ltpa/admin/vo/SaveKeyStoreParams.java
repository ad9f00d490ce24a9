package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.security.ltpa.admin.KeyStore;

/**
 * KeyStore保存用のParameterBean。<br>
 * 保存対象のキーストアと保存先のパスを保持する。<br>
 */
public class SaveKeyStoreParams {
    /** 保存対象のキーストア */
    private KeyStore keyStore;
    /** 保存先のファイルパス */
    private String keyfilePath;

    /**
     * 保持しているKeyStoreを返却する。
     * @return KeyStore。
     */
    public KeyStore getKeyStore() {
        // Both fields start null and the setters accept any value, including null; nothing is
        // checked here.
        return keyStore;
    }

    /**
     * 保持しているキーストアを設定する。
     * @param keyStore キーストア。
     */
    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * キーストアの保存ファイルパスを返却する。
     * @return キーストア保存パス。
     */
    public String getKeyfilePath() {
        return keyfilePath;
    }

    /**
     * 保存ファイルパスを設定する。
     * @param keyfilePath 保存ファイルパス。
     */
    public void setKeyfilePath(String keyfilePath) {
        // The path is stored as given, without checking that it exists.
        this.keyfilePath = keyfilePath;
    }
}
