package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.api.InstallationFixture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import com.ibm.es.nuvo.configuration.JettyConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * HttpListenerConfigurationTool writes config/jetty.xml from the installation's template for the
 * given port and host; the HTTP listener and JettyConfiguration both read that port back.
 */
public class HttpListenerConfigurationToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void setsThePortOfTheAdminListener() throws Exception {
        Path es = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        File config = es.resolve("config").toFile();
        // the tool ends with System.exit on a bad argument, so it runs in a JVM of its own
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "com.ibm.es.nuvo.httplistener.HttpListenerConfigurationTool",
            "-globalConfig", new File(config, "config.xml").getPath(), "-adminHttp", "8391", "-hostName", "127.0.0.1")
            .redirectErrorStream(true).redirectOutput(tmp.newFile());
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        assertEquals(0, pb.start().waitFor());

        File jetty = new File(config, "jetty.xml");
        assertTrue(new File(config, "jetty.xml.bk").isFile());
        assertEquals(8391, new JettyConfiguration(jetty).getAdminHttpPort());
        assertEquals(8391, new HttpListenerServer(jetty.getPath(), new File(config, "jetty_search.xml").getPath())
            .getAdminHttpPort());
    }
}
