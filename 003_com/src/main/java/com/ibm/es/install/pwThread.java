/*
 * Tracks installation progress from the growth of a log file, on its own thread that the
 * constructor starts. The time estimate and the maximum log length are copied from the
 * paExecuteCommand caller at construction. The wait interval and the completion flag are read from
 * the caller on every pass. Each pass turns the log's growth into a percent-complete update, until
 * the log reaches 98% of the maximum, the caller reports completion or the thread is interrupted.
 */
package com.ibm.es.install;

import com.installshield.product.ProductActionSupport;

import java.io.File;

/******************************************************************************
* This class is set up as a thread in order to monitor the progress of the
* installation operation.  The progress is tied to the installation log file.
******************************************************************************/ 
public class pwThread extends Thread {
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private File logfile;
    private long maxlogfile;
    private int installTime;
    private ProductActionSupport support;
    private paExecuteCommand caller;

     /* Constructor */
    	 pwThread (ProductActionSupport support, File logfile, paExecuteCommand caller) {
        super("pwThread");
        this.support = support;
        this.logfile = logfile;
        this.installTime = caller.getEstimatedTimeToInstall();
        this.maxlogfile = caller.getMaxLogLength();
        this.caller = caller;
        // Because the constructor already starts the thread, callers must not call start again,
        // since a second Thread.start throws.
        start();
    }

    public void run() {
        long len;
        long oldlen;
        long maxlen;

        len = logfile.length ();
        oldlen = len;
        // The target is 98% of the maximum, truncated to a whole number: a maximum of 1,000,000
        // gives 980,000.
        maxlen = (long) ( maxlogfile * 0.98);

        waInstallLogger.debug("Before entering loop: logfile.length()="+logfile.length());
        waInstallLogger.debug("                       maxlen="+maxlen);

        while (len < maxlen) {
           try {
              oldlen = len;
              len = logfile.length();
                          
              waInstallLogger.debug("len - oldlen: " + (len - oldlen));
	 	             	     	  	   
	          if((len - oldlen) <= 0) 
	               len += maxlen * (caller.getWaitInterval() / 4000000);
	               	      	               
              support.getOperationState().updatePercentComplete(installTime, len - oldlen, maxlen);
              
              // Completion is checked after the update, so the last growth is reported before the
              // thread exits.
              if ( caller.isExecComplete() ) 
               	   return;

              waInstallLogger.debug("Current size of the log file: " + len);
                  
              sleep(caller.getWaitInterval()); 
             
           }
           catch (InterruptedException e) {
              waInstallLogger.debug("Interrupted Exception in getting progress of the operation " + e.toString());
              break;
           }    
        }
    }
}
