package com.ibm.es.nuvo.inyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.InyoClientUtil;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.ecmts.client.test.SearchTest;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.StatusStructure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Documents sent to the inyo socket server (started behind the licence check as InyoServerTest starts it) with the
 * asynchronous document handler's protocol (openCollection, asyncAddDocument with the end marker, getParseResult,
 * then the admin updateIndex), written and read by the program's own client classes, and found by the client's
 * streaming search over the same server.
 */
public class SocketIndexingTest {

    private static int port;

    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        // the release whose clients use this server: its field list holds the binary key (_binary_key) whose payload
        // the streaming search returns; read once, before the fixture's release info
        Path release = Files.createTempDirectory("release");
        Files.createDirectories(release.resolve("releaseinfo"));
        Files.write(release.resolve("releaseinfo/ReleaseSutter.xml"), ("<ReleaseRoot><System><all><FieldListInitializer>"
            + FieldDefinitions.SutterInitializer.class.getName() + "</FieldListInitializer></all></System></ReleaseRoot>")
            .getBytes("UTF-8"));
        Properties sutter = new Properties();
        sutter.setProperty("release", "sutter");
        ReleaseInfo.initializeFromProp(sutter, release.toString(), release.toString());
        FieldDefinitions.isAvailableSystemFields("_binary_key");
        Files.delete(release.resolve("releaseinfo/ReleaseSutter.xml"));
        Files.delete(release.resolve("releaseinfo"));
        Files.delete(release);
        port = ServerParts.startSocketServer(0);
        token = ServerParts.token();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CustomServiceManager.getInstance().stopService();
    }

    @Test(timeout = 120000)
    public void documentsSentOverTheSocketAreFound() throws Exception {
        InyoClient ingest = new InyoClient("127.0.0.1", port, null);
        try {
            assertEquals(StatusStructure.StatusCode.DONE, status(ingest, request(ingest, "openCollection", "update")));
            add(ingest, document("fox", "The quick brown fox jumps over the fence"));
            add(ingest, document("dog", "A lazy dog sleeps by the fence"));
            add(ingest, null);
        } finally {
            ingest.close();
        }
        // status 5: parsed and indexed; the URI is the Base64 form of the rowId
        assertEquals("[5 Doc Zm94, 5 Doc ZG9n]", parseResults().toString());
        InyoClient admin = new InyoClient("127.0.0.1", port, null);
        try {
            assertEquals(StatusStructure.StatusCode.DONE, status(admin, request(admin, "updateIndex", "admin")));
        } finally {
            admin.close();
        }

        assertEquals("[fox]", search("fox"));
        assertEquals("[dog, fox]", search("fence"));
    }

    /** The keys that the ecmts client's search main prints for a query through the same server. */
    private static String search(String text) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SearchTest.main(new String[] {"-h", "127.0.0.1", "-p", String.valueOf(port), "-a", token, "-c",
                InstallationFixture.COLLECTION, text});
        } finally {
            System.setOut(out);
        }
        List<String> keys = new ArrayList<String>();
        for (String line : printed.toString("UTF-8").split("\n")) {
            if (line.startsWith("Result:")) {
                keys.add(line.substring(line.indexOf(" Key:") + 5).trim());
            }
        }
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("Search succeeded"));
        Collections.sort(keys);
        return keys.toString();
    }

    private static IndexableDocument document(String id, String text) throws Exception {
        IndexableDocument document = new IndexableDocument(id.getBytes("UTF-8"), "en");
        document.setTextualData(text);
        return document;
    }

    private static Request request(InyoClient client, String action, String type) throws Exception {
        Request request = new Request(client, new RequestParams(action, type, InstallationFixture.COLLECTION, token,
            "en_US", "127.0.0.1"));
        request.send();
        return request;
    }

    private static StatusStructure.StatusCode status(InyoClient client, Request request) throws Exception {
        Response response = new Response(client);
        response.setResponseType(Response.Response_Type.Single);
        return response.getStatusCode(request);
    }

    /** One asyncAddDocument request: its header, then the document's packet (eight zero bytes: no more documents). */
    private static void add(InyoClient client, IndexableDocument document) throws Exception {
        Request request = new Request(client, new RequestParams("asyncAddDocument", "update",
            InstallationFixture.COLLECTION, token, "en_US", "127.0.0.1"));
        request.sendNoFlush();
        request.setMessage(document == null ? new byte[8] : InyoClientUtil.buildDataRequest(document));
        request.sendContent();
    }

    /** The getParseResult stream: the opening status, one record per document ("Doc", id), the terminator. */
    private static List<String> parseResults() throws Exception {
        InyoClient client = new InyoClient("127.0.0.1", port, null);
        try {
            request(client, "getParseResult", "update");
            List<String> results = new ArrayList<String>();
            assertEquals(1, client.readShort());
            for (int status = client.readShort(), length = client.readShort(); length > 0;
                 status = client.readShort(), length = client.readShort()) {
                byte[] record = new byte[length];
                client.receiveFully(record, 0, length);
                DataInputStream fields = new DataInputStream(new ByteArrayInputStream(record));
                results.add(status + " " + fields.readUTF() + " " + fields.readUTF());
            }
            return results;
        } finally {
            client.close();
        }
    }
}
