/*
 * Brings up one server for the class and runs the administration and synonym tools against it as
 * separate JVMs, through the public tool helper that ApiWebApplicationTest also uses. startServer
 * locks the installation's config file and starts ServerParts. It then writes a release file with
 * UseCustomServer true and reinitialises ReleaseInfo from it before starting the socket server.
 * configPath is shared by the tests, and synonyms reads the collection's synonym index directly so
 * results are checked outside the tool's output.
 */
package com.ibm.es.nuvo.configuration.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.synonym.index.SynonymIndexReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administration tools against a running server: behind the licence check (ServerParts), holding Startup's lock
 * on config.xml, with the listener a release with UseCustomServer starts (CustomServiceManager's socket server on
 * jetty.xml's admin port). Each tool runs in a JVM of its own (it may end its JVM), pointed at the server's
 * configuration folder.
 */
public class AdministrationToolsTest {

    /**
     * Class-wide: each tool run writes its output file here, and this folder is the child's
     * working directory.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static String configPath;

    /**
     * Exclusive lock on the config file's .lock sibling, held from setup until stopServer.
     */
    private static FileLock lock;

    @BeforeClass
    public static void startServer() throws Exception {
        String configFile = InstallationFixture.get();
        // Taken first, so nothing is started until the installation is held.
        lock = new RandomAccessFile(configFile + ".lock", "rw").getChannel().lock();
        ServerParts.start();
        GlobalConfiguration configuration = GlobalConfiguration.getConfiguration();
        configPath = configuration.getConfigPath();
        // Written before ReleaseInfo.initialize so that the re-read sees UseCustomServer true.
        write(new File(configPath, "releaseinfo/ReleaseWhitney.xml"),
            "<ReleaseRoot><System><all><UseCustomServer>true</UseCustomServer></all></System></ReleaseRoot>");
        ReleaseInfo.initialize(configuration.getInstallPath(), configPath);
        ServerParts.startSocketServer(0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The socket service is stopped before the lock is released, the reverse of the start
        // order.
        CustomServiceManager.getInstance().stopService();
        lock.release();
    }

    private static String[] tool(Class<?> main, String... args) throws Exception {
        // Same as the public overload, with the class's own folder.
        return tool(tmp, main, args);
    }

    /** Runs a tool's main in a JVM of its own, in the folder; returns its exit code and what it printed. */
    public static String[] tool(TemporaryFolder tmp, Class<?> main, String... args) throws Exception {
        // Command layout is java binary, headless flag, class name, then the tool arguments, so
        // the array is three longer than args; two arguments give five elements.
        String[] command = new String[args.length + 3];
        // The java binary of the running JVM, so the child uses the same runtime.
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-Djava.awt.headless=true";
        command[2] = main.getName();
        System.arraycopy(args, 0, command, 3, args.length);
        File out = tmp.newFile();
        // stderr is merged into stdout and both go to the file, so the child never waits on an
        // unread pipe while waitFor waits on the child.
        ProcessBuilder pb = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(out);
        // The command has no -cp, so the child gets this JVM's class path through the CLASSPATH
        // environment variable.
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        Process p = pb.start();
        // Fails the test if the child runs longer than 120 seconds; exitValue below is reached
        // only after the child has ended.
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        // Index 0 is the exit code as text, index 1 the output decoded as UTF-8.
        return new String[] {String.valueOf(p.exitValue()), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8)};
    }

    @Test
    public void administrationToolAsksTheServer() throws Exception {
        String[] version = tool(AdministrationTool.class, "version", "-configPath", configPath);
        // Exit code 0 is checked first, with the output as the failure message.
        assertEquals(version[1], "0", version[0]);
        assertTrue(version[1], version[1].contains("1.0"));

        String[] status = tool(AdministrationTool.class, "status", "-configPath", configPath);
        assertEquals(status[1], "0", status[0]);
        assertTrue(status[1], status[1].contains(InstallationFixture.COLLECTION));

        // Trace is switched on through the server before printTrace reads it back.
        String[] traceOn = tool(AdministrationTool.class, "configureTrace", "-configPath", configPath, "-trace", "on");
        assertTrue(traceOn[1], traceOn[1].contains("R0036I"));
        String[] trace = tool(AdministrationTool.class, "printTrace", "-configPath", configPath);
        assertTrue(trace[1], trace[1].contains("R0038I"));
    }

    @Test
    public void synonymToolImportsAndRemovesTheSynonymsOfACollection() throws Exception {
        File synonyms = tmp.newFile("synonyms.xml");
        write(synonyms, "<synonymgroups><synonymgroup><synonym>car</synonym><synonym>automobile</synonym></synonymgroup>"
            + "</synonymgroups>");
        String[] imported = tool(SynonymTool.class, "importSynonym", "-configPath", configPath, "-synonymFile",
            synonyms.getAbsolutePath(), "-collectionName", InstallationFixture.COLLECTION, "-replace", "true");
        assertTrue(imported[1], imported[1].contains("D0084I"));
        String exported = synonyms();
        assertTrue(exported, exported.contains("<synonym>automobile</synonym>"));

        String[] removed = tool(SynonymTool.class, "removeSynonym", "-configPath", configPath, "-collectionName",
            InstallationFixture.COLLECTION);
        assertTrue(removed[1], removed[1].contains("D0084I"));
        exported = synonyms();
        assertFalse(exported, exported.contains("automobile"));
    }

    /** Without a server holding the installation's lock, the tool does nothing. */
    @Test
    public void synonymToolRefusesWhileTheServerIsDown() throws Exception {
        // A copy of the installation that no running server holds. The tool pointed at its config
        // folder must report D0055E and must not report D0084I.
        Path es = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        String[] refused = tool(SynonymTool.class, "removeSynonym", "-configPath", es.resolve("config").toString(),
            "-collectionName", InstallationFixture.COLLECTION);
        assertTrue(refused[1], refused[1].contains("D0055E") && !refused[1].contains("D0084I"));
    }

    /** The collection's synonym index as XML. */
    public static String synonyms() throws Exception {
        // Exports the index as UTF-8 XML and closes the reader in finally, even if the export
        // fails.
        SynonymIndexReader reader = SynonymIndexReader.open(InstallationFixture.COLLECTION);
        try {
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            reader.exportToXML(xml, "UTF-8");
            return xml.toString("UTF-8");
        } finally {
            reader.close();
        }
    }

    private static void write(File file, String content) throws Exception {
        // Parent folders are created so that a file such as releaseinfo/ReleaseWhitney.xml can be
        // written into a folder that does not have them yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
    }
}
