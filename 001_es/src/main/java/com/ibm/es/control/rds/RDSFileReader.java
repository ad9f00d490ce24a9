package com.ibm.es.control.rds;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * Command-line reader that dumps the documents in a collection's rds queue files, using the
 * FileQueue open, getDocument, size and pclose operations.
 */
public class RDSFileReader extends FileQueue {

  // parameters that can be specified in the command line read request
  private static String PARAM_IF_URL = "if-url";
  private static String PARAM_IF_HTTP_CODE = "if-httpcode";
  private static String PARAM_IF_FLAGS = "if-flags";
  private static String PARAM_URL = "url";
  private static String PARAM_HTTP_CODE = "httpcode";
  private static String PARAM_FLAGS = "flags";
  private static String PARAM_METADATA = "metadata";
  private static String PARAM_METADATA_LEN = "metadatalen";
  private static String PARAM_CONTENT = "content";
  private static String PARAM_CONTENT_LEN = "contentlen";
  private static String PARAM_FILE = "file";

  private static String PARAM_INFO = "info";

  /**
   * Orders queue files by name, with the rds_a file always sorted last.
   */
  public class Compare implements Comparator {
    /**
     * The file named exactly rds_a always sorts after every other file. The remaining files, whose
     * names only start with rds_a, keep plain name order.
     */
    private String m_base = "rds_a";

    public int compare(Object obj1, Object obj2) {
      File f1 = (File) obj1;
      File f2 = (File) obj2;

      if (m_base.equals(f1.getName())) {
        return 1;
      } else if (m_base.equals(f2.getName())) {
        return -1;
      } else {
        return f1.getName().compareTo(f2.getName());
      }
    }
  }

  /**
   * Open a queue file at the specified location for reading.
   * 
   * @param name full path of queue file
   * @throws BaseException
   */
  public void open(String name) throws BaseException {
    open(name, "r");
  }

  /**
   * Return a list of files in this directory that relate to RDS files (start with rds_a name prefix)
   * 
   * @param directory queue directory
   * @return File[] - array of file objects, or null if the directory does not exist
   * @throws BaseException
   */
  public File[] getQueueList(String directory, boolean includeInputQ) throws BaseException {

    final int functionId = 855641078;

    File d = new File(directory);

    // A missing path, or a path that is not a directory, gives null. The caller treats null as "no
    // files" rather than as an error.
    if (d.exists() && d.isDirectory()) {

      File[] files = d.listFiles();

      // listFiles() returns null on an I/O error, and that null is passed straight back.
      if (files == null) {
        return files;
      }

      // only return the files that are RDS related
      List result = new ArrayList();
      for (int ii = 0; ii < files.length; ii++) {
        // Only the name prefix is checked, so any entry whose name starts with rds_a is included.
        if (files[ii].getName().startsWith(RDSFileWriter.FILE_WRITER_QUEUE_NAME)) {
          result.add(files[ii]);
        }
      }

      // sort the file names into alphabetical order, rds_a last
      Collections.sort(result, new Compare());

      // When nothing matches, the result is an empty array, not null.
      return (File[]) result.toArray(new File[0]);

    } else {
      return null;
    }
  }

