package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;

/**
 * PanelmemoryConfig stores the memory model chosen on its panel.
 */
public class PanelmemoryConfig
{
	public static final String COPYRIGHT =
		"Vendorco Confidential" + "OCO Source Materials " + "WebSphere Information Integrator OmniFind Edition "
			+ "Version 8.2 " + "(Program Number:  5724-C74)" + "(c )" + " Copyright Vendorco Ltd. 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	/**
	 * Sets MEMORY_MODEL to "small", "large" or, by default, "medium"
	 * according to the selected radio button.
	 * @param          ctx     This is the context of a the user interface of this panel.
	 */
	public void queryExitmemoryConfig(ISDialogQueryContext ctx)
	{
        try {
        	// Any exception from a control lookup or cast is logged by the catch below, and
        	// MEMORY_MODEL keeps its previous value.
        	boolean btnSmall = ((ISRadioButton)ctx.getISPanel().getControl("rbSmall")).isSelected();
        	((ISRadioButton)ctx.getISPanel().getControl("rbMedium")).isSelected();
        	boolean btnLarge = ((ISRadioButton)ctx.getISPanel().getControl("rbLarge")).isSelected();
    		
        	// Small takes precedence if both small and large are selected. Medium is set whenever
        	// neither is selected, so rbMedium's own state is never used.
        	if (btnSmall) {
            	ctx.getServices().getISDatabase().setVariableValue("MEMORY_MODEL","small");
        	}
        	else if (btnLarge) {
        		ctx.getServices().getISDatabase().setVariableValue("MEMORY_MODEL","large");
        	}
        	else
        		ctx.getServices().getISDatabase().setVariableValue("MEMORY_MODEL","medium");
        	
        } catch(Exception e) {
            ctx.getServices().logEvent(this,"err",e);
        }
	}
}
