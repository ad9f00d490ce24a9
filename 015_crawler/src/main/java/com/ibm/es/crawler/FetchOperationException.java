package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * It is a class evolved of Exception for Fetcher.
 *
 */
public class FetchOperationException extends CrawlerException {
  /**
   * Defaults hold for the constructors that do not set them: not recoverable, traced.
   */
  private boolean isRecovered = false;
  private boolean isTraced = true;

  /**
   * Error codes for the errorCode field. They run 1000 to 1006, with 1099 as a separate catch-all.
   */
  static final int ERROR_SERVER_NOTAVAILABLE = 1000;
  static final int ERROR_DATA_NOTAVAILABLE   = 1001;
  static final int ERROR_FIELD_NOTAVAILABLE  = 1002;
  static final int ERROR_DATA_NOTFOUND       = 1003;
  static final int ERROR_FIELD_NOTFOUND      = 1004;
  static final int ERROR_SERVER_USERID_INVALID  = 1005;
  static final int ERROR_SERVER_PASSWD_INVALID  = 1006;
  static final int ERROR_INVALID             = 1099;

  /**
   * Constructs a FetchOperationException object.
   *
   * @param msg a detail message
   */
  public FetchOperationException(Message msg) {
    super(msg);
  }

  public FetchOperationException(Message msg, Throwable t) {
    super(msg, t);
  }

  /**
   * Constructs a FetchOperationException object.
   *
   * @param msg a detail message
   * @param isRecovered true if the exception can be recovered to be retried immediately
   */
  public FetchOperationException(Message msg, boolean isRecovered) {
    // Delegates with tracing on. Only the three-argument form can turn tracing off.
    this(msg, isRecovered, true);
  }

  /**
   * Constructs a FetchOperationException object.
   *
   * @param msg a detail message
   * @param isRecovered true if the exception can be recovered to be retried immediately
   * @param isTraced true if the exception should be traced
   */
  public FetchOperationException(Message msg, boolean isRecovered, boolean isTraced) {
    super(msg);
    this.isRecovered = isRecovered;
    this.isTraced = isTraced;
  }

  /**
   * Gets whether the exception can be recovered to be retried immediately
   *
   * @return true if the exception can be recovered to be retried immediately
   */
  public boolean isRecovered() {
    return isRecovered;
  }

  public void setRecovered(boolean isRecovered){
  this.isRecovered=isRecovered;
  }
  /**
   * Renders the cause's full stack trace as text, or "-" when there is no cause.
   */
  private String stackTraceToString(Throwable t){
     if(t!= null){
          StringWriter sw=new StringWriter();
          t.printStackTrace(new PrintWriter(sw));
          return sw.getBuffer().toString();
     }else{
         return "-";
     }
  }
  
  /**
   * Set only by the constructors that take error codes. With the shorter constructors it stays
   * null, so the description prints "null" inside the trace tags.
   */
  private String stackTrace =null;

  /**
   * Constructs a FetchOperationException object.
   *
   * @param msg a detail message
   */
  public FetchOperationException(Message msg, int errCode, String stateCode, String nativeMsg, int nativeErrCode, String nativeStateCode, String dsName) {
    // Not recoverable and no cause, so the stored trace text becomes "-".
    this(msg, errCode, stateCode, nativeMsg, nativeErrCode, nativeStateCode, dsName, false, null);
  }

  /**
   * Constructs a FetchOperationException object.
   * 
   * @param msg a detail message
   * @param errCode error code
   * @param stateCode state code
   * @param nativeMsg native message
   * @param nativeErrCode native error code
   * @param nativeStateCode native state code
   * @param dsName DataSource Name
   * @param recovered true if the exception can be recovered to be retried immediately
   */
  public FetchOperationException(Message msg, int errCode, String stateCode, String nativeMsg, int nativeErrCode, String nativeStateCode, String dsName, boolean recovered) {
    this(msg, errCode, stateCode, nativeMsg, nativeErrCode, nativeStateCode, dsName, recovered, null);
  }

  /**
   * Constructs a FetchOperationException object.
   *
   * @param msg a detail message
   * @param recovered true if the exception can be recovered to be retried immediately
   * @param t a throwable
   */
  public FetchOperationException(Message msg, int errCode, String stateCode, String nativeMsg, int nativeErrCode, String nativeStateCode, String dsName, boolean recovered, Throwable t) {
    super(msg, t);
    this.errorCode       = errCode;
    this.stateCode       = stateCode;
    this.nativeMessage   = nativeMsg;
    this.nativeErrorCode = nativeErrCode;
    this.nativeStateCode = nativeStateCode;
    this.dataSourceName  = dsName;
    this.isRecovered=recovered;
    this.stackTrace=stackTraceToString(t);
    this.isTraced = true;
  }

  public String getDataSourceName() {
    return dataSourceName;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getStateCode() {
    return stateCode;
  }

  public String getNativeMessage() {
    return nativeMessage;
  }

  public int getNativeErrorCode() {
    return nativeErrorCode;
  }

  public String getNativeStateCode() {
    return nativeStateCode;
  }

  /**
   * Builds a multi-line, tab-indented report of every code and message, followed by the cause's
   * trace. Codes not set by the constructor print as 0 or null.
   */
  public String getExceptionDescription() {
    StringBuffer buf = new StringBuffer("\n");
    buf.append("\tErrroCode:");
    buf.append(errorCode);
    buf.append("\n");
    
    buf.append("\tStateCode:");
    buf.append(stateCode);
    buf.append("\n");

    buf.append("\tMessage:");
    buf.append(this.getMessage());    
    buf.append("\n");

   
	buf.append("\tNative ErrorCode:");
	buf.append(nativeErrorCode);
	buf.append("\n");
    
    buf.append("\tNative StateCode:");
    buf.append(nativeStateCode);
    buf.append("\n");

    buf.append("\tNative Message:");
    buf.append(nativeMessage);
    buf.append("\n");

    buf.append("<stack trace>");
    buf.append(stackTrace);
    buf.append("</stack trace>");
    return buf.toString();
  }

  public boolean isTraced() {
    return this.isTraced;
  }
  private int errorCode;
  private int nativeErrorCode;
  private String dataSourceName;
  private String stateCode;
  private String nativeStateCode;  
  private String nativeMessage; 
}
