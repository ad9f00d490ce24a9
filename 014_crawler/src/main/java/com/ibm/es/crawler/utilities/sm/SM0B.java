/*
 * Contract for a named component that moves through numbered lifecycle states, belongs to a
 * parent/child tree and reports a status snapshot. It also extends the client interface for the
 * callbacks made around each state change.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM0B extends SM0BClient {
    /**
     * The codes run densely from 0 to 10 because the implementation uses them as indexes into its
     * per-state arrays.
     */
    public static final int S_BLANK = 0;
    public static final int S_INITIALIZING = 1;
    public static final int S_READY = 2;
    public static final int S_STARTING = 3;
    public static final int S_RUNNING = 4;
    public static final int S_STOPPING = 5;
    public static final int S_PAUSING = 6;
    public static final int S_PAUSED = 7;
    public static final int S_RESUMING = 8;
    public static final int S_RELEASING = 9;
    public static final int S_ERROR = 10;
    
    public static final int S_MINSTATE = S_BLANK;
    public static final int S_MAXSTATE = S_ERROR;
    
    //NAME
    public String getName();
    
    //STATE
    public int getState();
    
    public long getStateChangeTime();
    
    public boolean isQuiescent();
    
    public boolean isRunning();
    
    public void checkState(String method, int reqdSM0BState);
    
    public void checkState(String method, int[] reqdSM0BStates);

    //HIERARCHY
    public SM0B getParentComponent();
    
    public SM0B[] getChildComponents();
    
    public void addChildComponent(SM0B cc);
    
    //STATUS
    public SMStatus getComponentStatus();
}
