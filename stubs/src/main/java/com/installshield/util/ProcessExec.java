// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the installer runtime's process runner (another maker's host program). Status: 0
 * not started, 1 running, 2 ended, 3 failed to start. executeProcess waits for the end.
 */
public class ProcessExec {
    private final String command;
    private final String[] args;
    private int status;
    private int exitCode = -1;
    private Process process;
    private MemoryProcessOutputHandler handler;
    /** Files that stdout and stderr go to (null: kept in memory). */
    public String outputDestination;
    public String errDestination;

    public ProcessExec(String command, String[] args) {
        this.command = command;
        this.args = args == null ? new String[0] : args;
    }

    public void setProcessOutputHandler(MemoryProcessOutputHandler h) {
        handler = h;
    }

    public String getCommand() {
        return command;
    }

    public int getStatus() {
        return status;
    }

    public int getExitCode() {
        return exitCode;
    }

    public void executeProcess() throws ProcessExecException {
        List<String> cmd = new ArrayList<String>();
        cmd.add(command);
        for (String a : args)
            cmd.add(a);
        try {
            process = new ProcessBuilder(cmd).start();
            status = 1;
            OutputStream out = handler != null ? handler.out
                : outputDestination != null ? new FileOutputStream(outputDestination) : new ByteArrayOutputStream();
            OutputStream err = handler != null ? handler.err
                : errDestination != null ? new FileOutputStream(errDestination) : new ByteArrayOutputStream();
            Thread t = pump(process.getErrorStream(), err);
            process.getInputStream().transferTo(out);
            exitCode = process.waitFor();
            t.join();
            if (handler == null) {
                out.close();
                err.close();
            }
            status = 2;
        } catch (IOException e) {
            status = 3;
        } catch (InterruptedException e) {
            status = 3;
            Thread.currentThread().interrupt();
        }
    }

    private static Thread pump(final InputStream in, final OutputStream out) {
        Thread t = new Thread() {
            public void run() {
                try {
                    in.transferTo(out);
                } catch (IOException e) {
                    // stream closed
                }
            }
        };
        t.start();
        return t;
    }

    public void destroy() {
        if (process != null)
            process.destroy();
    }
}
