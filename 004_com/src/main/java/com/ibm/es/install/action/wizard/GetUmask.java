package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/**
 * Wizard action that reads the system umask and gives the file service up to five seconds before
 * interrupting it.
 */
public class GetUmask extends WizardAction {

    private int umask;
    /**
     * True only around the getSystemUMask call. The Interrupter interrupts the action thread only
     * while it is true.
     */
    private boolean interruptable;

    // Constructor
    public GetUmask(){
        super();

        umask = 18; // decimal, 022 in octal
        interruptable = false;
     }

    // Implement the execute method where the action becomes
    // responsible to do its work.
    public void execute( WizardBeanEvent event ) {
        // DECLARE
        FileService fileService;
        Interrupter interrupter = null;

        try {

            // SET
            fileService = (FileService)getService( "fileService" );

            // SLEEP
            // Wait 500 milliseconds before querying the file service.
            Thread.sleep(500);

            // Setup interrupter
            interrupter = new Interrupter(this, Thread.currentThread(), 5000);
            // Starts the five-second timer, which the finally block stops.
            interrupter.start();
            interruptable = true;

            // GET
            umask = fileService.getSystemUMask();

            // On non-Linux, turn the value into the number whose decimal digits
            // are its octal digits (e.g. 18 becomes 22).
            if (!Utils.isLinux()) {
                umask = Integer.parseInt(Integer.toOctalString(umask));
            }

        // EXCEPTION HANDLING
        } catch (ServiceException e) {
            // Only error 305 resets the value to the default. Other service errors keep whatever
            // umask held before the call.
            switch (e.getErrorCode()) {
                case 305:
                    {
                        // No system umask available; fall back to the default.
                        umask = 18; // octal 022
                        break;
                    }
                default: 
                    break;
            }
        } catch (Exception e) {
            logEvent( this, "err.internal", e );
        // FINALLY
        } finally {

            // Cleared before the timer is stopped, so a timer that wakes late does not interrupt
            // this thread after the query.
            interruptable = false;

            logEvent(this, "dbg", "umask " + umask);
            
            if (interrupter != null) {
                // Wakes the timer from its sleep. Its run method swallows the interrupt and ends.
                interrupter.interrupt();
            }
        }
    }

    public int getUmask() {
        return umask;
    }

    public void setUmask(int umask) {
        this.umask = umask;
    }

    /**
    * Nested private class to put a time limit on this action.
    */
    private static class Interrupter extends Thread {

        private final Thread thread;
        private final int delay;
        private final GetUmask outer;

        public Interrupter(GetUmask outer, Thread thread, int delay) {
            super();
            this.outer = outer;
            this.thread = thread;
            this.delay = delay;
        }

        public void run() {
            try {
                Thread.sleep(delay);
                // By this time the action thread may have finished or moved past the query, and
                // then nothing is interrupted.
                if (this.thread.isAlive() && this.outer.interruptable) {
                    outer.logEvent(this, "msg2", "Interrupt getUmask");
                    thread.interrupt();
                }
            } catch (InterruptedException ie) {/* fall through */}
        }
    }
}
