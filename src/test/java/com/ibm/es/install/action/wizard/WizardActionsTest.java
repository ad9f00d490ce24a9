/*
 * Runs wizard actions directly and checks their effect on disk or on the wizard's variable
 * database. DeleteDirectoryOnExit is run through this class's main in a child JVM, since its work
 * happens at that JVM's exit. The CreateDefaults tests give the action a new Wizard, set variables
 * on the database from its services before execute, and then read the result back.
 */
package com.ibm.es.install.action.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.Wizard;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Wizard actions of 004_com run outside a wizard, on the stand-in's default services.
 */
public class WizardActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The run in its own JVM: registers the tree args[0] for deletion on exit, leaving out args[1], then exits. */
    public static void main(String[] args) {
        // execute gets null for its event, because the action runs without a wizard.
        DeleteDirectoryOnExit action = new DeleteDirectoryOnExit();
        action.setDirectoryName(args[0]);
        action.setExclude(args[1]);
        action.execute(null);
    }

    @Test(timeout = 60000)
    public void deleteDirectoryOnExitKeepsTheContentsOfAnExcludedDirectory() throws Exception {
        File tree = tmp.newFolder("tree");
        File kept = new File(tree, "kept");
        File other = new File(tree, "other");
        kept.mkdir();
        other.mkdir();
        Files.write(new File(kept, "a.txt").toPath(), "a".getBytes("US-ASCII"));
        Files.write(new File(other, "b.txt").toPath(), "b".getBytes("US-ASCII"));
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            WizardActionsTest.class.getName(), tree.getAbsolutePath(), kept.getAbsolutePath()).inheritIO();
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        assertEquals(0, pb.start().waitFor());
        // kept and its file must survive while other, a sibling under the same tree, is removed;
        // the tree root itself is not checked.
        assertTrue(new File(kept, "a.txt").isFile());
        assertFalse(other.exists());
    }

    @Test
    public void copyDirMovesAnExistingDestinationAsideBeforeCopying() throws Exception {
        File source = tmp.newFolder("source");
        Files.write(new File(source, "new.txt").toPath(), "new".getBytes("US-ASCII"));
        File destination = tmp.newFolder("destination");
        Files.write(new File(destination, "old.txt").toPath(), "old".getBytes("US-ASCII"));
        CopyDir action = new CopyDir();
        action.setSource(source.getPath());
        action.setDestination(destination.getPath());
        // The expectations are the same as in the install actions' copy test: the old destination
        // in destination1, and the source's contents directly in destination.
        action.execute(null);
        assertTrue(new File(destination, "new.txt").isFile());
        assertFalse(new File(destination, "old.txt").exists());
        assertFalse(new File(destination, "source").exists());
        assertTrue(new File(destination.getPath() + "1", "old.txt").isFile());
    }

    @Test
    public void aFixPackRunTakesTheFixPackInstallSize() throws Exception {
        CreateDefaults action = new CreateDefaults();
        action.setWizard(new Wizard());
        ISDatabase db = action.getServices().getISDatabase();
        // With TYPE_FIX true, the 300 of INSTALL_SIZE_FP is expected over the 900 of
        // INSTALL_SIZE_FULL.
        db.setVariableValue("TYPE_FIX", "true");
        db.setVariableValue("INSTALL_SIZE_FULL", "900");
        db.setVariableValue("INSTALL_SIZE_FP", "300");
        action.execute(null);
        assertEquals("300", db.getVariableValue("INSTALL_SIZE"));
    }

    @Test
    public void aNewInstallKeepsTheFullInstallSize() throws Exception {
        CreateDefaults action = new CreateDefaults();
        action.setWizard(new Wizard());
        ISDatabase db = action.getServices().getISDatabase();
        // No TYPE_FIX is set, so the full size of 900 is expected; this test reads it from
        // getOfInstallSizeInMB, not from the INSTALL_SIZE variable.
        db.setVariableValue("INSTALL_SIZE_FULL", "900");
        db.setVariableValue("INSTALL_SIZE_FP", "300");
        action.execute(null);
        assertEquals("900", action.getOfInstallSizeInMB());
    }
}
