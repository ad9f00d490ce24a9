package com.ibm.es.nuvo.commit;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;

import java.util.List;

import org.junit.Test;

/**
 * Export requests recorded in a collection's export state and restored from disk (as after a
 * restart), for the state kinds whose files are plain and XML properties.
 */
public class ExportStateTest {

    private static void recordRestoreAndRemove(ExportDiskState state) throws Exception {
        state.configCreateState("folderA", "contract");
        state.configCreateState("folderB", "invoice");
        state.updateBatchState("folderA", "17");
        List<ExportInformation> restored = state.getExportStateFromDisk();
        assertEquals(2, restored.size());
        for (ExportInformation info : restored) {
            assertEquals(info.getFolderName().equals("folderA") ? "contract" : "invoice", info.getQuery());
        }
        state.removeBatch("folderA");
        restored = state.getExportStateFromDisk();
        assertEquals(1, restored.size());
        assertEquals("folderB", restored.get(0).getFolderName());
        state.removeBatch("folderB");
        assertEquals(0, state.getExportStateFromDisk().size());
    }

    @Test
    public void exportRequestsSurviveInTheStateFiles() throws Exception {
        InstallationFixture.get();
        recordRestoreAndRemove(new StreamState(InstallationFixture.COLLECTION));
        recordRestoreAndRemove(new StreamExportState(InstallationFixture.COLLECTION));
    }
}
