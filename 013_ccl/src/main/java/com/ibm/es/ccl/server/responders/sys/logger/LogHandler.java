/*
 * Routes text messages to named LogWriter instances kept in two parallel vectors. log(name, msg)
 * finds a writer by case-insensitive name; if none is found, it uses a fallback writer and creates
 * that writer on first need. addUpdateProperties creates or reconfigures a writer only when its
 * file prefix resolves inside the product log directory. The class has no locking of its own; in
 * the shown use, LogManager calls it only while holding its own monitor.
 */
package com.ibm.es.ccl.server.responders.sys.logger;

import com.ibm.es.oss.LogWriter;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class LogHandler implements ILogHandler
{
    
    public static final String DEFAULT_FALLBACK_LOGWRITER_NAME =
        "DEFAULT_FALLBACK_LOGWRITER";


	// When logWriterName is not found, send message to default log file
    public void log(String message)
    {
        log(DEFAULT_FALLBACK_LOGWRITER_NAME, message);
    }

    public void log(String logWriterName, String message)
    {
        LogWriter logWriter = getLogWriter(logWriterName);
        // Unknown names are not registered. For example, a message for "Collection1" with no
        // configured writer is written to the fallback writer's files.
        if( null == logWriter )
        {
            // Check whether Default Fall back Log Writer exists or not
            logWriter = getLogWriter(DEFAULT_FALLBACK_LOGWRITER_NAME);
            if( null == logWriter )
            {
                // If Default Fall back Log Writer not defined, define it now
                logWriter = addLogWriter(DEFAULT_FALLBACK_LOGWRITER_NAME,
                                    DEFAULT_FALLBACK_LOGWRITER_NAME,
                                    1024*1024, 3);
            }
        }

        logWriter.write(message);
    }

    public void addUpdateProperties(String logWriterName,
                                    String fileNamePrefix, long maxFileSize, int maxNumFiles)
    {
        // Prefixes that are null, absolute, or resolve outside the log directory are ignored
        // silently, so any existing writer keeps its settings.
        if( !isInLogDirectory(fileNamePrefix) )
            return;
        addLogWriter(logWriterName, fileNamePrefix, maxFileSize, maxNumFiles);
    }

    private static boolean isInLogDirectory(String fileNamePrefix)
    {
        if( null == fileNamePrefix )
            return false;
        String logDirectory = "";
        try
        {
            logDirectory =
            ProductInfo.getLogDirectory();
        }
        catch(java.lang.Exception e) {}
        // If the lookup throws or returns null, the base stays "" and getCanonicalFile resolves it
        // to the current working directory.
        if( null == logDirectory )
            logDirectory = "";
        try
        {
            if( new File(fileNamePrefix).isAbsolute() )
                return false;
            // Canonical resolution collapses ".." segments, so a prefix such as "a/../../x" ends
            // up outside the base and fails the prefix test.
            File base = new File(logDirectory).getCanonicalFile();
            File target = new File(base, fileNamePrefix).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops a sibling such as "logs2" from matching base "logs". It
            // also means a prefix of "" or "." resolves to the base itself and is rejected.
            if( !basePath.endsWith(File.separator) )
                basePath = basePath + File.separator;
            return target.getPath().startsWith(basePath);
        }
        catch(IOException e)
        {
            return false;
        }
    }

    /**
     * Index i in the name vector pairs with index i in the writer vector. Entries are only
     * appended and never removed.
     */
    private Vector logWriterNameVector = new Vector();
    private Vector logWriterVector = new Vector();

    private LogWriter addLogWriter(String logWriterName,
                                    String fileNamePrefix, long maxFileSize, int maxNumFiles)
    {
        // An existing writer is reconfigured in place rather than replaced, so references already
        // handed out stay in use.
        LogWriter logWriter =
            getLogWriter(logWriterName);

        String logDirectory = "";
        if( null == logWriter )
        {
            try
            {
                logDirectory =
                ProductInfo.getLogDirectory();
            }
            catch(java.lang.Exception e) {}

            logWriter = new LogWriter(logDirectory, fileNamePrefix,
                                maxFileSize, maxNumFiles);

            logWriterNameVector.add(logWriterName);
            logWriterVector.add(logWriter);
        }
        else
        {
            try
            {
                logDirectory =
                ProductInfo.getLogDirectory();
            }
            catch(java.lang.Exception e) {}

            logWriter.setProperties(logDirectory, fileNamePrefix,
                                maxFileSize, maxNumFiles);
        }

        return logWriter;
    }

    private LogWriter getLogWriter(String logWriterName)
    {
        LogWriter logWriter =
            null;
        String lWriterName =
            null;
        int  size = 0;
        
        // A null name yields null, which log() then sends to the fallback writer.
        if ((null == logWriterNameVector) || (null == logWriterVector) ||
                (null == logWriterName))
            return logWriter;

        for(int i = 0; i < logWriterNameVector.size(); i++)
        {
            lWriterName =
                (String)logWriterNameVector.elementAt(i);
            // The loop does not stop at the first hit, so the last case-insensitive match wins.
            // addLogWriter looks a name up before adding it, so it never adds duplicates.
            if (lWriterName.equalsIgnoreCase(logWriterName))
            {
                logWriter =
                    (LogWriter)logWriterVector.elementAt(i);
            }
        }
        return logWriter;
    }

   public static void main(String[] args)
    {
        try
        {
            LogHandler logHandler = new LogHandler();

            // With no writers registered, both of these messages go to the fallback writer.
            logHandler.log("To the default log writer\n");
            logHandler.log("Collection1", "To Collection1\n");
        }
        catch(java.lang.Exception e)
        {
            e.printStackTrace();
        }
    }
}
