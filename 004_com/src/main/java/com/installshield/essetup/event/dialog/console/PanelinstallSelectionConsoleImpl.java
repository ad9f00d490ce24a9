/*
 * Console panel that asks whether to set up a new installation or reuse an existing one, and
 * records the answer as two opposite boolean variables. consoleInteractioninstallSelection checks
 * for NODE_ROOT/nodeinfo/es.cfg to pick the heading and the preselected option, runs the choice on
 * the TTY, then writes INSTALL_SELECT_NEW and INSTALL_SELECT_EXISTING.
 * generateOptionsEntriesinstallSelection emits the same two variables for options mode. The shared
 * static flag FrameMainConsoleImpl.block stays true while the interaction runs and is reset in a
 * finally block.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

/**
 * This class implements the Console UI behavior of the panel installSelection
 */

public class PanelinstallSelectionConsoleImpl extends PanelBase {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * This method supplies behavior for panel installSelection when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractioninstallSelection(ISDialogContext ctx) {
      // The flag is raised before any other work, so it covers the whole prompt; the finally block
      // clears it even when an exception is caught and logged.
      FrameMainConsoleImpl.block = true;
      try {

          TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();

        // This is the heading when no existing configuration is found; it is replaced below when
        // es.cfg exists.
        String title = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "install.selection.of.not.found");
        ConsoleChoice choice = new ConsoleChoice();

      // stripMn removes the mnemonic marking from each label before it becomes a console option.
      String newText = MnemonicString.stripMn(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "install.selection.new"));

      String existingText = MnemonicString.stripMn(LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "install.selection.existing"));
        
        String data0=newText;
        String data1=existingText;

          // Order matters: index 0 is the new-install option and index 1 is the existing one, and
          // the variables below are derived from index 0.
          choice.setOptions(new String[]{data0,data1});
          choice.setMultiSelect(false);

          // look for node_root
	  ctx.logEvent(this, "msg1", "SEARCHING for file " + ctx.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
          // isFile is false both for a missing path and for a directory, so only an actual es.cfg
          // file switches the heading and preselects the existing option.
          if (new File(ctx.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)")).isFile()) {

              title = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "version.already.installed.desc");
	      // select the second option- "existing"
	      ctx.logEvent(this, "msg1","using existing vpd path = " + ctx.resolveString("$N($V(NODE_ROOT))"));
	      choice.setSelected(1);
          } else {
	      choice.setSelected(0);
          }
        // end node_root

	  ctx.logEvent(this, "dbg", "Show title"); 
       tty.printLine(title);
	  tty.printLine();	  
	  
	  ctx.logEvent(this, "dbg", "Start console interaction"); 
	  choice.consoleInteraction(tty);	  	  

	  //set code variable based on selection	  
	  ctx.logEvent(this, "dbg", "Set variable"); 
	  // Index 0 means new and any other index means existing; for example, picking the second
	  // option gives INSTALL_SELECT_NEW=false and INSTALL_SELECT_EXISTING=true, so exactly one of
	  // the two is true.
	  boolean blah= (choice.getSelectedIndex() == 0); // True, False
	  
	  ISDatabase db = ctx.getServices().getISDatabase();
	  db.setVariableValue("INSTALL_SELECT_NEW", blah);
	  db.setVariableValue("INSTALL_SELECT_EXISTING", !blah);
          
      }
      catch (Exception e) {
	  ctx.logEvent(this, "err", e);
      }
      finally {
        FrameMainConsoleImpl.block = false;
      }
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntriesinstallSelection(ISOptionsContext optCtx) {

         // In options mode both variables are listed under the not-found heading, and each is
         // offered the values true and false.
         generateOptionsRaw(optCtx,new String[] { "INSTALL_SELECT_NEW" , "INSTALL_SELECT_EXISTING" },          
            "$L(" +EsConstants.MSG_BUNDLE + "," + "install.selection.of.not.found)",
            "$L("+ EsConstants.MSG_BUNDLE +", RSP_TWO_RADIO_OPTIONS, " + "\"true\"" + "," + "\"false\"" + ")");
    }
}
