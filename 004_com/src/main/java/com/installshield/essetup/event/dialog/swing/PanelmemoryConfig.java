/*
 * Turns the three-way memory size radio choice into installer variables when the panel is left:
 * one boolean per size plus a MEMORY_MODEL string.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;

/** 
 * The PanelmemoryConfig class includes memory config user interface.
 *
 */
public class PanelmemoryConfig {
	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
     * Update panel variables with user entries on query exit.
     * @param context ISDialogQueryContext
     */
    public void queryExitmemoryConfig(ISDialogQueryContext context) {
        // A missing or non-radio control, or a failing database write, goes to the catch block;
        // any writes after the failing step are not made.
        try {
            boolean isSmall = ((ISRadioButton)context.getISPanel().getControl("rbSmall")).isSelected();
            boolean isMedium = ((ISRadioButton)context.getISPanel().getControl("rbMedium")).isSelected();
            // Small is checked first, then medium; anything else, including no selection, counts
            // as large. For example, rbMedium selected gives mem 1, so only MEMORY_MODEL_MEDIUM is
            // true and MEMORY_MODEL becomes "medium".
            int mem = isSmall ? 0 : isMedium ? 1 : 2;
            ISDatabase database = context.getServices().getISDatabase();
            database.setVariableValue("MEMORY_MODEL_SMALL", mem==0?true:false);
            database.setVariableValue("MEMORY_MODEL_MEDIUM", mem==1?true:false);
            database.setVariableValue("MEMORY_MODEL_LARGE", mem==2?true:false);
            database.setVariableValue("MEMORY_MODEL", mem==0?"small":mem==1?"medium":"large");
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }
}
