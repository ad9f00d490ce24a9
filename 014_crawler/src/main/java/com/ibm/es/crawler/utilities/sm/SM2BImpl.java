/*
 * Drives a component through Blank, Initializing, Ready and Releasing. init and release each wrap
 * a do* hook between two goToState steps, while configure runs its hook only while Blank. The
 * action methods call the hooks on smClient. The default hooks, used when the component is its own
 * client, init or release registered sub-components in the order they were added. The default
 * configure hook replaces the config param table and lists the new one for release.
 */
package com.ibm.es.crawler.utilities.sm;

import com.ibm.es.crawler.utilities.param.ConfigParamTable;
import com.ibm.es.crawler.utilities.param.ConfigParamTableClient;
import com.ibm.es.crawler.utilities.param.LocalizedPreferencesConfigParamTable;
import com.ibm.es.crawler.utilities.param.ParamDefn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

/**
 * The default table runs Blank→Initializing→Ready→Releasing→Blank; from Error the only way on is
 * Releasing.
 */
public abstract class SM2BImpl extends SM0BImpl implements SM2B, ConfigParamTableClient {
    //STT
    private static final int[][] S_STT = { { S_INITIALIZING },
                                            { S_READY },
                                            { S_RELEASING },
                                            { },
                                            { },
                                            { },
                                            { },
                                            { },
                                            { },
                                            { S_BLANK },
                                            { S_RELEASING } };
    
    //fields
    private ArrayList initList; //<SM2B>
    /**
     * Released in insertion order by the default doRelease; doConfigure also lists its config
     * param table here.
     */
    private ArrayList releaseList; //<SM2B>
    private Object initReleaseListLock = new Object();
    private ConfigParamTable configParamTable;

    protected SM2BImpl(String componentName) {
        super(componentName, S_STT);
    }

    protected SM2BImpl(String componentName, int[][] stt) {
        super(componentName, stt);
    }
    
    protected SM2BImpl(String componentName, int[][] stt, SM2BClient smClient) {
        super(componentName, stt, smClient);
    }

    public SM2BImpl(String componentName, SM2BClient smClient) {
        super(componentName, S_STT, smClient);
    }

    //ACTION METHODS
    //synchronized on synchronized(stateChangeLock) to allow status operations
    public final synchronized void configure() {
        // Holding stateChangeLock for the whole hook keeps other threads' state writes and state
        // waits out until configuring ends.
        synchronized (stateChangeLock) {
            try {
                //don't try to change state; must already be in Blank state
                checkState("configure", S_BLANK);
                ((SM2BClient) smClient).doConfigure();
            }
            catch (Throwable t) {
                // A failed Blank check lands here too, so calling configure while Ready sends the
                // component to Error.
                goToState(S_ERROR);
                throw new RuntimeException("Exception configuring " + getName(), t);
            }
        }
    }
    
    //must be extended for creating params
    public ParamDefn[] getConfigParamDefns() {
        return null;
    }

    //must be extended to add vetoing functionality
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    }
    
    /**
     * Goes Blank→Initializing, runs the client's doInit, then moves to Ready. If called again
     * while Ready it fails: Initializing is neither allowed nor in NOOP from Ready, so a
     * RuntimeException is thrown and the state stays Ready.
     */
    public final synchronized void init() {
        int oldSM0BState = getState();
        try {
            goToState(S_INITIALIZING);
            ((SM2BClient) smClient).doInit();
            goToState(S_READY);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            // Resets the field to the entry state without going through setState, for example back
            // to Blank after doInit failed in Initializing.
            smState = oldSM0BState;
            throw new RuntimeException("Exception initializing " + getName(), t);
        }
    }

    /**
     * Goes Releasing→Blank around the client's doRelease. It is allowed from Ready and from Error,
     * and ignored from Blank through NOOP.
     */
    public final synchronized void release() {
        int oldSM0BState = getState();
        try {
            goToState(S_RELEASING);
            ((SM2BClient) smClient).doRelease();
            goToState(S_BLANK);
        }
        catch (NoOpException noope) {
            //ignore
        }
        catch (Throwable t) {
            smState = oldSM0BState;
            throw new RuntimeException("Exception releasing " + getName(), t);
        }
    }

    //event handlers
    public void doConfigure() throws Exception {
        // With an outside client, this only forwards. Otherwise it releases and unlists any
        // previous table, then creates one whose bundle id is the class name plus RF (a.b.Foo
        // gives a.b.FooRF). It registers this as the table's client, inits the table and lists it
        // for release.
        if (smClient != this) {
            ((SM2BClient) smClient).doConfigure();
        }
        else {
            //default handling: replace any existing config param table with a localized one for this class
            String bundleId = getClass().getName() + "RF";
            if (configParamTable != null) {
                removeFromReleaseList(configParamTable);
                configParamTable.release();
            }
            configParamTable = new LocalizedPreferencesConfigParamTable(bundleId, this.getClass());
            configParamTable.addClient(this);
            configParamTable.init();
            addToReleaseList(configParamTable);
        }
    }
    /**
     * The loop runs whether or not the call was forwarded. A child whose init throws stops the
     * loop and fails the owner's init, leaving the earlier children initialized.
     */
    public void doInit() throws Throwable {
        if (smClient != this) {
            ((SM2BClient) smClient).doInit();
        }
        int icnt = initList == null ? 0 : initList.size();
        for (int i = 0; i < icnt; i++) {
            ((SM2B) initList.get(i)).init();
        }
    }
    
    /**
     * Same pattern for release. The count is read once, so entries added during the loop are
     * skipped.
     */
    public void doRelease() throws Exception {
        if (smClient != this) {
            ((SM2BClient) smClient).doRelease();
        }
        int rcnt = releaseList == null ? 0 : releaseList.size();
        for (int i = 0; i < rcnt; i++) {
            ((SM2B) releaseList.get(i)).release();
        }
    }

    //protected helper methods
    protected void addToInitList(SM2B sm2bcc) {
        synchronized (initReleaseListLock) {
            if (initList == null) {
                initList = new ArrayList(4);
            }
            // Duplicates, compared by equals, are ignored, so each member is inited once per owner
            // init.
            if (!initList.contains(sm2bcc)) {
                initList.add(sm2bcc);
            }
        }
    }
    
    protected void addToReleaseList(SM2B sm2bcc) {
        synchronized (initReleaseListLock) {
            if (releaseList == null) {
                releaseList = new ArrayList(4);
            }
            if (!releaseList.contains(sm2bcc)) {
                releaseList.add(sm2bcc);
            }
        }
    }

    protected void removeFromInitList(SM2B sm2ccb) {
        synchronized (initReleaseListLock) {
            if (initList != null) {
                initList.remove(sm2ccb);
            }
        }
    }
    
    protected void removeFromReleaseList(SM2B sm2ccb) {
        synchronized (initReleaseListLock) {
            if (releaseList != null) {
                releaseList.remove(sm2ccb);
            }
        }
    }
    
    /**
     * Null until doConfigure has run with this component as its own client.
     */
    protected ConfigParamTable getConfigParamTable() {
        return configParamTable;
    }
}
