/*
 * Runs the sample plug-in behind SocketCrawlerPluginServer on a free port and calls it through
 * SocketCrawlerPluginClient, then checks the document the plug-in sends back. A second test
 * compiles a class into a temporary folder and loads it through DSClassLoaderManager.
 */
package com.ibm.es.crawler.plugin.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.crawler.loader.DSClassLoaderManager;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.sample.SampleCrawlerPlugin;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A crawler plug-in hosted behind its socket server, called by the socket client the way
 * the crawler calls a fenced plug-in.
 */
public class SocketCrawlerPluginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void clientGetsDocumentUpdatedByPlugin() throws Exception {
        // Sets up Simple logging before the server and client start, with null as the log path,
        // the same setup LogManagerTest uses for standard output.
        LogManager.instance("Simple", new Object[] {null, Integer.valueOf(1)});
        SocketCrawlerPluginServer server = new SocketCrawlerPluginServer(new SampleCrawlerPlugin());
        // Port 0 lets the server pick a free port; startServer returns the port it bound, and the
        // client connects to that port.
        int port = server.startServer(0);
        SocketCrawlerPluginClient client = new SocketCrawlerPluginClient(port, 1);
        try {
            client.initialize();
            CrawledData data = CrawledDataAdapter.createCrawledData();
            new CrawledDataAdapter(data).setURI("test://test.com/");
            // The sample plug-in appends its own token after the existing one, which gives
            // tokenA,SampleToken.
            data.setSecurityTokes("tokenA");
            CrawledData updated = client.updateDocument(data);
            assertEquals("tokenA,SampleToken", updated.getSecurityTokens());
            assertTrue(updated.getMetadataList().size() > 0);
        }
        finally {
            // Runs even when an assertion fails, so the server's socket is always released.
            client.terminate();
            server.destroyServer();
        }
    }

    /** A plug-in class in a class folder named without a trailing separator is loaded from it. */
    @Test
    public void loadsPluginFromClassFolder() throws Exception {
        File dir = tmp.newFolder("plugin");
        File source = new File(dir, "FolderPlugin.java");
        // The class is in the default package, so its binary name is FolderPlugin and the compiled
        // class file lands next to the source in dir.
        Files.write(source.toPath(), "public class FolderPlugin {}".getBytes("UTF-8"));
        // run returns javac's exit code, and 0 means the source compiled; getSystemJavaCompiler
        // needs a JDK, not a bare runtime.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
        // dir is passed without a trailing separator, and setClassInfo must return an instance of
        // the named class.
        Object plugin = new DSClassLoaderManager().setClassInfo("FolderPlugin", new String[] {dir.getAbsolutePath()});
        assertEquals("FolderPlugin", plugin.getClass().getName());
    }
}
