/*
 * Runs a configured command through the inherited exec action while a second thread pushes the
 * installer's percent-complete upward, so the progress dialog moves during a long run. install
 * stores the ProductActionSupport that run reads, resolves the status text, command and arguments,
 * starts the thread on this same object, then blocks in super.install. When the command returns or
 * throws, install sets _done and interrupts the thread, which ends it if it is sleeping. The
 * install, replace and uninstall time getters all return the one stored estimate.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.actions.ExecAction;

/**
 * <p>
 * Title: paUpdateProgress
 * </p>
 * <p>
 * Description: This action runs an executable and updates the progress of the executable on the progress
 * dialog
 * </p>
 */
public class paUpdateProgress extends ExecAction implements Runnable {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private int _totalTimeInTenths = 0;
    private String _displayStatus = "";
    /**
     * Worker started by install; kept so install can interrupt it once the command ends.
     */
    Thread tr = null;
    ProductActionSupport _support = null;
    /**
     * Set by install after the command ends; once true, run no longer sleeps between steps.
     */
    boolean _done = false;

    /** sets the period of updating progress in tenths of a second */
    public void setEstimatedTimeToInstall(int seconds) {
        _totalTimeInTenths = seconds;
    }

    /** gets the period of updating progress in tenths of a second */
    public int getEstimatedTimeToInstall() {
        return _totalTimeInTenths;
    }

    /** gets the estimated time to replace */
    public int getEstimatedTimeToReplace() {
        return _totalTimeInTenths;
    }

    public int getEstimatedTimeToUninstall() {
        return _totalTimeInTenths;
    }

    /** sets the status detail */
    public void setDisplayStatus(String status) {
        _displayStatus = status;
    }
    
    /** gets the status detail */
    public String getDisplayStatus() {
        return _displayStatus;
    }
    

    public void run() {
        try {
            logEvent(this, "msg1", "Starting thread");
  
            if (_support != null) {
                // The number of steps is the estimate divided by ten, held between 1 and 30: 5
                // gives 1 step, 250 gives 25 and 400 gives 30.
                int total =  getEstimatedTimeToInstall() / 10;
                      if(total == 0)
                          total = 1;
                      if(total > 30)
                          total = 30;
                for(int i = 0; i < total; i++) {
                    logEvent(this, "msg1", "Running thread - %complete = "+
                                             _support.getOperationState().getProgress().getPercentComplete() );
                    if(!_done)
                    {
                       try {
                            // Sleeps about 12 seconds per step; an interrupt from install lands
                            // here and ends the thread.
                            tr.sleep(12000);
                       }catch(Exception ee) {
                            logEvent(this, "msg1", "Stopping thread - interruption"); 
                            return;
                       }
                    }
                    int progress = _support.getOperationState().getProgress().getPercentComplete(); 
                    // Capping at 99 keeps the written value at most 100, so a reading of 99 or
                    // more always becomes 100.
                    if(progress >= 99)
                        progress = 99;               
                    _support.getOperationState().setPercentComplete(progress+1);
                }
            }
                       
        }
        catch (Exception ex) {
            logEvent(this, "msg1", "Stopping thread");
        }
        logEvent(this, "msg1", "Ending thread");
    }
    
    /**
     * this method overrides base class install method in order to update progress in installing the
     * application
     */
    @Override
    public void install(ProductActionSupport ps) {
        _support = ps;
        try {
            ps.getOperationState().setStatusDetail(resolveString(getDisplayStatus()));
            logEvent(this, "msg1", "command " + getCommand() + " " + resolveString(getCommand()));
            String[] args = getArguments();
            // resolve for any varaibles
            for (int i = 0; i < args.length; i++) {
                args[i] = resolveString(args[i]);
                // When LOG_CMD resolves to true, ignoring case, each resolved argument is also
                // logged.
                if(resolveString("$V(LOG_CMD)").equalsIgnoreCase("true"))
            	 logEvent(this, "msg1", "Argument + ["+i+"] = " +args[i]);
            }
            setArguments(args);
            setCommand(resolveString(getCommand()));         
            // The thread has to start before super.install, because that call blocks while the
            // command runs.
            tr = new Thread(this);
            tr.start();
            super.install(ps);
            // The status line is cleared only when the command returned without throwing.
            ps.getOperationState().setStatusDetail("");
        }
        catch (Exception e) {
            logEvent(this, "msg1", "exception " + e.getMessage());
        }
        // This runs on both the normal path and the exception path, so the progress thread is told
        // to stop in either case.
        _done = true;
        if (tr != null)
            tr.interrupt();
        logEvent(this, "msg1", "command returns " + getReturnValue());
    }

    @Override
    public void replace(ProductAction oldAction, com.installshield.product.ProductActionSupport ps) {
        // A replacement reruns the same command as a fresh install.
        this.install(ps);
    }
}
