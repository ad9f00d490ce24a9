package com.ibm.supa.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.supa.Console;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** com.ibm.supa.Console and Launcher run from their mains in JVMs of their own, as a user runs them. */
public class ConsoleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ProcessBuilder java(File dir, String... args) {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        System.arraycopy(args, 0, cmd, 1, args.length);
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        return pb;
    }

    /** A text index of three segments (three writer sessions), as the indexer leaves it between optimizations. */
    private static void index(File dir) throws Exception {
        for (int i = 0; i < 3; i++) {
            IndexWriter writer = new IndexWriter(dir, new StandardAnalyzer(), i == 0, IndexWriter.MaxFieldLength.UNLIMITED);
            Document doc = new Document();
            doc.add(new Field("body", "int main" + i, Field.Store.YES, Field.Index.ANALYZED));
            writer.addDocument(doc);
            writer.close();
        }
    }

    /**
     * On a copy of the shipped installation: configure writes the admin port into jetty.xml, optimize (twice on the
     * same index, which its write lock must allow) leaves one segment, clean deletes a collection's folder, and start
     * goes through the server's start up to the licence check, which refuses.
     */
    @Test(timeout = 120000)
    public void configureOptimizeCleanAndStartStoppedByTheLicence() throws Exception {
        Path to = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        File config = new File(to.toFile(), "config");
        File code = new File(config, "collections/code/data/text");
        index(code);
        index(new File(config, "collections/old/data/text"));
        String in = "setpath " + config + "\n"
            + "configure\nconfigureHTTPListener -configPath " + config + " -adminHTTPPort 8391\n"
            + "optimize code\noptimize code\nclean old\nclean old\nstart\n";
        File out = tmp.newFile();
        Process p = java(tmp.getRoot(), "com.ibm.supa.Console").redirectOutput(out).start();
        try (OutputStream stdin = p.getOutputStream()) {
            stdin.write(in.getBytes(StandardCharsets.UTF_8));
        }
        int exit = p.waitFor();
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertEquals(text, 4, exit);
        assertTrue(text, text.contains("Enter args: IQQD0084I"));
        assertTrue(new String(Files.readAllBytes(new File(config, "jetty.xml").toPath()), StandardCharsets.UTF_8)
            .contains("<Set name=\"Port\">8391</Set>"));
        assertFalse(text, text.contains("Exception occured!"));
        assertTrue(text, text.contains("Optimized\nCommand: Optimized\nCommand: Cleaned\nCommand: Directory does not exist!"));
        IndexReader reader = IndexReader.open(code);
        assertTrue(reader.isOptimized());
        assertEquals(3, reader.numDocs());
        reader.close();
        assertFalse(new File(code, "write.lock").exists());
        assertFalse(new File(config, "collections/old").exists());
        assertTrue(text, text.contains("G0216E"));
        assertTrue(text, text.contains("G0044E"));
    }

    /**
     * create needs the started server, which the licence check stops: behind it (configuration set up by the
     * fixture), createCollection makes the collection from the default one, its text index where optimize looks.
     */
    @Test(timeout = 120000)
    public void createCollectionBehindTheLicenceCheck() throws Exception {
        File config = new File(InstallationFixture.get()).getParentFile();
        Console.createCollection("code");
        File collection = new File(config, "collections/code");
        assertTrue(new File(collection, "data/text").isDirectory());
        String xml = new String(Files.readAllBytes(new File(collection, "collection.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<indexAllLemmas>true</indexAllLemmas>"));
    }

    /** The console ends at the end of its input; the launcher prompts, and exits on E, when its command cannot start. */
    @Test(timeout = 120000)
    public void consoleAndLauncherEndWhereTheirInputOrCommandEnds() throws Exception {
        File none = new File(tmp.getRoot(), "none");
        Process[] ps = {java(tmp.getRoot(), "com.ibm.supa.Console").redirectOutput(tmp.newFile()).start(),
            java(tmp.getRoot(), "com.ibm.supa.Launcher", none.getPath()).redirectOutput(tmp.newFile()).start()};
        ps[1].getOutputStream().write("E\n".getBytes(StandardCharsets.UTF_8));
        try {
            for (Process p : ps) {
                p.getOutputStream().close();
                assertTrue(p.waitFor(30, TimeUnit.SECONDS));
                assertEquals(0, p.exitValue());
            }
        } finally {
            for (Process p : ps) {
                p.destroyForcibly();
            }
        }
    }

    /** The launcher starts its command again each time it ends, until creation is disabled; then it exits on E. */
    @Test(timeout = 120000)
    public void launcherRelaunchesUntilDisabled() throws Exception {
        Process p = java(tmp.getRoot(), "com.ibm.supa.Launcher", System.getProperty("java.home") + "/bin/java", "-version").start();
        InputStream out = p.getInputStream();
        OutputStream stdin = p.getOutputStream();
        StringBuilder text = new StringBuilder();
        int c;
        while ((c = out.read()) != -1) {
            text.append((char) c);
            String s = text.toString();
            if (c == '!' && s.endsWith("Process terminated!") && s.split("Process terminated!", -1).length == 3) {
                stdin.write("Y\n".getBytes(StandardCharsets.UTF_8));
                stdin.flush();
            } else if (c == '!' && s.endsWith("Set!")) {
                stdin.write("E\n".getBytes(StandardCharsets.UTF_8));
                stdin.flush();
            }
        }
        String s = text.toString();
        assertEquals(s, 0, p.waitFor());
        assertTrue(s, s.split("Launching\\.\\.\\. Launched!", -1).length >= 3);
        assertTrue(s, s.contains("Bye!"));   // a last child's output may still follow it
    }
}
