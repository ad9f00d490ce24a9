package com.ibm.es.control.controller.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The index build history keeps at most its maximum of entries; a build type other than "main"
 * counts as delta when the oldest entry is dropped.
 */
public class IndexBuildHistoryTest {

    @Test
    public void oldestEntryOfOtherTypeIsDropped() {
        IndexBuildHistory history = new IndexBuildHistory();
        history.setMaxHistory(2);
        history.addEntry("full", 1);
        history.addEntry("full", 2);
        history.addEntry("full", 3);
        IndexBuildRecord[] records = history.getRecords();
        assertEquals(2, records.length);
        assertEquals(2, records[0].getJobId());
        assertEquals(3, records[1].getJobId());
    }
}
