/*
 * Checks that HashUtil.hashCode64 agrees with Hash64 for the same string, differs for another
 * string and is not negative. Also checks that BloomFilter.insert returns true only for a key it
 * has not seen before.
 */
package com.ibm.es.wc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HashUtilTest
{
    @Test
    public void hashesAreStableAndNonNegative()
    {
        long h = HashUtil.hashCode64("http://www.example.org:80/");
        assertEquals(h, new Hash64("http://www.example.org:80/").longValue());
        assertNotEquals(h, HashUtil.hashCode64("http://www.example.org:80/a"));
        assertTrue(h >= 0);
    }

    @Test
    public void bloomFilterRemembersInsertedKeys()
    {
        BloomFilter bf = new BloomFilter(1 << 16, 4);
        byte[] a = "first".getBytes();
        assertTrue(bf.insert(a));
        assertFalse("a second insert is no first insert", bf.insert(a));
        // A fresh array with the same bytes also counts as seen, so keys are compared by their
        // content, not by which array object holds them.
        assertFalse(bf.insert("first".getBytes()));
        assertTrue(bf.insert("second".getBytes()));
    }
}
