// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.boot;

import com.installshield.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Stand-in for the installer runtime's boot file helpers (another maker's host program). */
public class CoreFileUtils {
    public static void copy(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }

    public static String createTempFile(URL url) throws IOException {
        return FileUtils.createTempFile(url, FileUtils.getName(url.getPath()));
    }

    public static String createTempFile(URL url, String name) throws IOException {
        return FileUtils.createTempFile(url, name);
    }

    public static String getParent(String path) {
        return FileUtils.getParent(path);
    }
}
