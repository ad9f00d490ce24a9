/*
 * Reports on a component and an optional worker thread. Its thread fields and child list are
 * filled only by clone. clone snapshots the thread's alive, daemon and interrupted flags and its
 * toString, and collects a status from each child component. An uncloned status therefore reads as
 * "Not running."
 */
package com.ibm.es.crawler.utilities.sm;

import com.ibm.es.crawler.utilities.TreviException;

import java.util.ArrayList;

public class SMStatus implements Cloneable {
    private SM0BImpl client;
    private Thread worker;
    
    //status fields use ALL POJOs ONLY
    private boolean isWorkerThreadAlive;
    private boolean isWorkerThreadDaemon;
    private boolean isWorkerThreadInterrupted;
    private String workerThreadState;
    private ArrayList childStatuses; //<SMStatus>

    public SMStatus(SM0BImpl client, Thread worker) {
        this.client = client;
        this.worker = worker;
    }

    public String getComponentName() {
        return client.getName();
    }
    
    /**
     * The worker thread's name, or "(no Thread)" when there is none.
     */
    public String getName() {
        return worker == null ? "(no Thread)" : worker.getName();
    }

    /**
     * Child statuses come from getComponentStatus and are added uncloned, so their own snapshot
     * fields stay empty.
     */
    public Object clone() {
        try {
            //copy all POJO fields to a sharable copy
            SMStatus copy = (SMStatus) super.clone();
            //snapshot the current thread status into the copy
            copy.isWorkerThreadAlive = worker != null ? worker.isAlive() : false;
            copy.isWorkerThreadDaemon = worker != null ? worker.isDaemon() : false;
            copy.isWorkerThreadInterrupted = worker != null ? worker.isInterrupted() : false;
            copy.workerThreadState = worker != null ? worker.toString() : "(null)";
            SM0B[] childComponents = client.getChildComponents();
            int tcnt = childComponents == null ? 0 : childComponents.length;
            for (int i = 0; i < tcnt; i++) {
                SMStatus chilrenStatus = childComponents[i].getComponentStatus();
                copy.addChildStatus(chilrenStatus);
            }
            return copy;
        }
        catch (CloneNotSupportedException cnse) {
            // Not reached while the class is Cloneable; if it is, null is returned after printing.
            System.err.println("Unexpected error: " + TreviException.getAllMessages(cnse));
            cnse.printStackTrace();
            return null;
        }
    }

    /**
     * Example: Thread[w,5,main] non-daemon running. Here "running" only means the interrupt flag
     * was clear when the status was cloned.
     */
    public String getWorkerThreadStatus() {
        if (!isWorkerThreadAlive) {
            return "Not running.";
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(workerThreadState);
        sb.append(" " + (isWorkerThreadDaemon ? "daemon" : "non-daemon"));
        sb.append(" " + (isWorkerThreadInterrupted ? "interrupted" : "running"));
        return sb.toString();
    }
    
    public void addChildStatus(SMStatus cc) {
        if (childStatuses == null) {
            childStatuses = new ArrayList(4);
        }
        childStatuses.add(cc);
    }
    
    /**
     * Null rather than an empty array when there are no child statuses.
     */
    public SMStatus[] getChildStatuses() {
        if (childStatuses == null || childStatuses.size() == 0) {
            return null;
        }
        return (SMStatus[]) childStatuses.toArray(new SMStatus[childStatuses.size()]);
    }
}
