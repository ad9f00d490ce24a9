/*
 * Implements the state machine behind the components in this package. goToState checks a requested
 * target against a per-subclass table of allowed successors and ignores some redundant targets by
 * throwing NoOpException. Otherwise it runs the client callbacks around the change, and forces
 * Error if that fails. setState writes under stateChangeLock and wakes threads blocked in
 * waitForState or waitForReadLockInState. Subclasses also get a read/write lock wrapper and a
 * child list whose members take this object as parent.
 */
package com.ibm.es.crawler.utilities.sm;

import com.ibm.es.crawler.utilities.TreviException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.mtcoll.RWLock;
import com.ibm.es.crawler.utilities.ui.ArgCheck;

import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

public class SM0BImpl implements SM0B {
    //inner classes
    protected static class NoOpException extends RuntimeException {
        private final SM0BImpl component;
        
        protected NoOpException(SM0BImpl component) {
            this.component = component;
        }
    }
    
    //constants
    private static final String NAMES[] = { "Blank",
                                            "Initializing",
                                            "Ready",
                                            "Starting",
                                            "Running",
                                            "Stopping",
                                            "Pausing",
                                            "Paused",
                                            "Resuming",
                                            "Releasing",
                                            "Error" };

    //per current state, target states whose transition is silently ignored
    //S_0->{S_9,S_5,S_6}; S_2->{S_5,S_6}; S_4->{S_3}; S_7->{S_6}; others->none
    private static final int NOOP[][] = { { S_RELEASING, S_STOPPING, S_PAUSING },
                                          { },
                                          { S_STOPPING, S_PAUSING },
                                          { },
                                          { S_STARTING },
                                          { },
                                          { },
                                          { S_PAUSING },
                                          { },
                                          { },
                                          { } };

    private static final Logger logger = LogManager.instance().getLogger(SM0BImpl.class);
    
    protected static final String RB_NAME = "com.ibm.es.crawler.utilities.sm.UtilSMMessageRF";
    
    //fields
    private RWLock rwLock = new RWLock();
    protected String smName;
    /**
     * Row i lists the states goToState may move to from state i. Rows are indexed by state code,
     * so the table needs one row per code.
     */
    private int[][] stt;
    /**
     * Target of the callbacks and do* hooks. It is this when no outside client was given, which
     * the forwarding methods test so they do not call themselves.
     */
    protected SM0BClient smClient;
    protected int smState;
    private long stateChangeTime;
    /**
     * Guards state writes and doubles as the monitor that state waiters wait on.
     */
    protected Object stateChangeLock = new Object();

    private SM0B parentComponent;
    private Object cCLock = new Object();
    private ArrayList childComponents; //<SM0B>

    /**
     * Makes the component its own client, so preCallback and postCallback do nothing and
     * subclasses supply the work by overriding the hooks.
     */
    protected SM0BImpl(String componentName, int[][] stt) {
        this.smName = componentName;
        this.stt = stt;
        smClient = this;
    }
    
    /**
     * Delegates callbacks to smClient; with null, the first state change fails inside goToState.
     */
    public SM0BImpl(String componentName, int[][] stt, SM0BClient smClient) {
        this.smName = componentName;
        this.stt = stt;
        this.smClient = smClient;
    }

    //NAME
    public final String getName() {
        return smName;
    }

    //STATE
    public final int getState() {
        return smState;
    }

    public final long getStateChangeTime() {
        return stateChangeTime;
    }

    public final boolean isInitialized() {
        return smState != S_BLANK; //doesn't check state accuracy
    }
    
    public boolean isQuiescent() {
        return smState == S_BLANK || smState == S_READY;
    }
    
    public boolean isReady() {
        return smState == S_READY;
    }

    public boolean isRunning() {
        return smState == S_RUNNING;
    }

    /**
     * Stamps the change time under the same lock, then wakes all waiters so each one rechecks its
     * own condition.
     */
    private void setState(int smState) {
        synchronized (stateChangeLock) {
            this.smState = smState;
            stateChangeTime = System.currentTimeMillis();
            stateChangeLock.notifyAll();
        }
    }

    public void checkState(String method, int reqdSM0BState) {
        if (smState != reqdSM0BState) {
            throw new IllegalStateException(method + " not permitted when " + smName + " is in " + stateName(smState) + " state.");
        }
    }

    /**
     * Passes if the state equals any listed state; a null or empty array always throws.
     */
    public void checkState(String method, int[] reqdSM0BStates) {
        int tcnt = reqdSM0BStates == null ? 0 : reqdSM0BStates.length;
        for (int i = 0; i < tcnt; i++) {
            if (smState == reqdSM0BStates[i]) {
                return;
            }
        }
        throw new IllegalStateException(method + " not permitted when " + smName + " is in " + stateName(smState) + " state.");
    }

