/*
 * Builds one response-file option that covers all the language variables. genopt collects
 * LANGUAGE_EN plus one LANGUAGE_<code> variable per table row, 26 names in all. It also builds a
 * newline-separated list of the localized language names from the table's second column, in which
 * English does not appear. The description joins three localized messages, the last of which is
 * given "true" and "false" as its choices.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ISOptionsContext;
import com.installshield.util.LocalizedStringResolver;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelection extends PanelBase {

	/**
	 * Each row pairs a variable suffix with the message key of that language's display name.
	 */
	protected static final String[] [] SUPPORTED_LANGUAGES = { 
		{ "AR", "ARABIC" },
		{ "CN", "CHINESE_SIMPLIFIED" },
		{ "TW", "CHINESE_TRADITIONAL" },
		{ "CZ", "CZECH" },
		{ "DK", "DANISH" },
		{ "NL", "DUTCH" },
		{ "FI", "FINNISH" },
		{ "FR", "FRENCH" },
		{ "DE", "GERMAN" },
		{ "EL", "GREEK" },
		{ "HE", "HEBREW" },
		{ "HU", "HUNGARIAN" },
		{ "IT", "ITALIAN" },
		{ "JP", "JAPANESE" },
		{ "KR", "KOREAN" },
		{ "NO", "NORWEGIAN" },
		{ "PL", "POLISH" },
		{ "PT", "PORTUGUESE" },
		{ "BR", "PORTUGUESE_BR" },
		{ "RU", "RUSSIAN" },
		{ "SK", "SLOVAK" },
		{ "SL", "SLOVENIAN" },
		{ "ES", "SPANISH" },
		{ "SE", "SWEDISH" },
		{ "TR", "TURKISH" },
	};
	
    protected void genopt(ISOptionsContext oc) 
    {
    	StringBuffer list = new StringBuffer();
    	List vars = new ArrayList();
    	
		// Adding English language
		vars.add( "LANGUAGE_EN" );
    	
		for( int i=0; i<SUPPORTED_LANGUAGES.length; i++ ) {
			String varName = "LANGUAGE_" + SUPPORTED_LANGUAGES[i][0];
			// A separator is added before every name except the first, so the list has no trailing
			// newline.
			if( list.length() > 0 )
				list.append( "\n" );
    		list.append( LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, SUPPORTED_LANGUAGES[i][1]) );
    		vars.add( varName );
    	}

    	String description = oc.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", LANG_ENGLISH_INSTALL)");
    	description += oc.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", LANGUAGES_DESC)");
    	description += oc.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", RSP_TWO_RADIO_OPTIONS, "+"\"true\"" + "," + "\"false\"" + ")");
      	
      	generateOptionsRaw(oc, (String[]) vars.toArray( new String[ vars.size() ] ),
      			description, list.toString() );
      	
    }
}
