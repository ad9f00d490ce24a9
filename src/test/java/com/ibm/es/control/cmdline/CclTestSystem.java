package com.ibm.es.control.cmdline;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test support: a one-node system made from the installation layout
 * (013_ccl/src/main/install) under target/, with its own es.cfg on a free CCL port, a CCL server
 * started as a separate process, and esadmin run as the user runs it.
 */
public class CclTestSystem {
    public static final String INSTALL = "013_ccl/src/main/install";
    public static final String CP = "target/classes" + File.pathSeparator + "target/lib/*";

    public final int port;
    public final Path root;
    public final Path esCfg;
    private Process ccl;

    public CclTestSystem(String name) throws IOException {
        port = freePort();
        root = Paths.get("target", name + "-" + port);
        Path node = root.resolve("node");
        copyTree(Paths.get(INSTALL, "node", "master_config"), node.resolve("master_config"));
        Path nodes = node.resolve("master_config").resolve("nodes.ini");
        Files.write(nodes, read(nodes).replace("target/es/", root + "/").replace("=6002", "=" + port)
            .getBytes(StandardCharsets.ISO_8859_1));
        esCfg = root.resolve("es.cfg");
        Files.write(esCfg, read(Paths.get(INSTALL, "es.cfg")).replace("target/es/", root + "/")
            .replace("CCLPort=6002", "CCLPort=" + port).getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        for (Path p : (Iterable<Path>) Files.walk(from)::iterator) {
            Path t = to.resolve(from.relativize(p).toString());
            if (Files.isDirectory(p)) Files.createDirectories(t);
            else Files.copy(p, t);
        }
    }

    private ProcessBuilder java(String... args) {
        List<String> cmd = new ArrayList<String>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.add("-Djava.library.path=target/native");
        cmd.add("-DES_ESTASK_NAME=target/native/estask");
        cmd.add("-cp");
        cmd.add(CP);
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        // the session JVMs that the CCL server starts find es.cfg the same way
        pb.environment().put("JAVA_TOOL_OPTIONS", "-DES_CFG=" + esCfg);
        // the control scripts (startccl.sh, stopccl.sh, esadmin, esclientexec.sh)
        pb.environment().put("PATH", Paths.get(INSTALL, "bin").toAbsolutePath() + File.pathSeparator
            + System.getenv("PATH"));
        return pb;
    }

    /** Adds settings to this system's es.cfg. */
    public void addCfg(String lines) throws IOException {
        Files.write(esCfg, (read(esCfg) + lines).getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Adds the collection of a part's session files (its node/master_config folder, paths under target/es/ moved to
     * this system's root): its collections.ini joins this system's, the named files are copied.
     */
    public void addSession(String masterConfig, String... files) throws IOException {
        Path mc = root.resolve("node/master_config");
        for (String f : files) {
            Files.createDirectories(mc.resolve(f).getParent());
            Files.write(mc.resolve(f), read(Paths.get(masterConfig, f)).replace("target/es/", root + "/")
                .getBytes(StandardCharsets.ISO_8859_1));
        }
        Files.write(mc.resolve("collections.ini"), read(Paths.get(masterConfig, "collections.ini")).replace("target/es/", root + "/")
            .getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Starts a main class as a server process and waits until it listens on the port. */
    public Process startServer(int listenPort, String out, String... args) throws Exception {
        Process p = java(args).redirectOutput(root.resolve(out).toFile()).start();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            try (Socket s = new Socket("127.0.0.1", listenPort)) {
                return p;
            } catch (IOException e) {
                Thread.sleep(200);
            }
        }
        p.destroy();
        throw new IllegalStateException(args[0] + " did not listen on " + listenPort);
    }

    public static void stop(Process p) {
        if (p != null) {
            p.destroy();
            try {
                p.waitFor(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    public void startCcl() throws Exception {
        ccl = startServer(port, "ccl.out", "com.ibm.es.ccl.server.impl.ESServer", INSTALL + "/configurations/ccl.properties");
    }

    public void stopCcl() {
        stop(ccl);
    }

    /** Runs a main class as its own program and returns what it printed. */
    public String run(String mainClass, String... args) throws Exception {
        List<String> a = new ArrayList<String>();
        a.add(mainClass);
        a.addAll(Arrays.asList(args));
        Process p = java(a.toArray(new String[0])).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor(120, TimeUnit.SECONDS);
        return out;
    }

    public String esadmin(String... args) throws Exception {
        return run("com.ibm.es.control.cmdline.CmdLine", args);
    }
}
