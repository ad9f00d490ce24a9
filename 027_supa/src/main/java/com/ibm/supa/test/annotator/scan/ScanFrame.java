package com.ibm.supa.test.annotator.scan;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** This class implements a scanner GUI with a dropdown list of artifact type, a dropdown list of scan name, a directory or file
 * browser, an option to open automatically the viewer after a scan and another option to delete all or just the current scan.
 */

public class ScanFrame extends JFrame implements ActionListener {

	/**
	 * Fires every 2 ms on the event thread into actionPerformed below. Each tick advances the bar
	 * by one step, so it shows activity, not real progress.
	 */
	private Timer progressTimer = new Timer(2, this);

	/**
	 * Per-package node holding artifactType, scanName, scanFolder and openViewer.
	 */
	private Preferences prefs;
	private ScanAction action;

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null; // @jve:decl-index=0:visual-constraint="10,50"
	private JButton jBtnScan = null;
	private JButton jBtnExit = null;

	private JLabel jLblFileType = null; // @jve:decl-index=0:visual-constraint="6,48"
	private JComboBox jCmbAType = null;
	private JLabel jLblScanName = null;
	private JComboBox jCmbSName = null;
	private JLabel jLblScanFolderFile = null;
	private JTextField jTxtScanFolderFile = null;
	private JButton jBtnBrowse = null;
	private JCheckBox jChcBxOpenViewer = null;
	private JButton jBtnOpenViewer = null;
	private JProgressBar jProgBar = null;
	private JLabel jLblMsg = null;
	private JButton jBtnDelAllScans = null;
	private JButton jBtnDelCurScan = null;

	/**
	 * Starts the scanner window. Descriptors are read from desc/ and results written to indices/
	 * under the working directory.
	 */
	public static void main(String[] args) {
		new ScanFrame().setVisible(true);
	}

