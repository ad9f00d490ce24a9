package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds back the wizard until every action that took the lock (lock/unlock around its work, as
 * ControlWizardAction and ExecWizardActionWrapper do) has released it.
 */
public class WaitForCompleteAction extends WizardAction {
    private static final Set running = new HashSet();

    public static void lock(Object action) {
        synchronized (running) {
            running.add(action);
        }
    }

    public static void unlock(Object action) {
        synchronized (running) {
            running.remove(action);
            running.notifyAll();
        }
    }

    public void execute(WizardBeanEvent event) {
        synchronized (running) {
            while (!running.isEmpty()) {
                try {
                    running.wait();
                } catch (InterruptedException e) {
                    logEvent(this, "err", e);
                    return;
                }
            }
        }
    }
}
