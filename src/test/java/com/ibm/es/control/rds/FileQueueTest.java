package com.ibm.es.control.rds;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A raw-data store queue file as the RDS writer reopens it: a frame whose size word is damaged
 * ends the consistency scan instead of rereading the same frame forever.
 */
public class FileQueueTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 10000)
    public void reopenStopsAtFrameWithDamagedSize() throws Exception {
        String name = new File(tmp.getRoot(), "rds_a").getPath();
        FileQueue q = new FileQueue();
        q.open(name, FileQueue.FILE_READ_WRITE_MODE);
        RDSDocument doc = new RDSDocument();
        doc.setURI("file:///a.txt");
        doc.setContent("some text".getBytes());
        q.putDocument(doc);
        q.pclose();

        // the size word of the first frame (after the 12-byte header and its DOCHEAD word)
        RandomAccessFile f = new RandomAccessFile(name, "rw");
        f.seek(16);
        f.writeInt(0);
        f.close();

        q = new FileQueue();
        q.open(name, FileQueue.FILE_READ_WRITE_MODE);
        assertEquals(0, q.size());
        q.pclose();
    }
}
