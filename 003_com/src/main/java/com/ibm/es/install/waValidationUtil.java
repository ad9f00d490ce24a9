package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardTree;

/**
 * Wizard action that checks the values supplied for a silent install. It writes localized messages
 * to the NLS output log and records failures in the error flag, which callers read as text through
 * getErrorFlag and getWarningFlag.
 */
public class waValidationUtil extends WizardAction{

	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind"+
		" Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. "+
		"2003, 2004, 2005.  The source code for this program is not published "+
		"or otherwise divested of its trade secrets, irrespective of what has been"+
		" deposited with the U.S. Copyright Office.";
		
	private String _nlsOutputLog;
	private boolean _warnFlag = false;
	private boolean _errFlag = false;
	private WizardTree wizTree = null;
	
	//
	//
	//set/get NLS output log file location
	//
	//
	public void setNlsOutputLog(String value){

		// The value may hold wizard variables. It is resolved once, at the start of execute.
		_nlsOutputLog = value;

	}//end setNlsOutputLog
	
	public String getNlsOutputLog(){

		return _nlsOutputLog;

	}//end getNlsOutputLog
	
	//
	//
	//get error and warning flags
	//
	//
	public String getErrorFlag(){
	
		// Reported as the text "true" or "false". The flag is only ever set to true by the
		// validation passes and is never cleared in this class, so it stays true for the life of
		// this action once a check fails.
		if(_errFlag){
			return "true";
		}else{
			return "false";
		}

	}//end getErrorFlag
	
	public String getWarningFlag(){
		
		if(_warnFlag){
			return "true";
		}else{
			return "false";
		}

	}//end getWarningFlag
	
	//
	//
	//validate OF new install
	//
	//
	private void validateNewOfInstall(){
		
		try{
			
			// FIELD.VALIDATION.START and FIELD.VALIDATION.END bracket this pass's messages in the
			// output log.
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"FIELD.VALIDATION.START)"));
			
			EsInstallPanelBean bean = null;
			
