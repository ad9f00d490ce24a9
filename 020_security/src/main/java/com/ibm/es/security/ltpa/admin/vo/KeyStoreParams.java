/*
 * Holds the file path and the password used to load a key store. The password may be kept
 * encrypted, and getKeyfilePassword decrypts it with Cryption on every call while the flag is set.
 */
package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

/**
 * キーストアのロードを行うためのパラメータオブジェクト
 */
public class KeyStoreParams {

    private String keyfilePath;
    private String keyfilePassword;
    private boolean encrypted;

    /**
     * 対象ファイルのパスを返却する。
     * @return ファイルパス。
     */
    public String getKeyfilePath() {
        return this.keyfilePath;
    }

    /**
     * 対象ファイルのパスを設定する。
     * @param keyfilePath ファイルパス。
     */
    public void setKeyfilePath(String keyfilePath) {
        this.keyfilePath = keyfilePath;
    }

    /**
     * 対象のファイルパスワードを取得する。
     * @return 対象のファイルパスワード。
     */
    public String getKeyfilePassword() {
        String password = this.keyfilePassword;
        // On BaseException the stored string comes back unchanged, so a failed decryption hands
        // the encrypted text to the caller.
        if (this.encrypted) {
            try {
                password = Cryption.decrypt(password);
            } catch (BaseException be) {
                // 復号に失敗した場合は保持している値をそのまま返す。
            }
        }
        return password;
    }

    /**
     * 対象のファイルパスワードを設定する。
     * @param keyfilePassword 対象のファイルパスワード。
     * @param passwordEncrypted 暗号化しているかどうか。
     */
    public void setKeyfilePassword(String keyfilePassword,
            boolean passwordEncrypted) {
        // The flag describes only this value, so storing a plain password later needs false passed
        // again.
        this.keyfilePassword = keyfilePassword;
        this.encrypted = passwordEncrypted;
    }

    /**
     * 暗号化フラグを返す。
     * @return 暗号化フラグ。
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(" path:");
        buf.append(this.keyfilePath);
        buf.append(" is password set? : ");
        // This reports only whether a password is present; the password text itself is not part of
        // the output.
        buf.append((this.keyfilePassword != null) ? "true" : "false");
        buf.append(" is password encrypted? : ");
        buf.append(this.encrypted);

        return buf.toString();
    }
}
