package com.ibm.es.install.action.wizard;

import com.installshield.boot.CoreFileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.net.URL;
import java.util.Locale;

/**
 * This class extract the resource according to the locale. 
 * At build time it stores every locale file it finds.
 * If it does not find the locale it uses Default en_US locale.
 * The properties you may need to edit:
 * <div>
 *   <li>baseDirectory -> path for the locale files
 *   <li>fileName      -> file name like log.conf, temp.txt
 *   <li>runTimeLocation -> extracted patch of the file 
 * </div>
 * All other values should be automatically set.
 */
public class TempFileForLanguages extends TempFiles {
	/** Holds value of property fileName. */
	private String fileName = "";

	/** 
	 * Getter for property fileName.
	 * @return Value of property fileName.
	 */
	public String getFileName() {
		return fileName;
	}
	
	/** 
	 * Setter for property fileName.
	 * @param fileName New value of property fileName.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * At build time, packs baseDirectory/<locale>/fileName for every supported locale whose file
	 * exists, under the key beanId/<locale>. execute looks up the same keys. A failure on one
	 * locale is logged and the loop goes on to the next.
	 */
	public void build(WizardBuilderSupport support) {
		for (int i = 0; i < SUPPORTED_LOCALES.length; i++) {
			try {
				String local = SUPPORTED_LOCALES[i];
				String file = baseDirectory + "/" 
					+ local + "/" + fileName;
				
				String src = resolveString(file);				
				if (fileExist(support, src)) {
					support.putResource(src, getBeanId() + "/" + local);
				}
			} catch (Exception e) {
				support.logEvent(this, "err", e);
			}
		}
	}	
	
    /**
     * Used only when the default locale has no country. Null, blank or unlisted languages give
     * "US", so a language "xx" becomes "xx_US", which is not in SUPPORTED_LOCALES and ends as
     * en_US.
     */
    private String guessCountryCode(String language) {
    	if (language == null || language.trim().length() == 0) {
    		return "US";
    	}
    	
    	if (language.equalsIgnoreCase("ar")) return "AR";
		else if (language.equalsIgnoreCase("cs")) return "CZ";
        else if (language.equalsIgnoreCase("da")) return "DK";
        else if (language.equalsIgnoreCase("de")) return "DE";
        else if (language.equalsIgnoreCase("en")) return "US";
        else if (language.equalsIgnoreCase("es")) return "ES";
        else if (language.equalsIgnoreCase("fi")) return "FI";
        else if (language.equalsIgnoreCase("fr")) return "FR";
        else if (language.equalsIgnoreCase("he")) return "HE";
        else if (language.equalsIgnoreCase("hu")) return "HU";
        else if (language.equalsIgnoreCase("it")) return "IT";
        else if (language.equalsIgnoreCase("ja")) return "JP";
        else if (language.equalsIgnoreCase("ko")) return "KR";
        else if (language.equalsIgnoreCase("no")) return "NO";
        else if (language.equalsIgnoreCase("pl")) return "PL";
        else if (language.equalsIgnoreCase("pt")) return "BR";
        else if (language.equalsIgnoreCase("ru")) return "RU";
        else if (language.equalsIgnoreCase("sk")) return "SK";
        else if (language.equalsIgnoreCase("sl")) return "SI";
        else if (language.equalsIgnoreCase("sv")) return "SE";
		else if (language.equalsIgnoreCase("zh")) return "CN";
		else return "US";
    }
	
	public void execute(WizardBeanEvent evt) {
		boolean possible = true;
		// The resolved fileName is the name of the extracted temp file, whichever locale it comes
		// from.
		String file = resolveString(fileName);		
		URL source = null;
		logEvent(this, "msg1", file); 
		
		try {
			Locale loc = Locale.getDefault();
			logEvent(this, "msg1", "loc = " + loc.toString()); 
			
			// Guess country code if it is missing
			String countryCode = null;
			if (loc.getCountry() != null && loc.getCountry().trim().length() != 0) {
				countryCode = loc.getCountry();
			} else {
				countryCode = guessCountryCode(loc.getLanguage());
				logEvent(this, "msg1", "Had to guess at the country code");
			}
			
			// Check if the locale is supported
			boolean supported = false;
			// SUPPORTED_LOCALES entries have the form language_COUNTRY and are matched exactly and
			// case-sensitively. For example, de_AT is not listed and ends as en_US, while de with
			// no country is guessed as de_DE. zh_TW only matches when the country is present,
			// since the guess for zh is CN.
			String localLocale = loc.getLanguage() + "_" + countryCode; 
			for (int i = 0; i < SUPPORTED_LOCALES.length; i++) {
				if (SUPPORTED_LOCALES[i].equals(localLocale)) {
					supported = true;
					break;
				}	
			}		
			
			// Change the locale to American
			if (!supported) {
				logEvent(this, "wrn", 
						"Unsupported locale " + localLocale + " changing to en_US");  
				localLocale = "en_US";
			}
			
			// Resource for the locale
			String id = getBeanId() + "/" + localLocale;
			logEvent(this, "msg1", "id = " + id);     		
    		source = getResource(id);           
    		logEvent(this, "msg1", "source = " + source);                
		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());
			possible = false;
		}
			
		try {
			// Fall back to the en_US resource
			if (!possible) {
				String id = getBeanId() + "/" + "en_US";
				source = getResource(id);	 
				logEvent(this, "msg1", "Created temp file: " + runTimeLocation);     			
			}	
		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());
		}
		
		try {
			// If both lookups threw, source is still null here. A failure here is only logged, and
			// runTimeLocation and runTimeDirectory keep their previous values.
			runTimeLocation = CoreFileUtils.createTempFile(source, file);			
			runTimeDirectory = CoreFileUtils.getParent(runTimeLocation);
			logEvent(this, "msg1", "run time dir is : " + runTimeDirectory);
			logEvent(this, "msg1", "Created temp file: " + runTimeLocation);     			
		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());
		}
	}
	
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
	/** Supported languages */
    public static String SUPPORTED_LOCALES[] = {
    	"ar_AA",        // Arabic
    	"cs_CZ",        // Czech
		"da_DK",        // Danish
		"de_DE",        // German
		"en_US",        // English
		"es_ES",        // Spanish		
		"fi_FI",        // Finnish
		"fr_FR",        // French
	 	"he_IL",        // Hebrew	
		"hu_HU",        // Hungarian
		"it_IT",        // Itallian
		"ja_JP",        // Japanese
		"ko_KR",        // Korean
		"no_NO",        // Norwegian
		"pl_PL",        // Polish
		"pt_BR",        // Portuguese
    	"ru_RU",        // Russian
    	"sk_SK",        // Slovak
    	"sl_SI",        // Slovenian
    	"sv_SE",        // Swedish
		"zh_CN",        // Chinese (simplified)
		"zh_TW"         // Chinese (traditional)	
    };
}
