/*
 * Keeps reusable tokenizers grouped by the TokenizerConfig that the mapper assigns to each
 * collection, under one lock and one capacity limit shared by all configs. aquire takes an idle
 * tokenizer of the matching config. Failing that, it evicts an idle tokenizer of another config
 * when the pool is full, creates one if there is room, or waits on notFull until a release frees a
 * slot or maxWaitTime runs out. release puts open tokenizers back at the head of their list, so
 * each tail holds the longest-idle ones, which shrink destroys. Two KeyedCounter instances track
 * active and idle counts per config and in total.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.PoolableTokenizerFactory;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigMapper;
import com.ibm.es.nuvo.tokenizer.TokenizerException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is the default tokenizer pool.
 * It manages all the {@link com.ibm.es.nuvo.tokenizer.Tokenizer} objects for a given {@link com.ibm.es.nuvo.tokenizer.TokenizerConfig}
 * 
 *
 */
public class DefaultTokenizerPool<T extends Tokenizer<? extends ResultHandler>> {
    
	private static final String copyright = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + 
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

	private PoolableTokenizerFactory<T> factory;
	private TokenizerConfigMapper mapper;

	/**
	 * Configs in the order their idle lists were first created; eviction scans them in this order.
	 */
	private List<TokenizerConfig> cidList;
	/**
	 * Maps each borrowed tokenizer to the config it was taken for, so release knows which list and
	 * counters to update.
	 */
	private Map<Tokenizer<? extends ResultHandler>, TokenizerConfig> borrowMap;
	private Map<TokenizerConfig, LinkedList<PooledTokenizer<T>>> poolMap;
	private KeyedCounter activeCounter;
	private KeyedCounter idleCounter;
	/**
	 * Limit on active plus idle tokenizers across all configs; zero or less means no limit.
	 */
	private int maxPoolSize;
	/**
	 * Milliseconds aquire may wait in total; zero or less waits without limit.
	 */
	private long maxWaitTime;

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notFull = lock.newCondition();

    /**
     * Idle time in milliseconds after which shrink destroys a tokenizer.
     */
    private long shurinkInterval;

    DefaultTokenizerPool(PoolableTokenizerFactory<T> factory, TokenizerConfigMapper mapper) {
        // Defaults are a pool size of 1 and an unbounded wait, so a second concurrent aquire
        // blocks until the first tokenizer is released.
        this(factory, mapper, 1, 0L);
    }
    
    DefaultTokenizerPool(PoolableTokenizerFactory<T> factory, TokenizerConfigMapper mapper, int size, long maxWait) {
        // The default shrink interval is five minutes (300000 ms).
        this(factory, mapper, size, maxWait, 5L*60L*1000L);
    }

    DefaultTokenizerPool(PoolableTokenizerFactory<T> factory, TokenizerConfigMapper mapper, int size, long maxWait, long shrink) {
        this.factory = factory;
        this.mapper = mapper;
        this.cidList = new LinkedList<TokenizerConfig>();
        this.borrowMap = new HashMap<Tokenizer<? extends ResultHandler>, TokenizerConfig>();
        this.poolMap = new HashMap<TokenizerConfig, LinkedList<PooledTokenizer<T>>>();
        this.activeCounter = new KeyedCounter();
        this.idleCounter = new KeyedCounter();
        this.maxPoolSize = size;
        this.maxWaitTime = maxWait;
        this.shurinkInterval = shrink;
    }

    /**
     * Creates and registers an empty list on first use of a config, repeating the check under the
     * lock. The lock is reentrant, so callers that already hold it can call this.
     */
    private LinkedList<PooledTokenizer<T>> getPooledTokenizerList(TokenizerConfig cid) {
        LinkedList<PooledTokenizer<T>> list = poolMap.get(cid);
        if(list==null) {
            lock.lock();
            try {
                list = poolMap.get(cid);
                if(list==null) {
                    list = new LinkedList<PooledTokenizer<T>>();
                    poolMap.put(cid, list);
                    cidList.add(cid);
                }
            } finally {
                lock.unlock();
            }
        }
        return list;
    }

