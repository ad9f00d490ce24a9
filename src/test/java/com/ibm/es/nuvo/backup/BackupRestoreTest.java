/*
 * transfer does both directions. It stores a backup configuration for the shared collection, asks
 * the BackupManager singleton for an agent, starts it and polls until it stops. The test puts a
 * known document in the text index and counts documents with a Lucene reader. It then backs up,
 * removes that document and restores, expecting the first count back. The JDBC manager is
 * installed as the singleton before transfer runs, and the collection is quiesced before the
 * restore.
 */
package com.ibm.es.nuvo.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.backup.jdbc.JDBCBackupManager;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Hashtable;

import org.apache.lucene.index.IndexReader;
import org.junit.Test;

/**
 * The backup-and-restore job: a collection's text index is backed up by the JDBC backup agent into the embedded
 * Derby database that its "testing" setting names (a folder beside the server's temporary directory), the index is
 * emptied of it, and a restore brings the documents back.
 */
public class BackupRestoreTest {

    /**
     * Every run stores the same configuration: testing on, table backuptable, only the text index;
     * only the direction differs. Polling is at most 600 steps of 50 ms, about 30 seconds. If the
     * agent has not stopped by then, the status is returned anyway.
     */
    private static TaskStatus transfer(BackupManager.TransferDirection direction) throws Exception {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("testing", "true");
        params.put("tabName", "backuptable");
        params.put("indexes", "text");
        BackupConfiguration configuration = new BackupConfiguration(params);
        configuration.setProperty("collection", InstallationFixture.COLLECTION);
        BackupManager manager = BackupManager.getInstance();
        manager.storeBackupConfiguration(configuration);
        BackupAgent agent = manager.createBackupAgentForCollection(InstallationFixture.COLLECTION, direction);
        agent.startBackupAgent();
        // The loop re-reads this one status object rather than asking the agent again.
        TaskStatus status = agent.getBackupAgentStatus();
        for (int i = 0; i < 600 && status.getExecutionState() != TaskStatus.ExecutionState.Stopped; i++) {
            Thread.sleep(50);
        }
        return status;
    }

    private static int numDocs(String dir) throws Exception {
        // A new reader per call, so the count is what is on disk at that moment; Lucene's numDocs
        // leaves out deleted documents.
        IndexReader reader = IndexReader.open(dir);
        try {
            return reader.numDocs();
        } finally {
            reader.close();
        }
    }

    @Test
    public void collectionIsBackedUpAndRestored() throws Exception {
        ServerParts.start();
        // Installed before transfer, which takes the manager through getInstance.
        BackupManager.setInstance(new JDBCBackupManager());
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        // addOrReplace, so a rerun against an index already holding this URI keeps a single copy.
        index.addOrReplaceDocument(factory.createDocument("file:///keep.txt",
            new ByteArrayInputStream("kept in the backup".getBytes("UTF-8")), null, null));
        index.build();
        String text = ConfigurationManager.getConfigurationManager().getCollection(InstallationFixture.COLLECTION)
            .getIndexDescriptorFor(IndexDescriptor.IndexType.Text).getAbsolutePath();
        // Counted after the build, so this count includes keep.txt.
        int before = numDocs(text);

        TaskStatus backup = transfer(BackupManager.TransferDirection.Backup);
        assertNull(backup.getThrowable());
        index.removeDocument("file:///keep.txt");
        index.build();
        // Exactly one fewer, e.g. 5 becomes 4, before the restore is expected to bring it back to
        // 5.
        assertEquals(before - 1, numDocs(text));

        // as the administration's restore does: the collection is quiesced first, the agent un-quiesces it
        BackupAgent.setCollectionQuiescence(InstallationFixture.COLLECTION, true);
        TaskStatus restore = transfer(BackupManager.TransferDirection.Restore);
        assertNull(restore.getThrowable());
        assertEquals(before, numDocs(text));
    }
}
