// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the installer runtime's system service (another maker's host program). The host's
 * persistent environment (what the installer sets for the product) is the file
 * &lt;host root&gt;/environment.properties; reads fall back to the process environment. Startup
 * commands go to &lt;host root&gt;/startup.txt.
 */
public class HostSystemUtilService implements SystemUtilService {
    private final File root;
    private boolean reboot;

    public HostSystemUtilService(File root) {
        this.root = root;
    }

    private File envFile() {
        return new File(root, "environment.properties");
    }

    private synchronized Properties env() {
        Properties p = new Properties();
        if (envFile().isFile()) {
            try (FileInputStream in = new FileInputStream(envFile())) {
                p.load(in);
            } catch (IOException e) {
                // empty
            }
        }
        return p;
    }

    private synchronized void store(Properties p) {
        try (FileOutputStream out = new FileOutputStream(envFile())) {
            p.store(out, "environment set by the installer");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getEnvironmentVariable(String name) {
        String v = env().getProperty(name);
        return v != null ? v : System.getenv(name);
    }

    public String getRawEnvironmentVariable(String name, int scope) {
        return getEnvironmentVariable(name);
    }

    public void setEnvironmentVariable(String name, String value, int scope) {
        Properties p = env();
        p.setProperty(name, value);
        store(p);
    }

    public void deleteEnvironmentVariable(String name, int scope) {
        Properties p = env();
        p.remove(name);
        store(p);
    }

    public void addSystemStartupCommand(String command) {
        try (FileOutputStream out = new FileOutputStream(new File(root, "startup.txt"), true)) {
            out.write((command + System.lineSeparator()).getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteDirectoryOnExit(String dir, boolean onlyIfEmpty) {
        new File(dir).deleteOnExit();
    }

    public void deleteFileOnExit(String file) {
        new File(file).deleteOnExit();
    }

    public Properties getOSProperties() {
        Properties p = new Properties();
        p.setProperty("os.name", System.getProperty("os.name"));
        p.setProperty("os.version", System.getProperty("os.version"));
        p.setProperty("os.arch", System.getProperty("os.arch"));
        return p;
    }

    public String getOSServiceLevel() {
        return System.getProperty("os.version");
    }

    public boolean isRebootRequired() {
        return reboot;
    }

    public void setRebootOnExit(boolean b) {
        reboot = b;
    }
}
