package com.ibm.es.install;

import com.installshield.product.ProductBean;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This bean provides access to a logging mechanism for beans. 
 *  
 */
public class waInstallLogger extends WizardAction {
    

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
                    "DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
                    " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
                    "  The source code for this program is not published or " + //$NON-NLS-1$
                    "otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
                    "what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * logFile and logService are static, so every instance and the static logMessage share one
     * target. setLogFile on any instance changes that target for all of them.
     */
    private static String logFile = null;

    /**
     * Debug output goes to System.err. It is switched on when the es.debug system property is set
     * to any value.
     */
    private static boolean debug = false;
        static {
            //calculate debug flag
            waInstallLogger.setDebug(System.getProperty("es.debug") != null); //$NON-NLS-1$
        } 

    /**
     * Assigned only by execute. Until execute has run, logMessage writes nothing.
     */
    private static LogService logService = null;

    private boolean appendmode = true;

    private String header = ""; //$NON-NLS-1$

    private String initHeader = ""; //$NON-NLS-1$

    /**
     * Milliseconds, because the value is passed to Object.wait(long). Zero or a negative value
     * means no pause.
     */
    private int waitTime = 0;
    
    // ---------------------------Getters / Setters-----------------------------------

    public static void setDebug(boolean flag) {
        waInstallLogger.debug = flag;
    }

    public static boolean isDebug() {
        return waInstallLogger.debug;
    }

    /**
     * Gets the Appendmode property (boolean) value.
     * 
     * @return The appendmode property value.
     * @see #setAppendmode
     */
    public boolean isAppendmode() {
        return appendmode;
    }

    /**
     * Sets the Appendmode property (boolean) value.
     * 
     * @param moduleimancenterlog
     *            The new value for the property.
     * @see #isAppendmode
     */
    public void setAppendmode(boolean moduleimancenterlog) {
        this.appendmode = moduleimancenterlog;
    }

    /**
     * Gets the Logfile property (java.lang.String) value.
     * 
     * @return The logFile property value.
     * @see #setLogFile
     */
    public String getLogFile() {
        return logFile;
    }

    /**
     * Sets the Logfile property (java.lang.String) value.
     * 
     * @param logFile
     *            The new value for the property.
     * @see #getLogFile
     */
    public void setLogFile(String logFile) {
        waInstallLogger.logFile = logFile;
    }

    /**
     * Gets the Header property (java.lang.String) value.
     * 
     * @return The header property value.
     * @see #setHeader
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets the Header property (java.lang.String) value.
     * 
     * @param header
     *            The new header string to print to the log file.
     * @see #getHeader()
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Gets the Initheader property (java.lang.String) value.
     * 
     * @return The initHeader property value.
     * @see #setInitHeader
     */
    public String getInitHeader() {
        return initHeader;
    }

    /**
     * Sets the Initheader property (java.lang.String) value.
     * 
     * @param initHeader
     *            The new header string to print to the log file before
     *            the header.
     * @see #getInitHeader
     */
    public void setInitHeader(String initHeader) {
        this.initHeader = initHeader;
    }

    /**
     * Set the time to wait before executing.
     * 
     * @param time
     *            The time to wait before executing
     * @see #getWaitTime
     */
    public void setWaitTime(int time) {
        this.waitTime = time;
    }

    /**
     * Get the time to wait before executing.
     * 
     * @return The time to wait before executing.
     * @see #setWaitTime
     */
    public int getWaitTime() {
        return this.waitTime;
    }

    // ---------------------------------------------------------------------

