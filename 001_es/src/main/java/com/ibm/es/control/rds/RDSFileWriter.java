package com.ibm.es.control.rds;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * Extends FileQueue by adding several methods that provide a writer interface
 * to the RDS queue of a collection.  While open, the writer is registered with
 * the RDS switch thread.
 */
public class RDSFileWriter extends FileQueue {

  /**
   * Directory that holds the RDS files for this collection.
   */
  public static final String FILE_WRITER_RDS_DIR = "rds";
    
  /**
   * Name of the RDS file for this collection.
   */
  public static final String FILE_WRITER_QUEUE_NAME = "rds_a";

  /**
   * Name of the collection being parsed.
   */
  private String m_collectionId;

  /**
   * Directory name that contains the files for this collection.
   */
  private String m_collectionDataDirectory;

  /**
   * Guards opening, closing, removal and the registration state.
   */
  private Object m_mutex = new Object();

  /**
   * True if registered with the switch thread.
   */
  private boolean m_registered = false;
  
  /**
   * Initialize the FileQueue writer object with the collection id and the directory
   * in which its queue files will be located.
   *
   * @param collectionId ID of collection to be processed.
   * @param collectionDirectory Directory that holds the queue files for this collection.  
   * @throws BaseException 
   */
  public RDSFileWriter(String collectionId, String collectionDirectory) throws BaseException {
    // Java requires super() first, so FileQueue receives collectionId before the null check below
    // runs.
    super(collectionId);
    
    final int functionId = 855641067;
    
    if (collectionId == null) {
      BaseException b = new BaseException(functionId, 50332691);
      Logger.log(b);
      throw b;
    }
    File f = new File(collectionDirectory);
    if (f.exists() && !f.isDirectory()) {
      // directory specified but not a directory
      BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
      b.getErrorMessage().addArgument(collectionDirectory);
      Logger.log(b);
      throw b;
    } 
    // mkdir() creates only the last path element, so the parent directory must already exist.
    if (!f.exists() && !f.mkdir()) {
      // attempt to make the directory but unsuccessful
      BaseException b = new BaseException(functionId, 50336465);
      b.getErrorMessage().addArgument(collectionDirectory);
      Logger.log(b);
      throw b;
    }

    m_collectionId = collectionId;

    m_collectionDataDirectory = collectionDirectory;
  }

  /**
   * Return the collection ID for this object.
   *
   * @return String - current collection ID
   */
  public String getCollectionId() {
    return m_collectionId;  
  }  

  /**
   * Open the FileQueue object, creating the rds directory if necessary.
   * 
   * @throws BaseException 
   */
  public void open() throws BaseException {

    final int functionId = 855641069;
    
    String rdsDirectory = m_collectionDataDirectory + Env.file_separator + FILE_WRITER_RDS_DIR;  
    
    File f = new File(rdsDirectory);
    if (f.exists()) {
      if (!f.isDirectory()) {
        BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
        b.getErrorMessage().addArgument(rdsDirectory);
        Logger.log(b);
        throw b;
      }
    } else if (!f.mkdir()) {
      BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
      b.getErrorMessage().addArgument(rdsDirectory);
      Logger.log(b);
      throw b;
    }
    
    String rdsfile = rdsDirectory + Env.file_separator + FILE_WRITER_QUEUE_NAME;    

    synchronized (m_mutex) {

      try {
        // open() may be called again while the writer is registered. The m_registered flag keeps
        // it from registering twice.
        open(rdsfile, "rw");

        // register with the switch thread
        if (!m_registered) {
          RDSSwitchThread.register(this);
          m_registered = true;
        }
        
      } catch (BaseException e) {
        // close() takes m_mutex again, which works because Java monitors are reentrant. It
        // unregisters the writer and releases the file before the exception is rethrown.
        close();
        
        // remove ourself from the switch thread
        if (m_registered) {
          RDSSwitchThread.unregister(this, functionId);
          m_registered = false;
        }
        
        throw e;
      }
    }
  }

