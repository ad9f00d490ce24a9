/*
 * Builds the options-file entry for the language panel. English is always written as "true", and
 * each of the other twenty-one languages gets a LANGUAGE_ variable line. In template mode every
 * language is written as "false"; otherwise each value is read from its wizard variable. The
 * description lists the localized language names one per line.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/*
 * Panel event handling languageSelection
 */
public class PanellanguageSelection {
    
    public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials" + " DB2 Information Integrator OmniFind Edition" + " Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Example Corp. 2003, 2004, 2005. " + " The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
    
    public PanellanguageSelection() {
    }
    
    /**
     * Appends exactly one OptionsTemplateEntry to the context's entry list; this entry covers all
     * twenty-two language variables at once.
     */
    public void generateOptionsEntrieslanguageSelection(ISOptionsContext context) {
        
        String spanelName = context.getPanel().getName();
        // Stays empty in value mode; in template mode it becomes "### ", which is put in front of
        // every line after the LANGUAGE_EN line.
        String scheck = "";
        
        // The entry is added to this vector, which comes from the context, so the method returns
        // nothing and works only by this side effect.
        Vector entriesVector = context.getOptionEntries();
        
        try {
            // get values (1: template values)
            String slang_ar = "false";
		String slang_cn = "false";
		String slang_tw = "false";
		String slang_cz = "false";
		String slang_dk = "false";
		String slang_fi = "false";
		String slang_fr = "false";
		String slang_de = "false";
		String slang_he = "false";
		String slang_hu = "false";
		String slang_it = "false";
		String slang_jp = "false";
		String slang_kr = "false";
		String slang_no = "false";
		String slang_pl = "false";
		String slang_br = "false";
		String slang_ru = "false";
		String slang_sk = "false";
		String slang_sl = "false";
		String slang_es = "false";
		String slang_se = "false";
            // Value type 1 means a template: the values keep their defaults and only the prefix
            // changes.
            if (context.getValueType() == 1) {
                scheck = "### ";
            } else {
                // In value mode each variable is resolved as it stands, so the entry records
                // whatever the wizard currently holds for that language.
                slang_ar = context.resolveString("$V(LANGUAGE_AR)");
            slang_cn = context.resolveString("$V(LANGUAGE_CN)");
            slang_tw = context.resolveString("$V(LANGUAGE_TW)");
            slang_cz = context.resolveString("$V(LANGUAGE_CZ)");
            slang_dk = context.resolveString("$V(LANGUAGE_DK)");
            slang_fi = context.resolveString("$V(LANGUAGE_FI)");
            slang_fr = context.resolveString("$V(LANGUAGE_FR)");
            slang_de = context.resolveString("$V(LANGUAGE_DE)");
            slang_he = context.resolveString("$V(LANGUAGE_HE)");
            slang_hu = context.resolveString("$V(LANGUAGE_HU)");
            slang_it = context.resolveString("$V(LANGUAGE_IT)");
            slang_jp = context.resolveString("$V(LANGUAGE_JP)");
            slang_kr = context.resolveString("$V(LANGUAGE_KR)");
            slang_no = context.resolveString("$V(LANGUAGE_NO)");
            slang_pl = context.resolveString("$V(LANGUAGE_PL)");
            slang_br = context.resolveString("$V(LANGUAGE_BR)");
            slang_ru = context.resolveString("$V(LANGUAGE_RU)");
            slang_sk = context.resolveString("$V(LANGUAGE_SK)");
            slang_sl = context.resolveString("$V(LANGUAGE_SL)");
            slang_es = context.resolveString("$V(LANGUAGE_ES)");
            slang_se = context.resolveString("$V(LANGUAGE_SE)");
            }
            
            // make Options*Entries
            String stitle = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, LANG_ENGLISH_INSTALL)")+ context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, LANGUAGES_DESC)") + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
            
            // Twenty-one localized names joined with newlines, with no trailing newline, one for
            // each language that has a variable line.
            String sdescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","ARABIC")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CHINESE_SIMPLIFIED")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CHINESE_TRADITIONAL")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CZECH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","DANISH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FINNISH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FRENCH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","GERMAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","HUNGARIAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","HEBREW")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","ITALIAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","JAPANESE")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","KOREAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","NORWEGIAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","POLISH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PORTUGUESE_BR")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RUSSIAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SLOVAK")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SLOVENIAN")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SPANISH")+"\n"+
							  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SWEDISH");
            
            // LANGUAGE_EN is fixed to "true" in both modes and never gets the prefix. For example,
            // in template mode the second line reads ### -V LANGUAGE_AR="false", while in value
            // mode with LANGUAGE_AR set to "true" it reads -V LANGUAGE_AR="true".
            String sentryValuelang = "-V LANGUAGE_EN=\"true\"\n" + scheck + "-V LANGUAGE_AR=\"" + slang_ar + "\"" + "\n" + scheck + "-V LANGUAGE_CN=\"" + slang_cn + "\"" + "\n" + scheck + "-V LANGUAGE_TW=\"" + slang_tw + "\"" + "\n" + scheck + "-V LANGUAGE_CZ=\"" + slang_cz + "\"" + "\n" + scheck + "-V LANGUAGE_DK=\"" + slang_dk + "\"" + "\n" + scheck + "-V LANGUAGE_FI=\"" + slang_fi + "\"" + "\n" + scheck + "-V LANGUAGE_FR=\"" + slang_fr + "\"" + "\n" + scheck + "-V LANGUAGE_DE=\"" + slang_de + "\"" + "\n" + scheck + "-V LANGUAGE_HE=\"" + slang_he + "\"" + "\n" + scheck + "-V LANGUAGE_HU=\"" + slang_hu + "\"" + "\n" + scheck + "-V LANGUAGE_IT=\"" + slang_it + "\"" + "\n" + scheck + "-V LANGUAGE_JP=\"" + slang_jp + "\"" + "\n" + scheck + "-V LANGUAGE_KR=\"" + slang_kr + "\"" + "\n" + scheck + "-V LANGUAGE_NO=\"" + slang_no + "\"" + "\n" + scheck + "-V LANGUAGE_PL=\"" + slang_pl + "\"" + "\n" + scheck + "-V LANGUAGE_BR=\"" + slang_br + "\"" + "\n" + scheck + "-V LANGUAGE_RU=\"" + slang_ru + "\"" + "\n" + scheck + "-V LANGUAGE_SK=\"" + slang_sk + "\"" + "\n" + scheck + "-V LANGUAGE_SL=\"" + slang_sl + "\"" + "\n" + scheck + "-V LANGUAGE_ES=\"" + slang_es + "\"" + "\n" + scheck + "-V LANGUAGE_SE=\"" + slang_se + "\"";
             
            
            // Title, description and the twenty-two-line value make up a single entry, so the
            // languages appear together in the options file rather than as separate entries.
            OptionsTemplateEntry entry = new OptionsTemplateEntry(stitle, sdescription, sentryValuelang);
            entriesVector.addElement(entry);
            
            
        } catch (Exception e) {
            // Any exception in resolving or building the entry is logged here, and no entry is
            // added for this panel.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
