package com.ibm.es.install.action.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void copyDirMovesAnExistingDestinationAsideBeforeCopying() throws Exception {
        File source = tmp.newFolder("source");
        Files.write(new File(source, "new.txt").toPath(), "new".getBytes("US-ASCII"));
        File destination = tmp.newFolder("destination");
        Files.write(new File(destination, "old.txt").toPath(), "old".getBytes("US-ASCII"));
        CopyDir action = new CopyDir();
        action.setSource(source.getPath());
        action.setDestination(destination.getPath());
        action.execute(null);
        assertTrue(new File(destination, "new.txt").isFile());
        assertFalse(new File(destination, "old.txt").exists());
        assertFalse(new File(destination, "source").exists());
        assertTrue(new File(destination.getPath() + "1", "old.txt").isFile());
    }
}
