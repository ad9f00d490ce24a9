/*
 * Runs the console step where the user picks extra install languages, and writes the matching
 * options-file lines. consoleInteractionlanguageSelection prints three localized headings and a
 * multi-select menu of 21 language names. It stores each choice as a "true" or "false" install
 * variable named LANGUAGE_ plus a two-letter code, and always sets LANGUAGE_EN to "true".
 * generateOptionsEntrieslanguageSelection reads those same variables back through $V(...)
 * references, or uses "false" for value type 1, and adds one options template entry with one -V
 * line per variable. The menu labels, the isSelected indices and the order of the options text all
 * follow one language order, so adding or moving a language means changing all three together.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

/**
 * Has no instance state of its own; both methods work only through the context object passed to
 * them.
 */
public class PanellanguageSelectionConsoleImpl  {
	public static final String COPYRIGHT =
		"IBM ConfidentialOCO " +
		"Source Materials " +
		"DB2 Information Integrator OmniFind Edition " +
		"Version 8.2 " +
		"(Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. " +
		"2003, 2004, 2005.  The source code for this program is " +
		"not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. " + 
		"Copyright Office.";

	/**
	 * Shows the language menu on the console and saves each answer as an install variable. The
	 * indices passed to isSelected must match positions in the options array built below.
	 */
	public void consoleInteractionlanguageSelection(ISDialogContext context) {
		// The cast assumes the wizard is running with the console UI. This line sits before the
		// try block, so a failure here propagates to the caller and is not logged by the handler
		// below.
		TTYDisplay mytty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

		try {
			// Resolves the three heading texts before anything is printed. If a lookup throws,
			// nothing reaches the screen and the catch only logs the error.
			String la = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "LANGUAGES_DESC");
			String le = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "LANG_ENGLISH_INSTALL");
			String lv = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "LANG_ADDITIONAL");
			
			// The menu order here sets the index of each language: Arabic is 0, Simplified Chinese
			// is 1, and so on up to Swedish at 20.
			ConsoleChoice additional = new ConsoleChoice();
			//set each option
			additional.setOptions(new String[] { LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "ARABIC"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CHINESE_SIMPLIFIED"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CHINESE_TRADITIONAL"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CZECH"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DANISH"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FINNISH"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FRENCH"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GERMAN"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HEBREW"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HUNGARIAN"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "ITALIAN"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "JAPANESE"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "KOREAN"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "NORWEGIAN"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "POLISH"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PORTUGUESE_BR"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RUSSIAN"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SLOVAK"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SLOVENIAN"), 
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SPANISH"),
												 LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SWEDISH") });
			
			// Multi-select lets the user mark any number of languages, including none. When none
			// is chosen, every if below takes its else branch and writes "false".
			additional.setMultiSelect(true);

			//add these to your screen
			mytty.printLine(la);
			// The blank lines keep the general description, the English notice and the heading for
			// the additional languages apart on the terminal.
			mytty.printLine();
			mytty.printLine(le);
			mytty.printLine();
			mytty.printLine(lv);
			mytty.printLine();
			
			//let the user pick the additional languages
			additional.consoleInteraction(mytty);

			//store what they choose
			if(additional.isSelected(0))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_AR","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_AR","false");

			// Index 1 is the second menu entry, Simplified Chinese, so marking it sets LANGUAGE_CN
			// to "true". The code never clears these variables, so each run writes both outcomes
			// to overwrite any earlier answer.
			if(additional.isSelected(1))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_CN","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_CN","false");

			if(additional.isSelected(2))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_TW","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_TW","false");

			if(additional.isSelected(3))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_CZ","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_CZ","false");

			if(additional.isSelected(4))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_DK","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_DK","false");

			if(additional.isSelected(5))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_FI","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_FI","false");

			if(additional.isSelected(6))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_FR","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_FR","false");

			if(additional.isSelected(7))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_DE","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_DE","false");

			// For example, a user who marks only the ninth entry, Hebrew, gets LANGUAGE_HE set to
			// "true". The other 20 language variables are all set to "false".
			if(additional.isSelected(8))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_HE","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_HE","false");

			if(additional.isSelected(9))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_HU","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_HU","false");

			if(additional.isSelected(10))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_IT","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_IT","false");

			if(additional.isSelected(11))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_JP","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_JP","false");

			if(additional.isSelected(12))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_KR","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_KR","false");

			if(additional.isSelected(13))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_NO","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_NO","false");

			if(additional.isSelected(14))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_PL","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_PL","false");

			if(additional.isSelected(15))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_BR","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_BR","false");

			if(additional.isSelected(16))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_RU","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_RU","false");

			if(additional.isSelected(17))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SK","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SK","false");
				
			if(additional.isSelected(18))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SL","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SL","false");
				
			if(additional.isSelected(19))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_ES","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_ES","false");
				
			// Index 20 is the last of the 21 options. Adding a language to the menu needs a new
			// branch with the next index, or its choice is never stored.
			if(additional.isSelected(20))
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SE","true");
			else
				context.getServices().getISDatabase().setVariableValue("LANGUAGE_SE","false");
			
			//the english install value is always true
			context.getServices().getISDatabase().setVariableValue("LANGUAGE_EN", "true");
		}
		catch (Exception err) {
			// If any lookup or variable write throws, the remaining writes are skipped and the
			// error is logged. This includes the LANGUAGE_EN write, which comes last. Variables
			// already set before the failure keep their new values.
			context.getServices().logEvent(this, "err", err);
		}

	}
	/**
	 * Builds the language part of an options (response) file and appends it to the context's entry
	 * list. The output is one entry made of a title, a list of the language names, and the -V
	 * assignment lines.
	 */
	public void generateOptionsEntrieslanguageSelection(ISOptionsContext context) {
		// Each status starts as "false", so a value that is never overwritten is written as
		// "false".
		String cLanguage_AR_status = "false";
		String cLanguage_CN_status = "false";
		String cLanguage_TW_status = "false";
		String cLanguage_CZ_status = "false";
		String cLanguage_DK_status = "false";
		String cLanguage_FI_status = "false";
		String cLanguage_FR_status = "false";
		String cLanguage_DE_status = "false";
		String cLanguage_HE_status = "false";
		String cLanguage_HU_status = "false";
		String cLanguage_IT_status = "false";
		String cLanguage_JP_status = "false";
		String cLanguage_KR_status = "false";
		String cLanguage_NO_status = "false";
		String cLanguage_PL_status = "false";
		String cLanguage_BR_status = "false";
		String cLanguage_RU_status = "false";
		String cLanguage_SK_status = "false";
		String cLanguage_SL_status = "false";
		String cLanguage_ES_status = "false";
		String cLanguage_SE_status = "false";
		String boolPrefix = "";
		context.getPanel().getName();
		
		// The entry is added to this shared Vector from the context, not returned, so the caller
		// sees the result through the context.
		Vector optionEntries = context.getOptionEntries();
		try {
			//get the values to be written; value type 1 writes commented-out defaults
			if (context.getValueType() == 1) {
				cLanguage_AR_status = "false";
				cLanguage_CN_status = "false";
				cLanguage_TW_status = "false";
				cLanguage_CZ_status = "false";
				cLanguage_DK_status = "false";
				cLanguage_FI_status = "false";
				cLanguage_FR_status = "false";
				cLanguage_DE_status = "false";
				cLanguage_HE_status = "false";
				cLanguage_HU_status = "false";
				cLanguage_IT_status = "false";
				cLanguage_JP_status = "false";
				cLanguage_KR_status = "false";
				cLanguage_NO_status = "false";
				cLanguage_PL_status = "false";
				cLanguage_BR_status = "false";
				cLanguage_RU_status = "false";
				cLanguage_SK_status = "false";
				cLanguage_SL_status = "false";
				cLanguage_ES_status = "false";
				cLanguage_SE_status = "false";	
						
				boolPrefix = "### ";
			}
			else {
				// Each $V(...) reference resolves to the current value of that install variable.
				// These are normally the "true" or "false" strings stored by the console method,
				// and they are copied into the output unchanged.
				cLanguage_AR_status = context.resolveString("$V(LANGUAGE_AR)");
				cLanguage_CN_status = context.resolveString("$V(LANGUAGE_CN)");
				cLanguage_TW_status = context.resolveString("$V(LANGUAGE_TW)");
				cLanguage_CZ_status = context.resolveString("$V(LANGUAGE_CZ)");
				cLanguage_DK_status = context.resolveString("$V(LANGUAGE_DK)");				
				cLanguage_FI_status = context.resolveString("$V(LANGUAGE_FI)");
				cLanguage_FR_status = context.resolveString("$V(LANGUAGE_FR)");
				cLanguage_DE_status = context.resolveString("$V(LANGUAGE_DE)");
				cLanguage_HE_status = context.resolveString("$V(LANGUAGE_HE)");
				cLanguage_HU_status = context.resolveString("$V(LANGUAGE_HU)");
				cLanguage_IT_status = context.resolveString("$V(LANGUAGE_IT)");
				cLanguage_JP_status = context.resolveString("$V(LANGUAGE_JP)");
				cLanguage_KR_status = context.resolveString("$V(LANGUAGE_KR)");
				cLanguage_NO_status = context.resolveString("$V(LANGUAGE_NO)");
				cLanguage_PL_status = context.resolveString("$V(LANGUAGE_PL)");
				cLanguage_BR_status = context.resolveString("$V(LANGUAGE_BR)");
				cLanguage_RU_status = context.resolveString("$V(LANGUAGE_RU)");
				cLanguage_SK_status = context.resolveString("$V(LANGUAGE_SK)");
				cLanguage_SL_status = context.resolveString("$V(LANGUAGE_SL)");
				cLanguage_ES_status = context.resolveString("$V(LANGUAGE_ES)");
				cLanguage_SE_status = context.resolveString("$V(LANGUAGE_SE)");				
			}

			// The title joins three localized texts: the English-install note, the languages
			// description and a two-choice hint built with "true" and "false" as its arguments.
			String lang_descrip = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, LANG_ENGLISH_INSTALL)")
								+ context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, LANGUAGES_DESC)")
								+ context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");

			//description
			String descript = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "ARABIC")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CHINESE_SIMPLIFIED")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CHINESE_TRADITIONAL")+"\n" 
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CZECH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DANISH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FINNISH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FRENCH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GERMAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HEBREW")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HUNGARIAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "ITALIAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "JAPANESE")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "KOREAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "NORWEGIAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "POLISH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PORTUGUESE_BR")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RUSSIAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SLOVAK")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SLOVENIAN")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SPANISH")+"\n"
							+ LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SWEDISH");
							
			// The LANGUAGE_EN line never gets the prefix, so it is always active and "true". Every
			// other line gets boolPrefix. With value type 1 the Arabic line reads ### -V
			// LANGUAGE_AR="false". Otherwise, if LANGUAGE_FR holds "true", its line reads -V
			// LANGUAGE_FR="true". Each line ends with a newline except the last.
			String cOptions =
				"-V LANGUAGE_EN=\"true\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_AR=\"" + cLanguage_AR_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_CN=\"" + cLanguage_CN_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_TW=\"" + cLanguage_TW_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_CZ=\"" + cLanguage_CZ_status + "\"" + "\n"				
				+ boolPrefix + "-V LANGUAGE_DK=\"" + cLanguage_DK_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_FI=\"" + cLanguage_FI_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_FR=\"" + cLanguage_FR_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_DE=\"" + cLanguage_DE_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_HE=\"" + cLanguage_HE_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_HU=\"" + cLanguage_HU_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_IT=\"" + cLanguage_IT_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_JP=\"" + cLanguage_JP_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_KR=\"" + cLanguage_KR_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_NO=\"" + cLanguage_NO_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_PL=\"" + cLanguage_PL_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_BR=\"" + cLanguage_BR_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_RU=\"" + cLanguage_RU_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_SK=\"" + cLanguage_SK_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_SL=\"" + cLanguage_SL_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_ES=\"" + cLanguage_ES_status + "\"" + "\n"
				+ boolPrefix + "-V LANGUAGE_SE=\"" + cLanguage_SE_status + "\"";
								
			// The entry is added only after every string above resolves. Any exception before this
			// point leaves the Vector without a language entry.
			optionEntries.addElement(new OptionsTemplateEntry(lang_descrip, descript, cOptions));
		} catch (Exception err) {
			// Logs through LogUtils rather than the context services used by the console method.
			// The failure is recorded, and the caller still gets no language entry.
			LogUtils.getLog().logEvent(this, "err", err);
		}
	}
}