	/**
	 * This is the default constructor
	 */
	public ScanFrame() {
		super();

		// Init preference node
		prefs = Preferences.userNodeForPackage(this.getClass());
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Must exist before the content pane is built, because the artifact combo is filled
		// through action.getArtifactParameters.
		action = new ScanAction();

		this.setSize(557, 218);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setTitle("Scan/View");
		// Window listeners run before the EXIT_ON_CLOSE default, so settings are stored before the
		// application ends.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				saveConfig();
			}
		});

		// Add elements in scan name list
		refreshScanList();
		// Set default config
		loadConfig();
	}

	/**
	 * Save the configuration
	 * 
	 */
	public void saveConfig() {
		// Save last chosen elements on preferences
		prefs.put("artifactType", jCmbAType.getSelectedItem().toString());
		prefs.put("scanName", jCmbSName.getSelectedItem().toString());
		prefs.put("scanFolder", jTxtScanFolderFile.getText());
		if (jChcBxOpenViewer.isSelected()) {
			// Stored as the text "true" or "false", which loadConfig compares against "true".
			prefs.put("openViewer", "true");
		} else {
			prefs.put("openViewer", "false");
		}
	}

	/**
	 * Load default configuration
	 * 
	 */
	public void loadConfig() {
		// Load preferences on temporary values
		String memArtifactType = prefs.get("artifactType", "");
		String memScanName = prefs.get("scanName", "");
		String memScanFolder = prefs.get("scanFolder", "");
		// The default "false" overrides the checkbox's built-in checked state, so a first run
		// shows it unchecked.
		String memOpenViewer = prefs.get("openViewer", "false");
		// Set default values
		jCmbAType.setSelectedItem(memArtifactType);
		jCmbSName.setSelectedItem(memScanName);
		jTxtScanFolderFile.setText(memScanFolder);
		if (memOpenViewer.equals("true")) {
			jChcBxOpenViewer.setSelected(true);
		} else {
			jChcBxOpenViewer.setSelected(false);
		}
	}

	/**
	 * Populate scan name list when the scan appears correctly
	 * 
	 */
	private void refreshScanList() {
		jCmbSName.removeAllItems();
		// From "indices" folder refresh scan name field
		File dir = new File("indices");
		// Creates a single level relative to the working directory. Its result is ignored; the
		// check below decides whether to fail.
		dir.mkdir();

		if (dir.exists() && dir.isDirectory()) {
			String[] indices = dir.list();
			for (int i = 0; i < indices.length; i++) {
				// CVS is hidden from the list; plain files under indices still appear as scan
				// names.
				if (!indices[i].equals("CVS")) {
					jCmbSName.addItem(indices[i]);
				}
			}
			// The combo is editable, so this leaves a blank name for the user to pick or type.
			jCmbSName.setSelectedItem("");
		} else {
			throw new RuntimeException("Can't create indices directory");
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLblMsg = new JLabel();
			jLblMsg.setBounds(new Rectangle(15, 191, 90, 13));
			jLblMsg.setHorizontalAlignment(SwingConstants.LEFT);
			jLblMsg.setText("Idle");
			jLblScanFolderFile = new JLabel();
			jLblScanFolderFile.setBounds(new Rectangle(15, 75, 133, 19));
			jLblScanFolderFile.setText("Enter scan Folder / File");
			jLblScanName = new JLabel();
			jLblScanName.setBounds(new Rectangle(15, 43, 107, 17));
			jLblScanName.setText("Select scan name");
			jLblFileType = new JLabel();
			jLblFileType.setBounds(new Rectangle(15, 10, 116, 20));
			jLblFileType.setText("Select artifact type");

			jContentPane = new JPanel();
			// Absolute positioning: every component carries fixed bounds. The frame height
			// switches between 218 and 247 in scanInProgress to make room for the progress row at
			// y 190.
			jContentPane.setLayout(null);
			jContentPane.add(getJBtnScan(), null);
			jContentPane.add(getJBtnExit(), null);
			jContentPane.add(jLblFileType, null);
			jContentPane.add(getJCmbAType(), null);
			jContentPane.add(jLblScanName, null);
			jContentPane.add(getJCmbSName(), null);
			jContentPane.add(jLblScanFolderFile, null);
			jContentPane.add(getJTxtScanFolderFile(), null);
			jContentPane.add(getJBtnBrowse(), null);
			jContentPane.add(getJChcBxOpenViewer(), null);
			jContentPane.add(getJBtnOpenViewer(), null);
			jContentPane.add(getJProgBar(), null);
			jContentPane.add(jLblMsg, null);
			jContentPane.add(getJBtnDelAllScans(), null);
			jContentPane.add(getJBtnDelCurScan(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jBtnScan
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnScan() {
		if (jBtnScan == null) {
			jBtnScan = new JButton();
			jBtnScan.setBounds(new Rectangle(15, 115, 156, 27));
			jBtnScan.setText("Scan");
			jBtnScan.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String scanName = jCmbSName.getSelectedItem().toString();
					String scanFolder = jTxtScanFolderFile.getText();
					String artifact = jCmbAType.getSelectedItem().toString();
					// A name typed into the editable combo counts, so only blank values are
					// rejected here.
					if (scanName.equals("") || scanFolder.equals("") || artifact.equals("")) {
						JOptionPane.showMessageDialog(null, "There are some empty fields", "Attention",
								JOptionPane.INFORMATION_MESSAGE);
						return;
					}

					// Deactivate interface and show progress bar, then start
					// scan
					scanInProgress(true);
					progressTimer.start();

					// The scan runs off the event thread so the timer keeps animating the bar. It gets
					// the values validated above, and the window is updated back on the event thread.
					boolean openViewer = jChcBxOpenViewer.isSelected();
					new Thread() {
						public void run() {
							boolean scanSucceed = action.scanPressed(openViewer, scanName, scanFolder,
									artifact);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									scanInProgress(false);
									refreshScanList();
									progressTimer.stop();
									if (scanSucceed) {
										// When the viewer opens after the scan, that takes the place of
										// the success message.
										if (!openViewer) {
											JOptionPane.showMessageDialog(null, "Scan succeed.", "Attention",
													JOptionPane.INFORMATION_MESSAGE);
										}
									} else {
										JOptionPane.showMessageDialog(null, "Scan failed.", "Attention",
												JOptionPane.ERROR_MESSAGE);
									}
								}
							});
						}
					}.start();
				}
			});
		}
		return jBtnScan;
	}

	/**
	 * Activate or deactivate all fields if a scan is or not in progress
	 * 
	 * @param b -
	 *            true to deactivate, false to activate
	 */
	public void scanInProgress(boolean b) {
		boolean controlEnable;
		if (b) {
			controlEnable = false;
		} else {
			controlEnable = true;
		}
		// Controls are enabled exactly when no scan is running.
		enableControlls(controlEnable);

		jProgBar.setValue(0);
		if (b) {
			jLblMsg.setText("Scanning ....");
			setSize(557, 247);
		} else if (!b) {
			jLblMsg.setText("Idle");
			setSize(557, 218);
		}
	}

	/**
	 * Enable or disable controlls
	 * 
	 * @param b -
	 *            state of controlls in GUI
	 */
	public void enableControlls(boolean b) {
		jBtnScan.setEnabled(b);
		jBtnExit.setEnabled(b);
		jBtnOpenViewer.setEnabled(b);
		jBtnBrowse.setEnabled(b);
		jBtnDelAllScans.setEnabled(b);
		jBtnDelCurScan.setEnabled(b);
		jChcBxOpenViewer.setEnabled(b);
		jTxtScanFolderFile.setEnabled(b);
		jCmbAType.setEnabled(b);
		jCmbSName.setEnabled(b);
		jLblFileType.setEnabled(b);
		jLblScanFolderFile.setEnabled(b);
		jLblScanName.setEnabled(b);
	}

	/**
	 * This method initializes jBtnExit
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnExit() {
		if (jBtnExit == null) {
			jBtnExit = new JButton();
			jBtnExit.setBounds(new Rectangle(405, 115, 134, 27));
			jBtnExit.setText("Exit");
			jBtnExit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveConfig();
					// System.exit does not fire windowClosing, so the settings are saved
					// explicitly first.
					System.exit(0);
				}
			});
		}
		return jBtnExit;
	}

	/**
	 * This method initializes jCmbAType
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJCmbAType() {
		if (jCmbAType == null) {
			jCmbAType = new JComboBox();
			jCmbAType.setBounds(new Rectangle(160, 10, 375, 20));
			jCmbAType.setEnabled(true);
			jCmbAType.setVisible(true);

			// Add elements from scanner descriptor
			String[] artifactStrings = action.getArtifactParameters();
			for (int i = 0; i < artifactStrings.length; i++) {
				jCmbAType.addItem(artifactStrings[i]);
			}
		}
		return jCmbAType;
	}

	/**
	 * This method initializes jCmbSName
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJCmbSName() {
		if (jCmbSName == null) {
			jCmbSName = new JComboBox();
			jCmbSName.setBounds(new Rectangle(160, 43, 376, 20));
			jCmbSName.setToolTipText("");
			// Editable so a new scan name can be typed; that name becomes the subfolder under
			// indices.
			jCmbSName.setEditable(true);
		}
		return jCmbSName;
	}

	/**
	 * This method initializes jTxtScanFolderFile
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTxtScanFolderFile() {
		if (jTxtScanFolderFile == null) {
			jTxtScanFolderFile = new JTextField();
			jTxtScanFolderFile.setBounds(new Rectangle(160, 77, 286, 19));
		}
		return jTxtScanFolderFile;
	}

	/**
	 * This method initializes jBtnBrowse
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnBrowse() {
		if (jBtnBrowse == null) {
			jBtnBrowse = new JButton();
			jBtnBrowse.setBounds(new Rectangle(453, 77, 85, 19));
			jBtnBrowse.setFont(new Font("Dialog", Font.BOLD, 12));
			jBtnBrowse.setText("Browse");
			jBtnBrowse.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Load browse action
					String chosenFolder = action.browsePressed();
					if (chosenFolder != null) {
						jTxtScanFolderFile.setText(chosenFolder);
					}
				}
			});
		}
		return jBtnBrowse;
	}

	/**
	 * This method initializes jChcBxOpenViewer
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJChcBxOpenViewer() {
		if (jChcBxOpenViewer == null) {
			jChcBxOpenViewer = new JCheckBox();
			jChcBxOpenViewer.setBounds(new Rectangle(15, 147, 162, 15));
			// Overridden by loadConfig, which always sets this from the stored preference.
			jChcBxOpenViewer.setSelected(true);
			jChcBxOpenViewer.setText("Open viewer after scan");
		}
		return jChcBxOpenViewer;
	}

	/**
	 * This method initializes jBtnOpenViewer
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnOpenViewer() {
		if (jBtnOpenViewer == null) {
			jBtnOpenViewer = new JButton();
			jBtnOpenViewer.setBounds(new Rectangle(260, 115, 134, 27));
			jBtnOpenViewer.setText("Open viewer");
			jBtnOpenViewer.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					action.openViewerPressed();
				}
			});
		}
		return jBtnOpenViewer;
	}

	/**
	 * This method initializes jProgBar
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgBar() {
		if (jProgBar == null) {
			jProgBar = new JProgressBar();
			jProgBar.setBounds(new Rectangle(121, 190, 417, 15));
		}
		return jProgBar;
	}

	/**
	 * Increment progressbar every action sent by the timer
	 * 
	 * @param e -
	 *            ActionEvent sent by the timer
	 */
	public void actionPerformed(ActionEvent e) {
		jProgBar.setValue(jProgBar.getValue() + 1);
		// Wraps back to 0 at 100, the bar's default maximum, so the bar loops while scanning.
		if (jProgBar.getValue() >= 100) {
			jProgBar.setValue(0);
		}
	}

	/**
	 * This method initializes jBtnDelAllScans
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnDelAllScans() {
		if (jBtnDelAllScans == null) {
			jBtnDelAllScans = new JButton();
			jBtnDelAllScans.setBounds(new Rectangle(260, 152, 134, 27));
			jBtnDelAllScans.setText("Del All Scans");
			jBtnDelAllScans.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Delete all scans
					boolean needToRefreshScan = action.deleteAllScansPressed();
					// The list is rebuilt only when the user confirmed and the scans were deleted.
					if (needToRefreshScan) {
						// Refresh scan name list
						refreshScanList();
					}
				}
			});
		}
		return jBtnDelAllScans;
	}

	/**
	 * This method initializes jBtnDelCurScan
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJBtnDelCurScan() {
		if (jBtnDelCurScan == null) {
			jBtnDelCurScan = new JButton();
			jBtnDelCurScan.setBounds(new Rectangle(405, 152, 134, 27));
			jBtnDelCurScan.setText("Del Current Scan");
			jBtnDelCurScan.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Get current scan to delete
					String curScan = jCmbSName.getSelectedItem().toString();
					// Delete current scan
					boolean needToRefreshScan = action.deleteCurrentScanPressed(curScan);
					if (needToRefreshScan) {
						// Refresh scan name list
						refreshScanList();
					}
				}
			});
		}
		return jBtnDelCurScan;
	}

}
