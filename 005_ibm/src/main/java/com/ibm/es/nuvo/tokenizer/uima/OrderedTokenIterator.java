package com.ibm.es.nuvo.tokenizer.uima;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.PriorityQueue;

/** Adapter that reorders the tokens of an underlying iterator
 * by begin, then end, then longer original text first, then
 * arrival order. It does this by reading a few tokens ahead
 * into a priority queue.
 */
public class OrderedTokenIterator implements TokenIterator {
    
    /** Number of tokens read ahead. */
    private static final int CACHE_SIZE = 5;

    private TokenIterator original;
    private PriorityQueue<Cache> cached;
    private int seqno;
    private Cache current;

    public OrderedTokenIterator(TokenIterator original) {
        this.original = original;
        // Tokens with equal spans are ordered longer original text first. seqno breaks the
        // remaining ties so they keep arrival order, because PriorityQueue does not.
        this.cached = new PriorityQueue<Cache>(10, new Comparator<Cache>() {
            public int compare(Cache o1, Cache o2) {
                int ret = o1.begin - o2.begin;
                if (ret == 0) ret = o1.end - o2.end;
                if (ret == 0) ret = o2.original.length() - o1.original.length();
                if (ret == 0) ret = o1.seqno - o2.seqno;
                return ret;
            }
        });
    }

    public void addLemmas(List<CharSequence> list) {
        list.addAll(current.lemmas);
    }
    public CharSequence getOriginal() {
        return current.original;
    }
    public EnumSet<TokenProperty> getTokenProperties() {
        return current.tokenProperties;
    }
    public TokenType getTokenType() {
        return current.type;
    }
    public int getBegin() {
        return current.begin;
    }
    public int getEnd() {
        return current.end;
    }
    /**
     * The entry returned last time is handed to fill for reuse. The set from getTokenProperties is
     * therefore cleared and refilled on the next call. Getters need a prior successful next().
     */
    public boolean next() {
        fill(current);
        if (cached.size() > 0) {
            current = cached.poll();
            return true;
        } else {
            current = null;
            return false;
        }
    }
    /** Add more tokens to cache.
     * @param reuse saves a little GC load, not much.
     */
    private void fill(Cache reuse) {
        // original is set to null once it is exhausted, so later calls only drain the queue.
        if (original == null) return;
        boolean oneMore = false;
        // Buffers CACHE_SIZE tokens, and keeps reading while each new token shares its begin with
        // the queue head. All tokens starting at that offset are then queued before one is polled.
        while (cached.size() < CACHE_SIZE || oneMore) {
            if (!original.next()) {
                original = null;
                return;
            }
            if (reuse == null) {
                reuse = new Cache();
                reuse.lemmas = new ArrayList<CharSequence>();
                reuse.tokenProperties = EnumSet.noneOf(TokenProperty.class);
            } else {
                reuse.lemmas.clear();
            }
            reuse.begin = original.getBegin();
            reuse.end = original.getEnd();
            reuse.type = original.getTokenType();
            reuse.original = original.getOriginal().toString();
            reuse.seqno = seqno++;
            EnumSet<TokenProperty> properties = original.getTokenProperties();
            reuse.tokenProperties.clear();
            if (properties != null) {
            	reuse.tokenProperties.addAll(properties);
            }
            original.addLemmas(reuse.lemmas);
            
            // If the added token has the same begin as the head of the queue,
            // then go for another round.
            oneMore = (cached.size() > 0 && reuse.begin == cached.peek().begin);
            cached.add(reuse);
            // Only the first token reuses the old entry. The queued one now belongs to the queue,
            // so later tokens get a fresh Cache.
            reuse = null;
        }
    }

    private static class Cache {
        int seqno;
        int begin;
        int end;
        TokenType type;
        EnumSet<TokenProperty> tokenProperties;
        CharSequence original;
        List<CharSequence> lemmas;
    }
}
