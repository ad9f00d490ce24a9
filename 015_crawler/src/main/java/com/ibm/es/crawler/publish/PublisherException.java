/*
 * Defines the crawler's publishing exception, which carries a numeric error code, a native code
 * and message, and an underlying throwable, and renders them as a multi-line report. The codes are
 * grouped in numeric bands by component: formatter, writers, plug-ins, RDS and SIAPI.
 * Publisher.publish branches on getErrorCode: it returns a skip for the SIAPI skip code and
 * rethrows anything in the crawler plug-in band. The message text is read from the superclass
 * once, at construction.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception thrown by the publisher, its formatters and writers.<br>
 * Error codes are in the range 3000-3803.
 */
public class PublisherException extends CrawlerException {
	/**
	 * Platform line separator, read once when the class loads; getText and getExceptionDescription
	 * end each line with it.
	 */
	private static String CR = System.getProperty("line.separator");

    // definition of error codes
    public static final int ERROR_FORMATTER_NOT_INITIALIZED = 3000;
    public static final int ERROR_FORMATTER_NOT_FOUND = 3050;
    public static final int ERROR_FORMATTER_CANNOT_BE_CREATED = 3051;
	public static final int ERROR_WRITER_NOT_FOUND = 3100;
    public static final int ERROR_WRITER_CANNOT_BE_CREATED = 3101;
    
    public static final int ERROR_INVALID_CHAR_CONTAINED = 3150;
	public static final int ERROR_STARTED_WITH_INVALID_CHAR = 3151;
	public static final int ERROR_COMMON_METADATA_NOT_EXIST = 3152;
	public static final int ERROR_CANNNOT_CONVERT_TO_XML = 3155;
	public static final int ERROR_SECURITYPLUGIN_SECUIRITYTOKENSGENERATOREXCEPTION = 3156;
	public static final int ERROR_SECURITYPLUGIN_UNEXPECTED_EXCEPTION = 3157;
	public static final int ERROR_METADATAPLUGIN_METADATAGENERATOREXCEPTION = 3158;
	public static final int ERROR_METADATAPLUGIN_UNEXPECTED_EXCEPTION = 3159;

	
    /**
     * The crawler plug-in band runs from 3160 to 3200 inclusive, because Publisher.isPluginError
     * tests these two ends as its range. A new plug-in code must stay inside the band, or publish
     * will treat it like a writer error and may turn it into a skip.
     */
    public static final int ERROR_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION = 3160;
	public static final int ERROR_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION = 3161;
    public static final int ERROR_CRAWLERPLUGIN_UNEXPECTED_EXCEPTION = 3162;
	public static final int ERROR_CRAWLERPLUGIN_CANNOT_OPEN = 3163;
	public static final int ERROR_CRAWLERPLUGIN_CANNOT_CLOSE = 3164;
	public static final int ERROR_CRAWLERPLUGIN_CANNOT_CREATE_PLUGIN_CONTENT = 3165;
	public static final int ERROR_CRAWLERPLUGIN_CANNOT_OBTAIN_RET_PLUGIN_CONTENT_LEN = 3166;
	public static final int ERROR_CRAWLERPLUGIN_OTHERS = 3200;
	
	public static final int ERROR_ILLEGAL_STDOUTWRITER_CONFIGURATION = 3500;
    public static final int ERROR_CANNOT_WRITE_TO_STDOUT = 3501;
    
    public static final int ERROR_ILLEGAL_FILEWRITER_CONFIGURATION = 3550;
    public static final int ERROR_SPECIFIED_METADATA_SAVEDIR_NOT_FOUND = 3551;
    public static final int ERROR_SPECIFIED_BINARYDATA_SAVEDIR_NOT_FOUND = 3552;
    public static final int ERROR_CANNOT_WRITE_METADATA_FILENOTFOUND = 3553;
    public static final int ERROR_CANNOT_WRITE_METADATA_IOERR = 3554;
    public static final int ERROR_CANNOT_WRITE_BINARYDATA_FILENOTFOUND = 3555;
    public static final int ERROR_CANNOT_WRITE_BINARYDATA_FILEIOERR = 3556;
    
