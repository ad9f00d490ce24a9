/*
 * Memoizes the next tokenizer's output per token text and type in a concurrent map, optionally
 * ignoring case. When the map grows past its maximum size, a randomly gated, single-threaded pass
 * evicts a random sample of entries. The cache may stay above its limit for a while, because
 * eviction is probabilistic and capped per pass.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.common.SUPAUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class CachingTokenizer implements DelegateTokenizer {
    private static final int NUM_PROCS = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors: at most min(1024, 512) = 512 removals per pass, about 256 expected, and
     * an eviction chance of 1/(10*4) = 0.025 per overflowing call.
     */
    private static final int MAX_ENTRIES_TO_REMOVE = Math.min(1024, 128*NUM_PROCS);
    private static final double AVE_ENTRIES_TO_REMOVE = 64*NUM_PROCS;
    private static final int OVERFLOW_BIAS = 10;
    private static final double EVICTION_PROB = 1.0/(OVERFLOW_BIAS*NUM_PROCS);

    private ConcurrentHashMap<String, List<TToken>> cache;
    private int maxCacheSize;
    private int biasSeed;
    /**
     * Set while one thread runs an eviction pass, so others skip starting one.
     */
    private AtomicBoolean removing;
    private boolean caseSensitive;
    private ThreadLocal<StringBuilder> builder;
    private DelegateTokenizer next;

    public CachingTokenizer() {
        cache = new ConcurrentHashMap<String, List<TToken>>();
        this.maxCacheSize = 16384;
        this.biasSeed = 0;
        this.removing = new AtomicBoolean(false);
        this.caseSensitive = true;
        this.builder = SUPAUtils.createThreadLocal(StringBuilder.class);
    }

    public void setMaxCacheSize(int cacheSize) {
        this.maxCacheSize = cacheSize;
    }

    public void setNext(DelegateTokenizer next) {
        this.next = next;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    @Override
    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        final StringBuilder sBuf = builder.get();
        // The key is the token text (as TTokenUtils.getText gives it for the case setting)
        // followed by the type, so equal text with different types is cached separately.
        final String key = sBuf.append(TTokenUtils.getText(token, caseSensitive))
                                .append(token.getType()).toString();
        sBuf.delete(0, sBuf.length());
        List<TToken> result = cache.get(key);
        if(result != null) {
            // A hit returns the cached list instance itself, shared by all callers with the same
            // key.
            return result;
        }
        result = next.tokenize(params, token);

        //Case sensitivity handling
        if(!this.caseSensitive) {
            result = TTokenUtils.caseReplace(result, token);
        }

        cache.put(key, result);

        final int currCachOverflow = cache.size()-maxCacheSize;
        // The flag is read first as a cheap filter; removeEntries still claims it atomically.
        if(!removing.get() && currCachOverflow > 0) {
            removeEntries();
        }

        return result;
    }

    private void removeEntries() {
        // The seed mixes the time, the thread id and a counter, so calls from the same thread in
        // the same millisecond still get different sequences.
        final Random rng = new Random(System.currentTimeMillis()+Thread.currentThread().getId()+biasSeed);
        biasSeed++;
        // Proceeds only if the random draw falls within EVICTION_PROB and this thread wins the
        // flag; all other overflowing calls return at once.
        if((rng.nextDouble() > EVICTION_PROB) ||
                !removing.compareAndSet(false, true)) {
            return;
        }
        synchronized(this) {
            // Re-checks under the lock, since another pass may have shrunk the cache already.
            if(cache.size() <= maxCacheSize) {
                removing.set(false);
                return;
            }
            // Clear a random subset of values to reduce the frequency we have use the synchronized block
            final Iterator<String> it = cache.keySet().iterator();
            int numRemoved = 0;
            // With 16500 entries and an average of 256, each key is removed with probability about
            // 1.55%, so about 256 removals, stopping at MAX_ENTRIES_TO_REMOVE.
            final double removeProb = AVE_ENTRIES_TO_REMOVE/cache.size();
            while(it.hasNext() && numRemoved < MAX_ENTRIES_TO_REMOVE) {
                it.next();
                if(rng.nextDouble() < removeProb) {
                    it.remove();
                    numRemoved++;
                }
            }
        }
        removing.set(false);
    }

    @Override
    public void releaseResources() {
        next.releaseResources();
    }
}
