/*
 * Provides two wizard event handlers for the install-selection panel, and they talk to the rest of
 * the wizard only through wizard variables. generateOptionsEntriesinstallSelection adds one
 * options-file entry holding the INSTALL_SELECT_NEW and INSTALL_SELECT_EXISTING pair.
 * initializeUIinstallSelection looks for an installed node. It first checks for nodeinfo/es.cfg
 * under NODE_ROOT, and if that file is absent it queries the legacy registry with up to four keys
 * through readLegacyVpdUsingApis. When a location is found, it retitles the panel, preselects the
 * existing-install radio button and writes INSTALL_SELECT_NEW, INSTALL_SELECT_EXISTING and
 * NODE_ROOT, which later panels read.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.LegacySoftwareObject;
import com.installshield.product.service.legacyregistry.LegacyRegistryService;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.io.File;
import java.util.Vector;

/*
 * Panel event handling installSelection
 */
public class PanelinstallSelection {
    
    public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials" + " DB2 Information Integrator OmniFind Edition" + " Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Example Corp. 2003, 2004, 2005. " + " The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
    
    public PanelinstallSelection() {
    }
    
    /**
     * Appends exactly one entry to the context's option list; if anything throws, the error is
     * logged and no entry is added.
     */
    public void generateOptionsEntriesinstallSelection(ISOptionsContext context) {
        
        String spanelName = context.getPanel().getName();
        String scheck = "";
        
        Vector entriesVector = context.getOptionEntries();
        
        try {
            // get values (1: template values)
            String schoiceNew = "";
            String schoiceUpdate = "";
            // Value type 1 writes placeholder text for both values and sets scheck, so the second
            // line starts with "### "; any other type writes the current variable values with no
            // prefix.
            if (context.getValueType() == 1) {
                schoiceNew = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                schoiceUpdate = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                scheck = "### ";
            } else {
                schoiceNew = context.resolveString("$V(INSTALL_SELECT_NEW)");
                schoiceUpdate = context.resolveString("$V(INSTALL_SELECT_EXISTING)");
            }
            
            // make Options*Entries
            String stitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","install.selection.of.not.found");
            
            String sdescription = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
            
            // For example, in value mode with NEW "true" and EXISTING "false", this gives -V
            // INSTALL_SELECT_NEW="true", a newline, then -V INSTALL_SELECT_EXISTING="false".
            String sentryValuechoice = "-V INSTALL_SELECT_NEW=\"" + schoiceNew + "\"" + "\n" + scheck + "-V INSTALL_SELECT_EXISTING=\"" + schoiceUpdate + "\"";
            
            OptionsTemplateEntry entry = new OptionsTemplateEntry(stitle, sdescription, sentryValuechoice);
            entriesVector.addElement(entry);
            
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
    /**
     * Returns the install location of the newest registry record for key, or null when there is no
     * record or any step throws, so the caller can move on to its next key.
     */
    private String readLegacyVpdUsingApis(String key, ISDialogContext context)
    {
        String spath=null;
        try {
            LegacyRegistryService registryService = null;
            registryService = (LegacyRegistryService) context.getService("legacyregistryService");
            // The registry is initialised on each call, before its VPD file name and software
            // object are read.
            registryService.initializeRegistry();
            
			context.logEvent(this,"msg1",registryService.getVPDFileName());
            
            LegacySoftwareObject vpdOjb=registryService.getNewestSoftwareObject(key);
            if(vpdOjb==null)
				context.logEvent(this,"msg1","vpd.properties does not contain info on "+key);
            else
            {
                spath=vpdOjb.getInstallLocation();
				context.logEvent(this,"msg1","vpd.properties contains info on "+key+" path = "+spath);
            }
        } catch (Exception e) {
			// A failed service lookup, cast or query ends up here, and the method returns null.
			context.logEvent(this,"msg1",e.getMessage());
        }
        return spath;
    }
	 public void initializeUIinstallSelection(ISDialogContext context)
    {
        String spath=null;
        // If this file exists, NODE_ROOT is taken to point at an existing node and the registry is
        // not searched.
        File fnode= new File( context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
        if (fnode==null || !fnode.exists()) {
			context.logEvent(this,"msg1","reloading the vpd");
		String sKey = "f26980e274122ef0d7ad29310f73ec7ac6";
		// Keeps sKey from index 3 on and puts "ccc" in front, so the result has the same length
		// with only its first three characters replaced; sKeyTempEn is built from sKeyEn the same
		// way.
		String sKeyTemp = "ccc" + sKey.substring(3);
		String sKeyEn = "6980e274122ef0d7ad29310f73ec7ac6";
		String sKeyTempEn = "ccc" + sKeyEn.substring(3);
		String sVpdVersion = null;
		// Keys are tried in the order sKey, sKeyTemp, sKeyEn, sKeyTempEn, and the first non-null
		// location wins; if all four miss, spath stays null.
		spath = readLegacyVpdUsingApis(sKey, context);
		if (spath == null) {
			spath = readLegacyVpdUsingApis(sKeyTemp, context);
			if (spath == null) {
				spath = readLegacyVpdUsingApis(sKeyEn, context);
				if (spath == null) {
					spath = readLegacyVpdUsingApis(sKeyTempEn, context);
				}
			}
                }
        } 
		else
		{
			spath=context.resolveString("$N($V(NODE_ROOT))");
		}
                
	 try
	 {
	// A null spath means no install was found, so the title, the radio buttons and NODE_ROOT all
	// keep their current state.
	if (spath!=null)
	{
		ISFlowLabel titleLabelField = context.getISPanel().getFlowLabelControl("titleFoundOrNot");
		if(titleLabelField !=null)
		{
			String sTitle=context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, version.already.installed.desc)");
			
			titleLabelField.setText(sTitle);
            
		}
        
		ISRadioButton controlNew = (ISRadioButton) context.getISPanel().getControl("installTypeNew");
		if (controlNew != null) 
		{
			// Each variable is written together with its radio button so the stored choice and the
			// visible selection agree; a missing control leaves its variable untouched.
			context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_NEW", "false");
			((ISRadioButton) controlNew).setSelected(false);
		}
		ISRadioButton controlExisting = (ISRadioButton) context.getISPanel().getControl("installTypeExisting");
		if (controlExisting != null) 
		{
			context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_EXISTING", "true");
			((ISRadioButton) controlExisting).setSelected(true);
		}
		
		// NODE_ROOT is overwritten with the found location; in the es.cfg branch this writes back
		// the resolved form of its own value.
		context.getServices().getISDatabase().setVariableValue("NODE_ROOT",spath);
        	}
        } catch (Exception e) {
            context.logEvent(this,"msg1",e.getMessage());
        }
    }
    
}