  /**
   * Remove and close this queue's files.
   * 
   * @throws BaseException 
   */
  public void remove() throws BaseException {

    final int functionId = 855641070;
      
    String rdsDirectory = m_collectionDataDirectory + Env.file_separator + FILE_WRITER_RDS_DIR;  

    synchronized (m_mutex) {

      // If the rds directory is missing, nothing is closed or unregistered. Only an audit message
      // is logged.
      File f = new File(rdsDirectory);
      if (f.exists() && f.isDirectory()) {
        
        close();
        
        // remove ourself from the switch thread
        if (m_registered) {
          RDSSwitchThread.unregister(this, functionId);
          m_registered = false;
        }
        
        // The file names, sizes and modification times are gathered before deletion, so the audit
        // message records what was removed.
        boolean bRecursive = true;
        String filenames = "";
        File[] flist = f.listFiles();
        if (flist != null) {
          for (int ii = 0; ii < flist.length; ii++) {
            if (ii != 0) {
              filenames += " ";
            }
            Date d = new Date(flist[ii].lastModified());
            filenames += flist[ii].getName() + " (" + flist[ii].length() + " bytes, " + d + ")";
          }
        }
        // Deletes the whole rds directory recursively, including every rds_a* file in it.
        FileUtility.removeFile(rdsDirectory, bRecursive);
        Message msg = new Message(Message.LevelInformational, functionId, 
          Codes.ES_INFO_RDS_REMOVED_DIR, null, 0);
        msg.addArgument(rdsDirectory);
        msg.addArgument(filenames);
        AuditLogger.log(msg);
      } else {
        Message msg = new Message(Message.LevelInformational, functionId, 
          Codes.ES_INFO_RDS_DIR_NOT_REMOVED, null, 0);
        msg.addArgument(rdsDirectory);
        msg.addArgument(m_collectionId);
        AuditLogger.log(msg);
      }
    }
  }

  /**
   * Override finalize().  Runs the parent class method first and then
   * unregisters from the switch thread if still registered.
   */
  protected void finalize() {
    // errors during finalization are ignored
    int functionId = 855641071;

    // super.finalize() runs first. A BaseException from it or from unregister is swallowed, so
    // finalization never fails.
    synchronized (m_mutex) {
      try {
        super.finalize();
        if (m_registered) {
          RDSSwitchThread.unregister(this, functionId);
          m_registered = false;
        }
      } catch (BaseException b) {
      }
    }
  }

  /**
   * Close the queue.
   * 
   * @throws BaseException 
   */
  public void close() throws BaseException {
    
    // Unregistering comes before pclose(). The flag makes repeated close() calls unregister at
    // most once.
    int functionId = 855641072;

    synchronized (m_mutex) {

      // remove ourself from the switch thread
      if (m_registered) {
        RDSSwitchThread.unregister(this, functionId);
        m_registered = false;
      }
      pclose();
    }
  }

  /**
   * Test loader: every entry in inputDirectory becomes one document with a fixed flags value, HTTP
   * code and metadata. With bRemove, the collection's rds directory is deleted afterwards.
   */
  public static void cmdline(String collectionId, String inputDirectory, String outputDirectory, int rdsLimit,
      int fileLimit, boolean bRemove) throws BaseException {

    int functionId = 855641073;

    // The constructor runs outside the try block, so if it fails, close() and remove() are never
    // reached.
    RDSFileWriter f = new RDSFileWriter(collectionId, outputDirectory);

    try {
      // inputDirectory may be null only when removing. In that case nothing is written.
      if (inputDirectory == null && !bRemove) {
        BaseException b = new BaseException(functionId, 50336459);
        b.getErrorMessage().addArgument("dir");
        throw b;
      }

      if (inputDirectory != null) {
        File d = new File(inputDirectory);
        if (!d.exists() || !d.isDirectory()) {
          BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
          b.getErrorMessage().addArgument(inputDirectory);
          throw b;
        }

        f.setRDSLimit(rdsLimit);
        f.setRDSFileLimit(fileLimit);
        f.open();

        int flags = 0;
        int httpCode = 2000;
        String metadata = "<Sample>" + "This is a test metadata" + "</Sample>";
        int numWritten = 0;
        RDSDocument doc = new RDSDocument();

        File[] files = d.listFiles();
        if (files != null) {
          for (int ii = 0; ii < files.length; ii++) {

            int length = (int) files[ii].length();
            byte[] content = new byte[length];

            FileInputStream reader = null;
            try {
              reader = new FileInputStream(files[ii]);
              reader.read(content, 0, length);
            } catch (Throwable e) {
              BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
              b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
              Logger.log(b);
              throw b;
            } finally {
              try {
                if (reader != null) {
                  reader.close();
                  reader = null;
                }
              } catch (IOException e) {
                BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());
                Logger.log(b);
                throw b;
              }
            }
            // One RDSDocument is reused for every file, so it is cleared before it is filled
            // again.
            doc.clear();

            doc.setURI(files[ii].getAbsolutePath());
            doc.setFlags(flags);
            doc.setHttpCode(httpCode);
            // Every document gets the same metadata text, encoded with the platform default
            // charset.
            doc.setMetadata(metadata.getBytes());
            doc.setContent(content);

            f.putDocument(doc);
            numWritten++;
          }
        }

        System.out.println("Wrote " + numWritten + " documents");
      }

    } finally {
      // close() always runs, even when writing failed. remove() follows only when bRemove is set,
      // and it deletes everything written.
      if (f != null) {
        f.close();
        if (bRemove) {
          f.remove();
          System.out.println("Removed all documents for collection " + collectionId);
        }
        f = null;
      }
    }
  }
}
