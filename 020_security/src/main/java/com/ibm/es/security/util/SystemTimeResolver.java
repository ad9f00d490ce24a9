/*
 * The default time source for the cache configuration, reporting wall-clock milliseconds from
 * System.currentTimeMillis.
 */
package com.ibm.es.security.util;

/**
 * デフォルト設定時の時間取得ツール。<br>
 * System.currentTimeMillisを利用する。<br>
 */
public class SystemTimeResolver extends TimeResolver {

    /**
     * コンストラクタ。<br>
     */
    public SystemTimeResolver() {
    }

    /**
     * システム時間を返却する。<br>
     * @return システム時間。
     */
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
