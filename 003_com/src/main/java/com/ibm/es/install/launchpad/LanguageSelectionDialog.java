/*
 * Shows a modal dialog that lets the user pick one Locale from a combo box. The constructor builds
 * and centres the window. The caller then shows it, which blocks until OK hides it, and afterwards
 * reads okButtonClicked() and getLocale(). Combo index i always maps to languages[i]. Closing the
 * window instead of pressing OK ends the JVM.
 */
package com.ibm.es.install.launchpad;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LanguageSelectionDialog extends JDialog
{
	public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	JLabel toplabel = new JLabel();
	JComboBox languageList = null;
	JButton okButton = new JButton();
	Locale[] languages = null;
	String[] languageDescriptions = null;
	/**
	 * Set only by the OK listener. It stays false until OK is pressed.
	 */
	boolean okButtonClicked = false;
	
	/**
	 * Set to false here, so debug output appears only when LPUtil sees the ii.debug system
	 * property.
	 */
	private static boolean debug = false;
	private static String className = "LanguageSelectionDialog";

	public LanguageSelectionDialog(JFrame parent, Locale[] languages, String title, String labelText, String buttonText)
	{
		// Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
		// dialog is hidden.
		super(parent, title, true);
        debugMsg("-------------------------------------");
		// This is a provisional size; pack() below replaces it.
		setSize(400,400);
        
		toplabel.setText(labelText);
		okButton.setText(buttonText);
		
		//drop down list item  strings
		this.languages = languages;
		// A null array throws NullPointerException here. An empty array gives an empty combo box,
		// and getLocale then indexes -1 and throws ArrayIndexOutOfBoundsException.
		languageDescriptions = new String[this.languages.length];
		for(int iii=0; iii<this.languages.length; iii++)
		{
			// The display name is rendered in the JVM's default locale, not in the listed locale
			// itself.
			languageDescriptions[iii] = this.languages[iii].getDisplayName();
		}
		
		languageList = new JComboBox(languageDescriptions);
        
        //set layout, add components
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toplabel, BorderLayout.NORTH);
		//Panel for ok button with flow layout
		JPanel okbuttonPanel = new JPanel();
		okbuttonPanel.setLayout(new FlowLayout());
		okbuttonPanel.add(okButton);
		getContentPane().add(okbuttonPanel, BorderLayout.SOUTH);
		//add the combo box to the center
		getContentPane().add(languageList, BorderLayout.CENTER);
		
        //resize. shift it a bit
        pack();
        // Adds 50 pixels of width to the packed size and keeps the packed height.
        setSize( getSize().width+50,getSize().height);

        //centre the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1024x768 screen with a 250x120 dialog, the position is (512-125, 384-60) =
        // (387, 324).
        this.setLocation( screenSize.width/2 - getSize().width/2,
                            screenSize.height/2 - getSize().height/2);
        
        //handler for ok button
        ActionListener okListener = new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
				// The flag is set before hiding, so once the blocked setVisible(true) returns, the
				// caller reads true.
				okButtonClicked = true;
				setVisible(false);
           }
        };
        okButton.addActionListener(okListener);		
        
        //dialog window close handler
        this.addWindowListener
        (
            new WindowAdapter()
            {
                public void windowClosing(final WindowEvent evt)
                {
                    // Ends the whole JVM with status 0, so the caller never regains control from
                    // this path.
                    System.exit(0);
                }
            }
        );
	}
	
	/**
	 * Overrides Component.getLocale, so anything asking this dialog for its locale gets the
	 * current combo selection.
	 */
	public Locale getLocale()
	{
		return( languages[languageList.getSelectedIndex()] );
	}
	
	public boolean okButtonClicked()
	{
		return( okButtonClicked );
	}
	
    public static void debugMsg(String message)
    {
        // Uses the class-wide debug flag and name. The message goes to System.err only if that
        // flag is true or ii.debug is set.
        LPUtil.debugMsg(debug,className,message);
    } 
}
