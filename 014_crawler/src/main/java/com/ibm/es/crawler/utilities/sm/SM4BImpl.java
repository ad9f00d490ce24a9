/*
 * Adds start and stop to the init/release lifecycle. start goes Ready→Starting→Running and stop
 * goes Running→Stopping→Ready, each calling a hook on smClient between the two steps. The default
 * hooks start or stop registered sub-components in the order they were added.
 */
package com.ibm.es.crawler.utilities.sm;

import java.util.ArrayList;

/**
 * The table adds the Ready→Starting→Running→Stopping→Ready cycle to the init/release path.
 */
public abstract class SM4BImpl extends SM2BImpl implements SM4B {
    //state STT
    private static final int[][] S_STT =
        { { S_INITIALIZING },
          { S_READY },
          { S_STARTING, S_RELEASING },
          { S_RUNNING },
          { S_STOPPING },
          { S_READY },
          { },
          { },
          { },
          { S_BLANK },
          { S_RELEASING } };

    /**
     * No duplicate check here: a component added twice is started twice.
     */
    private ArrayList startList; //<SM4B>
    private ArrayList stopList; //<SM4B>
    
    protected SM4BImpl(String componentName) {
        super(componentName, S_STT);
    }
    
    protected SM4BImpl(String componentName, int[][] stt) {
        super(componentName, stt);
    }
    
    protected SM4BImpl(String componentName, int[][] stt, SM4BClient smClient) {
        super(componentName, stt, smClient);
    }

    public SM4BImpl(String componentName, SM4BClient smClient) {
        super(componentName, S_STT, smClient);
    }

    //ACTION METHODS
    public final synchronized void start() {
        // Ignored while Running through NOOP. From Blank it throws RuntimeException, since
        // Starting is reachable only from Ready.
        int oldSM0BState = getState();
        try {
            //first move to starting state
            goToState(S_STARTING);
            ((SM4BClient) smClient).doStart();
            //next move to running state
            goToState(S_RUNNING);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            // Resets the field to the entry state, as init does.
            smState = oldSM0BState;
            throw new RuntimeException("Exception starting " + getName(), t);
        }
    }

    public final synchronized void stop() {
        // Ignored from Blank or Ready through NOOP.
        int oldSM0BState = getState();
        try {
            //first move to stopping state
            goToState(S_STOPPING);
            ((SM4BClient) smClient).doStop();
            //next  move to ready state
            goToState(S_READY);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            smState = oldSM0BState;
            throw new RuntimeException("Exception stopping " + getName(), t);
        }
    }
    
    /**
     * The count is read once. A child whose start throws ends the loop and fails this start, while
     * earlier children stay started.
     */
    public void doStart() throws Throwable {
        if (smClient != this) {
            ((SM4BClient) smClient).doStart();
        }
        
        //start method can throw exception
        int scnt = startList == null ? 0 : startList.size();
        for (int i = 0; i < scnt; i++) {
            ((SM4B) startList.get(i)).start();
        }
    }

    public void doStop() throws Exception {
        if (smClient != this) {
            ((SM4BClient) smClient).doStop();
        }
        
        int scnt = stopList == null ? 0 : stopList.size();
        for (int i = 0; i < scnt; i++) {
            ((SM4B) stopList.get(i)).stop();
        }
    }

    //protected helper methods    
    protected void addToStartList(SM4B sm4bcc) {
        if (startList == null) {
            startList = new ArrayList(4);
        }
        startList.add(sm4bcc);
    }

    protected void addToStopList(SM4B sm4bcc) {
        if (stopList == null) {
            stopList = new ArrayList(4);
        }
        stopList.add(sm4bcc);
    }
}