    public static final int ERROR_ILLEGAL_AUTOFILEWRITER_CONFIGURATION = 3600;

public static final int ERROR_RDSWRITER_CANNOT_INSERT_DOC_WRITE = 3650;
public static final int ERROR_RDSWRITER_CANNOT_INSERT_DOC_DELETE = 3651;
public static final int ERROR_CANNOT_WRITE_TO_RDS = 3652;
public static final int ERROR_CANNOT_OPEN_RDS = 3653;
public static final int ERROR_CANNOT_CLOSE_RDS = 3654;
public static final int ERROR_CANNOT_FLAG__FOR_DELETE_TO_RDS = 3655;
/**
 * Publisher.publish turns this code into a skip when the record's separate binary content reports
 * a change, but it still counts toward the limit of consecutive exceptions.
 */
public static final int ERROR_RDSWRITER_CANNOT_INSERT_DOC_WRITE_IOEXCEPTION = 3656;
public static final int ERROR_CANNOT_WRITE_LOGFILE = 3700;

public static final int ERROR_CANNOT_WRITE_USING_PUBLCONMGR = 3750;

public static final int ERROR_SIAPI = 3800;
public static final int ERROR_SIAPI_DISKFULL = 3801;
public static final int ERROR_SIAPI_INDEX_NULL = 3802;
/**
 * Publisher.publish returns a skip for this code at once, before the consecutive-exception counter
 * is touched.
 */
public static final int ERROR_SIAPI_SKIP = 3803;
    
    // properties of crawl fault
    protected int iiesErrCode = 0;
    protected String iiesErrStr = "";
    protected int nativeErrCode = 0;
    protected String nativeErrStr = "";
    protected Throwable e = null;
  
    /**
     * Constructor 
     * 
     * @param iiesErrCode error code of exception
     * @param message error message of exception
     * @param nativeErrCode native error code of exception
     * @param nativeErrStr native error message of exception
     * @param nativeException the native exception
     */ 
    public PublisherException(int iiesErrCode, 
        Message message, int nativeErrCode, String nativeErrStr, 
        Throwable nativeException)
    {
    	// The superclass must be built first, so that getLocalizedMessage on the next line can
    	// supply the cached iiesErrStr.
    	super(message);
    	
        this.iiesErrCode = iiesErrCode;
        this.iiesErrStr = super.getLocalizedMessage();
        this.nativeErrCode = nativeErrCode;
        this.nativeErrStr = nativeErrStr;
        // The native throwable is kept in its own field e, and getMyStackTrace checks only this
        // field.
        this.e = nativeException;
    }
    
	
    /**
     * Puts the stack trace after the report. When e is null, the trace part is empty, so the
     * result is just the report followed by two separators.
     */
    public String getExceptionDescription(){
	   String retStr="";
	   retStr+=getText() + CR;
	   retStr+=getMyStackTrace() + CR;
	   return retStr;
    }
    
    public String toString(){
	   return this.getText();
    }
    
    public String getText(){
	   String retStr="";
	   retStr += "" ;
	   retStr += "iiesErrCode   : " + iiesErrCode + CR ;
	   retStr += "iiesErrStr    : " + iiesErrStr + CR ;
	   retStr += "nativeErrCode : " + nativeErrCode + CR ;
	   retStr += "nativeErrStr  : " + nativeErrStr + CR ;
	   retStr += "nativeExceptn : " + 
			((e==null)? "(null)" : e.toString()) + CR ;
	   // Uses a literal newline here rather than CR, so this last break is the same on every
	   // platform.
	   retStr += "super         : \n" + super.toString() ;
	   return retStr;
    }
  
	// access methods
	public int getErrorCode() {
		return iiesErrCode;
	}

	public String getErrorString() {
		return iiesErrStr;
	}

	public int getNativeErrorCode() {
		return nativeErrCode;
	}

	public String getNativeErrorString() {
		return nativeErrStr;
	}

	public Throwable getNativeException() {
		return e;
	}
	
	public String getMyStackTrace() {
		
	   // With no native exception, no trace is returned at all, even though this exception has a
	   // trace of its own.
	   if (e==null) {
		  return "";
	   }

	   StringWriter sw = new StringWriter();
	   // printStackTrace writes the trace of this exception, not only the trace of e, into the
	   // in-memory buffer.
	   printStackTrace(new PrintWriter(sw));
			//Writes a stack trace for this exception to the specified writer.
	   String retStr = sw.toString();
	   if (sw!=null) {
		  try {
			 sw.flush();
			 sw.close();
		  } catch (IOException ie) {
		  }
	   }

	   return retStr;
	}
}
