/*
 * Wizard condition that is true when the installer's securityService reports the current user as
 * an administrator; build declares that service as required so the lookup at evaluation time can
 * find it.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.security.SecurityService;

public class wbcSuperUser extends WizardBeanCondition
{
	public final static String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
   /*---------------------------------------------------------
	* Description
	*/
	public String describe(){
		// A value of 1 from getEvaluate is described as requiring admin rights; any other value as
		// requiring their absence.
		if ( getEvaluate() == 1 ){
			return "current user must has admin privileges";
		}
		return "current user must not have admin privileges";
	}
   /*---------------------------------------------------------
	* Default Name
	*/
	public String defaultName(){
		return "Super User";
	}
   /*---------------------------------------------------------
	* True if the current user has admin privileges
   	*/
	protected boolean evaluateTrueCondition(){
		boolean isAdmin = false;
		try{
			// Any failure in the lookup or the check is caught and logged, leaving isAdmin false,
			// so the condition then reads as not admin.
			SecurityService securityService = (SecurityService)getWizardBean().getServices().getService("securityService");
			isAdmin = securityService.isCurrentUserAdmin();
			logEvent( this, "msg1", "isCurrentUserAdmin() = " + isAdmin );
		}catch(Exception e){
			logEvent(this,"err",e);
		}
		return isAdmin;
	}
   /*---------------------------------------------------------
	* Build code
	*/
	public void build( WizardBuilderSupport support ){
		super.build( support );
		support.putRequiredService( "securityService" );
	}
}
