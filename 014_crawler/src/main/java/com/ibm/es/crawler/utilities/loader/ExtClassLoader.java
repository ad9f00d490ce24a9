package com.ibm.es.crawler.utilities.loader;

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
 * A class loader for loading library and classes.
 *
 */
public class ExtClassLoader extends URLClassLoader {
    /**
     * URIs already added, in insertion order. Used to skip duplicates and searched by
     * findLibrary().
     */
    private List paths = new ArrayList();

    /**
     * Constructor of ExtClassLoader.
     * @param additionalClassPathList additional path list with path separator delimited    
     */
    public ExtClassLoader(String additionalClassPathList) {
        // get the context class loader as the parent class loader. 
        this(additionalClassPathList, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Constructor of ExtClassLoader
     * @param additionalClassPathList additional path list with path separator delimited
     * @param parent parent class loader
     */
    public ExtClassLoader(String additionalClassPathList, ClassLoader parent) {
        // Starts with no URLs. Every entry comes from addClasspath()/addURI().
        super(new URL[0], parent);

        // setup addition class paths
        if(additionalClassPathList != null) {
            addClasspath(additionalClassPathList);
        }
    }

    /**
     * Adds class loader paths.
     * @param uri        original URI
     */
    protected void addURI(URI uri) {
        // The URI is recorded only after toURL() succeeds, so paths matches the URLs given to the
        // loader. Entries that fail to convert are skipped silently.
        if (!paths.contains(uri)) {
            try {
                URL url = uri.toURL();
                paths.add(uri);
                super.addURL(url);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Adds class loader paths.
     * @param path        original path in string
     */
    public void addClasspath(String path) {
        // Splits on the platform path separator. Empty tokens between separators are dropped by
        // StringTokenizer.
        StringTokenizer st = new StringTokenizer(path, File.pathSeparator);

        while (st.hasMoreTokens()) {
            File file = new File(st.nextToken());

            try {
                // The canonical form collapses different spellings of one path to a single URI. If
                // that fails, the path is used as given.
                file = file.getCanonicalFile();
            } catch (IOException e) {
            }

            try {
                URI uri = file.toURI();
                if (!paths.contains(uri)) {
                    addURI(uri);
                }
            } catch (Throwable e) {
            }
            // The directory is added, plus each .jar and .zip directly inside it. Subdirectories
            // are not searched.
            if (file.isDirectory()) {
                String[] files = file.list(new FilenameFilter() {
                       public boolean accept(File dir, String name) {
                           if (name == null)
                               return false;
                           return 
                               (name.endsWith(".jar") || name.endsWith(".zip"));
                       }
                    });
                // list() returns null if the directory cannot be read.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File file2 = new File(file, files[i]);
                        try {
                            URI uri = file2.toURI();
                            addURI(uri);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException cnf) {
            throw cnf;
        }
    }

    /**
     * look into all the path elements added so far and see
     * if find a match for <code>libname</code>.
     *
     * @return  the complete path to the library or <code>null</code>
     */
    protected String findLibrary(String libname) {
        final String sLibname = libname;
        // Maps to the platform file name, e.g. "foo" becomes libfoo.so on Linux and foo.dll on
        // Windows.
        final String mappedLibName = System.mapLibraryName(sLibname);
        try {
            // The file checks run with this loader's permissions rather than the caller's.
            return (String)AccessController.doPrivileged(
                   new PrivilegedExceptionAction() {
                       public Object run() {
                           Iterator itr = paths.iterator();
                           while(itr.hasNext()) {
                               URI uri = (URI)itr.next();
                               File pathDir = new File(uri);
                               // Only directory entries are searched, in order added. Jar and zip
                               // entries are skipped, and the first match wins.
                               if( !pathDir.isDirectory() )
                                   continue;
                               File file = new File(pathDir, mappedLibName);
                               if (file.exists()) {
                                   return file.getPath();
                               }
                           }
                           return null;
                    }
                });
        } catch (PrivilegedActionException e) {
            // Returning null lets the runtime fall back to its default library search.
            return null;
        }
    }
}
