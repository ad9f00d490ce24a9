package com.ibm.es.nuvo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.remote.CollectionChangeBroadcaster;
import com.ibm.es.nuvo.configuration.remote.ConfigurationAccessException;
import com.ibm.es.nuvo.configuration.remote.RemoteConfigurationNotificationService;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueXmitServices;
import com.ibm.es.nuvo.documentqueue.IndexerReadyDocument;
import com.ibm.es.nuvo.documentqueue.RemoteDocument;
import com.ibm.es.nuvo.documentqueue.SerializableDocument;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.remote.LocalFSDirectoryService;
import com.ibm.es.nuvo.network.remote.LocalIndexOutputService;
import com.ibm.es.nuvo.status.RemoteRequestStatistics;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.index.Term;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two nodes on two loopback ports, each behind the licence check (ServerParts) with its HTTP listener started as
 * GlobalSystem starts it (keystore check, HttpListenerManager) deploying the shipped lib/whitney_p2p.war at /p2p (and
 * lib/whitney_api.war at /api, the API web application), whose
 * servlet registers the node's P2P services. This JVM is one node; the other runs in a JVM of its own (main below),
 * since the dispatcher, the configuration and the listener are singletons of a JVM: two nodes in one JVM would share
 * one service registry. This node lists the other in its node configuration as an active node.
 */
