/*
 * A validation result carrying a single flag, which is false until setValid is called.
 */
package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.security.AbstractValidationResult;

/**
 * LTPA鍵のバリデーション結果。
 */
public class KeyStoreValidationResult extends AbstractValidationResult {
    /** バリデーション結果 */
    boolean isValid;

    /**
     * バリデーション結果を返す。
     * @return バリデーション結果。
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * バリデーション結果を設定する。
     * @param isValid バリデーション結果。
     */
    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
