/*
 * Runs the product action ExecuteCommand on small shell scripts outside a wizard and checks the
 * error code it records. The command() helper gives every case the same log file, maximum log
 * length and wait interval.
 */
package com.ibm.es.install.action.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.installshield.product.ProductActionSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Product actions of 004_com run outside a wizard, on the stand-in's default services.
 */
public class ProductActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ExecuteCommand command(File script) {
        ExecuteCommand action = new ExecuteCommand();
        action.setCommand(script.getPath());
        action.setCommandArguments("");
        action.setLogFile(new File(tmp.getRoot(), "command.log").getPath());
        action.setMaxLogLength(100000);
        action.setWaitInterval(10);
        return action;
    }

    @Test(timeout = 20000)
    public void executeCommandEndsWhenTheCommandWritesMuchToStandardError() throws Exception {
        File script = tmp.newFile("noisy.sh");
        // The script writes 300000 bytes to standard error; the timeout fails the test if the
        // action waits on a command that is blocked by an unread pipe.
        Files.write(script.toPath(), "#!/bin/sh\nhead -c 300000 /dev/zero >&2\nexit 0\n".getBytes("US-ASCII"));
        script.setExecutable(true);
        ExecuteCommand action = command(script);
        action.install(new ProductActionSupport(null));
        assertEquals("0", action.getErrorCode());
    }

    @Test(timeout = 20000)
    public void executeCommandEndsWhenTheCommandCannotRun() throws Exception {
        File script = tmp.newFile("plain.sh");
        Files.write(script.toPath(), "#!/bin/sh\nexit 0\n".getBytes("US-ASCII"));
        // The script is not executable, so it cannot be started.
        script.setExecutable(false);
        ExecuteCommand action = command(script);
        action.install(new ProductActionSupport(null));
        // With no process there is no exit status, so the error code stays null, and the action
        // must still return before the timeout.
        assertNull(action.getErrorCode());
    }
}
