/*
 * Supplies the current time through one shared instance chosen by init. The "test" type installs a
 * subclass that always reports 0, and any other type installs the system clock. If init was never
 * called, getInstance creates the system-clock instance on first use, and both static methods lock
 * the class.
 */
package com.ibm.es.security.ltpa.util;

/**
 * システム時間の取得ヘルパー。
 */
public class TimeResolver {

    private static TimeResolver SELF = null;

    /**
     * 呼び出しの準備をする。
     * @param type インスタンスタイプ（"test"の場合は固定時間を返すインスタンスを生成）。
     */
    synchronized public static void init(String type) {
        if ("test".equals(type)) {
            TimeResolver temp = new TimeResolver();
            // FixedTimeResolver is an inner class, so an enclosing TimeResolver instance must
            // exist before it can be created.
            SELF = temp.new FixedTimeResolver();
        } else {
            SELF = new TimeResolver();
        }
    }

    /**
     * TimeResolverを取得する。
     * @return TimeResolver。
     */
    synchronized public static TimeResolver getInstance() {
        if (SELF == null) {
            init(null);
        }
        return SELF;
    }

    /**
     * 現在のシステム時間を返却する。
     * @return 現在のシステム時間。
     */
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * テストでしか利用しないTimeResolverの実装。
     * 常に0を返却。
     */
    class FixedTimeResolver extends TimeResolver {
        /**
         * 常に0を返す。
         * @return 0。
         */
        @Override
        public long getTimeMillis() {
            return 0;
        }
    }
}
