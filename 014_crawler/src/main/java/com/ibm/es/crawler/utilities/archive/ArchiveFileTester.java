/*
 * Command-line tool that lists or extracts an archive's entries through the registry. main parses
 * the flags, picks a descriptor from the file name's extension, installs a malformed-entry handler
 * that reports and continues, and then walks the entries. Each entry's display name joins the
 * names of its enclosing nested archives with '/', and that name is also the extraction path,
 * checked to stay under the working directory.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArchiveFileTester {
    private static final int MF_LIST = 0x01;
    private static final int MF_EXTRACT = 0x02;
    private static final int OP_VERBOSE = 0x01;

    private static void printHelp() {
        System.out.println("Usage: "
                + (archiveFileTesterClass == null ? (archiveFileTesterClass = loadClass("com.ibm.es.crawler.utilities.archive.ArchiveFileTester"))
                        : archiveFileTesterClass).getName()
                + " [OPTION] [FILE]");
        System.out.println();
        System.out.println("Main operation mode:");
        System.out.println("  -t           list the contents of an archive");
        System.out.println("  -x           extract files from an archive");
        System.out.println("  -n           nested");
        System.out.println();
        System.out.println("Informative output:");
        System.out.println("  -v           verbosely list files processed");
    }

    /**
     * The entry loop uses the platform's file.encoding, which is passed to every getNextEntry
     * call.
     */
    public static void main(String[] args) {
        int main_flags = 0;
        int op_flags = 0;
        String filename = null;
        String encoding = System.getProperty("file.encoding");
        boolean nested = false;

        File f;
        if (args.length == 0) {
            printHelp();
            return;
        }
        // Letters may be combined in one argument, so "-tvn" sets list, verbose and nested. Any
        // argument without a leading dash becomes the file name, and the last one wins.
        for (int i = 0; i < args.length; ++i) {
            if (args[i].startsWith("-")) {
                String option = args[i].substring(1);
                if (option.indexOf('t') != -1) {
                    main_flags |= MF_LIST;
                }
                if (option.indexOf('x') != -1) {
                    main_flags |= MF_EXTRACT;
                }
                if (option.indexOf('v') != -1) {
                    op_flags |= OP_VERBOSE;
                }
                if (option.indexOf('n') != -1) {
                    nested = true;
                }
            } else {
                filename = args[i];
            }
        }

        // At least one of -t or -x is required. When both are given, listing wins over extraction
        // in the loop below.
        if (main_flags == 0 || filename == null) {
            printHelp();
            return;
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean verbose = (op_flags & OP_VERBOSE) == OP_VERBOSE;
        File file = new File(filename);
        ArchiveFileRegistory registory = new ArchiveFileRegistory(nested);
        // Only the extension decides the type. A name with an unregistered extension prints help
        // and exits.
        ArchiveFileDescriptor desc = registory.getArchiveFileDescriptor(filename, null);
        ArchiveFile af = null;
        
        if (desc == null) {
        	printHelp();
            return;
        }
        try {
            af = desc.createArchiveFile(filename, null, new FileInputStream(file));
            // A bad entry prints its full path and stack trace and the walk continues. A null
            // entry, which happens when the failure comes before any entry was read, is rethrown
            // and ends the run through the outer catch.
            af.onMalformedEntry(new ArchiveFile.MalformedArchiveEntryAction() {
                public void handleMalformedEntry(ArchiveEntry entry, IOException exc)
                        throws IOException {
                    if (entry != null) {
                        StringBuffer buf = new StringBuffer();
                        ArchiveEntry[] path = entry.getPath();
                        if (path.length > 0) {
                            for (int i = 0; i < path.length; ++i) {
                                buf.append(path[i].getName()).append('/');
                            }
                        }
                        buf.append(entry.getName());
                        String fullname = buf.toString();
                        System.err.println(fullname);
                        exc.printStackTrace();
                    } else {
                    	throw exc;
                    }
                }
            });
            
            ArchiveEntry entry;
            
            // Inside nested archives the path lists the enclosing archive entries, so a member
            // c.txt inside b.tar inside a.zip is shown as "b.tar/c.txt" when a.zip is the
            // top-level file.
            while ((entry = af.getNextEntry(encoding)) != null) {
                StringBuffer buf = new StringBuffer();
                ArchiveEntry[] path = entry.getPath();
                if (path.length > 0) {
                    for (int i = 0; i < path.length; ++i) {
                        buf.append(path[i].getName()).append('/');
                    }
                }
                buf.append(entry.getName());

                String fullname = buf.toString();
                
                if ((main_flags & MF_LIST) == MF_LIST) {
                    if (verbose) {
                        String size = Long.toString(entry.getSize());
                        String lastModified = format.format(new Date(entry.getTime()));
                        StringBuffer line = new StringBuffer();
                        if (entry.isDirectory()) {
                            line.append('d');
                        } else {
                            line.append('f');
                        }
                        // This is always the top-level archive's type, even for members of inner
                        // archives.
                        line.append(' ').append(af.getType());
                        int n;
                        // Pads the size to right-align it in 10 columns: the size "512" gets 7
                        // spaces. Sizes of 10 or more digits get no padding.
                        n = 10 - size.length();
                        for (int j = 0; j < n; ++j) {
                            line.append(' ');
                        }
                        line.append(size).append(' ').append(lastModified)
                                .append(' ').append(fullname);
                        System.out.println(line);
                    } else {
                        System.out.println(fullname);
                    }
                } else if ((main_flags & MF_EXTRACT) == MF_EXTRACT) {
                    if (verbose) {
                        System.out.println(fullname);
                    }
                    f = new File(fullname);
                    // The canonical check rejects names such as "../x" that resolve outside the
                    // current directory; those entries are reported and skipped without being
                    // written.
                    if (!isInsideDirectory(new File("."), f)) {
                        System.err.println("entry outside of the working directory:"
                                + fullname);
                        continue;
                    }
                    File dir = f.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        System.err.println("cannot create directory:"
                                + dir.getAbsolutePath());
                    }
                    f.setLastModified(entry.getTime());
                    if (entry.isDirectory()) {
                        if (!f.exists() && !f.mkdirs()) {
                            System.err.println("cannot create directory:"
                                    + f.getAbsolutePath());
                        }
                        continue;
                    }
                    // The entry's data is copied in 32 KB chunks. With nesting on, the stream is
                    // an ArchiveEntryInputStream whose close leaves the archive's own stream open
                    // for the next entry.
                    FileOutputStream foos = new FileOutputStream(f);
                    BufferedInputStream bis = new BufferedInputStream(af.getInputStream());
                    int cnt;
                    int total = 0;
                    byte[] buffer = new byte[32768];

                    while ((cnt = bis.read(buffer, 0, buffer.length)) != -1) {
                        foos.write(buffer, 0, cnt);
                    }
                    foos.close();
                    bis.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (af != null)
                    af.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Both paths are resolved with getCanonicalPath, which removes ".." segments. The separator is
     * appended so that a base of "/work" does not accept "/workother/x", and the base directory
     * itself counts as inside.
     */
    private static boolean isInsideDirectory(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = f.getCanonicalPath();
        if (path.equals(basePath)) {
            return true;
        }
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return path.startsWith(basePath);
    }

	/**
	 * Used only to get the tool's class name for the usage line, and the result is cached in
	 * archiveFileTesterClass.
	 */
	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class archiveFileTesterClass;
}
