/*
 * Keeps per-collection audit resources in static tables keyed by collection name: one audit
 * logger, one sequence-to-URI map writer and one cached document error count. Each is created
 * lazily, and only when the collection has an audit index path. Readers are not cached: each open
 * call builds a new one, which the caller must close. logDocumentError ties these together. It
 * wraps the work in a consistency transaction, writes one import record per exception through the
 * collection's audit logger, then adds the number written to an error count kept in errorCount.txt
 * in the audit directory.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.manager.ConsistencyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

public class AuditLogManager {
  private static final String COPYRIGHT =
    "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * The synchronized methods below hold the class lock around each check-then-create, so one
     * collection never gets two instances.
     */
    private static final Hashtable<String, AuditLogger> CollectionAuditLogger = new Hashtable<String, AuditLogger>(10);
    private static final Hashtable<String, SequenceToUriMapWriter> CollectionUriMapWriter = new Hashtable<String, SequenceToUriMapWriter>(10);

    protected static final String ErrorCountFileName = "errorCount.txt";

    /**
     * Loaded error counts per collection. Entries are added by loadErrorCountFor and dropped when
     * the collection's audit logger is closed, which forces a reload from the file.
     */
    private static final Hashtable<String, CountHolder> DocErrorCount = new Hashtable<String, CountHolder>();

    public static synchronized SequenceToUriMapWriter getMapWriter(String  collectionName) 
    throws InvalidSequenceToUriMapException, ConfigurationManagerException, FileCreateException,
        FileIOException, FileDeleteException {

        // When the collection has no audit directory, null is returned and nothing is cached, so a
        // later call tries again.
        if (!CollectionUriMapWriter.containsKey(collectionName)) {
            SequenceToUriMapWriter writer = null;
            if (getAuditDir(collectionName) != null) {
                writer = new SequenceToUriMapWriter();
                writer.open(getAuditDir(collectionName));
                CollectionUriMapWriter.put(collectionName, writer);
            }
            return writer;
        }
        return CollectionUriMapWriter.get(collectionName);
    }

    public static synchronized void closeMapWriter(String collectionName) throws FileIOException, InvalidArgumentException {
        if (null == collectionName) {
            return;
        }
        SequenceToUriMapWriter writer = CollectionUriMapWriter.remove(collectionName);
        if (null != writer) {
            writer.close();
        }
    }

    public static synchronized void closeAllMapWriters() throws ExtendedException {
        Enumeration<SequenceToUriMapWriter> writersEnum = CollectionUriMapWriter.elements();
        while (writersEnum.hasMoreElements()) {
            SequenceToUriMapWriter writer = writersEnum.nextElement();
            // If a close throws, the exception propagates before clear, so the remaining writers
            // stay registered.
            writer.close();
        }
        CollectionUriMapWriter.clear();
    }

    /**
     * Returns a new reader on each call, or null when the collection has no audit directory; the
     * caller closes it through closeMapReader.
     */
    public static SequenceToUriMapReader openMapReader(String collectionName) throws ExtendedException
    {
        SequenceToUriMapReader reader = null;
        File auditLogsDir = getAuditDir(collectionName);
        if (auditLogsDir != null) {
            reader = new SequenceToUriMapReader();
            reader.open(auditLogsDir);
        }
        return reader;
    }

    public static void closeMapReader(SequenceToUriMapReader reader) throws ExtendedException
    {
        reader.close();
    }

    /**
     * Builds the sequence-to-URI mapping from the collection's text index directory and writes it
     * into the audit directory.
     */
    public static void rebuildSeqIdMapping(String collectionName) throws ConfigurationManagerException, InvalidSequenceToUriMapException,
    FileCreateException, FileIOException, InvalidArgumentException, FileDeleteException {
        File auditDir = getAuditDir(collectionName);
        String indexPath = ConfigurationManager.getConfigurationManager().getCollection(collectionName)
                .getIndexPath(IndexDescriptor.IndexType.Text);
        File indexDir = new File(indexPath);
        SequenceToUriMapWriter.createMappingFromIndex(indexDir, auditDir);
    }

    /**
     * Like openMapReader, returns an uncached reader, or null when the collection has no audit
     * directory.
     */
    public static AuditLogReader openAuditLogReader(String  collectionName) 
    throws ConfigurationManagerException {
        AuditLogReader reader = null;
        File auditLogsDir = getAuditDir(collectionName);
        if (auditLogsDir != null) {
            reader = new AuditLogReader(auditLogsDir);
        }
        return reader;	
    }

    public static void closeAuditLogReader(AuditLogReader reader) {
        reader.close();
    }	

    public static AuditLogReaderReverse openAuditLogReaderReverse(String  collectionName) 
    throws ConfigurationManagerException {
        AuditLogReaderReverse reader = null;
        File auditLogsDir = getAuditDir(collectionName);
        if (auditLogsDir != null) {
            reader = new AuditLogReaderReverse(auditLogsDir);
        }
        return reader;	
    }

    public static void closeAuditLogReaderReverse(AuditLogReaderReverse reader) {
        reader.close();
    }	

    public static synchronized AuditLogger getAuditLogger(String collectionName) 
    throws ConfigurationManagerException {
        if (!CollectionAuditLogger.containsKey(collectionName)) {
            AuditLogger logger = null;
            File auditLogsDir = getAuditDir(collectionName);
            if (auditLogsDir != null) {
                // The logger is cached before registration, so it stays cached and is returned
                // even if registration fails.
                logger = new AuditLogger(auditLogsDir);
                CollectionAuditLogger.put(collectionName, logger);
                try {
                    // Registers the logger with the collection's consistency manager and passes
                    // the result of registerHandle to notifyRollback. A failure here is only
                    // logged at SEVERE.
                    logger.notifyRollback(ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionName).registerHandle(logger));
                } catch (ExtendedException ee) {
                    if (Loggers.logger.isLoggable(Level.SEVERE)) {
                        Loggers.logger.log(ee);
                    }
                }	
            }
            return logger;
        }
        return CollectionAuditLogger.get(collectionName);
    }

    public static synchronized void closeAuditLogger(String collectionName) throws FileIOException {
        if (null == collectionName) {
            return;
        }
        // Dropping the cached count makes the next lookup read errorCount.txt again.
        DocErrorCount.remove(collectionName);
        AuditLogger logger = CollectionAuditLogger.remove(collectionName);
        if (null != logger) {
            try {
                // Unregisters from the consistency manager before closing; if that fails, the
                // failure is logged and the close still happens.
                ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionName).unRegisterHandle(logger);
            } catch (ExtendedException ee) {
                if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    Loggers.logger.log(ee);
                }
            }
            logger.close();
        }
    }

    public static synchronized void closeAllAuditLoggers() throws FileIOException {
        Enumeration<AuditLogger> loggersEnum = CollectionAuditLogger.elements();
        while (loggersEnum.hasMoreElements()) {
            AuditLogger logger = loggersEnum.nextElement();
            logger.close();
        }
        CollectionAuditLogger.clear();
        // Error counts are cleared as well, so every collection's count is reloaded from its file
        // on next use.
        DocErrorCount.clear();
    }

    public static synchronized void logDocumentError(String documentUri, String collectionName, Throwable t)
    throws ExtendedException {
        List<ExtendedException> eeList = new ArrayList<ExtendedException>();
        // An ExtendedException is passed on as it is, and any other Throwable is wrapped.
        if (t instanceof ExtendedException) {
            eeList.add((ExtendedException) t);
        } else {
            eeList.add(new ExtendedException(t));
        }
        logDocumentError(documentUri, collectionName, eeList);
    }

    public static synchronized void logDocumentError(String documentUri, String collectionName, List<ExtendedException> exceptions)
            throws ExtendedException {
        // Does nothing unless the release setting System/AuditLoggerEnabled is true; it defaults
        // to false when absent.
        if (!ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "AuditLoggerEnabled", false)) 
            return;

        CollectionConsistenceMgr consistencyMgr = null;
        boolean success = false;
        try {
            consistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionName);
            // If this thread already has a transaction open, the write joins it. consistencyMgr is
            // set to null so this method neither commits nor rolls back, and leaves that to the
            // outer owner.
            if (consistencyMgr.isTransactionInProgressForCurrentThread()) {
                consistencyMgr = null;
            } else {
                consistencyMgr.startTransaction();
            }

            // With no audit directory there is no logger and nothing is written, but a transaction
            // started here is still committed.
            AuditLogger auditLogger = getAuditLogger(collectionName);
            if (auditLogger != null) {
                ExtendedException ioException = null;
                int count = 0;
                try {
                    for (ExtendedException exception : exceptions) {
                        // Each exception becomes its own import record with an empty first field.
                        // It is opened with auditStart and closed at once with auditEnd.
                        RecordCaseImport record = new RecordCaseImport("", documentUri, exception);
                        int prevRec = auditLogger.auditStart(record);
                        auditLogger.auditEnd(prevRec, true);
                        ++count;
                    }
                } catch (IOException e) {
                    // An IOException stops the loop but is held back, so the records already
                    // written are still counted.
                    ioException  = new ExtendedException(e);
                }
                // Example: three exceptions with a failure on the third give count 2. The stored
                // count rises by 2, then the first IOException is thrown, and a transaction
                // started here is rolled back.
                if ((count > 0)) {
                    try {
                        if (!DocErrorCount.containsKey(collectionName)) {
                            loadErrorCountFor(collectionName);
                        }
                        incrementErrorCount(collectionName, count);
                    } catch (IOException e) {
                        // The first IOException is kept; a later one from the count update is
                        // dropped.
                        ioException = (null != ioException) ? ioException : new ExtendedException(e);
                    }
                }
                if (null != ioException) {
                    throw ioException;
                }
            }
            if (consistencyMgr != null) {
                consistencyMgr.commitTransaction();
            }
            success = true;

        } finally {
            // success stays false whenever anything above throws, so a transaction started here is
            // rolled back on every failure path.
            if (consistencyMgr != null && !success) {
                consistencyMgr.rollbackTransaction();
            }
        }
    }

    /**
     * Returns the collection's audit index path as a File, or null when none is configured; it
     * does not check that the directory exists.
     */
    public static File getAuditDir(String collectionName) throws ConfigurationManagerException {
        File auditLogsDir = null;
        String indexPath = ConfigurationManager.getConfigurationManager().getCollection(collectionName)
                .getIndexPath(IndexDescriptor.IndexType.Audit);
        if (indexPath != null) {
            auditLogsDir = new File(indexPath);    			
        }
        return auditLogsDir;
    }

    public static long getErrorCountForCollection(String collectionName) throws IOException, ExtendedException {
        if( !DocErrorCount.containsKey(collectionName)) {
            loadErrorCountFor(collectionName);
        }        
        return DocErrorCount.get(collectionName).count;
    }

    private static synchronized void loadErrorCountFor(String collectionName) throws IOException, ExtendedException {       
        // Checked again under the class lock, because getErrorCountForCollection tests without
        // holding it.
        if( !DocErrorCount.containsKey(collectionName)){
            CountHolder counter = new CountHolder();
            File collectionAuditFile = getAuditDir(collectionName);
            // Without an audit directory the counter gets no file name and counts in memory only.
            if(collectionAuditFile != null && collectionAuditFile.exists()) {
                File errorCntFile = new File(collectionAuditFile, ErrorCountFileName);
                // Set before reading, so even when the file is missing the first increment has a
                // path to create it at.
                counter.fileName = errorCntFile.getAbsolutePath();
                FileInputStream fis = null;
                try {
                    // A missing file is not an error: the catch below leaves the count at 0.
                    fis = new FileInputStream(errorCntFile);
                    byte[] buf = new byte[100];
                    // The file holds the count as decimal UTF-8 text, read in one call of up to
                    // 100 bytes. An empty file leaves the count at 0, and text that is not a
                    // number makes Long.valueOf throw NumberFormatException.
                    int len = fis.read(buf);
                    if (len > 0) {
                        counter.count = Long.valueOf(new String(buf,0,len,"UTF-8"));
                    }
                }
                catch(FileNotFoundException ignoreEx) {

                } finally {
                    if(fis != null) {
                        fis.close();
                    }                    
                }
            }
            // Cached even when nothing was read, so later calls do not read the file again.
            DocErrorCount.put(collectionName, counter);
        }
    }

    private static synchronized void incrementErrorCount(String collectionName, int increment) throws IOException {        
        CountHolder counter = DocErrorCount.get(collectionName);
        // Does nothing if the count was never loaded; logDocumentError loads it before calling
        // here.
        if(counter != null) {
            counter.count += increment;   
            if(counter.fileName != null) {
                FileOutputStream fos = null;
                try {
                    // FileOutputStream truncates the file, so it holds only the latest total: a
                    // count of 5 incremented by 2 is rewritten as "7".
                    fos = new FileOutputStream(counter.fileName);
                    fos.write(String.valueOf(counter.count).getBytes("UTF-8"));
                }
                finally {
                    if(fos != null) {
                        fos.close();
                    }                    
                }
            }
        }
    }

    /**
     * Pairs a collection's running error count with the absolute path of its errorCount.txt. The
     * path is null when there is no audit directory.
     */
    private static class CountHolder {
        public CountHolder() {
        }

        public long count = 0;
        public String fileName = null;
    }

}
