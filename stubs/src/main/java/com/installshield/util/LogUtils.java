// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Stand-in for the installer runtime's log access (another maker's host program). The log goes to
 * the file named by the system property "wizard.log" (default: es_wizard.log in the temp folder);
 * errors are echoed to stderr when "wizard.log.stderr" is true.
 */
public class LogUtils {
    private static Log log;

    public static synchronized Log getLog() {
        if (log == null) {
            String file = System.getProperty("wizard.log",
                System.getProperty("java.io.tmpdir") + "/es_wizard.log");
            log = new FileLog(file);
        }
        return log;
    }

    public static synchronized void setLog(Log l) {
        log = l;
    }

    /** A log appending one line per event to a file. */
    public static class FileLog implements Log {
        private final String file;

        public FileLog(String file) {
            this.file = file;
        }

        public String getFile() {
            return file;
        }

        public synchronized void logEvent(Object source, String type, Object message) {
            String src = source == null ? "" : (source instanceof Class ? ((Class) source).getName()
                : source.getClass().getName());
            String text;
            if (message instanceof Throwable) {
                StringWriter sw = new StringWriter();
                ((Throwable) message).printStackTrace(new PrintWriter(sw));
                text = sw.toString();
            } else
                text = String.valueOf(message);
            String line = new Date() + " " + type + " " + src + ": " + text;
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(line + System.lineSeparator());
            } catch (IOException e) {
                System.err.println(line);
            }
            if (Boolean.getBoolean("wizard.log.stderr") && Log.ERROR.equals(type))
                System.err.println(line);
        }
    }
}
