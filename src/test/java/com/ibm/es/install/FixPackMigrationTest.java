/*
 * Checks the upgrade programs by building a small node of the previous release in a temporary
 * folder before each test, launching one program's main in a child JVM with ES_CFG pointing at
 * that node's es.cfg, and then reading back the files it rewrote. The TemporaryFolder rule and
 * layout() run anew for each test, so every test gets its own node and install folders and no test
 * sees another's changes. The last test works differently: it copies the example node and runs two
 * programs in order on that one copy, so the second starts from what the first wrote.
 */
package com.ibm.es.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.ibm.es.migration.ExampleNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The fix-pack migration mains, each run from its start (its own JVM, as the fix-pack install
 * runs it) on a node of the previous release made here.
 */
public class FixPackMigrationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The node root that layout() fills and that run() hands to the child through es.cfg; the
     * install folder is only named inside es.cfg.
     */
    private File node;
    private File install;

    /**
     * Parent folders are made first. ISO-8859-1 is the charset Properties.load(InputStream) reads,
     * so the keys written here load back unchanged.
     */
    private static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes("ISO-8859-1"));
    }

    /**
     * The stream is closed by try-with-resources even when load fails.
     */
    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        try (InputStream s = new FileInputStream(f)) {
            p.load(s);
        }
        return p;
    }

    @Before
    public void layout() throws Exception {
        node = tmp.newFolder("node");
        install = tmp.newFolder("install");
        // One 32-character key, written as both CK and OK of es.cfg.
        String key = "0123456789abcdef0123456789abcdef";
        // ConfigDirectory points at master_config under the node, where all the files below go.
        write(new File(node, "nodeinfo/es.cfg"), "InstallDirectory=" + install + "\nNodeDirectory=" + node
            + "\nConfigDirectory=" + node + "/master_config\nCK=" + key + "\nOK=" + key + "\n");
        // The collection list names col1, whose files follow; each later file is the input of one
        // of the tests.
        write(new File(node, "master_config/collections.ini"), "collection1.id=col1\ncollection1.type=0\n");
        write(new File(node, "master_config/col1.notification.ini"), "index.document.limit=5000\n");
        write(new File(node, "master_config/col1.parserdriver/metatag.txt"), "title\nkeywords\n");
        write(new File(node, "master_config/nodes.ini"), "node1.role=search\nnode1.destination=host1\n");
        write(new File(node, "master_config/searchmanager/setup.ini"), "searchServletPort=8080\n");
        write(new File(node, "master_config/admin/appids.properties"), "app1=all\n");
        write(new File(node, "master_config/datalistener/dlAuthentication.prp"), "esadmin=secret\n");
    }

    /** The folder of the build's native libraries (next to the classes folder), or null. */
    private static File nativeDir() throws Exception {
        // The location of the compiled classes gives the folder that is checked, e.g.
        // target/classes gives target/native; null is returned when its library file is not there.
        File classes = new File(EsConstants.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File n = new File(classes.getParentFile(), "native");
        return new File(n, "libffq.cryptionjni.so").isFile() ? n : null;
    }

    private int run(String main) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-DES_CFG=" + new File(node, "nodeinfo/es.cfg"));
        // The library path is set only when the build has the native folder; the data listener
        // test is skipped otherwise.
        if (nativeDir() != null)
            cmd.add("-Djava.library.path=" + nativeDir());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(main);
        // Output and standard error go to a fresh temporary file, so nothing here has to read the
        // child's output for it to run to the end; the child works in the temporary root.
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true)
            .redirectOutput(tmp.newFile()).start();
        // The child's exit status, which each test checks first and expects to be 0.
        return p.waitFor();
    }

    @Test
    public void maxDocsLimitBecomesAPercentage() throws Exception {
        // The absolute limit of 5000 is expected to become a percentage key of 100, with the old
        // key removed.
        assertEquals(0, run("com.ibm.es.install.fp1.MigrateMaxDocsForCollection"));
        Properties p = load(new File(node, "master_config/col1.notification.ini"));
        assertEquals("100", p.getProperty("index.document.percentage.limit"));
        assertFalse(p.containsKey("index.document.limit"));
    }

    @Test
    public void metaTagListBecomesMetadataXml() throws Exception {
        assertEquals(0, run("com.ibm.es.install.fp1.MigrateHTMLMetaDataConfigFile"));
        // keywords is the second line of metatag.txt, so finding it shows that more than the first
        // entry was carried over.
        String xml = new String(Files.readAllBytes(new File(node, "master_config/col1.parserdriver/metadata.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("keywords"));
    }

    @Test
    public void dataListenerPasswordsGetEncrypted() throws Exception {
        // Skipped rather than failed when nativeDir() finds no library.
        assumeTrue("needs the build's native ffq.cryptionjni", nativeDir() != null);
        assertEquals(0, run("com.ibm.es.install.fp1.MigrateDLPassword"));
        String pw = load(new File(node, "master_config/datalistener/dlAuthentication.prp")).getProperty("esadmin");
        // Only checks that the stored value is no longer the plain text; the encrypted form itself
        // is not compared.
        assertNotEquals("secret", pw);
    }

    @Test
    public void searchNodesGetSearchServerSettings() throws Exception {
        // node1 has the role search, so its destination host1 and the searchServletPort 8080 from
        // setup.ini are expected as its search server host and port.
        assertEquals(0, run("com.ibm.es.install.fp2.MigrateNodesIniFile"));
        Properties p = load(new File(node, "master_config/nodes.ini"));
        assertEquals("host1", p.getProperty("node1.searchserverhost"));
        assertEquals("8080", p.getProperty("node1.searchserverport"));
    }

    @Test
    public void appIdsMoveToMasterConfig() throws Exception {
        assertEquals(0, run("com.ibm.es.install.fp2.MigrateAppIdsConfigFile"));
        assertTrue(new File(node, "master_config/appids.properties").isFile());
        assertFalse(new File(node, "master_config/admin/appids.properties").exists());
    }

    /** fp2 (8.2.2) then v83 (8.3), each in the folder of 016's example node as the fix-pack install runs it */
    @Test
    public void configurationFilesMigrateTo822Then83() throws Exception {
        // The example is copied from a path relative to the test JVM's working folder, so the test
        // must run from the folder that holds 016_migration.
        File example = ExampleNode.copy(tmp.newFolder("example"));
        // Empty standard input. Both runs share the copy, so the second migration starts from the
        // first one's output.
        String out = ExampleNode.run(example, "", "com.ibm.es.install.fp2.MigrateConfigurationFiles");
        assertTrue(out, out.contains("Updated max_heap=256 for session utilities.\nMigrateConfigurationFiles.successful"));
        out = ExampleNode.run(example, "", "com.ibm.es.install.v83.MigrateConfigurationFiles");
        assertTrue(out, out.trim().endsWith("MigrateConfigurationFiles.successful"));
        // containsValue looks at values, not keys: after both runs, some entry of col1_config.ini
        // must equal col1.indexer.delta.
        assertTrue(load(new File(example, "node/master_config/col1_config.ini")).containsValue("col1.indexer.delta"));
    }
}
