package com.ibm.es.install;

import com.installshield.wizardx.panels.UserInputPanel;

/**
 * A panel bean of the installer. waValidationUtil declares it (as an unset local) in both of its
 * validation passes.
 */
public class EsInstallPanelBean extends UserInputPanel {
}
