/*
 * Builds an isolated installation for a CCL server in a fresh temp directory and runs the server
 * as a child JVM. The constructor picks a free port, locates the compiled classes and the sibling
 * native folder, and writes es.cfg and ccl.properties into the home directory, with folder entries
 * redirected there. start launches ESServer with those files and polls with pings. stop asks for
 * shutdown and then forces termination. java builds the command line, which other tools reuse when
 * they must see the same classes, native libraries and a given es.cfg.
 */
package com.ibm.es.ccl;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.server.impl.ESServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Test helper: runs the CCL server (ESServer.main) as its own process on a free loopback port,
 * with the shipped ccl.properties and an es.cfg whose folders are in a temporary directory.
 */
public class CclServerProcess {

    public final File home;
    public final int port;
    public final File classes;
    public final File nativeDir;
    private Process process;

    public CclServerProcess() throws Exception {
        home = Files.createTempDirectory("ccl").toFile();
        // Binding port 0 and closing at once yields a port the OS reported free; the server binds
        // it later through CCLPort.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The code-source location of ESServer is the classes folder it was loaded from, and the
        // native libraries are expected in a native folder beside it.
        classes = new File(ESServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        nativeDir = new File(classes.getParentFile(), "native");
        new File(home, "logs/audit").mkdirs();
        new File(home, "configurations").mkdirs();

        Properties cfg = new Properties();
        // The shipped es.cfg is read by a relative path, so the tests must run from the directory
        // that holds 013_ccl.
        cfg.load(Files.newBufferedReader(new File("013_ccl/src/main/install/es.cfg").toPath()));
        // Each of these keys gets a folder named after itself under home; for example,
        // DataDirectory becomes home/DataDirectory.
        for (String key : new String[] {"NodeDirectory", "ConfigDirectory", "DataDirectory",
                "TmpDirectory", "DumpDirectory"}) {
            cfg.setProperty(key, new File(home, key).getPath());
        }
        cfg.setProperty("InstallDirectory", home.getPath());
        cfg.setProperty("ConfigurationsDirectory", new File(home, "configurations").getPath());
        cfg.setProperty("LogDirectory", new File(home, "logs").getPath());
        cfg.setProperty("AuditDirectory", new File(home, "logs/audit").getPath());
        cfg.setProperty("TraceDirectory", new File(home, "logs").getPath());
        cfg.setProperty("CCLPort", Integer.toString(port));
        store(cfg, esCfg());

        // ISO-8859-1 maps each byte to one char and back, so the file is rewritten byte for byte
        // except for two entries. The target/classes class-path item becomes the real classes
        // folder, and the log path moves to home/logs.
        String ccl = new String(Files.readAllBytes(new File("013_ccl/src/main/install/configurations/ccl.properties").toPath()),
                StandardCharsets.ISO_8859_1);
        ccl = ccl.replace(",target/classes", "," + classes.getPath())
                 .replace("es_logs_path=target/es/logs", "es_logs_path=" + new File(home, "logs").getPath());
        Files.write(cclProperties().toPath(), ccl.getBytes(StandardCharsets.ISO_8859_1));
    }

    public File esCfg() {
        return new File(home, "es.cfg");
    }

    public File cclProperties() {
        return new File(home, "ccl.properties");
    }

    /**
     * Shared with tests that write their own es.cfg variant; the null header means no comment line
     * besides the timestamp Properties.store adds.
     */
    static void store(Properties p, File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    /** Starts the server and waits until it answers a ping. */
    public void start() throws Exception {
        // Output and errors go to server.out, which is quoted in the exception if the server never
        // answers. ES_ESTASK_NAME points at the estask binary in the native folder.
        process = java(esCfg(), "-DES_ESTASK_NAME=" + new File(nativeDir, "estask").getPath(),
                "com.ibm.es.ccl.server.impl.ESServer", cclProperties().getPath()).redirectErrorStream(true)
                .redirectOutput(new File(home, "server.out")).start();
        ESTCPClient client = new ESTCPClient();
        try {
            // Pings at most 100 times at 200 ms, about 20 seconds, and stops early once the
            // process has exited.
            for (int i = 0; i < 100; i++) {
                if ("PING".equals(client.sendPing("localhost", port))) {
                    return;
                }
                if (!process.isAlive()) {
                    break;
                }
                Thread.sleep(200);
            }
        } finally {
            client.close();
        }
        // Reached only when no ping succeeded; stop kills a hung process before the failure is
        // thrown.
        stop();
        throw new IllegalStateException("CCL server did not start: "
                + new String(Files.readAllBytes(new File(home, "server.out").toPath())));
    }

    /** A JVM on the test's class path and this server's native libraries, reading esCfg; args: options, class, arguments. */
    public ProcessBuilder java(File esCfg, String... args) {
        List<String> cmd = new ArrayList<String>();
        // Uses the JVM running the tests and its class path, so the child sees the same classes.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-DES_CFG=" + esCfg.getPath());
        cmd.add("-Djava.library.path=" + nativeDir.getPath());
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd);
    }

    public Process process() {
        return process;
    }

    /** Sends the shutdown message and waits for the process to end. */
    public void stop() throws Exception {
        // Does nothing if start was never called.
        if (process == null) {
            return;
        }
        if (process.isAlive()) {
            ESTCPClient client = new ESTCPClient();
            try {
                // A failed send is ignored because the process may exit between the isAlive check
                // and the connect.
                client.sendShutdown("localhost", port);
            } catch (Exception e) {
                // the server is gone already
            } finally {
                client.close();
            }
            // Waits at most 20 seconds, and a process still alive after that is killed.
            process.waitFor(20, java.util.concurrent.TimeUnit.SECONDS);
        }
        if (process.isAlive()) {
            process.destroyForcibly();
        }
    }
}
