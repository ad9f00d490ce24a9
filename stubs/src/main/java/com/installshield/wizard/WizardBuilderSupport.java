// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the installer runtime's build-time support (another maker's host program). Build
 * time is when the installer is packed: this stand-in runs it when the wizard loads its bean list,
 * and keeps the resources the beans pack in a folder that the wizard's getResource reads.
 */
public class WizardBuilderSupport {
    private final File resources;

    public WizardBuilderSupport() {
        this(null);
    }

    public WizardBuilderSupport(File resources) {
        this.resources = resources;
    }

    public void putClass(String name) throws IOException {
    }

    public void putRequiredService(String name) {
    }

    /** Packs a file under a resource name. */
    public void putResource(String file, String name) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            putResource(in, name);
        } finally {
            in.close();
        }
    }

    public void putResource(InputStream in, String name) throws IOException {
        if (resources == null)
            return;
        File f = new File(resources, name);
        f.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(f);
        try {
            in.transferTo(out);
        } finally {
            out.close();
        }
    }

    public void logEvent(Object source, String type, Object message) {
        LogUtils.getLog().logEvent(source, type, message);
    }
}
