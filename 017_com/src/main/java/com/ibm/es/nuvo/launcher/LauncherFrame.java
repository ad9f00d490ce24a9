/*
 * Shows an undecorated splash window, centered on the screen and sized to a locale-specific
 * background image, with a title line, a status line and a progress display. setImageDirectory
 * must be called before initializeUI, because every image path is built from imageDirectory. The
 * progress display is a row of bubble images, or a JProgressBar for the kiso release.
 * setTotalSteps, setProgress and setComplete then share totalSteps, currentStep and bubbleIndex to
 * advance that display. showOKButton swaps the south area for a button that ends the process.
 */
package com.ibm.es.nuvo.launcher;

import com.ibm.es.nuvo.common.ReleaseInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class LauncherFrame extends JFrame {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final long serialVersionUID = -8992786408885958195L;

	/**
	 * Each bubble stands for 100 / NUM_BUBBLES = 10 percent, computed in integer arithmetic.
	 */
	private final int NUM_BUBBLES = 10;

	private JLabel[] dotProgress;
	private JLabel windowTitle;
	private JLabel statusLabel;
	private JPanel progressPanel;
	private JPanel contentPanel;
	private JPanel centerPanel;
	private JPanel southPanel;
	private JPanel northPanel;
	private JButton okButton;
	private String imageDirectory;
	private JProgressBar jProgressBar;

	/**
	 * totalSteps is the step count that means 100 percent, currentStep is the step at which
	 * bubbles were last filled, and bubbleIndex is the next bubble to fill.
	 */
	int totalSteps = 100;
	int currentStep = 0;
	int bubbleIndex = 0;

	public void initializeUI() {
		setLayout(new java.awt.BorderLayout());

		Locale locale = Locale.getDefault();
		// For a default locale of en_US this gives loading-bg_en_US.gif inside imageDirectory.
		String imagePathLang = imageDirectory + File.separator + "loading-bg_" + locale.getLanguage() + "_" + locale.getCountry() + ".gif"; //$NON-NLS-1$ //$NON-NLS-2$
		// from Locale, assume that locale.getLanguage() and locale. getCountry() are not null
		File fileToTestFor = new File(imagePathLang);

		String imagePathToUse;

		// first test for lang_COUNTRY
		if (fileToTestFor.exists()) {
			imagePathToUse = imagePathLang;
		} else {
			// maybe just the language
			imagePathToUse = imageDirectory + File.separator + "loading-bg_" + locale.getLanguage() + ".gif"; //$NON-NLS-1$ //$NON-NLS-2$
			fileToTestFor = new File(imagePathToUse);

			// The English image is the last fallback and is used without checking that it exists.
			if (!fileToTestFor.exists()) {
				// if not found, use en
				imagePathToUse = imageDirectory + File.separator + "loading-bg_" + "en" + ".gif"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		ImageIcon imageIcon = new ImageIcon(imagePathToUse);
		JLabel imageLabel = new JLabel(imageIcon);
		// The image sits on the lowest layer of the layered pane so it paints behind the
		// transparent content panels.
		imageLabel.setBounds(0, 0, imageIcon.getIconWidth(), imageIcon.getIconHeight());
		this.getLayeredPane().setOpaque(false);
		this.getLayeredPane().add(imageLabel, Integer.valueOf(Integer.MIN_VALUE));
		// The frame takes the image's size, so the image decides the window size.
		setSize(imageIcon.getIconWidth(), imageIcon.getIconHeight());

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Point location = new java.awt.Point();
		// Example: a 1280-pixel-wide screen and a 480-pixel-wide image give x = 640 - 240 = 400.
		location.x = (screenSize.width / 2) - (imageIcon.getIconWidth() / 2);
		location.y = (screenSize.height / 2) - (imageIcon.getIconHeight() / 2);
		setLocation(location);
		setUndecorated(true);

		JPanel contentPane = new JPanel();
		contentPane.setOpaque(false);
		contentPane.setSize(this.getSize());
		contentPane.setLayout(new java.awt.BorderLayout());

		contentPanel = new JPanel();
		contentPanel.setLayout(new java.awt.BorderLayout());
		contentPanel.setOpaque(false);

		centerPanel = new JPanel();
		// A null layout lets progressPanel be placed at absolute coordinates over the background
		// image.
		centerPanel.setLayout(null);
		centerPanel.setOpaque(false);

		statusLabel = new JLabel(" "); //$NON-NLS-1$
		statusLabel.setFont(new Font("dialog", Font.PLAIN, 11)); //$NON-NLS-1$
		statusLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

		southPanel = new JPanel();
		southPanel.setOpaque(false);
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

		contentPanel.add(southPanel, java.awt.BorderLayout.SOUTH);

		// Only the kiso release gets a JProgressBar, so jProgressBar stays null in bubble mode,
		// and setTotalSteps and setProgress test that to pick their mode.
		if (!ReleaseInfo.getReleaseInfo().getReleaseName().equals(ReleaseInfo.Release.kiso.toString())) {
			ImageIcon bubbleIcon = new ImageIcon(imageDirectory + File.separator + "loading-bubble-empty.gif"); //$NON-NLS-1$
			dotProgress = new JLabel[NUM_BUBBLES];

			progressPanel = new JPanel();
			progressPanel.setLayout(new FlowLayout());
			progressPanel.setOpaque(false);

			for (int lcv = 0; lcv < NUM_BUBBLES; lcv++) {
				dotProgress[lcv] = new JLabel(bubbleIcon);
				progressPanel.add(dotProgress[lcv], lcv);
			}

			// Made wide enough for NUM_BUBBLES plus three bubble widths, at a fixed offset inside
			// centerPanel.
			progressPanel.setSize(bubbleIcon.getIconWidth() * (NUM_BUBBLES + 3), bubbleIcon.getIconHeight());
			progressPanel.setLocation(258, 78);

			centerPanel.add(progressPanel);
		} else {
			jProgressBar = new JProgressBar();
			jProgressBar.setMaximumSize(new Dimension(150, 10));
			jProgressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
			southPanel.add(jProgressBar);

			southPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		}

		southPanel.add(statusLabel, java.awt.BorderLayout.SOUTH);
		southPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		windowTitle = new JLabel(" "); //$NON-NLS-1$
		northPanel = new JPanel();
		northPanel.add(windowTitle);
		northPanel.setOpaque(false);
		contentPanel.add(northPanel, java.awt.BorderLayout.NORTH);
		contentPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

		contentPanel.doLayout();
		contentPane.add(contentPanel, java.awt.BorderLayout.CENTER);
		setContentPane(contentPane);
		// Closing the window ends the process.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setVisible(true);

		validate();
	}

	public void setTotalSteps(int total) {
		totalSteps = total;

		if (jProgressBar != null) {
			jProgressBar.setMaximum(totalSteps);
		}
	}

	/**
	 * In bubble mode one bubble is filled for each full 10 percent gained since currentStep.
	 * Example with totalSteps 100: step 25 gives 25 percent, fills bubbles 0 and 1, and sets
	 * currentStep to 25. Step 30 then gives 5 percent and fills nothing. Step 35 gives 10 percent
	 * and fills bubble 2.
	 */
	public void setProgress(int step) {
		if (jProgressBar == null) {
			double stepPercentage = 100.0 * (step - currentStep) / totalSteps;

			// -- Setup the icon for a filled bubble
			ImageIcon bubbleIcon = new ImageIcon(imageDirectory + File.separator + "loading-bubble-filled.gif"); //$NON-NLS-1$

			// -- Flip the bubbles in the correct order based on the percentage
			while (stepPercentage >= (100 / NUM_BUBBLES)) {
				// The filled label goes into the same panel index as the removed one, so the
				// bubbles keep their left-to-right order.
				dotProgress[bubbleIndex] = new JLabel(bubbleIcon);
				progressPanel.remove(bubbleIndex);
				progressPanel.add(dotProgress[bubbleIndex], bubbleIndex);
				progressPanel.validate();
				validate();

				stepPercentage -= (100 / NUM_BUBBLES);
				bubbleIndex++;// move to the next bubble
				currentStep = step;
			}

			// -- If we are done already, just flip the rest of the images
			if (step == totalSteps) {
				while (bubbleIndex < NUM_BUBBLES) {
					dotProgress[bubbleIndex] = new JLabel(bubbleIcon);
					progressPanel.remove(bubbleIndex);
					progressPanel.add(dotProgress[bubbleIndex], bubbleIndex);
					progressPanel.validate();
					validate();

					bubbleIndex++;// move to the next bubble
					currentStep = step;
				}
			}
		}
		else {
			// The bar's maximum comes from setTotalSteps, so the value is compared against that
			// count.
			jProgressBar.setValue(step);
		}
	}

	public void setComplete() {
		setProgress(totalSteps);
	}

	public void showError(String text) {
		JOptionPane.showMessageDialog(this, text, "Error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
	}

	public void showInformational(String text) {
		JOptionPane.showMessageDialog(this, text, "", JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
	}

	public void setLabel(String label) {
		windowTitle.setText(label);
		validate();
	}

	public void setStatusLabel(String label) {
		statusLabel.setText(label);
		validate();
	}

	public void showOKButton() {
		// This removes the progress bar and status label, leaving only the button.
		southPanel.removeAll();

		okButton = new JButton("OK"); //$NON-NLS-1$
		okButton.addActionListener(new ButtonHandler());
		okButton.setVisible(true);
		southPanel.add(okButton);

		validate();
	}

	/**
	 * Pressing OK ends the process with status 0.
	 */
	class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			System.exit(0);
		}
	}

	public String getImageDirectory() {
		return imageDirectory;
	}

	public void setImageDirectory(String imageDirectory) {
		this.imageDirectory = imageDirectory;
	}
}