public class P2PNodesTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static int port;

    private static Process peer;

    private static Node peerNode;

    private static String peerTextIndex;

    private static PrintWriter toPeer;

    private static final BlockingQueue<String> fromPeer = new LinkedBlockingQueue<String>();

    /** Starts a node in this JVM with its API token; returns its HTTP port. */
    private static int startNode() throws Exception {
        InstallationFixture.get();
        // a release with node replication, whose listener is the HTTP listener (not the custom socket server)
        ServerParts.release("<NodeReplicationSupported>true</NodeReplicationSupported>");
        return ServerParts.startHttpListener("/p2p", "lib/whitney_p2p.war", "/api", "lib/whitney_api.war");
    }

    /**
     * The other node. Prints "READY port textIndexFolder apiToken", then answers the lines "counts" (documents and
     * notifications received from other nodes) and "notify port" (a configuration notification to the node on that
     * port) until its input ends.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        int port = startNode();
        out.println("READY " + port + " " + textIndex() + " " + ServerParts.token());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.equals("counts")) {
                out.println("COUNTS " + DocumentQueueXmitServices.getServiceFor("DocumentQueue").getNumRemoteDocsReceived() + " "
                    + RemoteConfigurationNotificationService.getInstance().getNumNotificationRequestsReceived());
            } else if (line.startsWith("notify ")) {
                try {
                    RemoteConfigurationNotificationService.notify(new Node("127.0.0.1", Integer.parseInt(line.substring(7))),
                        Constants.ConfigurationObjectType.Collection, "ConfigurationObjectDeleted", "gone", null);
                    out.println("NOTIFIED");
                } catch (ConfigurationAccessException e) {
                    out.println("NOT NOTIFIED");
                }
            }
            out.flush();
        }
        HttpListenerManager.stopHttpListener();
        System.exit(0);
    }

    @BeforeClass
    public static void startNodes() throws Exception {
        port = startNode();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
            "-Dbasedir=" + System.getProperty("basedir", new File(".").getAbsolutePath()), P2PNodesTest.class.getName())
            .directory(tmp.getRoot()).redirectErrorStream(true);
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        peer = pb.start();
        toPeer = new PrintWriter(peer.getOutputStream(), true);
        Thread reader = new Thread() {
            public void run() {
                try {
                    BufferedReader lines = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
                    for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                        fromPeer.add(line);
                    }
                } catch (Exception ended) {
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        String[] ready = fromPeer("READY").split(" ");
        peerNode = new Node("127.0.0.1", Integer.parseInt(ready[1]));
        peerTextIndex = ready[2];
        // the other node, active in this node's configuration
        SettingsConfigurationManager settings = SettingsConfigurationManager.getConfigurationManager();
        NodeConfigurationData nodes = (NodeConfigurationData) settings.getSettingsForUpdate(
            SettingsConfigurationManager.SettingsType.NodeConfigurationData);
        NodeImpl node = nodes.buildRemoteNode();
        node.setName("127.0.0.1");
        node.setPort(peerNode.getHttpPort());
        node.setActiveString("true");
        node.setPassword(ready[3]);
        settings.updateStateObject(SettingsConfigurationManager.SettingsType.NodeConfigurationData, nodes);
    }

    @AfterClass
    public static void stopNodes() throws Exception {
        if (peer != null) {
            toPeer.close();
            if (!peer.waitFor(30, TimeUnit.SECONDS)) {
                peer.destroyForcibly();
            }
        }
        HttpListenerManager.stopHttpListener();
    }

    /** The next line of the other node that starts with the prefix. */
    private static String fromPeer(String prefix) throws InterruptedException {
        for (String line = fromPeer.poll(60, TimeUnit.SECONDS); line != null; line = fromPeer.poll(60, TimeUnit.SECONDS)) {
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        fail("the other node did not answer " + prefix);
        return null;
    }

    private static long[] peerCounts() throws InterruptedException {
        toPeer.println("counts");
        String[] counts = fromPeer("COUNTS").split(" ");
        return new long[] {Long.parseLong(counts[1]), Long.parseLong(counts[2])};
    }

    private static String textIndex() throws Exception {
        return ConfigurationManager.getConfigurationManager().getCollection(InstallationFixture.COLLECTION)
            .getIndexDescriptorFor(IndexDescriptor.IndexType.Text).getAbsolutePath();
    }

    /** A message as VFSDirectory and VIndexOutput post them. */
    private static int send(String service, String data, String... keysAndValues) throws Exception {
        Properties p = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return P2PDispatcher.getInstance().sendMsg(peerNode, service, null, p,
            data == null ? null : new ByteArrayInputStream(data.getBytes("UTF-8")), null);
    }

    @Test
    public void indexOutputIsWrittenIntoTheOtherNodesCollectionIndex() throws Exception {
        String dir = LocalFSDirectoryService.ObjectIdKey, out = LocalIndexOutputService.ObjectIdKey;
        assertEquals(200, send(LocalFSDirectoryService.ServiceName, null, "action", "getDirectory", "collectionId",
            InstallationFixture.COLLECTION, "indexKey", "text", dir, "11"));
        assertEquals(200, send(LocalFSDirectoryService.ServiceName, null, "action", "createOutput", dir, "11", out, "12",
            "name", "replica.bin"));
        assertEquals(200, send(LocalIndexOutputService.ServiceName, "xxhello", "action", "writeBytes", out, "12", "offset",
            "2", "length", "5"));
        assertEquals(200, send(LocalIndexOutputService.ServiceName, null, "action", "close", out, "12"));
        assertEquals("hello", new String(Files.readAllBytes(Paths.get(peerTextIndex, "replica.bin")), "UTF-8"));

        // a name that leaves the index folder is refused
        assertEquals(500, send(LocalFSDirectoryService.ServiceName, null, "action", "createOutput", dir, "11", out, "13",
            "name", "../escaped.bin"));
        assertFalse(new File(new File(peerTextIndex).getParentFile(), "escaped.bin").exists());
        assertEquals(999, send("NoSuchService", null, "action", "close"));
    }

    /** A sender that reads the reply gets the status of a service that the other node lacks. */
    @Test
    public void aReaderOfTheReplyGetsTheStatusOfAnUnknownService() throws Exception {
        assertEquals(999, P2PDispatcher.getInstance().sendMsg(peerNode, "NoSuchService", null, new Properties(), null,
            new ByteArrayOutputStream()));
    }

    @Test
    public void documentsReachTheOtherNodesQueue() throws Exception {
        long before = peerCounts()[0];
        // after a message whose header names the collection as "collectionId" (HTTP header names know no case)
        assertEquals(200, send(LocalFSDirectoryService.ServiceName, null, "action", "getDirectory", "collectionId",
            InstallationFixture.COLLECTION, "indexKey", "text", LocalFSDirectoryService.ObjectIdKey, "21"));
        List<SerializableDocument> docs = Collections.<SerializableDocument>singletonList(
            new RemoteDocument("DocumentQueue", "file:///moth.txt"));
        assertEquals(DocumentQueueXmitServices.RC_DocsInsertedOk, DocumentQueueXmitServices.send(InstallationFixture.COLLECTION, docs));
        assertEquals(before + 1, peerCounts()[0]);

        // a document holding a class outside the program's and the JDK's is not taken
        IndexerReadyDocument delete = new IndexerReadyDocument("DocumentQueue");
        delete.setTerm(new Term("uri", "file:///moth.txt"));
        assertEquals(DocumentQueueXmitServices.RC_DocsNotInserted,
            DocumentQueueXmitServices.send(InstallationFixture.COLLECTION, Collections.<SerializableDocument>singletonList(delete)));
        assertEquals(before + 1, peerCounts()[0]);
    }

    @Test
    public void configurationChangesAreNotifiedBothWays() throws Exception {
        long before = peerCounts()[1];
        new CollectionChangeBroadcaster().propertyChange(
            new PropertyChangeEvent(this, "ConfigurationObjectUpdated", null, InstallationFixture.COLLECTION));
        assertEquals(before + 1, peerCounts()[1]);

        long received = RemoteConfigurationNotificationService.getInstance().getNumNotificationRequestsReceived();
        toPeer.println("notify " + port);
        assertEquals("NOTIFIED", fromPeer("NOT"));
        assertEquals(received + 1, RemoteConfigurationNotificationService.getInstance().getNumNotificationRequestsReceived());

        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try {
            RemoteConfigurationNotificationService.notify(new Node("127.0.0.1", closed.getLocalPort()),
                Constants.ConfigurationObjectType.Collection, "ConfigurationObjectDeleted", "c9", null);
            fail("a node that does not answer was notified");
        } catch (ConfigurationAccessException expected) {
            assertNotNull(expected.getCause());
        }
    }

    /**
     * The other node's API web application: activated as the server reactivates its nodes at start (NodeCommunication's
     * ping to /api/monitor and /api/admin), the collection this node's documents are analysed in is made there (its
     * index list, then createCollection) and a document from the queue is analysed there and indexed here.
     */
    @Test
    public void documentsAreAnalysedOnTheOtherNode() throws Exception {
        NodeManagerImpl nodes = NodeManagerImpl.getInstance();
        nodes.markAllNodesAsInactive();
        nodes.activateNode(nodes.getNodeFor("127.0.0.1", peerNode.getHttpPort()));
        NodeImpl node = nodes.getNodeFor("127.0.0.1", peerNode.getHttpPort());
        assertEquals(peerNode.getHttpPort(), node.getKnownHttpPort());
        assertEquals(node.getPassword(), node.getApiToken());

        CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(InstallationFixture.COLLECTION);
        String remote = RemoteCollectionMap.getInstance().getCollectionIdFor(node, cc);
        assertEquals(InstallationFixture.COLLECTION + "_remote", remote);
        // found in the other node's index list once made
        RemoteCollectionMap.freeRemoteCollectionMap();
        assertEquals(remote, RemoteCollectionMap.getInstance().getCollectionIdFor(node, cc));

        DataBufferOutputStream data = new DataBufferOutputStream();
        data.write("The lark sings".getBytes("UTF-8"));
        data.close();
        GlobalSystem.getSingleInstance().getDocumentQueue().addDocument(InstallationFixture.COLLECTION,
            new DataBufferStreamDocument("file:///lark.txt", data));
        RemoteRequestStatistics statistics = GlobalSystem.getSingleInstance().getRemoteRequestStatistics();
        for (int i = 0; i < 300 && statistics.getDocsReceivedFrom("127.0.0.1", peerNode.getHttpPort()) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, statistics.getDocsReceivedFrom("127.0.0.1", peerNode.getHttpPort()));
        XMLTagger status = new XMLTagger(true);
        statistics.getStatus(status);
        assertTrue(status.getXML(), status.getXML().contains("<processed_locally>0</processed_locally>"));
    }
}
