/*
 * Carries the key store, the target file path and the password used to export LTPA keys. The
 * password may be stored encrypted, and the flag set with it tells getExportedKeyPassword whether
 * to decrypt it with Cryption on every read.
 */
package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.security.ltpa.admin.KeyStore;

/**
 * LTPA鍵のエクスポート用パラメータオブジェクト。
 */
public class ExportedKeySetParams {
    /** KeyStore */
    private KeyStore keyStore;
    /** エクスポートファイルパス */
    private String exportedKeyPath;
    /** エクスポートパスワード */
    private String exportedKeyPassword;
    /** 暗号化フラグ */
    private boolean exportedKeyPasswordEncrypted;

    /**
     * KeyStoreを取得する
     *
     * @return keyStore
     */
    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * KeyStoreを設定する
     *
     * @param keyStore
     */
    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * エクスポートファイルパスを取得する
     *
     * @return exportedKeyPath
     */
    public String getExportedKeyPath() {
        return exportedKeyPath;
    }

    /**
     * エクスポートファイルパスを設定する
     *
     * @param exportedKeyPath
     */
    public void setExportedKeyPath(String exportedKeyPath) {
        this.exportedKeyPath = exportedKeyPath;
    }

    /**
     * エクスポートパスワードを取得する。
     * @return 対象のファイルパスワード。
     */
    public String getExportedKeyPassword() {
        String password = exportedKeyPassword;

        // When the flag is set, each call decrypts again. If decryption throws BaseException, the
        // stored string is returned still encrypted, so the return value alone does not show which
        // case happened.
        if (this.exportedKeyPasswordEncrypted) {
            try {
                password = Cryption.decrypt(password);
            } catch (BaseException be) {
                // 復号に失敗した場合は保持している値をそのまま返す。
            }
        }
        return password;
    }

    /**
     * エクスポートパスワードを設定する。
     * @param exportedKeyPassword 対象のファイルパスワード。
     * @param encrypted 暗号化しているかどうか。
     */
    public void setExportedKeyPassword(String exportedKeyPassword,
            boolean encrypted) {
        // The value and its flag are always set together so they match. isEncrypted reports the
        // flag as it was given, not whether a later decryption succeeded.
        this.exportedKeyPassword = exportedKeyPassword;
        this.exportedKeyPasswordEncrypted = encrypted;
    }

    /**
     * 暗号化状態を返す。
     * @return 暗号化状態。
     */
    public boolean isEncrypted() {
        return this.exportedKeyPasswordEncrypted;
    }
}