    // wakes up a log file for writing
    public void execute(WizardBeanEvent event) {
        
        debugEnter(this);
        // Waiting on this object's own monitor acts as a sleep of waitTime ms. An interrupt ends
        // the pause early and is ignored, and execution continues.
        if (this.waitTime > 0) {
            try {
                synchronized (this) {
                    this.wait(this.waitTime);
                }
            } catch (InterruptedException e) {
                // ignore
            }
        }
        try {
            logService = (LogService) getService("logService"); //$NON-NLS-1$
            
            if (logFile == null) {
                // With no log file set, the default is es/db2.log under the installer temp
                // directory; resolveString expands $D(temp).
                logFile = resolveString("$D(temp)/es/db2.log"); //$NON-NLS-1$
            }

            if (logFile != null) {
                // Redirect the log output; without append mode the old file is deleted
                logService.setLogOutput(logFile);
                if (!this.appendmode)
                    new File(logFile).delete();

                // initHeader is printed before header, each in its own banner. Both must be
                // non-null: trim() on null throws NullPointerException, which is not a
                // ServiceException and escapes execute.
                if (initHeader.trim().length() != 0)
                    printHeader(initHeader);

                if (header.trim().length() != 0)
                    printHeader(header);
            } else {
                logEvent(this, "err", "log file is not set"); //$NON-NLS-1$
            }
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * Writes three lines, a star rule, the header, then another star rule. Each line takes its own
     * timestamp.
     */
    private void printHeader(String header) {
        try {
            logService
                    .writeToOutput(Calendar.getInstance().getTime().toString()
                            + " : " + "*****************************************************"); //$NON-NLS-1$
            logService
                    .writeToOutput(Calendar.getInstance().getTime().toString()
                            + " : " + header); //$NON-NLS-1$
            logService
                    .writeToOutput(Calendar.getInstance().getTime().toString()
                            + " : " + "*****************************************************"); //$NON-NLS-1$
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    /**
     * Static entry point for other classes. It does nothing until execute has set logService. If
     * the shared log output was redirected elsewhere, it is pointed back at logFile before
     * writing. Service errors are dropped so that logging never fails the caller.
     */
    public static void logMessage(String message) {
        try {
            if (logService != null) {
                if (!logService.getLogOutput().equals(logFile))
                    logService.setLogOutput(logFile);
                // Line format is the Date.toString() timestamp, then " : ", then the message.
                logService.writeToOutput(Calendar.getInstance().getTime()
                        .toString()
                        + " : " + message); //$NON-NLS-1$
            }
        } catch (ServiceException e) {
            // ignored
        }

    }

    // --- DEBUGGING METHODS ---
    ////////////////////////////////////////////////////////////////////////////
    // Prints out a message that specifies what the generic class is
    public static void debugEnter(Object obj) {
        // Prints a timestamped separator line, then the class name followed by the bean id. The id
        // is empty for objects that are neither a WizardBean nor a ProductBean.
        if (debug) {
            // Get bean id for ProductBeans and WizardBeans
            String bean = ""; //$NON-NLS-1$
            String product = ""; //$NON-NLS-1$
            if (obj instanceof WizardBean)
                bean = ((WizardBean) obj).getBeanId();
            else if (obj instanceof ProductBean)
                bean = ((ProductBean) obj).getBeanId();           
            // S gives milliseconds without zero padding; zzz gives the short time-zone name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.Szzz");    //$NON-NLS-1$    
            String now = sdf.format(new Date());
            debug("\n"+"(" + now + ")"+" --------------------------------------"); //$NON-NLS-1$ //$NON-NLS-2$
            debug(obj.getClass().getName() + " -- " + product + bean); //$NON-NLS-1$
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Debugging print method
    public static void debug(String msg) {
        // Prints only while debug is on, so debug messages cost nothing otherwise.
        if (debug)
            System.err.println(msg);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Debugging stack trace method
    public static void debug(Throwable exc) {
        if (debug)
            exc.printStackTrace(System.err);
    }

    public void build(WizardBuilderSupport support) {
        try {
            super.build(support);
            support.logEvent(this, "msg1", "build waInstallLogger");
        } catch (Exception e) {
            support.logEvent(this, "err", "build" + e.getMessage());
        }
    }

}
