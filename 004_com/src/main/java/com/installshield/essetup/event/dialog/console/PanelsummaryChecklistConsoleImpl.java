/*
 * Lets the user tick which post-install summaries to show. After the inherited init runs, the show
 * flags decide which rows are offered. Each row pairs an installer variable with a title key, and
 * every row starts ticked. After the menu closes, each listed variable is set to whether its row
 * is still ticked.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.SummaryChecklist;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.ArrayList;

/**
 * The panel asks the user choose to display certain type of summaries
 */

public class PanelsummaryChecklistConsoleImpl extends SummaryChecklist { 	

    public void consoleInteractionsummaryChecklist(final ISDialogContext context) {

    	init(context);    	
    	
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + ", POST_INSTALL_SUMMARY") + ")"));
			tty.printLine();
			
			
			ISDatabase isd=context.getServices().getISDatabase();

			// The OmniFind results row is always first; the other rows follow in a fixed order.
			// Variables for rows that are not offered are never written.
			ArrayList kv=new ArrayList();
			kv.add(new String[]{"DISPLAY_OF_RESULTS", "tab.title.omnifind.install"});			
			if(showEar){
				kv.add(new String[]{"DISPLAY_WAS_EAR_RESULTS", "tab.title.deployment"});		
			}
			if(showIC){
				kv.add(new String[]{"DISPLAY_IC_INSTALL_RESULTS", "tab.title.db2.ii.ic.installed"});		
			}
			if(showCE){
				kv.add(new String[]{"DISPLAY_CE_INSTALL_RESULTS", "tab.title.ii.ce.installed"});		
			}
			if(showWAS){
				kv.add(new String[]{"DISPLAY_WAS_INSTALL_RESULTS", "tab.title.was.installed"});		
			}
			if(showPlugin){
				kv.add(new String[]{"DISPLAY_WAS_PLUGIN_INSTALL_RESULTS", "tab.title.was.plugin.installed"});		
			}
			if(showIHS){
				kv.add(new String[]{"DISPLAY_IHS_INSTALL_RESULTS", "tab.title.ihs.installed"});		
			}

			
	        final ConsoleChoice tick=new ConsoleChoice();
			tick.setMultiSelect(true);
			ArrayList ll=new ArrayList();
			
			// selected holds 0 to n-1, so every row starts ticked.
			int[] selected=new int[kv.size()];
			for(int i=0; i<kv.size(); i++){
				//entry [1] is the title key, entry [0] the variable name
				ll.add(context.resolveString("$L("
						+ (EsConstants.MSG_BUNDLE + ", " + ((String[])kv.get(i))[1]) + ")"));	
				selected[i]=i;
			}
	        tick.setOptions((String[])ll.toArray(new String[ll.size()]));
			tick.setSelected(selected);
			
	        tick.consoleInteraction(tty);
	        
    		tty.printLine();
    		
    		// A row's position in kv is the same as its index in the menu. For example, with only
    		// showEar and showWAS true, the rows are 0 DISPLAY_OF_RESULTS, 1
    		// DISPLAY_WAS_EAR_RESULTS and 2 DISPLAY_WAS_INSTALL_RESULTS.
    		for(int i=0; i<kv.size(); i++){
   				isd.setVariableValue(((String[])kv.get(i))[0], tick.isSelected(i));  					
    		}

		} catch (Exception e) {
			context.logEvent(this, "err", e);
		}
    }
}
