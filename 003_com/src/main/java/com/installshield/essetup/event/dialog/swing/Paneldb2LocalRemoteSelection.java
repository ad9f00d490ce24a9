/*
 * Seeds and records the choice between a local and a remote database. The initialize handler
 * writes LOCAL_DB_SELECTED as "true" and REMOTE_DB_SELECTED as "false". The options handler later
 * reads both variables back and emits them together as one two-line option entry.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2LocalRemoteSelection {
    public static final String COPYRIGHT = "Examplesoft Confidential" + "OCO Source Materials " + 
    "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
    "(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not " + 
    "published or otherwise divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

    public void generateOptionsEntriesdb2LocalRemoteSelection(ISOptionsContext context) {
      String LOCAL_DB_SELECTED = null;
      String REMOTE_DB_SELECTED = null;
      String tmpStr ="";
      String panelName = context.getPanel().getName();
      
      Vector options = context.getOptionEntries();
      try {
          // With a value type of 1 both values become the localized placeholder from
          // WizardBean.valueStr, and the second line gets a "### " prefix. Otherwise the current
          // variables are used and the prefix stays empty.
          if (context.getValueType() == 1) {
            LOCAL_DB_SELECTED = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
            REMOTE_DB_SELECTED = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
            tmpStr = "### ";
          } else {
            LOCAL_DB_SELECTED = context.resolveString("$V(LOCAL_DB_SELECTED)");
            REMOTE_DB_SELECTED = context.resolveString("$V(REMOTE_DB_SELECTED)");
          }
        
          String usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_REMOTE_DB_DESC");
          String promptVal = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
          // Both assignments go into a single entry separated by a newline; with the defaults set
          // below the text is -V LOCAL_DB_SELECTED="true", a line break, then -V
          // REMOTE_DB_SELECTED="false".
          String propVal = "-V LOCAL_DB_SELECTED=\"" + LOCAL_DB_SELECTED+"\""+"\n"+tmpStr + "-V REMOTE_DB_SELECTED=\"" + REMOTE_DB_SELECTED+"\"";
          options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
      }catch(Exception e){
              LogUtils.getLog().logEvent(this,"err",e);
      }

    }

    public void initializeUIdb2LocalRemoteSelection(ISDialogContext context) {
      
        try{
          // These defaults are written every time this handler runs, replacing any earlier
          // selection held in the two variables.
          context.getServices().getISDatabase().setVariableValue("LOCAL_DB_SELECTED","true");
          context.getServices().getISDatabase().setVariableValue("REMOTE_DB_SELECTED","false");
          
          
        }catch(Exception e){
          // A failure is logged only, which can leave the first variable set and the second
          // unchanged.
          LogUtils.getLog().logEvent(this,"err",e);
        }
        

    }

}
