/*
 * Fills the responder table model with two records and registers a listener that logs the row
 * count at each notification. It then removes one row by index and the other by record, expecting
 * counts 1 then 0, which shows that rows change before each event fires.
 */
package com.ibm.es.ccl.monitor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

/** The monitor's table of responders. */
public class ESMonitorRespModelTest {

    /**
     * Only the name, passed second, varies; the test expects a fresh record with the same name to
     * find the stored one when removed.
     */
    private static ESMonitorRespRecord record(String name) {
        return new ESMonitorRespRecord(new ESMonitorRespState(ESMonitorRespState.RSP_NONE), name, "1", true, "10", "r",
            "0");
    }

    /** A listener told of a removed row sees the row count without it. */
    @Test
    public void removalEventSeesTheNewRowCount() {
        final ESMonitorRespModel model = new ESMonitorRespModel();
        model.updateRecord(record("a"));
        model.updateRecord(record("b"));
        // The listener is added after both inserts, so only the two removals are counted.
        final List<Integer> counts = new ArrayList<Integer>();
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                counts.add(model.getRowCount());
            }
        });
        model.removeRecord(1);
        model.removeRecord(record("a"));
        assertEquals(Arrays.asList(1, 0), counts);
    }
}
