/*
 * Keeps key/value pairs in a HashMap and mirrors each entry in a LinkedList, so entries can be
 * evicted least recently refreshed first. Eviction is by age against the configured timeout and by
 * count against the capacity. put and get stamp entries with the configured TimeResolver; evict
 * sorts the list by that stamp and removes from its head, deleting the same key from the map. The
 * Event policy evicts inside each put and get, Automatic starts a daemon thread that evicts on an
 * interval, and Manual evicts only when evict is called. All public methods synchronize on the
 * cache instance.
 */
package com.ibm.es.security.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
<p>このクラスは、キャッシュを提供します。
<ul>
<li>このクラスでは、CacheConfigurationでの指定した有効期限間隔、又はキャッシュ件数で、LRU形式のキャッシュを提供します。<br>
対象の最終アクセス時間をListで管理し、有効期限、又は上限に達した場合、
最終アクセス時間の古いものから消しこみ対象としてHashMapとListから削除します。</li>
</ul>
</p>
*/
public class BoundedRefreshableCache<K, V> {
    /** クラス名。 */
    private static final String className = BoundedRefreshableCache.class
            .getName();
    /** ロガー。 */
    private static final Logger logger = Logger.getLogger(className);
    /** キャッシュ設定 */
    protected final CacheConfiguration config;
    /** データ保持用(HashMapの閾値管理のためにListを利用) */
    protected final Map<K, CacheObject<K, V>> map;
    /** 時間順比較＆削除対象管理用 */
    protected final LinkedList<CacheObject<K, V>> list;

