/*
 * Base for asynchronous wizard actions that start or stop a component on the Progress panel. The
 * final execute holds the WaitForCompleteAction lock around the subclass's execute() and releases
 * it in finally, even on failure, and the start flag chooses the display name.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.AsynchronousWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public abstract class ControlWizardAction extends AsynchronousWizardAction {

	protected boolean start;
	
	public ControlWizardAction()
	{
		super();
		setPannel();		
	}

	public void build(WizardBuilderSupport builder){
	    setPannel();
    	super.build(builder);
	}

	private void setPannel(){
	    setPanelId("Progress");
	    setUseCustomPanel(true);	    
	}
    
    public final void  execute(WizardBeanEvent event){
    	try{
    		WaitForCompleteAction.lock(this);
    		execute();

    	}catch(Exception e) {
    		logEvent(this,"err.internal", e);
    		return ;
        } finally {
        	WaitForCompleteAction.unlock(this);
        }
    }

	/**
	 * This method must be implemented by concrete WizardActions.
	 */
	abstract protected void execute() throws Exception;

	public boolean isStart() {
		return start;
	}

	public void setStart(boolean start) {
		this.start = start;
	}
		
	public final String getDisplayName(){
		// With start true and a component name of "index", this returns "start index".
		return (start ? "start" : "stop") + " " + getComponentName();
	}
	
	protected abstract String getComponentName();
}
