package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.LanguageSelection;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.ArrayList;

/**
 * This class implements the Console UI behavior of the panel languageSelection
 */

public class PanellanguageSelectionConsoleImpl extends LanguageSelection {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
	 * This method supplies behavior for panel languageSelection when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractionlanguageSelection(ISDialogContext ctx) {
        TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
        try {
	    //List of localized languages
	    ConsoleChoice choice = new ConsoleChoice();

	    ArrayList al=new ArrayList();
	    String langs[];

	    // Row i of SUPPORTED_LANGUAGES gives option i. Column 0 is the abbreviation used in
	    // LANGUAGE_<abbrev>, and column 1 is the resource key for the display name.
	    for(int i=0;i<SUPPORTED_LANGUAGES.length;i++)
		al.add(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, SUPPORTED_LANGUAGES[i][1]));

	    langs=(String[])al.toArray(new String[al.size()]);
	    choice.setOptions(langs);

          // Each language is preselected from its current LANGUAGE_<abbrev> variable. Any language
          // not set to true starts unselected.
          for(int i=0;i<SUPPORTED_LANGUAGES.length;i++) { 
            // Preselect the languages already chosen
	    String key="LANGUAGE_"+SUPPORTED_LANGUAGES[i][0];
            if(getBoolean(ctx,key)) {
	       choice.setSelected(i,true); 
	    }
	    else {       
	       choice.setSelected(i,false);    
		}
	    }
	    choice.setMultiSelect(true);

          tty.printLine(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "LANGUAGES_DESC"));

          tty.printLine();

          tty.printLine(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "LANG_ENGLISH_INSTALL"));

          tty.printLine();

          tty.printLine(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "LANG_ADDITIONAL"));

          tty.printLine();

	  choice.consoleInteraction(tty);

	  ISDatabase db = ctx.getServices().getISDatabase();

	  // Every supported language is rewritten as the string "true" or "false", so deselected
	  // languages are cleared, not just left alone.
	  for(int i=0;i<SUPPORTED_LANGUAGES.length;i++) {
	    String abbrev=SUPPORTED_LANGUAGES[i][0];
	    String key="LANGUAGE_"+abbrev;
	    boolean val=choice.isSelected(i);
	    db.setVariableValue(key,val ? "true" : "false");
	  }

	  // This is written after the loop, so it overrides the user's choice. English is always
	  // installed, even if it was deselected.
	  db.setVariableValue("LANGUAGE_EN", "true");

        } catch (Exception e) {
	    // Errors are logged only, so any language variables already written stay in place.
	    ctx.logEvent(this, "err", e);
        }
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntrieslanguageSelection(ISOptionsContext optCtx) {
	genopt(optCtx);	
    }
}