    /**
     * キャッシュを構成する対象を生成します。<br>
     * キャッシュを構成する対象
     * <ul>
     * <li>キャッシュ設定（CacheConfiguration）。</li>
     * <li>HashMap（<Key,CacheObject>）。</li>
     * <li>時間比較、古いものから順番に削除するためのIndex（LinkedList）。</li>
     * </ul>
     * @param config 設定
     * @see CacheConfiguration
     */
    public BoundedRefreshableCache(CacheConfiguration config) {
        // A null configuration falls back to the defaults: 100 entries, a ten-minute timeout and
        // the Event policy.
        if (config != null) {
            this.config = config;
        } else {
            this.config = new CacheConfiguration();
        }

        this.map = new HashMap<K, CacheObject<K, V>>();
        this.list = new LinkedList<CacheObject<K, V>>();

        if (logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, this.config.toString());
        }
        // The thread is a daemon, so it does not keep the JVM alive. It calls evict on this same
        // instance and shares its lock with callers.
        if (this.config.getEvictionPolicy() == CacheConfiguration.EvictionPolicy.Automatic) {
            PeriodicEvictionThread runnable = new PeriodicEvictionThread();
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * キャッシュ対象をキャッシュに追加します。
     * @param key 識別子
     * @param value キャッシュ対象
     */
    public synchronized void put(K key, V value) {
        // A null key or value is silently ignored, so stored values are never null and a null from
        // get means absent.
        if (key != null && value != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST,
                        "An object has been submitted. k:" + key.toString()
                                + " v:" + value.toString());
            }
            CacheObject<K, V> obj = new CacheObject<K, V>(key, value);

            CacheObject<K, V> previous = map.put(key, obj);
            // 同じキーの古いエントリは削除対象管理用のListからも外す。
            if (previous != null) {
                list.remove(previous);
            }
            // New entries go to the head, but the order here does not matter, because evict
            // re-sorts the whole list before trimming.
            list.addFirst(obj);

            // EventではPutとGetで評価判断する。
            if (config.getEvictionPolicy() == CacheConfiguration.EvictionPolicy.Event) {
                evict();
            }
        }
    }

    /**
     * キャッシュ対象を取得し、オブジェクトの最終アクセス時間を更新します。<br>
     * @param key 識別子
     * @return キャッシュ対象。存在しない場合はnull。
     */
    public synchronized V get(K key) {

        V result = null;

        // EventではPutとGetでのみ評価判断する。
        if (config.getEvictionPolicy() == CacheConfiguration.EvictionPolicy.Event) {
            // Evicting before the lookup means an entry past its timeout is dropped and reported
            // as absent rather than returned stale.
            evict();
        }
        if (key != null) {
            CacheObject<K, V> obj = map.get(key);
            if (obj != null) {
                result = obj.getValue();
                // refresh changes only the timestamp; the entry keeps its list position until the
                // next evict sorts it.
                obj.refresh();

                if (logger.isLoggable(Level.FINEST)) {
                    logger.log(Level.FINEST, "An object found for key:"
                            + key.toString() + " v:" + result.toString());
                }
            }
        }
        return result;
    }

    /**
     * キャッシュの識別キーを取得します。<br>
     * キー一覧の変更をできないように返却します。<br>
     * @return 識別キーの一覧
     */
    public synchronized Set<K> keys() {
        // A read-only copy taken under the lock, so later puts and evictions do not show through
        // it.
        return Collections.unmodifiableSet(new HashSet<K>(map.keySet()));
    }

    /**
     * キャッシュからオブジェクトを消しこみ（Eviction）ます。<br>
     * それぞれの削除条件は、以下の通りです。<br>
     * <ul>
     * <li>Lastrefreshed[obj] + timeout < current 時間なら削除。</li>
     * <li>サイズがリミットを超えた場合は、有効期限を無視して、
     * 最終アクセスの古い順に削除。</li>
     * </ul>
     */
    public synchronized void evict() {
        // Sorting ascending by lastRefreshed puts the least recently refreshed entry at the head,
        // and both loops below rely on that when they call removeOldest.
        Collections.sort(list);

        // 時間による評価処理。
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST,
                    "Cache eviction for timeout purging criteria. "
                            + config.getTimeout());
        }
        // Example: lastRefreshed 1000 with timeout 600000 gives a deadline of 601000, so the entry
        // goes once the resolver reports 601001 or later. The loop stops at the first unexpired
        // entry because all later ones are newer.
        while ((!list.isEmpty())
                && ((list.getFirst().getLastRefreshed() + config.getTimeout()) < config
                        .getTimeResolver().currentTimeMillis())) {
            removeOldest();
        }

        // 容量による評価処理。
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST,
                    "Cache eviction for capacity purging criteria. "
                            + config.getCapacity());
        }
        // This runs after the time pass, so only survivors count. With capacity 2 and four entries
        // left, the two oldest are removed whatever their age, and a capacity of 0 empties the
        // cache.
        while ((!list.isEmpty()) && (list.size() > config.getCapacity())) {
            removeOldest();
        }
    }

    /**
     * 最終更新日時のもっとも古いものを削除します。<br>
     */
    private synchronized void removeOldest() {
        // Callers must ensure the list is sorted and not empty; removeFirst throws
        // NoSuchElementException on an empty list, which is why both evict loops check isEmpty
        // first.
        CacheObject<K, V> toBeRemoved = list.removeFirst();
        K key = toBeRemoved.getKey();
        map.remove(key);

        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST,
                    "An entry has been removed from the cache. k:"
                            + key.toString());
        }
    }

    /**
     * キャッシュ対象オブジェクトをまとめて格納するためのクラス。<br>
     * lastRefreshedとkey、valueを格納している。<br>
     * Comparableを実装しているので、Collectionsのsortが利用できる。<br>
     */
    private class CacheObject<CK, CV> implements
            Comparable<CacheObject<CK, CV>> {
        private long lastRefreshed;
        private CK key;
        private CV value;

        /**
         * コンストラクタで最終アクセス時間を設定する。
         * @param key
         * @param value
         */
        public CacheObject(CK key, CV value) {
            this.key = key;
            this.value = value;
            refresh();
        }

        /**
         * 最終アクセス時間の更新をする。
         */
        public void refresh() {
            // Timestamps come from the configuration's resolver, so a substituted resolver
            // controls both the stamping here and the expiry comparison in evict.
            lastRefreshed = config.getTimeResolver().currentTimeMillis();
        }

        /**
         * 最終アクセス時間を取得する。
         * @return 最終アクセス時間。
         */
        public long getLastRefreshed() {
            return this.lastRefreshed;
        }

        /**
         * キーを返却する。
         * @return キー。
         */
        public CK getKey() {
            return this.key;
        }

        /**
         * 値を返却する。
         * @return 値。
         */
        public CV getValue() {
            return this.value;
        }

        /**
         * 保持している最終アクセス時間の比較をします。<br>
         * @param other 同じクラスのオブジェクト。
         * @return this-otherの差をintの範囲に丸めた値。大きい場合は正数、小さい場合に負数となる。
         */
        public int compareTo(CacheObject<CK, CV> other) {
            // Clamping keeps the result in int range. A difference of 3000000000 ms would turn
            // negative if simply cast, but here it becomes Integer.MAX_VALUE, so the sort order
            // stays correct.
            long resultLong = this.lastRefreshed - other.getLastRefreshed();
            int result = 0;
            if (resultLong > Integer.MAX_VALUE) {
                result = Integer.MAX_VALUE;
            } else if (resultLong < Integer.MIN_VALUE) {
                result = Integer.MIN_VALUE;
            } else {
                result = (int) resultLong;
            }
            return result;
        }
    }

    /**
     * 設定間隔ごとにEvictionを実行するタスク。<br>
     */
    private class PeriodicEvictionThread implements Runnable {

        protected PeriodicEvictionThread() {
            super();
        }

        public void run() {
            // The interval is read once when the thread starts, so later changes to the
            // configuration do not affect a running loop.
            int interval = config.getAutomaticEvicutionInterval();

            try {
                // Eviction runs at once on start and then every interval milliseconds. The loop
                // ends only when the thread is interrupted, after the stack trace is printed.
                while (true) {
                    evict();
                    Thread.sleep(interval);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }
}
