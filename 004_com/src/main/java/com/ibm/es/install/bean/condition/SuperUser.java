/*
 * Wizard bean condition that is true when the installing user has administrator rights, as
 * reported by the wizard's security service. build declares that service as required and
 * evaluateTrueCondition fetches it by the same name, so the two strings must stay in step.
 * describe picks its wording from getEvaluate, stating whether admin rights are wanted or not.
 */
package com.ibm.es.install.bean.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.security.SecurityService;

public class SuperUser extends WizardBeanCondition {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
            
    //**************************************************************
    // Method to print descriptive comment about this condition
    //**************************************************************
	public String describe()
	{	
		if (getEvaluate() == 1)
			return ("current user must has admin privileges");
		else
			return ("current user must not have admin privileges");
	}
   
    //**************************************************************
    // Method to get the name
    //**************************************************************
    public String defaultName()
    {
        return ("Super User");
    }

	//**************************************************************
	// Method to get the answer
	//**************************************************************
	protected boolean evaluateTrueCondition() {
		
		boolean condition=false;
		
		try{
			// If the service is missing or is not a SecurityService, the exception is caught below
			// and the condition stays false, so the user is treated as not an administrator.
			SecurityService service = (SecurityService)getWizardBean().getServices().getService("securityService");
			condition = service.isCurrentUserAdmin();
        	logEvent(this, "msg1", "isCurrentUserAdmin() = " + condition);
	        
        }catch(Exception e){
        	logEvent(this, "err", e);
        }
        
        return( condition );
    }
    
    public void build(WizardBuilderSupport support) {
        super.build(support);
        // Registers the service name that the lookup in evaluateTrueCondition uses.
        support.putRequiredService( "securityService" );
    }

}
