/*
 * Builds a URLClassLoader from a path string. Each entry is made canonical and added, and when the
 * entry is a directory, every .jar or .zip file directly inside it is added as well. Added URIs
 * are kept in order in a list that rejects repeats. findLibrary later walks that list, looking in
 * its directories for a native library. Unless given one, the parent loader is the calling
 * thread's context class loader.
 */
package com.ibm.es.nuvo.crawler.util.loader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A very simple URLClassLoader that supports finding libraries in directories appended as URIs.
 */
public class ExtClassLoader extends URLClassLoader {
    private static final	String COPYRIGHT =
        "Example Confidential OCO Source Materials Program Number: 5724-V36 "
    + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
    +"The source code for this program is not published or otherwise "
    + "divested of its trade secrets, irrespective of what has been "
    + "deposited with the U.S. Copyright Office.";
    /**
     * Holds the URIs already handed to the loader, in the order they were added; it serves both as
     * the duplicate check and as the directory list that findLibrary searches.
     */
    private List<URI> paths;

    public ExtClassLoader(String classpath) {
        this(classpath, Thread.currentThread().getContextClassLoader());
    }

    public ExtClassLoader(String classpath, ClassLoader loader) {
        // Starts with no URLs, so that every entry goes through addClasspath and is also recorded
        // in paths.
        super(new URL[0], loader);

        paths = new ArrayList<URI>();
        if (classpath != null)
            addClasspath(classpath);
    }

    private void addURI(URI uri) {
        // A URI is recorded only after toURL succeeds, so a URI that cannot be converted is
        // dropped and neither list changes.
        if (!paths.contains(uri)) {
            try {
                URL url = uri.toURL();
                paths.add(uri);
                super.addURL(url);
            }
            catch (Throwable t) {}
        }
    }

    public void addClasspath(String classpath) {
        // Splits on the platform path separator: on Unix, "lib:ext" gives the entries "lib" and
        // "ext". Back-to-back separators produce no empty token.
        StringTokenizer t = new StringTokenizer(classpath, File.pathSeparator);
        while (t.hasMoreTokens()) {
            File file = new File(t.nextToken());
            try {
                // The canonical form makes two spellings of one directory map to the same URI; if
                // it fails, the raw path is kept.
                file = file.getCanonicalFile();
            }
            catch(IOException e) {}

            try {
                URI uri = file.toURI();
                if (!paths.contains(uri))
                    addURI(uri);
            }
            catch (Throwable ex) {}

            // Add jars in the directory...
            if(file.isDirectory()) {
                // Only direct children ending in .jar or .zip are taken, and subdirectories are
                // not searched; list returns null when the directory cannot be read.
                String[] entries = file.list(
                                               new FilenameFilter() {
                                                   public boolean accept(File dir,
                                                                         String _name) {
                                                       return (
                                                               (_name != null)
                                                               && (_name.endsWith(".jar") || _name.endsWith(".zip")));

                                                   }
                                               });

                if (entries != null) {
                    for (int i = 0; i < entries.length; i++) {
                        File jar = new File(file, entries[i]);

                        try {
                            // Jars are added in the order returned by File.list, which sets no
                            // fixed order.
                            addURI(jar.toURI());
                        }
                        catch (Throwable ex) {}
                    }
                }
            }
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        }
        catch(ClassNotFoundException e) {
            throw e;
        }
    }

    // Looks for the platform-specific library file in the directories on the classpath.
    @Override
    protected String findLibrary(final String name) {
        // Turns the bare name into the platform file name, such as "foo" into "libfoo.so" on Linux
        // or "foo.dll" on Windows.
        final String libName = System.mapLibraryName(name);

        try {
            // The file checks run with this class's own permissions. A null result tells the VM to
            // fall back to its usual library path.
            return AccessController.doPrivileged(
                    new PrivilegedExceptionAction<String>() {
                        public String run() {
                            for (Iterator<URI> i = paths.iterator(); i.hasNext();) {
                                URI uri = i.next();

                                File file = new File(uri);

                                // Jar and zip URIs are not directories, so only directory entries
                                // are searched, and the first match in insertion order wins.
                                if (file.isDirectory()) {
                                    File lib = new File(file, libName);

                                    if (lib.exists())
                                        return lib.getPath();
                                }
                            }

                            return null;
                        }
                    });
        }
        catch (PrivilegedActionException pae) {
            return null;
        }
    }
}
