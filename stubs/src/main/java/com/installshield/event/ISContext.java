// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/** Stand-in for the installer runtime's event context (another maker's host program). */
public interface ISContext {
    String resolveString(String s);

    WizardServices getServices();

    Service getService(String name) throws ServiceException;

    Wizard getWizard();

    void logEvent(Object source, String type, Object message);
}
