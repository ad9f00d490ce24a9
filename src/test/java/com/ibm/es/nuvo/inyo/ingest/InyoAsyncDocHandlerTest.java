package com.ibm.es.nuvo.inyo.ingest;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.inyo.util.DocParseResult;
import com.ibm.es.nuvo.inyo.util.InyoDocument;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The asynchronous document handler of the inyo server, used in-process as the ingester uses it.
 */
public class InyoAsyncDocHandlerTest {

    /** A collection closed and opened again on the same handler indexes and reports the documents sent after. */
    @Test(timeout = 120000)
    public void collectionOpenedAgainIndexesItsDocuments() throws Exception {
        ServerParts.start();
        InyoAsyncDocHandler handler = new InyoAsyncDocHandler(InstallationFixture.COLLECTION);
        handler.setTimeOut(100000);
        handler.openCollection(null);
        handler.closeCollection();

        handler.openCollection(null);
        handler.addDocument(new InyoDocument(new IndexFactoryImpl().createDocument("file:///again.txt",
            new ByteArrayInputStream("opened again".getBytes("UTF-8")), "", "")));
        handler.addDocument(null);
        DocParseResult result = handler.getNextAsyncResult();
        assertEquals("file:///again.txt", result == null ? null : result.getDocID());
        assertEquals(0, result.getStatusCode());
    }
}