    /**
     * Sets the tokenizer factory 
     * @param factory
     */
    public final void setFactory(PoolableTokenizerFactory<T> factory) {
        lock.lock();
        try {
            this.factory = factory;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets the tokenizer mapper 
     * @param mapper
     */
    public final void setMapper(TokenizerConfigMapper mapper) {
        lock.lock();
        try {
            this.mapper = mapper;
        } finally {
            lock.unlock();
        }
    }

    
    /**
     * Aquires a tokenizer for a given collection
     * @param collectionName the collection name
     * @return a tokenizer object
     * @throws TokenizerException if no configuration exists for the collection, the wait times out,
     *         or the tokenizer cannot be created
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Return value of await() doesn't need to be checked there, because it will become timeout error soon anyway.")
    public T aquire(String collectionName) throws TokenizerException {
        // The config lookup happens before locking; a collection with no config raises P5001E.
        TokenizerConfig cid = mapper.getConfig(collectionName);
        if(cid==null) {
            Message msg = new Message("P5001E.NO_COLLECTION_CONFIG");
            msg.addArgument(collectionName);
            throw new TokenizerException(msg);
        }
        PooledTokenizer<T> pt;
        // startTime spans all loop passes, so maxWaitTime bounds the whole call, not each single
        // wait.
        long startTime = System.currentTimeMillis();
        lock.lock();
        try {
            TRYCREATE: for (;;) {
                try {
                    // removeFirst takes the most recently released tokenizer; an empty list throws
                    // NoSuchElementException, which is treated as no idle tokenizer.
                    if((pt = getPooledTokenizerList(cid).removeFirst())!=null) {
                        idleCounter.decrement(cid);
                    }
                } catch(NoSuchElementException nsee) {
                    pt = null;
                }
                if(pt!=null) {
                    break TRYCREATE;
                }
                int active = activeCounter.total();
                int idle = idleCounter.total();
                // Pool is full but holds idle tokenizers of other configs: evict one of them
                if(maxPoolSize>0 && idle>0 && (active+idle)>=maxPoolSize) {
                    boolean done = false;
                    int sz = cidList.size();
                    // At most one tokenizer is evicted per pass: the head of the first non-empty
                    // list of another config. Destroy errors are ignored and the entry is removed
                    // anyway.
                    for (int i=0; i<sz && !done; i++) {
                        TokenizerConfig tmpCid = cidList.get(i);
                        if(tmpCid!=cid) {
                            ListIterator<PooledTokenizer<T>> iter = getPooledTokenizerList(tmpCid).listIterator();
                            if(iter.hasNext()) {
                                PooledTokenizer<T> tmpPooledTokenizer = iter.next();
                                try {
                                    factory.destroy(tmpPooledTokenizer.tokenizer);
                                } catch (Throwable ignore) {}
                                iter.remove();
                                idleCounter.decrement(tmpCid);
                                idle--;
                                done = true;
                            }
                        }
                    }
                }
                // Counters are re-read so an eviction above counts. A creation failure propagates
                // as TokenizerException with nothing counted.
                if(maxPoolSize<=0 || (activeCounter.total()+idleCounter.total())<maxPoolSize) {
                    try {
                        pt = new PooledTokenizer<T>(factory.create(cid));
                    } catch (TokenizerException e) {
                        throw e;
                    }
                    break TRYCREATE;
                }
                // Waits for release or clear to signal. An interrupt or a spurious wakeup just
                // repeats the loop; the elapsed-time check below decides when to give up with
                // P5002E.
                try {
                    if(maxWaitTime>0L) {
                        notFull.await(maxWaitTime, TimeUnit.MILLISECONDS);
                    } else {
                        notFull.await();
                    }
                } catch (InterruptedException e) {
                }
                if(maxWaitTime>0L && (System.currentTimeMillis()-startTime) >= maxWaitTime) {
                    Message msg = new Message("P5002E.CANNOT_AQUIRE_TOKENIZER_TIMEOUT");
                    msg.addArgument(collectionName);
                    throw new TokenizerException(msg);
                }
            }
            // Reached only with pt set; the tokenizer is counted active and mapped to its config
            // for release.
            activeCounter.increment(cid);
            borrowMap.put(pt.tokenizer, cid);
        } finally {
            lock.unlock();
        }
        return pt.tokenizer;
    }

    /**
     * Releases a tokenizer
     * @param tokenizer the tokenizer to release
     */
    public void release(T tokenizer) {
        lock.lock();
        try {
            Object tc = null;

            // An unknown or already released tokenizer returns without signalling.
            if ((tc = borrowMap.remove(tokenizer)) == null) {

                // The tokenizer was not borrowed from this pool; nothing to release.

                return;
            }
                        
            // An open tokenizer goes back to the list head in a new PooledTokenizer, which resets
            // its idle timestamp. A closed one is dropped and only its active count is removed,
            // which still frees a slot.
            if (!tokenizer.isClosed()) {
                getPooledTokenizerList((TokenizerConfig) tc).addFirst(new PooledTokenizer<T>(tokenizer));
                activeCounter.decrement((TokenizerConfig) tc);
                idleCounter.increment((TokenizerConfig) tc);
            } else {
                activeCounter.decrement((TokenizerConfig) tc);
            }

            // Either way a slot or an idle tokenizer became available, so one waiting aquire is
            // woken.
            notFull.signal();

        } finally {
            lock.unlock();
        }
    }

    /**
     * Clear all tokenizer in the pool
     */
    public void clear() {
        lock.lock();
        try {
            // Destroys idle tokenizers only. Borrowed ones stay in borrowMap and activeCounter and
            // can still be released afterward, which recreates their config's list.
            int sz = cidList.size();
            for (int i=0; i<sz; i++) {
                TokenizerConfig cid = cidList.get(i);
                LinkedList<PooledTokenizer<T>> list = getPooledTokenizerList(cid);
                ListIterator<PooledTokenizer<T>> iter = list.listIterator();
                for (; iter.hasNext(); ) {
                    PooledTokenizer<T> pt = iter.next();
                    try {
                        factory.destroy(pt.tokenizer);
                    } catch (Throwable ignore) {}
                    iter.remove();
                }
            }
            cidList.clear();
            poolMap.clear();
            idleCounter.clear();
            // Wakes every waiter, since all idle capacity was freed.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Shrink the pool removing tokenizers that were inactive for a configured period of time
     */
    public void shrink() {
        lock.lock();
        try {
            // Example: an interval of 300000 and a current time of 1000000 give expired 700000. A
            // tokenizer idle since 650000 is destroyed; one idle since 720000 stops the walk for
            // that list.
            long expired = System.currentTimeMillis() - shurinkInterval;
            for (Map.Entry<TokenizerConfig, LinkedList<PooledTokenizer<T>>> entry: poolMap.entrySet()) {
                LinkedList<PooledTokenizer<T>> list = entry.getValue();
                // Walking from the tail works because release adds at the head, so timestamps grow
                // toward the head; the first fresh entry ends the list.
                for (; list.size()>0;) {
                    PooledTokenizer<T> pt = list.getLast();
                    if (pt.accessed<expired) {
                        pt = list.removeLast();
                        idleCounter.decrement(entry.getKey());
                        try {
                            factory.destroy(pt.tokenizer);
                        } catch (TokenizerException ignore) {}
                    } else {
                        break;
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the total number of active tokenizers
     * @return the number of tokenizers
     */
    public int getNumberOfActive() {
        lock.lock();
        try {
            return activeCounter.total();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the total number of active tokenizers for a given collection
     * @param collectionName the collection name
     * @return the number of tokenizers
     * @throws TokenizerException if the collection's configuration cannot be looked up
     */
    public int getNumberOfActive(String collectionName) throws TokenizerException {
        lock.lock();
        try {
            // A collection without a config reports 0 rather than throwing as aquire does.
            TokenizerConfig cid = mapper.getConfig(collectionName);
            if(cid==null) {
                return 0;
            }
            return activeCounter.count(cid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the total number of idle tokenizers
     * @return the total number of tokenizers
     */
    public int getNumberOfIdle() {
        lock.lock();
        try {
            return idleCounter.total();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the total number of idle tokenizers for a given collection
     * @param collectionName the collection name
     * @return the total number of tokenizers
     * @throws TokenizerException if the collection's configuration cannot be looked up
     */
    public int getNumberOfIdle(String collectionName) throws TokenizerException {
        lock.lock();
        try {
            TokenizerConfig cid = mapper.getConfig(collectionName);
            if(cid==null) {
                return 0;
            }
            return idleCounter.count(cid);
        } finally {
            lock.unlock();
        }
    }

    void refreshCollection(String collectionName) {
        lock.lock();
        try {
            // Both idle tokenizers and currently borrowed ones are told to refresh the collection.
            for (Iterator<LinkedList<PooledTokenizer<T>>> itIter = poolMap.values().iterator(); itIter.hasNext();) {
                for (PooledTokenizer<T> pt: itIter.next()) {
                    pt.tokenizer.refreshCollection(collectionName);
                }
            }
            for (Tokenizer<? extends ResultHandler> t: borrowMap.keySet()) {
                t.refreshCollection(collectionName);
            }
        } finally {
            lock.unlock();
        }
    }

    private static class PooledTokenizer<T extends Tokenizer<? extends ResultHandler>> 
    {
        private T tokenizer;
        /**
         * Creation time of this wrapper; for an idle entry that is when the tokenizer was
         * released, and shrink compares it with its cutoff.
         */
        private long accessed;
        private PooledTokenizer(T t) {
            this.tokenizer = t;
            this.accessed = System.currentTimeMillis();            
        }
    }

    /**
     * Counts per config plus a running total. A key whose count would drop to zero is removed, and
     * decrementing an absent key still lowers the total.
     */
    private static class KeyedCounter 
    {
        private Map<TokenizerConfig, Integer> countMap;
        private int total;
        private KeyedCounter() {
            clear();
        }
        private void increment(TokenizerConfig cid) {
            total++;
            Integer i = countMap.get(cid);
            countMap.put(cid, (i==null)? Integer.valueOf(1): Integer.valueOf(i.intValue()+1));
        }
        private void decrement(TokenizerConfig cid) {
            total--;
            Integer i = countMap.get(cid);
            if(i!=null) {
                if(i.intValue()<2) {
                    countMap.remove(cid);
                } else {
                    countMap.put(cid, i.intValue()-1);
                }
            }            
        }
        private int count(TokenizerConfig cid) {
            Integer i = countMap.get(cid);
            return i!=null? i.intValue(): 0;
        }
        private int total() {
            return total;
        }
        /**
         * Replaces the map rather than emptying it; the constructor uses it too, to start from
         * zero.
         */
        private void clear() {
            total = 0;
            countMap = new HashMap<TokenizerConfig, Integer>();
        }
    }
}
