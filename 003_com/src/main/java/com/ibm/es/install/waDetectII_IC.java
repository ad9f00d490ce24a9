/*
 * Decides whether the information center must be installed by looking for its product entry in the
 * installer's own product registry file (vpd.script). execute calls
 * detectIcViaInstallShieldRegistry, which picks the registry file paths for the current platform
 * and then calls readVpdManually to scan the common file. The scan sets the install path and
 * installIc, and writes INSTALL_INFOCENTER_FLAG and INFOCENTER_FOUND_FLAG. execute then publishes
 * IC_INSTALL_DIR and IC_PLUGIN_DIR from that path.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.util.StringTokenizer;

public class waDetectII_IC extends WizardAction
{
  public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Set to "true" when no existing install is found and "false" when one is; kept as text.
   */
  private String installIc = "false";
  private String icInstallPath ="";
  private String icInstallVersion = "";
  private String icInstallRelease = "";
  private String icInstallModification = "";
  
  /** This icMinimumVerson,icMinimumRelease, and icMinimumModification
      hold the version, release and modification number of IC which should be install 
  	  along with the product
  */ 
  private String icMinimumVersion = "0";
  private String icMinimumRelease = "0";
  private String icMinimumModification = "0";

  private String vpdCommonScript = "";
  private String vpdOmnifindScript = "";
  private String vpdSaveDir = "";

  public void setInstallIc(String installIc) {
    this.installIc=installIc;
  }

  public String getInstallIc() {
    return this.installIc;
  }

  /**
   * Normalises the stored path: null becomes "" and one trailing slash is removed, so "/opt/ic/"
   * becomes "/opt/ic"; the field itself is changed.
   */
  public String getIcInstallPath() {
      if(icInstallPath==null)
      {
          icInstallPath = "";  
      }
      if(icInstallPath.endsWith("/")) {
	int lastIndexOf = icInstallPath.lastIndexOf("/");
	icInstallPath = icInstallPath.substring(0,lastIndexOf);
      }
      return icInstallPath;
  } 

  public void setVpdSaveDir(String vpdSaveDir) {
      this.vpdSaveDir = vpdSaveDir;
  }

  public String getVpdSaveDir() {
      return this.vpdSaveDir;  
  }

  public void setVpdCommonScript(String vpdCommonScript) {
      this.vpdCommonScript = vpdCommonScript;
  }

  public String getVpdCommonScript() {
      return this.vpdCommonScript;  
  }

  public void setVpdOmnifindScript(String vpdOmnifindScript) {
      this.vpdOmnifindScript = vpdOmnifindScript;
  }

  public String getVpdOmnifindScript() {
      return this.vpdOmnifindScript;  
  }

  public void setIcInstallPath(String icInstallPath){
        this.icInstallPath=icInstallPath;
  }

  public String getIcInstallVersion() {
    return this.icInstallVersion;
  }

  public String getIcInstallRelease() {
    return this.icInstallRelease;
  }

  public String getIcInstallModification() {
    return this.icInstallModification;
  }
  
  
  public String getIcMinimumVersion() {
    return this.icMinimumVersion;
  }

  public void setIcMinimumVersion(String s) {
    this.icMinimumVersion=s;
  }
  
  public String getIcMinimumRelease() {
    return this.icMinimumRelease;
  }

  public void setIcMinimumRelease(String s) {
    this.icMinimumRelease=s;
  }
  
  public String getIcMinimumModification() {
    return this.icMinimumModification;
  }

  public void setIcMinimumModification(String s) {
    this.icMinimumModification=s;
  }
  

  /**
   * Reads the common registry file and takes the install path from any line that contains the
   * product ID after its first character. The line is split on single quotes, dropping empty
   * tokens, and the fourth token is the path: for V('k','/opt/ic',...) the tokens are V(, k, the
   * comma, then /opt/ic. If several lines match, the last one wins.
   */
  private void readVpdManually() 
  {
		String vpdfile = getVpdCommonScript();
		boolean y = false;
		try
		{		  
		  FileService fileService = (FileService) getService("fileService");
		  logEvent(this,"msg1","file is "+vpdfile);
			if(fileService.fileExists(vpdfile))
			{
				String [] strArr = fileService.readAsciiFile(vpdfile);
			
				for(int i = 0; i < strArr.length; i ++)
				{
					String s = strArr[i];
					if(s.indexOf("7562ac0fc2b1ba163d91df967970bd36") > 0 ) //IC's Product ID
					{
						StringTokenizer st = new StringTokenizer(s,"'");
						//IC found
						int count = 0;
						String token = "";
						while(st.hasMoreTokens())
						{
							token = st.nextToken();
							logEvent(this,"msg1","VPD count = "+count+" token = "+token);
							if(count==3)
							{	
								setIcInstallPath(token);
								y = true;
							}
							count ++;
						}
						
						logEvent(this,"msg1","Content edition found at " + getIcInstallPath());
					}
					
				}
			}
			else
			{
			 	logEvent(this,"msg1","Vpd not found");	
			}
            // The flags are written only after the scan; if an exception occurs earlier, none of
            // them are set and installIc keeps its previous value.
            if(y)
            {
            	setInstallIc("false");	
            	getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER_FLAG","false");
            	getServices().getISDatabase().setVariableValue("INFOCENTER_FOUND_FLAG","true");
            }
            else
            {
            	setInstallIc("true");
            	// Default target for a new install under the install directory.
            	setIcInstallPath(resolveString("$N($D(install)/IBM/WebSphereIIInformationCenter)"));
            	getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER_FLAG","true");
            	getServices().getISDatabase().setVariableValue("INFOCENTER_FOUND_FLAG","false");
            }		
		}                
		catch(Exception e)
		{
		    logEvent(this,"msg1", e);	
		}
   }
   
   /**
    * Only vpdCommonScript is read by readVpdManually; the omnifind script path is only stored. On
    * a platform that none of the checks match, both paths keep their previous values.
    */
   private void detectIcViaInstallShieldRegistry () 
   {
     if (Utils.isWindows()) {
       setVpdCommonScript(resolveString("$N($D(install)/Common Files/InstallShield/Universal/common/Gen1/_vpddb/vpd.script)"));
	   setVpdOmnifindScript(resolveString("$N($D(install)/Common Files/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script)"));
     } else if (Utils.isAix()) {
       setVpdCommonScript("/usr/lib/objrepos/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
       setVpdOmnifindScript("/usr/lib/objrepos/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script");
     } else if (Utils.isLinux()) {
       setVpdCommonScript("/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
       setVpdOmnifindScript("/root/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script");
     } else if (Utils.isSolaris()) {
       setVpdCommonScript("/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
       setVpdOmnifindScript("/root/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script");
     }
     
     readVpdManually ();
   }

   public void execute(WizardBeanEvent event)
   {
       logEvent(this,"msg1","detecting the Info Center");
       try{              
		 detectIcViaInstallShieldRegistry();
         // IC_INSTALL_DIR must be set before the next line, because IC_PLUGIN_DIR is resolved from
         // it.
         getServices().getISDatabase().setVariableValue("IC_INSTALL_DIR",resolveString(getIcInstallPath()));
         getServices().getISDatabase().setVariableValue("IC_PLUGIN_DIR",resolveString("$N($V(IC_INSTALL_DIR)/ibm_help/eclipse/plugins)"));

       	 }
       catch(Exception e)
       {            
	        logEvent(this,"msg1",e.getMessage());
		    logEvent(this,"msg1",getBeanId()+": Failed to get II InfoCenter information");
                }            
    }
       
	
   public void build( WizardBuilderSupport support ) {
	  super.build(support);	

		// Declares the services this action uses; readVpdManually looks up fileService.
		support.putRequiredService("registryService");
		// Require the FileService for accessing files.
		support.putRequiredService("fileService");
	  support.logEvent(this,"msg1","build waDetectII_IC");
   }
}
