/*
 * Builds and shows a fixed-size, screen-centred window with a percentage progress bar above a
 * status label, and shows modal error dialogs over it. initializeUI must run first because it
 * creates the components that the other methods update. setTotalSteps sets the bar's maximum,
 * updateStatus moves it and setLabel replaces the status text.
 */
package com.ibm.es.nuvo.migration;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * <p>
 *    This class provides a migration frame for both showing progress and showing errors.
 * </p>
 */
public class MigrationFrame  extends JFrame {
	private static final String copyright = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final long serialVersionUID = -1504491867213125545L;	
	private static final int FRAME_HEIGHT = 100;
	private static final int FRAME_WIDTH = 550;
	
	/**
	 * These fields stay null until initializeUI runs, so setTotalSteps, updateStatus and setLabel
	 * rely on it having been called.
	 */
	private JProgressBar progressBar;
	private JLabel statusLabel;
	private JPanel progressPanel;
	
	public void initializeUI() {
		setLayout(new FlowLayout());
		setSize(FRAME_WIDTH, FRAME_HEIGHT);
		
		// Center the window on the screen
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Point windowLocation = new Point();
		// The half-frame offsets centre the window, e.g. on a 1920x1080 screen x = 960 - 275 = 685
		// and y = 540 - 50 = 490.
		windowLocation.x = screenDim.width/2 - (FRAME_WIDTH/2);
		windowLocation.y = screenDim.height/2 - (FRAME_HEIGHT/2);
		
		setLocation(windowLocation);
		
		progressPanel = new JPanel();
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		
		progressBar = new JProgressBar();
		// The bar's preferred size is 458 x 66, the frame size less fixed margins.
		progressBar.setPreferredSize(new Dimension(FRAME_WIDTH-92, FRAME_HEIGHT-34));
		progressBar.setStringPainted(true);
		progressBar.setAlignmentX(0.5f);
		
		progressPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		progressPanel.add(progressBar);
		progressPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		statusLabel = new JLabel();
		statusLabel.setAlignmentX(0.5f);
		
		progressPanel.add(statusLabel);
		progressPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		
		add(progressPanel);
		setResizable(false);
		setVisible(true);
		validate();
	}
	
	public void setTotalSteps(int totalSteps) {
    	// The painted percentage is value over this maximum, so it should match the count later
    	// passed to updateStatus.
    	progressBar.setMaximum(totalSteps);
	}
	
	public void updateStatus(int currentStep) {
    	progressBar.setValue(currentStep);
	}
	
	public void setLabel(String label) {
		statusLabel.setText(label);
		// The layout is validated again because new text can change the label's preferred size.
		validate();
	}
	
	public void showError(String errorMsg) {
	    // The dialog is modal, so the calling thread waits until the user dismisses it.
	    JOptionPane.showMessageDialog(this, errorMsg, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