			//
			//failproofing -V values used for OF new install
			//
			if(!resolveString("$V(LAUNCH_FIRSTSTEPS)").equalsIgnoreCase("false")){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error, -V LAUNCH_FIRSTSTEPS, " +
								resolveString("$V(LAUNCH_FIRSTSTEPS)") +
								" ,false)"));
			
				_errFlag = true;
									
			}//end if(...LAUNCH_FIRSTSTEPS...)
			
			if(!resolveString("$V(REBOOT_WINDOWS)").equalsIgnoreCase("false")){
							
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error, -V REBOOT_WINDOWS, " +
								resolveString("$V(REBOOT_WINDOWS)") +
								" ,false)"));
				
				_errFlag = true;
									
			}//end if(...REBOOT_WINDOWS...)
			
			// Comparisons are case-insensitive, so "True" passes. An empty or unset value fails.
			if(!resolveString("$V(OF_CREATE_UID)").equalsIgnoreCase("true")&&
			   !resolveString("$V(OF_CREATE_UID)").equalsIgnoreCase("false") ){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V OF_CREATE_UID, " +
								resolveString("$V(OF_CREATE_UID)") +
								" ,true, false)"));
			
				_errFlag = true;
				
			}//end if(...OF_CREATE_UID...)
			
			if(!resolveString("$V(OF_DO_NOT_CREATE_UID)").equalsIgnoreCase("true")&&
			   !resolveString("$V(OF_DO_NOT_CREATE_UID)").equalsIgnoreCase("false") ){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V OF_DO_NOT_CREATE_UID, " +
								resolveString("$V(OF_DO_NOT_CREATE_UID)") +
								" ,true, false)"));
				
				_errFlag = true;
									
			}//end if(...OF_DO_NOT_CREATE_UID...)
			
			// The two UID switches must disagree. For example, "true"/"TRUE" or "false"/"false"
			// are rejected here. A value that already failed the true/false check above can be
			// reported again here if both values are equal.
			if(resolveString("$V(OF_DO_NOT_CREATE_UID)").equalsIgnoreCase(
						  resolveString("$V(OF_CREATE_UID)"))){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V OF_CREATE_UID)"));
				
				_errFlag = true;

				_errFlag = true;
				
			}//end if(...OF_CREATE_UID...)
			
			//port
			String error = 
			fvPort.validatePortFormat(resolveString("$V(CURRENT_PORT)"), 1024);
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V CURRENT_PORT)"));
				
				// The validator's non-null return is spliced into a $L expression as a key of
				// EsInstallResourceBundle, so validators must return bundle keys, not finished
				// message text.
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				// Every check logs and sets the flag, then carries on to the next one, so a single
				// run reports every bad field instead of stopping at the first.
				_errFlag = true;

			}//end if(error != null)
			// Usage is checked even when the format check above failed, so one bad port can
			// produce two pairs of messages.
			error = 
			fvPort.validatePortUsage(
					resolveString("$V(CURRENT_PORT)"),
					resolveString("$V(CURRENT_HOSTNAME)"),
					1024);
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V CURRENT_PORT)"));
				
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
				
			}//end if(error != null)
			
			//username
			error = 
			fvUserName.validateUserName(resolveString("$V(OF_UID)"));
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V OF_UID)"));
				
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
						
			}//end if(error != null)
			
			//password
			error = 
			fvPassword.validatePassword(
					resolveString("$V(OF_PW)"),
					resolveString("$V(OF_PW)"));
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V OF_PW)"));
				
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
						
			}//end if(error != null)
			
			//user valid
			error = "";
			// The platform is tested in a fixed order: Windows, then AIX, then Linux, with Solaris
			// as the fallback.
			String vuPath;
			// Picks the extracted validate-user helper for the running platform. Any platform
			// other than Windows, AIX or Linux gets the Solaris helper.
			if(Utils.isWindows()){
				vuPath = resolveString("$W(extractNtValidateUser.runTimeLocation)");
			}else if(Utils.isAix()){
				vuPath = resolveString("$W(extractAixValidateUser.runTimeLocation)");
			}else if(Utils.isLinux()){
				vuPath = resolveString("$W(extractLinuxValidateUser.runTimeLocation)");
			}else{
				vuPath = resolveString("$W(extractSolarisValidateUser.runTimeLocation)");
			}
			// The OS check gets the resolved temp directory along with the user ID, the password
			// and the helper path.
			error =
			EsValidations.validateUidPwWithOs(
					resolveString("$V(OF_UID)"),
					resolveString("$V(OF_PW)"),
					vuPath,
					resolveString("$N($D(temp))"), null);
			// Success from the OS check is a null result, a blank result, or the literal "ok". Any
			// other result is logged as a bundle key, like the other validators' results.
			if( (error != null) && 
				(!error.trim().equals("")) &&
				(!error.equals("ok")) ){ 
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V OF_UID)"));
			
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
						
			}//end if( (error != null)...)
			
			//check "install root" field using fvPathAndSymLink.class
			error = 
			fvPathAndSymLink.validatePathSymLink(resolveString("$V(INSTALL_ROOT)"));
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V INSTALL_ROOT)"));
				
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
						
			}//end if(error != null)
			
			//check "node root" field using fvPathAndSymLink.class
			error = 
			fvPathAndSymLink.validatePathSymLink(resolveString("$V(NODE_ROOT)"));
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V NODE_ROOT)"));
				
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								error + ")"));
				_errFlag = true;
						
			}//end if(error != null)
			
			//check "hostname" 
			error = 
			fvEmptyField.validateEmptyField(
					resolveString("$V(CURRENT_HOSTNAME)"));
			if(error != null){
						
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
							    "$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.field, -V CURRENT_HOSTNAME)"));
				
				// The key returned by validateEmptyField is not used. Whatever it returns, the
				// message logged is always HOSTNAME_EMPTY.
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"HOSTNAME_EMPTY)"));
				_errFlag = true;
						
			}//end if(error != null)
			
			// Accepts SingleNode or MultiNode in any case. The last two $L arguments are the
			// allowed values that appear in the logged message.
			if(!resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)")
				.equalsIgnoreCase("SingleNode") &&
			   !resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)")
				.equalsIgnoreCase("MultiNode") ){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V IS_SELECTED_INSTALLATION_TYPE, " +
								resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)") +
								" ,SingleNode, MultiNode)"));
				
				_errFlag = true;
									
			}//end if(...IS_SELECTED_INSTALLATION_TYPE...)
				
			if(!resolveString("$V(FEATURE_COMMON)").equalsIgnoreCase("true") &&
			   !resolveString("$V(FEATURE_COMMON)").equalsIgnoreCase("false")){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error, -V FEATURE_COMMON, " +
								resolveString("$V(FEATURE_COMMON)") +
								" ,true)"));
				
				_errFlag = true;
									
			}//end if(...FEATURE_COMMON...)
				
			if(!resolveString("$V(FEATURE_CONTROLLER)").equalsIgnoreCase("true") &&
			   !resolveString("$V(FEATURE_CONTROLLER)").equalsIgnoreCase("false")){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V FEATURE_CONTROLLER, " +
								resolveString("$V(FEATURE_CONTROLLER)") +
								" ,true, false)"));
				
				_errFlag = true;
									
			}//end if(...FEATURE_CONTROLLER...)
			 
			if(!resolveString("$V(FEATURE_CRAWLER)").equalsIgnoreCase("true") &&
			   !resolveString("$V(FEATURE_CRAWLER)").equalsIgnoreCase("false")){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
							    "$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V FEATURE_CRAWLER, " +
								resolveString("$V(FEATURE_CRAWLER)") +
								" ,true, false)"));
				
				_errFlag = true;
									
			}//end if(...FEATURE_CRAWLER...)
			 
			if(!resolveString("$V(FEATURE_INFO_CENTER)").equalsIgnoreCase("true") &&
			   !resolveString("$V(FEATURE_INFO_CENTER)").equalsIgnoreCase("false")){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V FEATURE_INFO_CENTER, " +
								resolveString("$V(FEATURE_INFO_CENTER)") +
								" ,true, false)"));
				
				_errFlag = true;
									
			}//end if(...FEATURE_INFO_CENTER...)
			
			if(!resolveString("$V(FEATURE_SS)").equalsIgnoreCase("true") &&
			   !resolveString("$V(FEATURE_SS)").equalsIgnoreCase("false")){
					
				//programatically invoke a preprocessor to get the NLS String
				Utils.nlsLog(_nlsOutputLog,
							 resolveString(
								"$L(com.ibm.es.install.EsInstallResourceBundle, " +
								"silent.install.error.true.false, -V FEATURE_SS, " +
								resolveString("$V(FEATURE_SS)") +
								" ,true, false)"));
				
				_errFlag = true;
									
			}//end if(...FEATURE_SS...)
			
			Utils.nlsLog(_nlsOutputLog,
			 			 resolveString(
				        	"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"FIELD.VALIDATION.END)"));
			                 
		}catch(Exception e){
			
			// An exception ends the pass early. Checks already done keep their flags,
			// FIELD.VALIDATION.END is not logged, and the exception itself does not set _errFlag.
			logEvent(this, "err", e);
			
		}//end try
		
	}//end validateNewOfInstall
	
	//
	//
	//validate CM ES install
	//
	//
	private void validateCMES(){
		
		// Has no try block of its own. An exception here propagates to execute and is logged there
		// under "msg1".
		EsInstallPanelBean bean = null;
		
		//failproof -V values used for CM ES
		if(resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("false")){
						
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V INSTALL_SELECT_NEW, " +
							resolveString("$V(INSTALL_SELECT_NEW)") +
							" ,true)"));
			
			_errFlag = true;
								
		}//end if(...INSTALL_SELECT_NEW...)
		
		// Unlike the new-install check, this comparison is case-sensitive, and only the exact text
		// "MultiNode" passes.
		if(!resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equals("MultiNode")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V IS_SELECTED_INSTALLATION_TYPE, " +
							resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)") +
							" ,MultiNode)"));
			
			_errFlag = true;
								
		}//end if(...IS_SELECTED_INSTALLATION_TYPE...)
			
		//failproof -P values used for CM ES
		if(!resolveString("$P(fCommon.active)").equalsIgnoreCase("false")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -P fCommon.active, " +
							resolveString("$P(fCommon.active)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...fCommon.active...)
			
		if(!resolveString("$P(fController.active)").equalsIgnoreCase("false")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -P fController.active, " +
							resolveString("$P(fController.active)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...fController.active...)
			
		if(!resolveString("$P(fCrawler.active)").equalsIgnoreCase("false")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -P fCrawler.active, " +
							resolveString("$P(fCrawler.active)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...fCrawler.active...)
			
		if(!resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -P fSearchServer.active, " +
							resolveString("$P(fSearchServer.active)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...fSearchServer.active...)
			
		if(!resolveString("$P(fInfoCenter.active)").equalsIgnoreCase("false")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -P fInfoCenter.active, " +
							resolveString("$P(fInfoCenter.active)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...fInfoCenter.active...)
			
		//failproof -V values used for CM ES
		if(!resolveString("$V(WAS_USE)").equalsIgnoreCase("true")){
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V WAS_USE, " +
							resolveString("$V(WAS_USE)") +
							" ,true)"));
			
			_errFlag = true;
								
		}//end if(...WAS_USE...)
				
		if(resolveString("$V(WAS_INSTALL)").equalsIgnoreCase("true")){
							
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V WAS_INSTALL, " +
							resolveString("$V(WAS_INSTALL)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...WAS_INSTALL...)
				
		if(!resolveString("$V(LAUNCH_FIRSTSTEPS)").equalsIgnoreCase("false")){
							
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V LAUNCH_FIRSTSTEPS, " +
							resolveString("$V(LAUNCH_FIRSTSTEPS)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...LAUNCH_FIRSTSTEPS...)
				
		if(!resolveString("$V(REBOOT_WINDOWS)").equalsIgnoreCase("false")){
									
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error, -V REBOOT_WINDOWS, " +
							resolveString("$V(REBOOT_WINDOWS)") +
							" ,false)"));
			
			_errFlag = true;
								
		}//end if(...REBOOT_WINDOWS...)
					
		if(!resolveString("$V(OF_CREATE_UID)").equalsIgnoreCase("true")&&
		   !resolveString("$V(OF_CREATE_UID)").equalsIgnoreCase("false") ){
									
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.true.false, -V OF_CREATE_UID, " +
							resolveString("$V(OF_CREATE_UID)") +
							" ,true, false)"));
			
			_errFlag = true;
							
		}//end if(...OF_CREATE_UID...)
					
		if(!resolveString("$V(OF_DO_NOT_CREATE_UID)").equalsIgnoreCase("true")&&
		   !resolveString("$V(OF_DO_NOT_CREATE_UID)").equalsIgnoreCase("false") ){
									
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.true.false, -V OF_DO_NOT_CREATE_UID, " +
							resolveString("$V(OF_DO_NOT_CREATE_UID)") +
							" ,true, false)"));
			
			_errFlag = true;
								
		}//end if(...OF_DO_NOT_CREATE_UID...)
		
		//port
		String error = 
		fvPort.validatePortFormat(resolveString("$V(CURRENT_PORT)"), 1024);
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V CURRENT_PORT)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;

		}//end if(error != null)
		error = 
		fvPort.validatePortUsage(
				resolveString("$V(CURRENT_PORT)"),
				resolveString("$V(CURRENT_HOSTNAME)"),
				1024);
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V CURRENT_PORT)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
				
		}//end if(error != null)
		
		//http Port
		error = fvPort.validatePortFormat(resolveString("$V(HTTP_PORT)"), 1);
		if(error != null){
							
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V HTTP_PORT)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if(error != null)
		
		//username
		error = 
		fvUserName.validateUserName(resolveString("$V(OF_UID)"));
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V OF_UID)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if(error != null)
		
		//password
		error = 
		fvPassword.validatePassword(
				resolveString("$V(OF_PW)"),
				resolveString("$V(OF_PW)"));
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V OF_PW)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if(error != null)
		
		//user valid
		error = "";
		String vuPath;
		if(Utils.isWindows()){
			vuPath = resolveString("$W(extractNtValidateUser.runTimeLocation)");
		}else if(Utils.isAix()){
			vuPath = resolveString("$W(extractAixValidateUser.runTimeLocation)");
		}else if(Utils.isLinux()){
			vuPath = resolveString("$W(extractLinuxValidateUser.runTimeLocation)");
		}else{
			vuPath = resolveString("$W(extractSolarisValidateUser.runTimeLocation)");
		}
		error =
		EsValidations.validateUidPwWithOs(
				resolveString("$V(OF_UID)"),
				resolveString("$V(OF_PW)"),
				vuPath,
				resolveString("$N($D(temp))"), null);
		if( (error != null) && 
			(!error.trim().equals("")) &&
			(!error.equals("ok")) ){ 
				
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V OF_UID)"));
		
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if( (error != null)...)
		
		//check "install root" field using fvPathAndSymLink.class
		error = 
		fvPathAndSymLink.validatePathSymLink(resolveString("$V(INSTALL_ROOT)"));
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V INSTALL_ROOT)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if(error != null)
		
		//check "node root" field using fvPathAndSymLink.class
		error = 
		fvPathAndSymLink.validatePathSymLink(resolveString("$V(NODE_ROOT)"));
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V NODE_ROOT)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							error + ")"));
			_errFlag = true;
					
		}//end if(error != null)
		
		//check "hostname" 
		error = 
		fvEmptyField.validateEmptyField(
				resolveString("$V(CURRENT_HOSTNAME)"));
		if(error != null){
					
			//programatically invoke a preprocessor to get the NLS String
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
						    "$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"silent.install.error.field, -V CURRENT_HOSTNAME)"));
			
			Utils.nlsLog(_nlsOutputLog,
						 resolveString(
							"$L(com.ibm.es.install.EsInstallResourceBundle, " +
							"HOSTNAME_EMPTY)"));
			_errFlag = true;
					
		}//end if(error != null)
		
	}//end validateCMES
	
	//
	//
	//execute
	//
	//
	public void execute(WizardBeanEvent event){
		
		try{
			
			//convert NLS Output File
			_nlsOutputLog = resolveString(_nlsOutputLog);
			
			logEvent(this, "msg1", 
					 "Begin silent install validation output to "+
                     _nlsOutputLog);
			
			//check CM ES feature 
			if(resolveString("$P(fCMES.active)").equalsIgnoreCase("true")){
				validateCMES();
			}else if(resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true")){
				validateNewOfInstall();
			}//end if(...)
			
			logEvent(this, "msg1", 
					 "Complete silent install validation");
		}catch(Exception e){
			
			// Anything thrown by either validation pass ends up here. The completion message is
			// then not logged.
			logEvent(this, "msg1", e);
			
		}//end try
		
	}//end execute
	
	//
	//
	//build
	//
	//
	public void build(WizardBuilderSupport support) {
		try {
			// Failures are logged with the exception message and not rethrown, so the build
			// continues.
			super.build(support);
			
			support.logEvent(this, 
							 "msg1", 
							 "build waValidationUtil");
			
		}catch (Exception e) {
			support.logEvent(
					this, 
					"err", 
					"build" + e.getMessage());
		}//end try
	}//end build
	
}//end waValidationUtil
