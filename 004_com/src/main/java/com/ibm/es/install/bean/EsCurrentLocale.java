package com.ibm.es.install.bean;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Locale;

/**
 * Bean exposing the JVM default locale, reduced to a supported locale code, together with its
 * display language name.
 */
public class EsCurrentLocale extends WizardBean{
	private String loc;
	private String displayLanguage;
	
	//**************************************************************
	// Constructor
	//**************************************************************
	public EsCurrentLocale() {
		super();
		// The locale is read once here, so later changes to the default locale are not reflected.
		localeResolution(Locale.getDefault());
	}
	
	//**************************************************************
	// Bean methods
	//**************************************************************
	public String getLoc() {
		return this.loc;
	}
	
	public String getDisplayLanguage() {
		return this.displayLanguage;
	}
	
	//**************************************************************
	// helper functions
	//**************************************************************
	private void localeResolution(Locale locale){
		//short language names: en, fr, de, it, es, ja, ko, da, fi, no, sv, ru, pl, zh
		//two part names(2 langs): pt_BR, zh_TW
		//any other language falls back to en
		String language = locale.getLanguage();
		String country = locale.getCountry();
		displayLanguage = locale.getDisplayLanguage();
		
		// pt counts as supported only with country BR. Any other pt locale reaches the final
		// branch.
		if( language.equals("pt") && country.equals("BR") ){
			loc = language + '_' + country;
		}else if( language.equals("zh") && country.equals("TW") ){
			loc = language + '_' + country;
		}else if( language.equals("en") || language.equals("fr") ||
				  language.equals("de") || language.equals("it") ||
				  language.equals("es") || language.equals("ja") ||
				  language.equals("ko") ||
				  language.equals("da") || language.equals("fi") ||
				  language.equals("no") || language.equals("sv") ||
				  language.equals("ru") || language.equals("pl") ||
				  language.equals("zh") ){
			// Only the short language code is used; the country is dropped.
			loc = language;
		}else{
			// Unsupported languages map to "en". The display name is replaced too, so it matches
			// the code.
			loc = "en";
			displayLanguage = Locale.ENGLISH.getDisplayLanguage();
		}
	}
	
	//**************************************************************
	// Installer methods
	//**************************************************************
	public void execute(WizardBeanEvent evt) {
		// Only logs. Both values were fixed in the constructor.
		InstallLogger.debugEnter(this);
		InstallLogger.debug("loc=" + loc + " displayLanguage=" + displayLanguage);
	}
}
