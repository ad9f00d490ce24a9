/*
 * Serializable list of string key/value pairs that allows repeated keys and keeps insertion order.
 * Lookups and removals scan the vector linearly from the front, acting on the first match or on
 * every match. The iterator hands out the Entry objects themselves.
 */
package com.ibm.es.crawler;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Metadata implements Serializable {
    /**
     * Entries in insertion order; the same key may appear any number of times.
     */
    private Vector pairs;

    /**
     * Immutable pair; the constructor is package-private, so code in other packages only receives
     * entries through iterator.
     */
    public static class Entry implements Serializable {
        private final String key;
        private final String value;

        Entry(String k, String v) {
            key = k;
            value = v;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public Metadata() {
        pairs = new Vector();
    }

    public Metadata(List keys, List values) {
        // Null lists or lists of different sizes give an empty Metadata rather than an exception
        // or a partial pairing: 3 keys with 2 values yields no entries.
        if ((keys == null) || (values == null) || (keys.size() != values.size())) {
            pairs = new Vector();
            return;
        }

        pairs = new Vector();
        for (int i = 0; i < keys.size(); i++) {
            // Elements are cast to String, so a non-String element throws ClassCastException.
            add((String) keys.get(i), (String) values.get(i));
        }
    }

    public void clear() {
        pairs.clear();
    }

    public void add(String key, String value) {
        Entry p = new Entry(key, value);
        pairs.add(p);
    }

    /**
     * Adds one entry per array element, all under the same key; an empty array adds nothing.
     */
    public void add(String key, String[] values) {
        Entry p;

        for (int i = 0; i < values.length; i++) {
            p = new Entry(key, values[i]);
            pairs.add(p);
        }
    }

    /**
     * Returns the value of the first matching entry in insertion order, or null if none matches; a
     * null key throws NullPointerException at key.equals.
     */
    public String get(String key) {
        String value = null;
        for (int i = 0; i < pairs.size(); i++) {
            Entry entry = (Entry) pairs.get(i);
            if (key.equals(entry.getKey())) {
                value = entry.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Returns null, not an empty array, when nothing matches; otherwise all matching values in
     * insertion order.
     */
    public String[] getAll(String key) {
        String[] values = null;
        Vector valueVector = null;
        for (int i = 0; i < pairs.size(); i++) {
            Entry entry = (Entry) pairs.get(i);
            if (key.equals(entry.getKey())) {
                if (valueVector == null)
                    valueVector = new Vector();
                valueVector.add(entry.getValue());
            }
        }
        if (valueVector != null) {
            values = new String[valueVector.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = (String) valueVector.get(i);
            }
        }
        return values;
    }

    /**
     * Removes only the first matching entry.
     */
    public boolean remove(String key) {
        boolean hit = false;
        for (int i = 0; i < pairs.size(); i++) {
            Entry entry = (Entry) pairs.get(i);
            if (key.equals(entry.getKey())) {
                hit = true;
                pairs.remove(i);
                break;
            }
        }
        return hit;
    }

    public boolean removeAll(String key) {
        boolean hit = false;
        for (int i = 0; i < pairs.size(); i++) {
            Entry entry = (Entry) pairs.get(i);
            if (key.equals(entry.getKey())) {
                hit = true;
                pairs.remove(i);
                // Vector shifts later elements down after a removal, so the index steps back;
                // without this, of two matches at 0 and 1 the second would be skipped.
                i--;
            }
        }
        return hit;
    }

    /**
     * Iterates over the backing vector itself, yielding Entry objects.
     */
    public Iterator iterator() {
        return pairs.iterator();
    }

    public String toString() {
        // Gives null rather than an empty string when there are no pairs; keys a and c with values
        // b and d give " [ a -> b ], [ c -> d ],".
        if ((pairs == null) || (pairs.size() == 0))
            return null;

        StringBuffer sbuf = new StringBuffer();
        Iterator i = pairs.iterator();
        while (i.hasNext()) {
            Entry entry = (Entry) i.next();
            sbuf.append(" [ ");
            sbuf.append(entry.getKey());
            sbuf.append(" -> ");
            sbuf.append(entry.getValue());
            sbuf.append(" ],");
        }
        return sbuf.toString();
    }
}
