// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.util.Log;
import com.installshield.util.LogUtils;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.net.URL;

/**
 * Stand-in for the installer runtime's wizard bean (another maker's host program): one entry of the
 * wizard's bean list, with an id, the wizard it belongs to and its services.
 */
public class WizardBean implements Log {
    private String beanId;
    private Wizard wizard;
    private boolean active = true;

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String id) {
        beanId = id;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard w) {
        wizard = w;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean a) {
        active = a;
    }

    public WizardServices getServices() {
        return wizard == null ? WizardServices.getDefault() : wizard.getServices();
    }

    public Service getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public WizardTree getWizardTree() {
        return wizard == null ? null : wizard.getWizardTree();
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public void logEvent(Object source, String type, Object message) {
        LogUtils.getLog().logEvent(source, type, message);
    }

    /** A resource packed with the wizard (at build time) or on the class path; IOException if
     * there is none. */
    public URL getResource(String name) throws java.io.IOException {
        URL u = wizard != null ? wizard.getResource(name) : getClass().getClassLoader().getResource(name);
        if (u == null)
            throw new java.io.FileNotFoundException("resource " + name);
        return u;
    }

    public void build(WizardBuilderSupport support) {
    }

    public boolean queryEnter(WizardBeanEvent event) {
        return true;
    }

    public boolean queryExit(WizardBeanEvent event) {
        return true;
    }

    public void entered(WizardBeanEvent event) {
    }

    public void exited(WizardBeanEvent event) {
    }
}
