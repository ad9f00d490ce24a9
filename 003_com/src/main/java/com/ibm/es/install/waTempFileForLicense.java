package com.ibm.es.install;

import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.net.URL;

/**
 * Extract the license files to the temp directory for the console to display them.
 */
public class waTempFileForLicense extends WizardAction {
   public static final String COPYRIGHT = "IBM ConfidentialOCO" +
        " Source Materials " +
        "WebSphere Information Integrator OmniFind Edition" +
        " Version 8.2 " +
        "(Program Number:  5724-C74)" + 
        "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been deposited " +
        "with the U.S. Copyright Office.";

   /**
    * The base directory of the license files; the file names are appended with a leading slash.
    */
   private String _baseDirectory = "";
   /**
    * The path on disk where the license files are located.
    * @return The base directory where the license files are located.
    */
   public String getBaseDirectory() {
      return _baseDirectory;
   }
   public void setBaseDirectory(String newBaseDirectory) {
      _baseDirectory = newBaseDirectory;
   }
	
   /**
    * The location of the last temp file created.
    */
   protected String runTimeLocation;
	
   /**
    * The runtime location of where the license is.
    * @return The location of where the license is on disk.
    */
   public String getRunTimeLocation() {
      return runTimeLocation;
   }
   public void setRunTimeLocation(String location) {
      runTimeLocation = location;
   }
	
   /**
    * The directory holding the created temp files.
    */
   protected String runTimeDirectory;
   
   /**
    * The directory that holds the extracted license files.
    * @return A string of the location of the directory
    */
   public String getRunTimeDirectory() {
      return runTimeDirectory;
   }
 	
   /**
    * A watson bean constructor
    */
   public waTempFileForLicense() {
   }
    
   /**
    * Both build and execute walk this array, so it must hold the same codes when the installer is
    * built and when it runs. Each code needs an LA_ and an LI_ file under the base directory.
    */
   public static String[] saLanguageCode = { "cs", "de", "en", "es", "fr", "it", "ja", "ko", "pl", "pt", "tr", "zh","zh_TW"};
	
   /**
    * This is looped to add the license files to the Watson packaging.
    * 
    * @param wiz The WizardBuilderSupport
    * 
    */
   public void build(WizardBuilderSupport wiz) {
		
      try {
         // Here we loop through each of the languages adding the LA_ and LI_ files
         for (int x = 0; x < saLanguageCode.length; x++) {
            // The keys written here (bean id, then "/LA_" or "/LI_", then the code) must match the
            // keys execute reads back, so change both patterns together. With the empty default
            // base directory the source path is "/LA_cs".
            String license = _baseDirectory + "/LA_" + saLanguageCode[x];
            String loginfo = _baseDirectory + "/LI_" + saLanguageCode[x];
            // The whole path is resolved, so the base directory may hold installer variables.
            license = resolveString(license);
            loginfo = resolveString(loginfo);
            logEvent(this, "msg2", new StringBuffer().append("waTempFileForLicense Putting resource into jar ").append(getBeanId()).append("/LA").append(saLanguageCode[x]).append("and ").append(getBeanId()).append("/LI").append(saLanguageCode[x]).toString());
            wiz.putResource(license, getBeanId() + "/LA_" + saLanguageCode[x]);
            wiz.putResource(loginfo, getBeanId() + "/LI_" + saLanguageCode[x]);
         }
         String notNeededinNonIBM = _baseDirectory + "/non_ibm_license";
         notNeededinNonIBM = resolveString(notNeededinNonIBM);
         wiz.putResource(notNeededinNonIBM, getBeanId() + "/non_ibm_license");
                        
  			String notNeededinNonIBMForAttrr = _baseDirectory + "/notices";
         notNeededinNonIBMForAttrr = resolveString(notNeededinNonIBMForAttrr);
         wiz.putResource(notNeededinNonIBMForAttrr, getBeanId() + "/notices");
      } catch (Exception ex) {
         // Any failure stops the remaining files from being packaged. It is only logged and the
         // build goes on.
         logEvent(this, "err", ex);       
      }
   }
	 
   /**
    * A watson bean execute method.
    * @param evt A watson bean execute method. 
    */
   public void execute(WizardBeanEvent evt)  {
		
   	try {
         // this should find them by the beanID and take them out of the JAR and then create them on the user's filesystem.
         for (int x = 0; x < saLanguageCode.length; x++) {
            // runTimeLocation is overwritten by every temp file, so after a full run it holds the
            // notices file path.
            URL tempfileURL = getResource(getBeanId() + "/LA_" + saLanguageCode[x]);
            URL infoFileURL = getResource(getBeanId() + "/LI_" + saLanguageCode[x]);
				
            // Write the resources out as temp files
            runTimeLocation = FileUtils.createTempFile(tempfileURL, "LA_" + saLanguageCode[x]);
            logEvent(this, "msg1", new StringBuffer().append("Created temp file: ").append(runTimeLocation).toString());
            
            runTimeLocation = FileUtils.createTempFile(infoFileURL, "LI_" + saLanguageCode[x]);
            logEvent(this, "msg1", new StringBuffer().append("Created temp file: ").append(runTimeLocation).toString());
           
         }
				
         URL tempfileURL = getResource(getBeanId() + "/non_ibm_license");
      	runTimeLocation = FileUtils.createTempFile(tempfileURL, "non_ibm_license");
         logEvent(this, "msg1", new StringBuffer().append("Created temp file: ").append(runTimeLocation).toString());
        
         // Add the notices file
       	tempfileURL = getResource(getBeanId() + "/notices");
      	// The run time directory comes from this last file alone. If anything earlier throws, it
      	// stays null.
      	runTimeLocation = FileUtils.createTempFile(tempfileURL, "notices");
         logEvent(this, "msg1", new StringBuffer().append("Created temp file: ").append(runTimeLocation).toString());
        
         // The directory that holds the temp files.
         runTimeDirectory = FileUtils.getParent(runTimeLocation);
         logEvent(this, "msg1", new StringBuffer().append("run time dir is : ").append(runTimeDirectory).toString());
     } catch (Exception ex) {
			// Only the message is logged; temp files written before the failure remain.
			logEvent(this, "err", ex.getMessage());       
     }
   }
}
