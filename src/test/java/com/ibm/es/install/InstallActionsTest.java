/*
 * Runs single installer actions directly, outside a wizard, and checks what each leaves on disk or
 * in the default wizard services. An action that only acts when a JVM exits is run through this
 * class's own main in a child JVM, and the test inspects the tree after that process has ended.
 * Each test builds its inputs in a fresh temporary folder.
 */
package com.ibm.es.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.product.ProductActionSupport;
import com.installshield.wizard.service.WizardServices;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installer actions of 003_com run outside a wizard, on the stand-in's default services.
 */
public class InstallActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The run in its own JVM: registers the tree args[0] for deletion on exit, then exits. */
    public static void main(String[] args) {
        // Nothing else happens in this JVM, so the registered deletion takes place at the exit
        // that follows main.
        waDeleteDirectoryOnExit.deleteTreeOnExit(new File(args[0]));
    }

    @Test(timeout = 60000)
    public void deleteTreeOnExitRemovesADirectoryThatHoldsFiles() throws Exception {
        File tree = tmp.newFolder("tree");
        new File(tree, "sub").mkdir();
        Files.write(new File(tree, "sub/a.txt").toPath(), "a".getBytes("US-ASCII"));
        // The child runs this class's main. The classpath goes in through the CLASSPATH variable,
        // and inheritIO shows the child's output in the test's own output.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            InstallActionsTest.class.getName(), tree.getPath()).inheritIO();
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        assertEquals(0, pb.start().waitFor());
        // Checked only after waitFor, since the tree is removed at the child's exit; the nested
        // sub/a.txt makes sure that a folder which is not empty is removed too.
        assertFalse(tree.exists());
    }

    @Test(timeout = 20000)
    public void replaceTextReadsAFileOfMoreThanOneMegabyte() throws Exception {
        File f = tmp.newFile("big.txt");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 30000; i++)
            sb.append("line ").append(i).append(" of a large configuration file\n");
        Files.write(f.toPath(), sb.toString().getBytes("ISO-8859-1"));
        // readFile is expected to return one element per line, 30000 in all.
        assertEquals(30000, new paReplaceText().readFile(f.getPath(), "U").length);
    }

    @Test(timeout = 20000)
    public void executeCommandEndsWhenTheCommandWritesMuchToStandardError() throws Exception {
        File script = tmp.newFile("noisy.sh");
        // The script writes 300000 bytes to standard error and exits 0; the 20-second timeout
        // fails the test if the action leaves that output unread and the command blocks on a full
        // pipe.
        Files.write(script.toPath(), "#!/bin/sh\nhead -c 300000 /dev/zero >&2\nexit 0\n".getBytes("US-ASCII"));
        script.setExecutable(true);
        paExecuteCommand action = new paExecuteCommand();
        action.setCommand(script.getPath());
        action.setCommandArguments("");
        action.setLogFile(new File(tmp.getRoot(), "noisy.log").getPath());
        action.setWaitInterval(10);
        action.install(new ProductActionSupport(null));
        // The command's exit status is expected to be reported as the string 0.
        assertEquals("0", action.getErrorCode());
    }

    @Test
    public void fcmPortEntriesOfAnotherInstanceAreLeftOut() {
        waGetDB2FCMPort action = new waGetDB2FCMPort();
        action.setServicename("DB2_inst");
        // Only DB2_inst itself and the names that continue with an underscore are expected.
        // DB2_inst2 starts with the same text, so matching the prefix alone is not enough to pass.
        Object[] found = action.getDB2Services("DB2_inst", Arrays.asList("DB2_inst 60000/tcp",
            "DB2_inst2 60010/tcp", "DB2_inst_1 60001/tcp", "DB2_inst_2 60002/tcp", "DB2_inst_END 60003/tcp")).toArray();
        assertEquals(Arrays.asList("DB2_inst 60000/tcp", "DB2_inst_1 60001/tcp", "DB2_inst_2 60002/tcp",
            "DB2_inst_END 60003/tcp"), Arrays.asList(found));
    }

    @Test
    public void copyDirMovesAnExistingDestinationAsideBeforeCopying() throws Exception {
        File source = tmp.newFolder("source");
        Files.write(new File(source, "new.txt").toPath(), "new".getBytes("US-ASCII"));
        File destination = tmp.newFolder("destination");
        Files.write(new File(destination, "old.txt").toPath(), "old".getBytes("US-ASCII"));
        waCopyDir action = new waCopyDir();
        action.setSource(source.getPath());
        action.setDestination(destination.getPath());
        // The existing destination is expected to be renamed to destination1 with its old file,
        // and the source's contents to land directly in destination, not in a source subfolder.
        action.execute(null);
        assertTrue(new File(destination, "new.txt").isFile());
        assertFalse(new File(destination, "old.txt").exists());
        assertFalse(new File(destination, "source").exists());
        assertTrue(new File(destination.getPath() + "1", "old.txt").isFile());
    }

    @Test
    public void anEmptyGroupFileGivesThePlatformDefaultGroup() throws Exception {
        waReadSysAdmGroup action = new waReadSysAdmGroup();
        // newFile creates the group file empty.
        action.setPath(tmp.newFile("sysadm.grp").getPath());
        // All three platform defaults are the same, so the result does not depend on the platform
        // that runs the test.
        action.setDefaultLinuxSysAdmGrp("db2grp1");
        action.setDefaultSolarisSysAdmGrp("db2grp1");
        action.setDefaultAixSysAdmGrp("db2grp1");
        action.execute(null);
        // Both the sysadm group variable and the instance group variable are expected to take the
        // default.
        assertEquals("db2grp1", WizardServices.getDefault().getISDatabase().getVariableValue("DB2_SYSADM_GRP"));
        assertEquals("db2grp1", WizardServices.getDefault().getISDatabase().getVariableValue("DB2_INSTANCE_GRP"));
    }
}
