/*
 * Runs the same checks against both ExportDiskState kinds, StreamState and StreamExportState, for
 * the shared collection. recordRestoreAndRemove records two requests, reads them back from disk
 * and removes them one by one. export records a single request and sets its batch size to 1; the
 * later tests either index three matching documents or pass a query that does not parse. done is
 * called on each request, and afterwards the state on disk is expected to be empty before the next
 * kind runs.
 */
package com.ibm.es.nuvo.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * Export requests recorded in a collection's export state and restored from disk (as after a
 * restart), for the state kinds whose files are plain and XML properties, and exports of their
 * hits that stop early or whose query fails.
 */
public class ExportStateTest {

    /**
     * Each query is matched to its folder name, so the order in which getExportStateFromDisk
     * returns the requests does not matter.
     */
    private static void recordRestoreAndRemove(ExportDiskState state) throws Exception {
        state.configCreateState("folderA", "contract");
        state.configCreateState("folderB", "invoice");
        // Updating folderA's batch state must leave both requests and their queries readable.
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
        // Only the installation is needed here, not a running server.
        InstallationFixture.get();
        recordRestoreAndRemove(new StreamState(InstallationFixture.COLLECTION));
        recordRestoreAndRemove(new StreamExportState(InstallationFixture.COLLECTION));
    }

    /**
     * Takes the first request read back, so it relies on the state holding only this one. A batch
     * size of 1 makes each batch a single document ID.
     */
    private static ExportInformation export(ExportDiskState state, String query) throws Exception {
        state.configCreateState("folder", query);
        ExportInformation info = state.getExportStateFromDisk().get(0);
        info.setBatchSize(1);
        return info;
    }

    /** Three hits, one taken: the collector waits on its full queue until done drains it. */
    @Test(timeout = 60000)
    public void anExportStoppedAfterItsFirstBatchIsDone() throws Exception {
        ServerParts.start();
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        for (int i = 0; i < 3; i++) {
            index.addOrReplaceDocument(factory.createDocument("file:///contract" + i + ".txt",
                new ByteArrayInputStream("a signed contract".getBytes("UTF-8")), null, null));
        }
        index.build();
        for (ExportDiskState state : new ExportDiskState[] {new StreamState(InstallationFixture.COLLECTION),
                new StreamExportState(InstallationFixture.COLLECTION)}) {
            ExportInformation info = export(state, "contract");
            // With 3 hits and batch size 1, the first batch holds one ID. done then ends the
            // export with two hits left, and the request leaves disk.
            assertEquals(1, info.getBatchOfDocumentIDs().size());
            info.done();
            assertEquals(0, state.getExportStateFromDisk().size());
        }
    }

    @Test(timeout = 60000)
    public void anExportWhoseQueryFailsReportsTheFailure() throws Exception {
        ServerParts.start();
        for (ExportDiskState state : new ExportDiskState[] {new StreamState(InstallationFixture.COLLECTION),
                new StreamExportState(InstallationFixture.COLLECTION)}) {
            // The open parenthesis leaves the query unbalanced, so fetching a batch throws
            // IOException. done is still called afterwards.
            ExportInformation info = export(state, "(contract");
            try {
                info.getBatchOfDocumentIDs();
                fail("the query does not parse");
            } catch (IOException expected) {
            }
            info.done();
        }
    }
}
