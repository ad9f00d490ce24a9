package com.ibm.es.nuvo.httplistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Shutdown stops a running server over its admin port. The server runs in a JVM of its own (its shutdown ends the
 * JVM): behind the licence check (ServerParts), holding Startup's lock on config.xml, with the listener the shipped
 * release starts (UseCustomServer: CustomServiceManager's socket server on jetty.xml's admin port), or over the HTTP
 * listener of a release without it.
 */
public class ShutdownTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The server: args[0] is the admin port, or "http" for the HTTP listener of a release without UseCustomServer with
     * the API web application (lib/whitney_api.war). Prints the path of its config.xml once it listens.
     */
    public static void main(String[] args) throws Exception {
        String configFile = InstallationFixture.get();
        // Startup's lock, which Shutdown waits for
        new RandomAccessFile(configFile + ".lock", "rw").getChannel().lock();
        if (args[0].equals("http")) {
            ServerParts.release("<UseCustomServer>false</UseCustomServer>");
            ServerParts.startHttpListener("/api", "lib/whitney_api.war");
        } else {
            ServerParts.startSocketServer(Integer.parseInt(args[0]));
        }
        System.out.println("READY " + configFile);
        System.out.flush();
        Thread.sleep(120000);
        System.exit(3);
    }

    private Process java(File out, String... args) throws Exception {
        String[] command = new String[args.length + 2];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-Djava.awt.headless=true";
        System.arraycopy(args, 0, command, 2, args.length);
        ProcessBuilder pb = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true);
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        if (out != null) {
            pb.redirectOutput(out);
        }
        return pb.start();
    }

    @Test
    public void shutdownStopsTheRunningServer() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        stop(String.valueOf(port));
    }

    /** Over the HTTP listener: the API web application's /system runs the same stop and answers what it prints. */
    @Test
    public void shutdownStopsTheRunningServerOverHttp() throws Exception {
        assertTrue(stop("http").contains("G0089I"));
    }

    /** Starts the server with the argument, stops it with Shutdown; returns what Shutdown printed. */
    private String stop(String serverArg) throws Exception {
        Process server = java(null, "-Dbasedir=" + System.getProperty("basedir", new File(".").getAbsolutePath()),
            ShutdownTest.class.getName(), serverArg);
        try {
            BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            String configFile = null;
            while (configFile == null) {
                String line = lines.readLine();
                if (line == null) {
                    break;
                }
                if (line.startsWith("READY ")) {
                    configFile = line.substring(6);
                }
            }
            assertTrue("the server did not start", configFile != null);
            File out = tmp.newFile();
            Process shutdown = java(out, "com.ibm.es.nuvo.Shutdown", configFile, "-console");
            assertTrue(shutdown.waitFor(60, TimeUnit.SECONDS));
            String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            assertEquals(text, 0, shutdown.exitValue());
            assertTrue(text, text.contains("G0025I"));
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, server.exitValue());
            return text;
        } finally {
            server.destroyForcibly();
        }
    }
}
