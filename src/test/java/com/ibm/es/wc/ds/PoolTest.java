/*
 * Checks that a Pool of size one gives a waiting caller a new object from newPoolObject when its
 * only lent object is reported destroyed, instead of making the timed get wait out its 5000 ms.
 */
package com.ibm.es.wc.ds;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class PoolTest
{
    @Test
    public void aDestroyedObjectIsReplacedForAWaitingCaller() throws Exception
    {
        final Pool pool = new Pool(1) {
            public Object newPoolObject() { return new Object(); }
        };
        Object first = pool.get();
        final Object[] got = new Object[1];
        Thread waiter = new Thread() {
            public void run() {
                try { got[0] = pool.get(5000); } catch (Exception e) { }
            }
        };
        waiter.start();
        while (waiter.getState() != Thread.State.TIMED_WAITING) Thread.sleep(10);
        pool.destroyed(first);
        waiter.join();
        assertNotNull("a new object instead of a timeout", got[0]);
    }
}
