package com.ibm.es.install.action.wizard;

import com.installshield.boot.CoreFileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;
import java.net.URL;

/**
 * This class extract the licence files.
 * The properties you may need to edit:
 * <div>
 *   <li>baseDirectory -> path for the license files
 *   <li>runTimeLocation -> license patch
 * </div>
 * All other values are set automatically.
 */
 public class TempFileForLicense extends TempFiles {
	
	/**
	 * The LA_ and LI_ files of a language are packed only as a pair: if either is missing, neither
	 * is. The single try means an IOException skips the remaining languages and the two shared
	 * files.
	 */
	public void build(WizardBuilderSupport support) {
        try {
        	// Codes become file suffixes, so zh_TW gives LA_zh_TW and LI_zh_TW. execute builds the
        	// same keys from the same array.
        	for (int i = 0; i < saLanguageCode.length; i++) {                
        		String la_file = resolveString(baseDirectory + "/LA_" + saLanguageCode[i]);
        		String li_file = resolveString(baseDirectory + "/LI_" + saLanguageCode[i]);                			
				if (fileExist(support, la_file) && fileExist(support, li_file)) {
				    support.putResource(la_file, getBeanId() + "/LA_" + saLanguageCode[i]);
					support.putResource(li_file, getBeanId() + "/LI_" + saLanguageCode[i]);
                }
        	}        		
        	// non_ibm_license and notices are packed without an existence check.
        	support.putResource(resolveString(baseDirectory + "/non_ibm_license"), 
        			getBeanId() + "/non_ibm_license");
        	support.putResource(resolveString(baseDirectory + "/notices"), 
        			getBeanId() + "/notices");
        } catch (IOException ioex) {
			logEvent(this, "msg1", ioex.toString()); 
        }
    }

    /**
     * Extracts every language pair, then the two shared files. The whole body is one try, so the
     * first failure ends all later extractions.
     */
    public void execute(WizardBeanEvent evt) {
    	try {
    		URL source;    		

        	for (int i = 0; i < saLanguageCode.length; i++) {        	
        		// URLS		                			
				source = getResource(getBeanId() + "/LA_" + saLanguageCode[i]);
				URL liSource = getResource(getBeanId() + "/LI_" + saLanguageCode[i]);
				// Create temp files
				runTimeLocation = CoreFileUtils.createTempFile(source, "LA_" + saLanguageCode[i]);			
				logEvent(this, "msg1", "Created temp file: " + runTimeLocation);  
				
				runTimeLocation = CoreFileUtils.createTempFile(liSource, "LI_" + saLanguageCode[i]);			
				logEvent(this, "msg1", "Created temp file: " + runTimeLocation);    				
        	}        	

        	// URLS
			source = getResource(getBeanId() + "/non_ibm_license");
			// Create temp files
			runTimeLocation = CoreFileUtils.createTempFile(source, "non_ibm_license");			
			logEvent(this, "msg1", "Created temp file: " + runTimeLocation);    		
        	
        	// URLS
			source = getResource(getBeanId() + "/notices");
			// Create temp files
			runTimeLocation = CoreFileUtils.createTempFile(source, "notices");			
			logEvent(this, "msg1", "Created temp file: " + runTimeLocation);    		
			// runTimeLocation is overwritten by each extraction, so after a full run it names the
			// notices file. runTimeDirectory is that file's parent.
			runTimeDirectory = CoreFileUtils.getParent(runTimeLocation);
			logEvent(this, "msg1", "run time dir is : " + runTimeDirectory);
        }
        catch (IOException ioex) {
			logEvent(this, "msg1", ioex.getMessage());
        } catch (Exception e) {
			logEvent(this, "err", e.getMessage());
		}        
    }
    
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
    /** supported languages values can be one of the following
     * 
     *  "cs",			// czech
     *  "de",			// German
     *  "en",			// English
     *  "es",			// Spanish
	 *  "fr",			// French
	 *  "it",			// italian
	 *  "ja",			// Japanese
	 *  "ko",			// Korean
	 *  "pl",           // Polish	 
	 *  "pt",           // Portuguese
	 *  "tr",           // Turkish
	 *  "zh",			// Chinese
	 *  "zh_TW"         // chinese traditional  
     */
    public static String[] saLanguageCode = {"cs", "de", "en", "es", "fr", "it", 
    		"ja", "ko", "pl", "pt", "tr", "zh", "zh_TW"};	
}
