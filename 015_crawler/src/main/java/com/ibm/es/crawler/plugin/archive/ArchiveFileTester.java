/*
 * Command-line tool that loads an ArchiveFile implementation named by the first argument and walks
 * the archive given as a later argument. Each entry from getNextEntry, decoded with the platform
 * file.encoding charset, is either listed or extracted under the current working directory.
 * Extraction skips any entry whose canonical path falls outside that directory.
 */
package com.ibm.es.crawler.plugin.archive;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A study class to show how to use an implementation class
 * of the ArchiveFile interface.
 */
public class ArchiveFileTester {

    // main function constants
    private static final int MF_LIST = 1;
    /**
     * The mode and option constants are bit values OR'd into the tasks and options masks in main.
     */
    private static final int MF_EXTRACT = 2;

    // option flags
    private static final int OP_VERBOSE = 1;
    
    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
     * so that a sibling such as /base2 is not accepted as inside /base, while the base directory
     * itself is accepted. Example: with base /home/u, the entry ../etc/x resolves to /home/etc/x
     * and is rejected.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private static void printHelp() {
        System.out.println("Usage: " + ArchiveFileTester.class.getName() + " <archive_file_class_name> [OPTION] [FILE]");
        System.out.println();
        System.out.println("Main operation mode:");
        System.out.println("  -t           list the contents of an archive");
        System.out.println("  -x           extract files from an archive");
        System.out.println();
        System.out.println("Informative output:");
        System.out.println("  -v           verbosely list files processed");
    }

    public static void main(String[] args) {
        int tasks = 0;
        int options = 0;
        String fpath = null;
        String charset = System.getProperty("file.encoding");

        if (args.length == 0) {
            printHelp();
            return;
        } else {
            // Starts at 1 because args[0] is the class name. Letters in one dash argument combine,
            // so "-tv" sets list mode and verbose, and if several non-dash arguments are given,
            // the last one is the archive path.
            for (int i = 1; i < args.length; i++) {
                if (args[i].startsWith("-")) {
                    String option = args[i].substring(1);
                    if (option.indexOf('t') != -1) tasks |= MF_LIST;
                    if (option.indexOf('x') != -1) tasks |= MF_EXTRACT;
                    if (option.indexOf('v') != -1) options |= OP_VERBOSE;
                } else {
                    fpath = args[i];
                }
            }
        }
        
        // check the arguments
        if (tasks == 0 || fpath == null) {
            // Shows the usage text when no mode letter or no archive path was given.
            printHelp();
            return;
        }
        final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean verbose = (options & OP_VERBOSE) == OP_VERBOSE;
        File fp = new File(fpath);

        // initialize an instance of ArchiveFile implementation
        ArchiveFile archiveFile = null;
        try {
            // Needs a public no-argument constructor; each reflection failure is printed and
            // leaves archiveFile null, which the check below handles.
            archiveFile = (ArchiveFile)Class.forName(args[0]).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (archiveFile == null) {
            printHelp();
            return;
        }

        // process entries
        try {
            archiveFile.open(new FileInputStream(fp));
            // Entry names are relative paths resolved against this canonical working directory.
            File baseDir = new File(".").getCanonicalFile();
            ArchiveEntry entry;
            while ((entry = archiveFile.getNextEntry(charset)) != null) {
                String name = entry.getName();
                // Listing is tested first, so when both -t and -x are given only the listing is
                // done.
                if (( tasks & MF_LIST) == MF_LIST) {
                    if (verbose) {
                        // size, timestamp, name
                        String size = Long.toString(entry.getSize());
                        String tstamp = sdf.format(new Date(entry.getTime()));
                        StringBuffer buf = new StringBuffer();
                        if (entry.isDirectory()) {
                            buf.append('d');
                        } else {
                            buf.append('f');
                        }
                        buf.append(' ');
                        // Right-aligns the size in ten columns: a size of 1234 gets six leading
                        // spaces, and sizes of ten or more digits get none.
                        for (int i = 0, digit = 10 - size.length(); i < digit; i++){
                            buf.append(' ');
                        }
                        buf.append(size).append(' ').append(tstamp).append(' ').append(name);
                        System.out.println(buf);
                    } else {
                        System.out.println(name);
                    }
                } else if (( tasks & MF_EXTRACT) == MF_EXTRACT) {
                    if (verbose) {
                        System.out.println(name);
                    }
                    // The entry name is used as-is as a path relative to the working directory.
                    File outFile = new File(entry.getName());
                    if (!isInsideDirectory(baseDir, outFile)) {
                        System.err.println("skipping entry outside the extraction directory:" + name);
                        continue;
                    }
                    // Parent directories are created even when the archive has no entries for
                    // them.
                    File outFileParent = outFile.getParentFile();
                    if (outFileParent != null) {
                        // create the parent directories beforehand
                        // when no entry for the directories exists in this archive file
                        if (!(outFileParent.exists()) && !outFileParent.mkdirs())
                            System.err.println("cannot create directory:" + outFileParent.getAbsolutePath());
                    }
                    outFile.setLastModified(entry.getTime());
                    if (entry.isDirectory()) {
                        // create a directory when the entry is directory
                        if (!(outFile.exists()) && !outFile.mkdirs())
                            System.err.println("cannot create directory:" + outFile.getAbsolutePath());
                    } else {
                        // Copies the entry's data in 32 KiB chunks until its stream reports end of
                        // data.
                        FileOutputStream fos = new FileOutputStream(outFile);
                        InputStream bis = new BufferedInputStream(archiveFile.getInputStream());
                        byte[] buff = new byte[32768]; 
                        int readSize = 0;
                        while ((readSize = bis.read(buff, 0, buff.length)) != -1) {
                            fos.write(buff, 0, readSize);
                        }
                        fos.close();
                        bis.close();
                    }
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // The archive is closed whether processing ended normally or with an IOException; a
            // close failure is only printed.
            try{
              if (archiveFile != null) archiveFile.close();
            } catch (IOException ioe) {
              ioe.printStackTrace();
            }
        }
    }
}
