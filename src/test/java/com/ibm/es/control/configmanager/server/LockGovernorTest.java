/*
 * Locks three resources under handle 1 and frees them by the handle alone. The session table must
 * then be empty, and two of the same resources must be lockable for writing again under handle 2.
 */
package com.ibm.es.control.configmanager.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The config manager's lock table. */
public class LockGovernorTest {

    @Test
    public void freeLockFreesEverySessionOfTheHandle() {
        LockGovernor governor = new LockGovernor();
        assertTrue(governor.acquireLock(new String[] {"col1.parser", "col1.indexer", "col1.fs1"}, "admin", 1L, LockRecord.Write));
        governor.freeLock(1L);
        assertEquals(0, governor.getLockSessionRecords().size());
        assertTrue(governor.acquireLock(new String[] {"col1.indexer", "col1.fs1"}, "admin", 2L, LockRecord.Write));
    }
}
