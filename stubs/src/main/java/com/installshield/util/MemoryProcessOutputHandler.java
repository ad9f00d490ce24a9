// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.io.OutputStream;

/** Stand-in for the installer runtime's process output collector (another maker's host program). */
public class MemoryProcessOutputHandler {
    final OutputStream out;
    final OutputStream err;

    public MemoryProcessOutputHandler(OutputStream out, OutputStream err) {
        this.out = out;
        this.err = err;
    }
}
