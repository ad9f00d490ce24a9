package com.ibm.es.install.action.wizard;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * A wizard bean that logs the original vpd location and vpd file name.
 */
public class ReloadVpd extends WizardAction {

    /**
     * The copyright for this class file.
     */
    public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * The method that is called when a user moves to the panel.
     * 
     * @param evt
     *            (not used)
     */
    public void execute(WizardBeanEvent evt) {

        // Only logs values; no variable or service state is changed.
        logEvent(this, "msg1", "reloading the vpd");

        try {
            // obtain a reference to our service
            RegistryService registryService = (RegistryService) getService("registryService");
            // Without the registry service nothing more is logged.
            if (registryService == null) {
                logEvent(this, "msg1", "registry service is unavailable - error");
                return;
            }

            logEvent(this, "msg1", "original vpd location "
                    + resolveString("$W(defaults.vpdLocation)"));

            // Cast assumes the service value is a String; a failing cast ends in the catch below.
            String vpdLocation = (String) getServices().getValue("wizard.vpdlocation");
            logEvent(this, "msg1", "original vpd location is " + vpdLocation);

            String origVpdFileName = registryService.getVpdFileName();
            logEvent(this, "msg1", "original vpd file name is " + origVpdFileName);
        } catch (Exception ex) {
            // Any failure is logged with the bean id and is not rethrown, so the wizard continues.
            logEvent(this, "msg1", ex.getMessage());
            logEvent(this, "msg1", getBeanId() + ": Failed to reload the vpd");
        }
    }

    /**
     * The build method is called to configure the wizard bean. The wiz file for the product must
     * have provisions for the service, or the bean may not work.
     * 
     * @param wbs
     *            The wizard bean to be configured.
     */
    public void build(WizardBuilderSupport wbs) {
        super.build(wbs);
        // Declares registryService as required so that getService can return it in execute.
        wbs.putRequiredService("registryService");
    }
}
