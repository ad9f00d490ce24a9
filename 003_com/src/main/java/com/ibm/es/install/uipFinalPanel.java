package com.ibm.es.install;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.UserInputPanel;

/**
 * <p>Title: uipFinalPanel</p>
 * <p>Description: This bean is used to provide a final resting panel before we get to the completion bean</p>
 */

public class uipFinalPanel extends UserInputPanel 
{
  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  int DEFAULT_NAVIGATION = 1;
  String bean = "ifLaunch";
  
  /**
   * The empty body replaces the parent's exited, so leaving this panel runs no parent exit
   * handling.
   */
  @Override
  public void exited(WizardBeanEvent event)
  {
  }
}
