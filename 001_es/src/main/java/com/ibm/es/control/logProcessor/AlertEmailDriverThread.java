package com.ibm.es.control.logProcessor;

import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * This is a wrapper class for the AlertEmailDriver Thread.
 * 
 *
 */
public class AlertEmailDriverThread implements Runnable {

    /**
     * Interval in seconds.
     */
    private long sleepTime = 0L;

    /**
     * @param time sleep interval in seconds between runs
     */
    public AlertEmailDriverThread(long time) {
        this.sleepTime = time;
    }

    /**
     * The main Thread run method. Periodically invokes the AlertEmailDriver.
     */
    public void run() {

        int funcId = 855638868;
    	
        try {
        
       	    // The thread sleeps before each pass, so the first mail goes out one interval after
       	    // start. A new driver on every pass rereads all config files.
       	    while (true) {
            	Message msg = new Message( Message.LevelInformational, 
	        			funcId, 
	        			Codes.ES_INFO_CTRL_ALERT_EMAIL_DRV_SLEEP, 
	        			null, 
	        			0);
	        	msg.addArgument(sleepTime);
	        	AuditLogger.log(msg);
	        	msg = null;
		           	
                // Converts seconds to milliseconds, e.g. 120 becomes 120000. A negative value
                // makes sleep throw, and the loop ends through the Throwable handler.
                Thread.sleep(sleepTime * 1000);
                
            	msg = new Message( Message.LevelInformational, 
	        				funcId, 
		        			Codes.ES_INFO_CTRL_ALERT_EMAIL_DRV_DISPATCH_EMAILS, 
		        			null, 
		        			0);
            	AuditLogger.log(msg);
            	msg = null;
            	AlertEmailDriver driver = new AlertEmailDriver();	
                driver.processAlertFiles();
            }

        }

        catch (InterruptedException e) {
            // run once more before stopping
            Message msg = new Message( Message.LevelInformational, 
	        				funcId, 
		        			Codes.ES_INFO_CTRL_ALERT_EMAIL_DRV_INTERRUPT, 
		        			null, 
		        			0);
            AuditLogger.log(msg);
            msg = null;
            // An interrupt runs one final pass and then leaves the loop for good.
            AlertEmailDriver driver = new AlertEmailDriver();	
            driver.processAlertFiles();
        }
        
        catch(OutOfMemoryError om)
        {
        	Message msg = new Message( Message.LevelInformational, 
				funcId, 
				Codes.ES_INFO_CTRL_ALERT_EXC, 
				null, 
				0);
        	msg.addArgument(om.getLocalizedMessage());
        	AuditLogger.log( msg);
			msg = null;
            
        }
        catch(Throwable t)
        {
        	// Any other throwable also ends the loop, after being logged.
        	Message msg = new Message( Message.LevelInformational, 
				funcId, 
				Codes.ES_INFO_CTRL_ALERT_EXC, 
				null, 
				0);
        	msg.addArgument(t.getLocalizedMessage());
        	AuditLogger.log( msg);
			msg = null;
            
        }
        
        // Logged on every exit path from run.
        Message msg = new Message( Message.LevelInformational, 
   				funcId, 
	        	Codes.ES_INFO_CTRL_ALERT_EMAIL_DRV_TERMINATE, 
	        	null, 
	        	0);
        AuditLogger.log(msg);
        msg = null;
    	
    } /* run() */

    /**
     * Gets the value for the param sleepTime
     *
     * @return Returns the sleepTime.
     */
    public long getSleepTime() {
        return sleepTime;
    }

    /**
     * Sets the value for the param sleepTime
     *
     * @param sleepTime The sleepTime to set.
     */
    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * Starts the driver thread and interrupts it every five minutes.
     *
     * @param args unused
     */
    public static void main(String[] args) {

        // The interval is 2 * 60 = 120 s and the interrupt comes every 300000 ms. Passes run at
        // about 120 s and 240 s. The first interrupt at 300 s triggers the last pass, and after
        // that the loop here only sleeps.
        AlertEmailDriverThread eThread = new AlertEmailDriverThread(2 * 60);
        Thread t = new Thread(eThread, "AlertEmailDriverThread");

        t.start();

        while (true) {
            try {
                Thread.sleep(5 * 60 * 1000);
                if (t.isAlive())
                    t.interrupt();
            }

            catch (InterruptedException e) {
                e.printStackTrace();
            }

        } // while

    }

} /* Class AlertEmailDriverThread */
