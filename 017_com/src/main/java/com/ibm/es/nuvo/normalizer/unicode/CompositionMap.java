/*
 * Stores canonical composition pairs as a two-level sorted map. The outer level is keyed by the
 * second code point, the inner level by the first, and each entry holds the composed code point.
 * put keeps the first value given for a pair, and get returns NO_COMP when either level lacks the
 * key. size counts pairs across all inner maps. MapIterator walks every pair in ascending second,
 * then ascending first, order, and the map must not change while it is in use.
 */
package com.ibm.es.nuvo.normalizer.unicode;

public class CompositionMap {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * get returns this when a pair is missing; -1 is never a code point, so it cannot be mistaken
     * for a stored composition.
     */
    public static final int NO_COMP = -1;
    
    /**
     * The outer key is the second code point of a pair, so each lookup first narrows by the
     * character that follows.
     */
    private IntMap<IntMap<Integer>> maps = new IntMap<IntMap<Integer>>();
    
    public String toString() {
        return maps.toString();
    }
    
    /**
     * Creates the inner map for second on demand, then stores only if first has no entry yet, so
     * the first composition registered for a pair wins; put(0x41, 0x300, 0xC0) followed by
     * put(0x41, 0x300, 0x1234) leaves 0xC0.
     */
    public void put(int first, int second, int composition) {
        // only when there's no mapping for first/second pair, update
        IntMap<Integer> map2 = maps.get(second);
        if (map2 == null) {
            map2 = new IntMap<Integer>();
            maps.put(second, map2);
        }
        Integer comp = map2.get(first);
        if (comp == null) {
            map2.put(first, composition);
        } 
        // otherwise, simply return
    }
    
    public int get(int first, int second) {
        IntMap<Integer> map2 = maps.get(second);
        if (map2 == null) return NO_COMP;
        Integer comp = map2.get(first);
        if (comp == null) return NO_COMP;
        
        return comp.intValue();
    }
    
    public int size() {
        int count=0;
        
        // Reads the outer array directly; every inner map holds at least one entry, because put
        // always adds to the map it creates.
        for (int i=0; i<maps.count; i++) {
            IntMap<Integer> map2 = maps.entries[i].value;
            
            count += map2.size();
        }
        return count;
    }
    
    public MapIterator maps() {
        return new MapIterator();
    }
    
    /**
     * Call next() before each read; getFirst, getSecond and getComposition are valid only after
     * next() has returned true.
     */
    public class MapIterator {
        private IntMap.MapEntryIterator<IntMap<Integer>> secondEntries;
        private IntMap.MapEntryIterator<Integer> firstEntries;
        
        /**
         * Places the outer iterator on its first entry up front, so next() only has to advance the
         * inner one; an empty table leaves firstEntries null, and next() then returns false at
         * once.
         */
        private MapIterator() {
            secondEntries = maps.maps(); 
            if (secondEntries.next()) {
                firstEntries = secondEntries.value().maps();
            } else {
                firstEntries = null;
            }
        }
        
        public boolean next() {
            boolean hasNext = false;
            // When the current inner map runs out, this moves to the next second code point and
            // retries with its inner map; it returns false once the outer map is exhausted.
            while (firstEntries != null && !(hasNext = firstEntries.next()) ) {
                boolean hasMoreSeconds = secondEntries.next();
                if (!hasMoreSeconds) {
                    return false;
                }
                firstEntries = secondEntries.value().maps();
            }
            return hasNext;
        }
        
        public int getFirst() {
            return firstEntries.key();
        }
        
        public int getSecond() {
            return secondEntries.key();
        }
        
        public int getComposition() {
            return firstEntries.value().intValue();
        }
    }

    /**
     * A small int-keyed map kept as an array of entries sorted by ascending key, searched linearly
     * and kept in order by shifting on insert; minKey and maxKey bound the keys present.
     */
    private static final class IntMap<V> {
        private int count = 0;
        private MapEntry<V>[] entries = new MapEntry[16];
        
        private int minKey = Integer.MAX_VALUE;
        private int maxKey = Integer.MIN_VALUE;
        
        private V put(int key, V value) {
            int i = -1;
            MapEntry<V> entry = null;
            
            // Stops at the first index whose key is not below the target, or at count; entry holds
            // entries[i] only when i < count.
            do {
                i++;
            } while (i<count && (entry=entries[i]).key < key);

            if (i<count && entry.key == key) {
                //update key's value
                entry.value = value;
            } else {
                // append or insert entry 
                int newCount = count+1;
                if (newCount > entries.length) {
                    // copy array
                    int newArrayCapacity = (entries.length<<1)+2;
                    MapEntry<V>[] a2 = new MapEntry[
                        (newCount > newArrayCapacity)? newCount: newArrayCapacity];
                    System.arraycopy(entries, 0, a2, 0, count);
                    entries = a2;
                }
                entry = new MapEntry<V>(key, value); 
                //shift part of the array if needed
                for (int j=count; j>i; j--) { entries[j]=entries[j-1]; }
                entries[i] = entry;
                count++;

                if (key < minKey) minKey = key;
                if (key > maxKey) maxKey = key;
            }
            
            return entry.value;
        }

        private V get(int key) {
            // Keys outside the range ever inserted are rejected without a scan; entries are never
            // removed, so the range stays accurate.
            if (key > maxKey || key < minKey) return null;
            
            int i = -1;
            MapEntry<V> entry = null;
            
            do {
                i++;
            } while (i<count && (entry=entries[i]).key < key);

            if (i<count && entry.key == key) {
                // found
                return entry.value;
            } else {
                return null;
            }
        }
        
        private int size() {
            return count;
        }

        private MapEntryIterator<V> maps()  {
            return new MapEntryIterator<V>(entries, count);
        }
        
        /**
         * Reads the array and count captured at creation, starting just before index 0.
         */
        private static final class MapEntryIterator<V> {
            private int index = -1;
            private int count;
            private MapEntry<V>[] entries;
            
            private MapEntryIterator(MapEntry<V>[] entries, int count) {
                this.count = count;
                this.entries = entries;
            }
            
            public boolean next() {
                return ++index < count;
            }
            
            public int key() {
                return entries[index].key;
            }
            
            public V value() {
                return entries[index].value;
            }
        }
        
        private static final class MapEntry<V> {
            private final int key;
            private V value;

            private MapEntry(int key, V value) { this.key=key; this.value = value; }
        }
        
        /**
         * Keys print in hex; Integer values also print in hex, while other values, such as inner
         * maps, use their own toString.
         */
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            
            buf.append('(');
            buf.append('\n');
            for (int i=0; i<count; i++) {
                int key = entries[i].key;
                V value = entries[i].value;
                
                buf.append(Integer.toHexString(key));
                buf.append('[');
                if (value instanceof Integer) {
                    buf.append(Integer.toHexString(((Integer)value).intValue()));
                } else {
                    buf.append(value);
                }
                buf.append(']');
                buf.append('\n');
            }
            buf.append(')');
            buf.append('\n');
            
            return buf.toString();
        }
        
    }
}
