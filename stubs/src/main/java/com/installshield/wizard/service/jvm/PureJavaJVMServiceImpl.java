// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.jvm;

import java.io.File;

/** Stand-in for the installer runtime's JVM service (another maker's host program). */
public class PureJavaJVMServiceImpl {
    /** The java executable of the running JVM. */
    public String getCurrentJVMFile() {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    }
}
