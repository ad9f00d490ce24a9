/*
 * Stores canonical composition pairs as a two-level sorted integer map: the outer map is keyed by
 * the second code point, and each inner map is keyed by the first and holds the composed code
 * point. put builds the nested entry on demand, and get walks the same two levels, returning
 * NO_COMP on any miss. MapIterator visits every stored triple by stepping through the outer
 * entries and, within each, the inner ones, so pairs come out ordered by second and then by first.
 */
package com.ibm.es.nuvo.normalizer.unicode;

public class CompositionMap
{
    /**
     * Returned by get when the pair has no stored composition.
     */
    public static final int NO_COMP = -1;

    public class MapIterator
    {
        private IntMap.MapEntryIterator<IntMap<Integer>> secondEntries;
        private IntMap.MapEntryIterator<Integer> firstEntries;

        /**
         * Positions the outer cursor on the first entry; with no entries at all, firstEntries
         * stays null, so next reports false straight away.
         */
        private MapIterator()
        {
            this.secondEntries = maps.maps();

            if(this.secondEntries.next()) {
                this.firstEntries = this.secondEntries.value().maps();
            }
            else {
                this.firstEntries = null;
            }
        }

        /**
         * Advances the inner cursor and, each time an inner map runs out, moves the outer cursor
         * on and restarts on that entry's inner map; getFirst, getSecond and getComposition are
         * valid only after this has returned true.
         */
        public boolean next()
        {
            boolean hasNext = false;

            while((this.firstEntries != null) && !(hasNext = this.firstEntries.next())) {
                if(!this.secondEntries.next()) {
                    return false;
                }

                this.firstEntries = this.secondEntries.value().maps();
            }

            return hasNext;
        }

        public int getFirst()
        {
            return firstEntries.key();
        }

        public int getSecond()
        {
            return secondEntries.key();
        }

        public int getComposition()
        {
            return firstEntries.value().intValue();
        }
    }

    @Override
    public String toString()
    {
        return maps.toString();
    }

    private IntMap<IntMap<Integer>> maps;

    public CompositionMap()
    {
        super();
        this.maps = new IntMap<IntMap<Integer>>();
    }
    /**
     * An existing composition for the pair is kept: putting (a, b) twice leaves the first code
     * point stored and drops the later one.
     */
    public void put(int first, int second, int codepoint)
    {
        IntMap<Integer> map = this.maps.get(second);

        if(map == null) {
            map = new IntMap<Integer>();
            this.maps.put(second, map);
        }

        Integer cp = map.get(first);

        if(cp == null) {
            cp = codepoint;
            map.put(first, cp);
        }
    }

    public int get(int first, int second)
    {
        IntMap<Integer> map = this.maps.get(second);

        if(map == null) {
            return NO_COMP;
        }

        Integer cp = map.get(first);

        if(cp == null) {
            return NO_COMP;
        }

        return cp.intValue();
    }

    /**
     * Sums the inner map sizes by reading the outer entries array directly, up to its count.
     */
    public int size()
    {
        int count = 0;

        for(int i = 0; i < this.maps.count; i += 1) {
            IntMap<Integer> map = this.maps.entries[i].value;

            count += map.size();
        }

        return count;
    }
    public MapIterator maps()
    {
        return new MapIterator();
    }
    /**
     * Small map from int keys to values, backed by an array kept sorted by ascending key; lookups
     * and inserts scan linearly from the start, so their cost grows with the number of keys.
     */
    private static final class IntMap<V>
    {
        private static final class MapEntry<V>
        {
            private final int key;
            private V value;
            private MapEntry(int key, V value)
            {
                super();
                this.key = key;
                this.value = value;
            }
        }
        /**
         * Walks the entries array and count taken at creation; index starts at -1, so key and
         * value are valid only after next has returned true.
         */
        private static final class MapEntryIterator<V>
        {
            private int index;
            private int count;
            private MapEntry<V>[] entries;

            private MapEntryIterator(MapEntry<V>[] entries, int count)
            {
                super();
                this.index = -1;
                this.count = count;
                this.entries = entries;
            }

            public boolean next()
            {
                return ++this.index < this.count;
            }

            public int key()
            {
                return this.entries[this.index].key;
            }

            public V value()
            {
                return this.entries[this.index].value;
            }
        }
        private int count;

        private MapEntry<V>[] entries;
        /**
         * Bounds of the stored keys; they start inverted so that an empty map rejects every key in
         * get without scanning.
         */
        private int minKey;
        private int maxKey;

        @SuppressWarnings("unchecked")
        private IntMap()
        {
            super();
            this.count = 0;
            this.entries = new MapEntry[16];
            this.minKey = Integer.MAX_VALUE;
            this.maxKey = Integer.MIN_VALUE;
        }
        /**
         * Scans to the first slot whose key is not smaller than key. An equal key has its value
         * replaced in place; otherwise the new entry goes into that slot after the tail is shifted
         * right, which keeps the array sorted. Inserting 5 into keys 2, 7, 9 stops at i=1 and
         * gives 2, 5, 7, 9.
         */
        private V put(int key, V value)
        {
            int i = -1;
            MapEntry<V> entry = null;

            do {
                ++i;
            }
            while((i < this.count) && (entry = this.entries[i]).key < key);

            if((i < this.count) && (entry.key == key)) {
                entry.value = value;
                return entry.value;
            }

            int min = this.count + 1;

            // Growth takes the larger of the needed size and twice the length plus two, so a full
            // 16-slot array grows to 34.
            if(min > this.entries.length) {
                int twice = (this.entries.length << 1) + 2;

                @SuppressWarnings("unchecked")
                MapEntry<V>[] temp = new MapEntry[min > twice? min: twice];

                System.arraycopy(this.entries, 0, temp, 0, this.count);
                this.entries = temp;
            }

            entry = new MapEntry<V>(key, value);

            for(int j = this.count; j > i; j -= 1) {
                this.entries[j] = this.entries[j - 1];
            }

            this.entries[i] = entry;
            this.count += 1;

            if(key < this.minKey) {
                this.minKey = key;
            }
            if(key > this.maxKey) {
                this.maxKey = key;
            }

            return entry.value;
        }

        /**
         * Keys outside minKey..maxKey return null at once; otherwise the same sorted scan as in
         * put stops at the first key not below the target.
         */
        private V get(int key)
        {
            if((key <= this.maxKey) && (key >= this.minKey)) {
                int i = -1;
                MapEntry<V> entry = null;

                do {
                    ++i;
                }
                while((i < this.count) && (entry = this.entries[i]).key < key);

                if((i < this.count) && (entry.key == key)) {
                    return entry.value;
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }

        private int size()
        {
            return this.count;
        }

        private MapEntryIterator<V> maps()
        {
            return new MapEntryIterator<V>(this.entries, this.count);
        }
        /**
         * Prints one entry per line with the key in hex; Integer values are also printed in hex,
         * and nested maps print through their own toString.
         */
        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();

            builder.append('(');
            builder.append('\n');

            for(int i = 0; i < this.count; i += 1) {
                int key = this.entries[i].key;
                V value = this.entries[i].value;

                builder.append(Integer.toHexString(key));
                builder.append('[');

                if(value instanceof Integer) {
                    builder.append(Integer.toHexString(((Integer) value).intValue()));
                }
                else {
                    builder.append(value);
                }

                builder.append(']');
                builder.append('\n');
            }

            builder.append(')');
            builder.append('\n');

            return builder.toString();
        }
    }
}
