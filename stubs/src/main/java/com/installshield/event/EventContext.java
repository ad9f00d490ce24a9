// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event;

import com.installshield.event.product.ComponentReplaceContext;
import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.event.wizard.WizardActionContext;
import com.installshield.ui.controls.ISContainer;
import com.installshield.ui.controls.ISFrame;
import com.installshield.ui.controls.ISPanel;
import com.installshield.util.LogUtils;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Vector;

/** Stand-in for the installer runtime's event contexts (another maker's host program): one object
 * that the runtime hands to every handler method of a panel or frame. */
public class EventContext implements ISDialogQueryContext, ISDialogFrameContext, ISOptionsContext,
    ISSilentContext, ISControlContext, WizardActionContext, ComponentReplaceContext {
    private final Wizard wizard;
    private final ISPanel panel;
    private final ISFrame frame;
    private boolean returnValue = true;
    private final Vector optionEntries = new Vector();
    private int valueType;

    public EventContext(Wizard wizard, ISPanel panel, ISFrame frame) {
        this.wizard = wizard;
        this.panel = panel;
        this.frame = frame;
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Service getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public Wizard getWizard() {
        return wizard;
    }

    public void logEvent(Object source, String type, Object message) {
        LogUtils.getLog().logEvent(source, type, message);
    }

    public ISPanel getISPanel() {
        return panel;
    }

    public ISPanel getPanel() {
        return panel;
    }

    public WizardUI getWizardUI() {
        return wizard.getUI();
    }

    public ISFrame getISFrame() {
        return frame;
    }

    public ISContainer getISContainer() {
        return panel;
    }

    public void setReturnValue(boolean b) {
        returnValue = b;
    }

    public boolean getReturnValue() {
        return returnValue;
    }

    public Vector getOptionEntries() {
        return optionEntries;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int t) {
        valueType = t;
    }
}
