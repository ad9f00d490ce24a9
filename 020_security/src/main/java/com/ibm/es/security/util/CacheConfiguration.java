/*
 * Carries the settings a BoundedRefreshableCache reads: the time source, the maximum entry count,
 * the entry timeout in milliseconds, the eviction policy and the automatic eviction interval. The
 * constructor fills every field with a default, and each setter ignores values it rejects, so the
 * setters never make a field null or out of range. toString gives a one-line summary, which the
 * cache logs at FINER when it is built.
 */
package com.ibm.es.security.util;

/**
 * このクラスは、キャッシュ設定を保持します。<br>
 * EvictPolicy設定や、タイムアウト、上限などの設定関連を保持します。<br>
 */
public class CacheConfiguration {

    /** 初期容量。 */
    public static final int DEFAULT_CAPACITY = 100;
    /** 有効期限。 */
    public static final int DEFAULT_TIMEOUT = 10 * 60 * 1000;
    /** 自動Evition時の間隔。 */
    public static final int DEFAULT_EVICTION_INTERVAL = 30 * 1000;

    /** システム時間 */
    protected TimeResolver timeResolver;
    /** 許容範囲 */
    protected int capacity;
    /** 有効期限 */
    protected int timeout;
    /** Eviction発生契機 */
    protected EvictionPolicy policy;
    /** 自動のイベント時の間隔設定 */
    protected int automaticEvictionInterval;

    /** Evictionの設定種類。 */
    public enum EvictionPolicy {
        /**
         * Automatic evicts on a background timer, Event evicts during each put and get, and Manual
         * starts no eviction from within the cache.
         */
        Automatic, Event,

        Manual
    };

    /**
     * コンストラクタ。<br>
     */
    public CacheConfiguration() {
        // The defaults are 100 entries, a 600000 ms (ten-minute) timeout, a 30000 ms interval, the
        // Event policy and the system clock as time source.
        this.timeResolver = new SystemTimeResolver();
        this.capacity = DEFAULT_CAPACITY;
        this.timeout = DEFAULT_TIMEOUT;
        this.automaticEvictionInterval = DEFAULT_EVICTION_INTERVAL;
        this.policy = CacheConfiguration.EvictionPolicy.Event;
    }

    /**
     * システム時間を返却します。<br>
     * デフォルトは、システム時間を利用します。<br>
     * @return システム時間
     */
    public TimeResolver getTimeResolver() {
        return timeResolver;
    }

    /**
     * システム時間を設定します。<br>
     * @param timeResolver システム時間
     */
    public void setTimeResolver(TimeResolver timeResolver) {
        // A null resolver is ignored, so refresh and evict always have a clock to call.
        if (timeResolver != null) {
            this.timeResolver = timeResolver;
        }
    }

    /**
     * 容量を返却します。<br>
     * @return 容量
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * 容量を設定します。
     * @param capacity 容量
     */
    public void setCapacity(int capacity) {
        // Zero is accepted and makes every eviction pass empty the cache; a negative value leaves
        // the old capacity in place.
        if (capacity > -1) {
            this.capacity = capacity;
        }
    }

    /**
     * タイムアウト時間を返却します。
     * @return タイムアウト時間
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * タイムアウト時間を設定します。
     * @param timeout タイムアウト時間
     */
    public void setTimeout(int timeout) {
        // With a timeout of 0, an entry expires as soon as the clock moves past its refresh time;
        // a negative value is ignored.
        if (timeout > -1) {
            this.timeout = timeout;
        }
    }

    /**
     * Eviction設定を返却します。<br>
     * @return Eviction設定
     */
    public EvictionPolicy getEvictionPolicy() {
        return policy;
    }

    /**
     * Eviction設定を設定します。
     * @param policy Eviction設定
     */
    public void setEvictionPolicy(EvictionPolicy policy) {
        if (policy != null) {
            this.policy = policy;
        }
    }

    /**
     * 自動実行時のインターバルを返却します。
     * @return 自動実行時インターバル
     */
    public int getAutomaticEvicutionInterval() {
        return automaticEvictionInterval;
    }

    /**
     * 自動実行時のインターバルを設定します。
     * @param interval 自動実行時インターバル
     */
    public void setAutomaticEvicutionInterval(int interval) {
        // This value is passed to Thread.sleep in the eviction loop, so unlike capacity and
        // timeout, zero and negative values both keep the previous interval.
        if (interval > 0) {
            this.automaticEvictionInterval = interval;
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("BoundedRefreshableCache has been initialized. ");
        buf.append("TimeResolver:");
        buf.append(getTimeResolver().getClass().getName());
        buf.append(" Timeout:");
        buf.append(getTimeout());
        buf.append(" Capacity:");
        buf.append(getCapacity());
        buf.append(" EvictionPolicy:");
        buf.append(getEvictionPolicy().toString());
        buf.append(" Automatic eviction interval:");
        buf.append(getAutomaticEvicutionInterval());
        return buf.toString();
    }
}