    /**
     * Returns true once the state equals requiredState, and false on timeout or interrupt. The
     * deadline is fixed at entry, so each wakeup waits only the remaining time: with msTimeout
     * 1000 and an unrelated change at 400 ms, the next wait is about 600 ms.
     */
    public boolean waitForState(int requiredState, long msTimeout) {
        ArgCheck.checkPositive("timeout value", msTimeout);
        
        long entryTime = System.currentTimeMillis();
        long exitTime = entryTime + msTimeout;
        synchronized (stateChangeLock) {
            while (smState != requiredState) {
                try {
                    long waitTime = exitTime - System.currentTimeMillis();
                    //wait releases the lock so that state changes can proceed
                    if (waitTime > 0) {
                        stateChangeLock.wait(waitTime);
                    }
                    if (System.currentTimeMillis() < exitTime) {
                        continue;
                    }
                    return false;
                }
                catch (InterruptedException ie) {
                    // Restores the interrupt flag that wait cleared, so the caller can still see
                    // it.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    //LOCK METHODS
    protected boolean getReadLock() {
        return rwLock.getReadLock();
    }
    
    protected void releaseReadLock() {
        rwLock.releaseReadLock();
    }
    
    protected boolean getWriteLock() {
        return rwLock.getWriteLock();
    }
    
    protected void releaseWriteLock() {
        rwLock.releaseWriteLock();
    }
    
    /**
     * Returns true, still holding a read lock, only if the state matched while that lock was held;
     * the caller must then release it. Otherwise it drops the lock, sleeps until the next state
     * change and tries again. It returns false with no lock held if the lock is refused or the
     * thread is interrupted.
     */
    protected boolean waitForReadLockInState(int state) {
        ArgCheck.checkInRange("state waited for", state, S_MINSTATE, S_MAXSTATE);
        
        //obtain a read lock getting in one state - it may change state in transit!
        while (getReadLock()) {
            //check the states
            synchronized (stateChangeLock) {
                if (smState == state) {
                    //return with the read lock obtained
                    return true;
                }
                // The read lock is given up before sleeping, so it is not held through an
                // unbounded wait.
                releaseReadLock();
                try {
                    stateChangeLock.wait();
                }
                catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        //read lock not obtained
        return false;
    }

    //misc
    public static String stateName(int smState) {
        return NAMES[smState];
    }

    /**
     * Checks in this order: range, same state (a no-op), legality, then the NOOP list, and only
     * after that runs preCallback, setState and postCallback. Error is always legal; any other
     * target must appear in stt[current]. Example with SM4BImpl's table in Running: Stopping is in
     * stt[4] and proceeds. Starting is not, but it is in NOOP[4], so NoOpException makes start()
     * do nothing. Paused is in neither list and throws IllegalStateException.
     */
    protected final void goToState(int newState) {
        if (newState < 0 || newState > S_MAXSTATE) {
            throw new IllegalArgumentException(newState + " is not a valid state.");
        }
        if (newState == smState) {
            throw new NoOpException(this);
        }
        
        boolean isLegalTransition = false;
        if (newState == S_ERROR) {
            isLegalTransition = true;
        }
        if (!isLegalTransition) {
            int[] from = stt[smState];
            for (int requiredState : from) {
                if (requiredState == newState) { //unique
                    isLegalTransition = true;
                    break;
                }
            }
        }
        // Illegal targets listed in NOOP are ignored rather than refused. For example, release
        // from Blank asks for Releasing, which is not allowed there but is in NOOP[0].
        if (!isLegalTransition) {
            //check if this transition must be ignored
            int[] no_op = NOOP[smState];
            for (int requiredState : no_op) {
                if (requiredState == newState) {
                    throw new NoOpException(this);
                }
            }
        }
        if (!isLegalTransition) {
            throw new IllegalStateException(smName + " cannot change state from " + stateName(smState) + " to " + stateName(newState));
        }

        // The old state is captured before setState, so postCallback and the error message still
        // report it.
        int currState = smState;
        Object parameters[] = { smName, stateName(currState), stateName(newState) };
        try {
            logger.trace(603982461, smName + " changing state from " + stateName(currState) + " to " + stateName(newState) + ".");

            // The pre-callback runs before the state changes; if it throws, the state goes
            // straight from the old value to Error.
            preCallback(smState, newState);

            setState(newState);
            postCallback(currState, newState);

            logger.trace(603982461, smName + " changed state from " + stateName(currState) + " to " + stateName(newState) + ".");
        }
        catch (Throwable t) {
            // A failure from either callback or the trace logging is logged here. It then forces
            // Error through setState, so waiters wake, and is rethrown wrapped in TreviException.
            Message m = new Message(603982461, Codes.ES_ERR_CRWL_UTIL_ERROR_CHANGING_STATE_FROM_TO, parameters, t);
            logger.error(m);
            //go to error state
            setState(S_ERROR);
            //throw exception up
            throw new TreviException(logger.getDescription(m), t);
        }
    }

    public void preCallback(int reqdSM0BState, int smState) {
        // Only an outside client is called; when smClient is this, the call would recurse into
        // this method without end.
        if (smClient != this) {
            smClient.preCallback(reqdSM0BState, smState);
        }
    }

    public void postCallback(int reqdSM0BState, int smState) {
        if (smClient != this) {
            smClient.postCallback(reqdSM0BState, smState);
        }
    }

    //HIERARCHY
    public SM0B getParentComponent() {
        return parentComponent;
    }

    protected void setParentComponent(SM0B parentComponent) {
        this.parentComponent = parentComponent;
    }

    /**
     * Returns a new array copied under cCLock, so later adds do not change it. It returns null
     * rather than an empty array when there are no children.
     */
    public SM0B[] getChildComponents() {
        synchronized (cCLock) {
            if (childComponents == null || childComponents.size() == 0) {
                return null;
            }
            return (SM0B[]) childComponents.toArray(new SM0B[childComponents.size()]);
        }
    }

    /**
     * Adds cc once, compared by equals, and sets this as its parent; a repeated add changes
     * nothing. cc must be an SM0BImpl for the cast.
     */
    public void addChildComponent(SM0B cc) {
        synchronized (cCLock) {
            if (childComponents == null) {
                childComponents = new ArrayList(4);
            }
            if (!childComponents.contains(cc)) {
                childComponents.add(cc);
                ((SM0BImpl)cc).setParentComponent(this);
            }
        }
    }
    
    //STATUS
    public SMStatus getComponentStatus() {
        // The status has no worker thread, and its snapshot fields stay empty until it is cloned.
        return new SMStatus(this, null);
    }    
}