  /**
   * Boolean variable from command-line
   * 
   * @param args command-line args
   * @param name name of variable to extract
   * @return boolean - if variable present, return true; otherwise false
   */
  private static boolean getArgAsBoolean(HashMap args, String name) {
    // Only the presence of the name counts. Any value given with it is ignored.
    if (args.containsKey(name)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * String variable from command-line
   * 
   * @param args command-line args
   * @param name name of variable to extract
   * @return String - if variable present, return string; otherwise return null
   */
  private static String getArgAsString(HashMap args, String name) {
    if (args.containsKey(name)) {
      return (String) args.get(name);
    } else {
      return null;
    }
  }

  /**
   * Numeric variable from command-line
   * 
   * @param args command-line args
   * @param name name of variable to extract
   * @return int - if variable present, return its parsed value; otherwise return -1
   */
  private static int getArgAsInt(HashMap args, String name) throws BaseException {
    final int functionId = 855641105;

    // The -1 for a missing argument means "no filter" to the caller. Any explicit negative value
    // also disables that filter, because the checks test for >= 0.
    if (args.containsKey(name)) {
      try {
        // A value that does not parse becomes a BaseException that carries the argument name and
        // the raw text.
        return Integer.parseInt((String) args.get(name));
      } catch (NumberFormatException e) {
        BaseException b = new BaseException(functionId, 251658413);
        b.getErrorMessage().addArgument(name);
        b.getErrorMessage().addArgument((String) args.get(name));
        throw b;
      }
    } else {
      return -1;
    }
  }

  /**
   * Return the option bit if the named option was passed in on the command line.  If it was specified, the
   * option will be returned in the output; if not, not.
   * 
   * @param args HashMap of command-line args
   * @param name variable to look for
   * @param flagbit bit to toggle
   * @return long - value of bit to toggle
   */
  private static long getArgAsOption(HashMap args, String name, long flagbit) {
    if (args.containsKey(name)) {
      return flagbit;
    } else {
      return 0;
    }
  }

  /**
   * Convert a message list to a string for output
   * 
   * @param msgList message list 
   * @param separator character to separate individual messages in the list 
   * @return String - formatted list of message strings
   */
  public static String getMessageListAsString(MessageList msgList, String separator) throws NLSException {
    StringBuffer msgString = new StringBuffer();
    if (msgList.count() > 0) {
      Iterator iter = msgList.getMessages();
      while (iter.hasNext()) {
        Message msg = (Message) iter.next();
        // The separator goes before every message except the first. The first is found by
        // reference comparison, and an empty list gives "".
        if (msg != msgList.getFirstMessage()) {
          msgString.append(separator);
        }
        msgString.append(MessageFormatter.format(msg, null));
      }
    }
    return msgString.toString();
  }

  /**
   * Every filter that is given must match (AND). The URL comparison is exact and case-sensitive.
   */
  private static boolean isMatch(RDSDocument doc, boolean bNoIfArgs, String ifurl, int ifcode, int ifflags) {

    if (bNoIfArgs) {
      return true;
    }

    if (ifurl != null) {
      if (!ifurl.equals(doc.getURI())) {
        return false;
      }
    }

    if (ifcode >= 0) {
      if (ifcode != doc.getHttpCode()) {
        return false;
      }
    }

    if (ifflags >= 0) {
      if (ifflags != doc.getFlags()) {
        return false;
      }
    }

    return true;
  }

  /**
   * Provide a command line interface to read RDS documents inside one or more files in a 
   * specified directory.
   * 
   * @param inputDirectory directory containing the rds subdirectory with the queue files
   * @param args command-line parameters
   * @throws BaseException
   */
  public static void cmdline(String inputDirectory, HashMap args) throws BaseException {

    final int functionId = 855641079;

    // newline variable - printing a list to a string uses this as a separator
    String nl = System.getProperty("line.separator");
    String fileSeparator = System.getProperty("file.separator");

    String rdsDirectory = inputDirectory + fileSeparator + RDSFileWriter.FILE_WRITER_RDS_DIR; 

    RDSDocument d = null;
    RDSFileReader f = new RDSFileReader();
    boolean bIncludeInputQueue = true;

    int ifflags = getArgAsInt(args, PARAM_IF_FLAGS);
    int ifcode = getArgAsInt(args, PARAM_IF_HTTP_CODE);
    String ifurl = getArgAsString(args, PARAM_IF_URL);
    OutputStream ostream = null;
    String outfile = getArgAsString(args, PARAM_FILE);
    boolean bInfo = getArgAsBoolean(args, PARAM_INFO);

    // The output target is opened before any queue is read, so a bad output file fails before
    // anything is read.
    try {
      if (outfile == null) {
        ostream = System.out;
      } else {
        ostream = new FileOutputStream(outfile);
      }
    } catch (Throwable e) {
      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      throw b;
    }

    // see if we have an IF defined
    boolean bNoIfArgs = true;
    if (ifflags >= 0 || ifcode >= 0 || ifurl != null) {
      bNoIfArgs = false;
    }

    // setup printing options
    long options = 0;
    options |= getArgAsOption(args, PARAM_URL, RDSDocument.URL_OPTION);
    options |= getArgAsOption(args, PARAM_HTTP_CODE, RDSDocument.HTTP_CODE_OPTION);
    options |= getArgAsOption(args, PARAM_FLAGS, RDSDocument.FLAGS_OPTION);
    options |= getArgAsOption(args, PARAM_METADATA, RDSDocument.METADATA_OPTION);
    options |= getArgAsOption(args, PARAM_METADATA_LEN, RDSDocument.METADATA_LEN_OPTION);
    options |= getArgAsOption(args, PARAM_CONTENT, RDSDocument.CONTENT_OPTION);
    options |= getArgAsOption(args, PARAM_CONTENT_LEN, RDSDocument.CONTENT_LEN_OPTION);

    MessageList chainMsgList = new MessageList();

    try {
      int totalRead = 0;
      int totalFound = 0;

      File files[] = f.getQueueList(rdsDirectory, bIncludeInputQueue);

      if (files != null) {
        for (int ii = 0; ii < files.length; ii++) {

          // number of documents read from each queue file
          int numRead = 0;

          try {

            f.open(files[ii].getAbsolutePath());

            // read RDS documents from the queue file until we hit the end
            while ((d = f.getDocument()) != null) {
              numRead++;
              if (isMatch(d, bNoIfArgs, ifurl, ifcode, ifflags)) {
                totalFound++;
                d.toString(ostream, options);
              }
            }

            totalRead += numRead;

            // If the header count differs from the number of documents actually read, only a
            // warning is written. It does not raise an error.
            if (numRead != f.size()) {
              String s = "WARNING: " + f.size() + " documents in header. " + numRead + " documents read" + nl;
              ostream.write(s.getBytes());
            }

            if (bInfo) {
              String i = "Read " + f.size() + " documents from " + files[ii].getAbsolutePath() + nl;
              ostream.write(i.getBytes());
            }

            // The finally block below calls pclose() again on this same reader, so a second
            // pclose() must be harmless.
            f.pclose();


          } catch (BaseException b) {
            // errors reading one queue file are reported and the remaining files
            // are still processed

            String s = getMessageListAsString(b.getMessages(), nl) + nl;
            // Errors from one file go to the output stream, not to chainMsgList, so they never
            // make cmdline throw.
            ostream.write(s.getBytes());

          } catch (Throwable e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

            String s = getMessageListAsString(b.getMessages(), nl) + nl;
            ostream.write(s.getBytes());
          }
        }
      }

      // This total is always written, even when no queue directory was found.
      String s = "Found " + totalFound + " document(s) total" + nl;
      ostream.write(s.getBytes());

      if (bInfo) {
        s = "Read " + totalRead + " document(s) total" + nl;
        ostream.write(s.getBytes());
      }
      if (outfile != null) {
        File oFile = new File(outfile);
        // The confirmation always goes to the console, even when the documents were written to the
        // file.
        System.out.println("Wrote output to file " + oFile.getAbsolutePath());
      }

    } catch (BaseException b) {
      // top-level exception catching that encompasses all queue files for this collection

      chainMsgList.join(b.getMessages());

    } catch (Throwable e) {
      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      chainMsgList.insertMessage(b.getErrorMessage());

    } finally {

      try {
        if (f != null) {
          f.pclose();
          f = null;
        }

        if (ostream != null) {
          // System.out is never closed. Only a stream opened here on outfile is closed.
          if (ostream != System.out) {
            ostream.close();
          }
          ostream = null;
        }

      } catch (Throwable e) {
        BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        chainMsgList.insertMessage(b.getErrorMessage());
      }
    }

    // Errors from the top level and from cleanup are collected and thrown once, after the output
    // file has been closed.
    if (chainMsgList.count() > 0) {
      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.replaceMessages(chainMsgList);
      throw b;
    }
  }
}
