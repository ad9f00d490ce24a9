package com.ibm.supa.test.annotator.scan;

import org.apache.uima.tools.AnnotationViewerMain;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** This class implements the scanner behaviour for the ScanFrame GUI
 */

public class ScanAction extends Scanner {

	/**
	 * Open the viewer when "Open viewer" button pressed
	 * 
	 */
	public void openViewerPressed() {
		// Without a scan name, the viewer opens empty with no paths set.
		openViewer(null);
	}

	/**
	 * Remove all scans if user is sure that he wants to do that
	 * 
	 * @return true if user delete the scans
	 */
	public boolean deleteAllScansPressed() {
		// Display confirmation dialog box
		int pressed = JOptionPane.showConfirmDialog(null, "Are you sure that you want to delete all scans ?",
				"Delete scans", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Delete all scans if user is sure about that
		if (pressed == JOptionPane.OK_OPTION) {
			// "indices" is resolved against the working directory. Every entry under it is
			// removed, including a CVS folder that the scan list hides.
			File mainFolder = new File("indices");
			String[] subFolders = mainFolder.list();
			for (int i = 0; i < subFolders.length; i++) {

				File folder = new File(mainFolder, subFolders[i]);
				deleteFolder(folder);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Remove current scan if user is sure that he wants to do that
	 * 
	 * @param curScan -
	 *            Name of the scan to remove
	 * @return true if user delete the scan
	 */
	public boolean deleteCurrentScanPressed(String curScan) {
		// An empty name only shows a message; nothing is deleted and false is returned.
		if (!curScan.equals("")) {
			// Display dialog box
			int pressed = JOptionPane.showConfirmDialog(null, "Are you sure that you want to delete " + curScan
					+ " scan ?", "Delete scan", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Remove scan if user is sure about that
			if (pressed == JOptionPane.OK_OPTION) {
				File folder = new File("indices/" + curScan);
				deleteFolder(folder);
				return true;
			}
		} else {
			JOptionPane.showMessageDialog(null, "You must select a scan", "Attention", JOptionPane.OK_OPTION);

		}
		return false;
	}

	/**
	 * Open the file or directory chooser
	 * 
	 * @return absolute path of chosen directory or file
	 */
	public String browsePressed() {
		// Open file chooser
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		int returnVal = chooser.showOpenDialog(null);
		// Return absolute path of chosen file or directory
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();
		} else {
			return null;
		}
	}

	/**
	 * Scan a directory or file
	 * 
	 * @param openViewer -
	 *            true if automatically open viewer at the end of the scan
	 * @param scanName -
	 *            name of the scan
	 * @param scanPath -
	 *            path of the scanned directory or file
	 * @param artifactType -
	 *            filetype to took into account
	 * @return true if scan appeared successfully
	 */
	public boolean scanPressed(boolean openViewer, String scanName, String scanPath, String artifactType) {
		// Start scan...
		try {
			// Earlier output for the same scan name is removed first, so results of two runs never
			// mix. If the scan then fails, the old results are already gone.
			File folder = new File("indices/" + scanName);
			deleteFolder(folder);
			scan("desc/codeScannerCPE.xml", scanPath, artifactType, scanName);
		} catch (ScanException e) {
			// On failure the viewer is not opened and the caller gets false.
			sLogger.info("Scan Exception");
			return false;
		}

		if (openViewer) {
			openViewer(scanName);
		}
		return true;
	}

	/**
	 * Get all artifact parameters present in scanner descriptor file
	 * 
	 * @return String[] that contain all elements found
	 */
	public String[] getArtifactParameters() {
		// Starts empty so callers get an empty array rather than null when loading fails.
		String[] res = new String[0];
		// Load elements present in CPE descriptor XML
		try {
			res = getArtifactParametersFromDescriptors();
		} catch (ScanException e) {
			sLogger.info("Scan Exception");
		}
		return res;
	}

	/**
	 * Open the viewer
	 * 
	 * @param scanName -
	 *            name of the scan to open in viewer
	 */
	private void openViewer(String scanName) {
		AnnotationViewerMain resView = new AnnotationViewerMain();
		// Viewer preferences are saved when its window is closed.
		resView.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				resView.savePreferences();
			}
		});
		if (scanName != null) {
			File aeDescPath = new File("desc/annotator/CodeSyntaxAnnotatorDescriptor.xml");
			File inputPath = new File("indices/" + scanName + "/xcaswriter");
			// The viewer takes its paths from its preferences node.
			Preferences viewerPrefs = Preferences.userRoot().node("org/apache/uima/tools/AnnotationViewer");
			viewerPrefs.put("taeDescriptorFile", aeDescPath.getAbsolutePath().toString());
			viewerPrefs.put("inDir", inputPath.getAbsolutePath().toString());
			resView.restorePreferences();
		}
		// With a scan name, documents are loaded on a separate thread and any error is only
		// printed. Without one, the bare viewer window is shown centred at a fixed size.
		if (scanName != null) {
			new Thread() {
				public void run() {
					try {
						resView.viewDocuments();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		} else {
			resView.setSize(650, 220);
			resView.setLocationRelativeTo(null);
			resView.setVisible(true);
		}
	}

	/**
	 * Remove a directory
	 * 
	 * @param folder -
	 *            directory to remove
	 * @return true if directory deleted
	 */
	private boolean deleteFolder(File folder) {
		// Children are deleted before their directory because File.delete fails on a non-empty
		// directory. The first failure stops the walk and leaves the remaining entries in place.
		if (folder.isDirectory()) {
			String[] subFolders = folder.list();
			for (int i = 0; i < subFolders.length; i++) {
				boolean success = deleteFolder(new File(folder, subFolders[i]));
				if (!success) {
					return false;
				}
			}
		}
		return folder.delete();
	}
}
