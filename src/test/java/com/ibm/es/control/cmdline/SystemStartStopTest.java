package com.ibm.es.control.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.pearinstaller.OFPearInstallerTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * esadmin against a running CCL server: "system start" brings the service sessions up in their own
 * processes, config manager first; a collection is added through the running config manager; "system
 * stop" ends every session process.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SystemStartStopTest {
    private static CclTestSystem sys;
    private static final List<String> sids = new ArrayList<String>();
    private static final List<Long> pids = new ArrayList<Long>();

    @BeforeClass
    public static void startCcl() throws Exception {
        sys = new CclTestSystem("esadmin-system");
        // the shipped alert settings, and the web crawler's collection col1, whose session file
        // outlives a save of the system configuration
        Path mc = sys.root.resolve("node/master_config");
        Files.copy(Paths.get(CclTestSystem.INSTALL, "default_config/system.notification.ini"), mc.resolve("system.notification.ini"));
        sys.addSession("022_wc/src/main/install/session/node/master_config", "col1_config.ini");
        Files.createDirectories(sys.root.resolve("data"));
        sys.startCcl();
    }

    private static String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
    }

    @AfterClass
    public static void stopCcl() {
        sys.stopCcl();
    }

    @Test
    public void a_systemStart() throws Exception {
        String out = sys.esadmin("system", "start");
        Matcher m = Pattern.compile("FFQD5304I [^:]*: [^,]*, (\\w+), ([\\d,]+)").matcher(out);
        while (m.find()) {
            sids.add(m.group(1));
            pids.add(Long.valueOf(m.group(2).replace(",", "")));
        }
        assertEquals(out, "[utilities, configmanager, controller, customcommunication, monitor, parserservice, sample, scheduler, searchmanager]", sids.toString());
        for (Long pid : pids) {
            assertTrue("session process " + pid, ProcessHandle.of(pid).isPresent());
        }
    }

    @Test
    public void b_addCollection() throws Exception {
        String dataDir = sys.root.toAbsolutePath().resolve("col2data").toString();
        String out = sys.run("com.ibm.es.control.test.AddCollection", "col2", dataDir, "test collection");
        assertTrue(out, out.contains("Collection ID: col2"));
        sys.esadmin("system", "sync");
        out = sys.esadmin("report", "collections");
        assertTrue(out, out.contains("col_id:            col2"));
        out = sys.esadmin("check");
        assertTrue(out, out.contains("col2.parserdriver") && out.contains("col1.wc"));
    }

    @Test
    public void c0_casProcessorOfPear() throws Exception {
        // a PEAR enabled for col2 runs in the collection's CAS processor session (its heap from the
        // collection template) and answers on its socket
        File pear = sys.root.resolve("words.pear").toFile();
        OFPearInstallerTest.writeWordsPear(pear);
        sys.run("com.ibm.es.control.test.TestPearSupport", "pearupload", "words", pear.getAbsolutePath());
        sys.esadmin("configmanager", "enableUIMACollection", "-cid", "col2", "-pearid", "PearId1");
        sys.esadmin("system", "sync");
        String out = sys.run("com.ibm.es.control.casprocessor.server.CasProcessorControlAdapter", "col2");
        assertTrue(out, out.contains("Started cas processor successfully.") && out.contains("Received processing metadata"));
    }

    @Test
    public void c_sessionApi() throws Exception {
        // esadmin <sid> <api> calls a server API of a running session
        String out = sys.esadmin("sample", "hello");
        assertTrue(out, out.contains("FFQD5314I") && out.contains("Hello! World"));
        // CCL tracing is switched in the server and in every running session
        out = sys.esadmin("system", "enableccltrace");
        assertTrue(out, out.contains("FFQD5418I Enable ccl session trace: Configuration manager"));
        assertFalse(out, out.contains("FFQD5419E"));
        // the light communication server of the customcommunication session (BootstrapCCL) listens
        // on the port its getPort API reports
        out = sys.esadmin("customcommunication", "getPort");
        Matcher m = Pattern.compile("FFQD5314I [^:]*: ([\\d,]+)").matcher(out);
        assertTrue(out, m.find());
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", Integer.parseInt(m.group(1).replace(",", "")));
             java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream()))) {
            s.getOutputStream().write("ping\n".getBytes());
            assertEquals("pong", in.readLine());
        }
    }

    @Test
    public void d_systemStop() throws Exception {
        String stop = sys.esadmin("system", "stop");
        for (String sid : sids) {
            assertTrue(stop, stop.contains(", " + sid + ", "));
        }
        for (Long pid : pids) {
            assertFalse("session process " + pid + " still runs", ProcessHandle.of(pid).isPresent());
        }
    }

    @Test
    public void dr_pearOutlivesRestart() throws Exception {
        // the config manager's start keeps the PEAR of the saved configuration (relative data folder)
        sys.esadmin("system", "start");
        boolean kept = Files.isDirectory(sys.root.resolve("data/pearsupport/PearId1"));
        sys.esadmin("system", "stop");
        assertTrue(kept);
    }

    @Test
    public void e_gclTrace() throws Exception {
        // the global collection list responders are loaded by the CCL server from ccl.properties;
        // GCLTrace reaches es_gcl_local, which read the node's configuration at its start
        String out = sys.run("com.ibm.es.util.gcl.GCLTrace", "-p", String.valueOf(sys.port), "-m", "1");
        assertTrue(out, out.contains("Current settings:"));
        assertTrue(out, out.contains("Local Server Name: [localhost]"));
        // the list's API reads ccl.properties from the configurations folder: none logged missing
        for (Path log : (Iterable<Path>) Files.list(sys.root.resolve("logs"))::iterator) {
            assertFalse(log.toString(), Files.isRegularFile(log) && read(log).contains("ccl.properties"));
        }
    }
}
