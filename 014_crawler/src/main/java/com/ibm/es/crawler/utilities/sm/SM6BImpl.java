/*
 * Adds pausing to the start/stop lifecycle. pause goes Running→Pausing→Paused and resume goes
 * Paused→Resuming→Running, each calling a hook between the two steps; Paused may also stop. The
 * default hooks pause or resume registered sub-components in order. pauseWithResume lets a worker
 * loop block until the component leaves the paused states.
 */
package com.ibm.es.crawler.utilities.sm;

import java.util.ArrayList;

/**
 * Pause from Ready or Paused is ignored through NOOP. Resume while Running throws, since Resuming
 * is reachable only from Paused.
 */
public abstract class SM6BImpl extends SM4BImpl implements SM6BClient {
    //state STT
    private static final int[][] S_STT = { { S_INITIALIZING },
                                           { S_READY },
                                           { S_STARTING, S_RELEASING },
                                           { S_RUNNING },
                                           { S_STOPPING, S_PAUSING },
                                           { S_READY },
                                           { S_PAUSED },
                                           { S_RESUMING, S_STOPPING },
                                           { S_RUNNING },
                                           { S_BLANK },
                                           { S_RELEASING } };
    private ArrayList pauseList; //<SM6B>
    private ArrayList resumeList; //<SM6B>

    protected SM6BImpl(String componentName) {
        super(componentName, S_STT);
    }
    
    public SM6BImpl(String componentName, SM6BClient smClient) {
        super(componentName, S_STT, smClient);
    }
    
    public final synchronized void pause() {
        int oldSM0BState = getState();
        try {
            //first move to pausing state
            goToState(S_PAUSING);
            ((SM6BClient) smClient).doPause();
            //next move to paused state
            goToState(S_PAUSED);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            // Resets the field to the entry state on any failure.
            smState = oldSM0BState;
            throw new RuntimeException("Exception pausing " + getName(), t);
        }
    }

    public final synchronized void resume() {
        int oldSM0BState = getState();
        try {
            //first move to resuming state
            goToState(S_RESUMING);
            ((SM6BClient) smClient).doResume();
            //next move to running state
            goToState(S_RUNNING);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            smState = oldSM0BState;
            throw new RuntimeException("Exception resuming " + getName(), t);
        }
    }

    public void doPause() throws Exception {
        // Pauses each registered child in order; a child that throws ends the loop and fails this
        // pause.
        if (smClient != this) {
            ((SM6BClient) smClient).doPause();
        }
        
        //pause method can throw exception
        int pcnt = pauseList == null ? 0 : pauseList.size();
        for (int i = 0; i < pcnt; i++) {
            ((SM6B) pauseList.get(i)).pause();
        }
    }

    public void doResume() throws Exception {
        if (smClient != this) {
            ((SM6BClient) smClient).doResume();
        }
        
        //resume method can throw exception
        int rcnt = resumeList == null ? 0 : resumeList.size();
        for (int i = 0; i < rcnt; i++) {
            ((SM6B) resumeList.get(i)).resume();
        }
    }

    //protected helper methods
    //true if resumes
    protected boolean pauseWithResume(Thread workerThread) {
        //wait till resumes
        boolean interrupted = false;
        // Polls every 5 s on the worker Thread's monitor, so a notify on that object ends a wait
        // early; the state is reread each round.
        while (smState == S_PAUSING || smState == S_PAUSED) {
            //poll periodically;
            try {
                synchronized (workerThread) {
                    workerThread.wait(5000L);
                }
            }
            catch (InterruptedException ie) {
                // An interrupt is only remembered, so waiting continues while paused; the flag is
                // set on the worker once the loop ends.
                interrupted = true;
            }
        }
        if (interrupted) {
            workerThread.interrupt();
        }
        
        // True if it left pausing by resuming, false otherwise. For example, stop from Paused
        // moves to Stopping, and this returns false.
        return smState == S_RESUMING || smState == S_RUNNING;
    }
    
    protected void addToPauseList(SM6B sm6bcc) {
        if (pauseList == null) {
            pauseList = new ArrayList(4);
        }
        pauseList.add(sm6bcc);
    }

    protected void addToResumeList(SM6B sm6bcc) {
        if (resumeList == null) {
            resumeList = new ArrayList(4);
        }
        resumeList.add(sm6bcc);
    }
}
