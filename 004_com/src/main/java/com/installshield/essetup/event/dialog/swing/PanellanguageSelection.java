/*
 * Handles the language panel's select-all and deselect-all buttons, which act as a toggle pair.
 * Each click hides and disables the clicked button, shows and enables the other, and then sets
 * every enabled check box in the container to the same state. Option entries come from the
 * inherited genopt. Both handlers look up the buttons by the names deselectAll and selectAll, so
 * these names must match the panel definition.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.LanguageSelection;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISControlContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISCheckBox;
import com.installshield.ui.controls.ISControl;

/** 
 * The PanellanguageSelection class includes language selection user interface.
 *
 */
public class PanellanguageSelection extends LanguageSelection {
	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
     * Provide the values that will be set into tags
     * @param context ISOptionsContext
     */
	public void generateOptionsEntrieslanguageSelection(ISOptionsContext context) {

            genopt(context);

	}
	
	/**
	 * button clicked event method
     * @param context ISControlContext
     */
    public void buttonClickeddeselectAll(ISControlContext context) {
        // Both buttons are looked up on each click, and the state changes below leave exactly one
        // of the pair visible and enabled.
        ISButton dbtn = context.getISContainer().getButton("deselectAll");
        ISButton sbtn = context.getISContainer().getButton("selectAll");
        //set button state
        dbtn.setVisible(false);
        dbtn.setEnabled(false);
        sbtn.setVisible(true);
        sbtn.setEnabled(true);
        //deselect everything
        ISControl[] all = context.getISContainer().getControls();
        // Only enabled check boxes are changed; disabled boxes and controls of any other type are
        // skipped, so a disabled box keeps its state through either button.
        for (int i=0; i<all.length; i++) {
            if (all[i].isEnabled() && all[i] instanceof ISCheckBox) {
                ((ISCheckBox)all[i]).setSelected(false);
            }
        }
    }
    
    /**
	 * button clicked event method
     * @param context ISControlContext
     */
    public void buttonClickedselectAll(ISControlContext context) {
        ISButton dbtn = context.getISContainer().getButton("deselectAll");
        ISButton sbtn = context.getISContainer().getButton("selectAll");
        //set button state
        dbtn.setVisible(true);
        dbtn.setEnabled(true);
        sbtn.setVisible(false);
        sbtn.setEnabled(false);
        //select everything
        ISControl[] all = context.getISContainer().getControls();
        // Uses the same filter as the deselect loop, so both buttons act on exactly the same set
        // of check boxes.
        for (int i=0; i<all.length; i++) {
            if (all[i].isEnabled() && all[i] instanceof ISCheckBox) {
                ((ISCheckBox)all[i]).setSelected(true);
            }
        }
    }    
}
