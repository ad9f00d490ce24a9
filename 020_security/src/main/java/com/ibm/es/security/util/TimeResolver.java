package com.ibm.es.security.util;

/**
 * キャッシュで利用される時間取得の基底クラス。<br>
 * スレッド間で共有されるため、メンバ変数をもたないように設計した。<br>
 */
public abstract class TimeResolver {

    /**
     * 現在の時間を返却する。
     * @return 時間。
     */
    public abstract long currentTimeMillis();
}
