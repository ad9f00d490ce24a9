package com.ibm.es.install.action.wizard;

import com.installshield.database.designtime.ISVariableDef;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

/**
 * Logs every wizard variable with its flags (G global, P persisted, S secret), its raw value or
 * "(null)", and its resolved value; values of secret variables are masked.
 */
public class DebugWizard extends WizardAction 
{
	public void execute(WizardBeanEvent event) 
	{
		try{
			try{
		
				ISDatabase comp = getServices().getISDatabase();		
				ISVariableDef[] vars = comp.getVariables();
		
				logEvent(this, "msg2", "Dump all " + getBeanId());
				int i;
				for (i = 0; i < vars.length; i++) 
				{
					logEvent(this, "msg2",
						vars[i].getName()
						+ "= "
						+ (vars[i].isGlobal() ? "G" : "")
						+ (vars[i].isPersisted() ? "P" : "")
						+ (vars[i].isSecret() ? "S" : "")
						+ " \""
						+ (vars[i].isValueNull() ? "(null)" : vars[i].isSecret() ? "********" : vars[i].getValue())
						+ "\", \""
						+ (vars[i].isSecret() ? "********" : resolveString("$V(" + vars[i].getName() + ")"))
						+ "\"");
				}
			}catch(ServiceException x){
				logEvent(this, "err.internal", x);
			}
		}catch(Throwable t){
			logEvent(this, "err", t);
		}
	}
}
