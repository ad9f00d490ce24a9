// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for the installer runtime's file helpers (another maker's host program). */
public class FileUtils {
    public static String getName(String path) {
        if (path == null)
            return null;
        String p = path.replace('\\', '/');
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static String getParent(String path) {
        return path == null ? null : new File(path).getParent();
    }

    /** Copies the resource into a temp file of that name; returns its path. */
    public static String createTempFile(URL url, String name) throws IOException {
        File dir = java.nio.file.Files.createTempDirectory("is").toFile();
        File f = new File(dir, name);
        try (InputStream in = url.openStream(); FileOutputStream out = new FileOutputStream(f)) {
            in.transferTo(out);
        }
        return f.getPath();
    }
}
