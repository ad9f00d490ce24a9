/*
 * Sets up the results checklist on the final summary panel. Each install task whose flag resolves
 * to "true", compared case-insensitively, gets its checkbox enabled and ticked, and the other
 * checkboxes keep the state the panel defines. Pairs of alternative checkboxes share one slot, so
 * the code shows one of each pair and hides the other. The steps run top to bottom with no early
 * exit, so when several flags apply, the later blocks decide the shared pairs.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISCheckBox;

public class PanelsummaryChecklist {

	public static final String COPYRIGHT = "Halvard Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright Halvard Systems 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryChecklist(ISDialogContext context) {

		ISCheckBox checkBox = null;
		ISCheckBox checkBoxDisplay = null;

		// Any value other than "true", including an empty string, leaves wasEarResults as the
		// panel defined it. Nothing in this method catches exceptions, so a null value or a
		// missing control ends the setup at that point.
		String wasInstalled = context.resolveString("$P(fSearchServer.active)");
		// update checkboxes w/ current task state
		if (wasInstalled.equalsIgnoreCase("true")) {

			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"wasEarResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}

		String installNewDb2 = context.resolveString("$V(INSTALL_SELECT_NEW)");
		if (installNewDb2.equalsIgnoreCase("true")) {
			// New database selected: show either the catalog or the create result
			String db2Controller = context.resolveString("$P(fController.active)");
			String db2Crawler = context
					.resolveString("$P(fCrawler.active)");

			// A controller without a crawler shows db2DbCatalogResults and hides db2DbResults.
			// Here checkBox is the control shown, the reverse of the branches below. When both
			// flags are "true", this branch is skipped and the crawler branch runs; when neither
			// is, both controls are left untouched.
			if (db2Controller.equalsIgnoreCase("true")
					&& db2Crawler.equalsIgnoreCase("false")) {
				checkBox = (ISCheckBox) context.getISPanel().getControl(
						"db2DbCatalogResults");
				checkBoxDisplay = (ISCheckBox) context.getISPanel().getControl(
						"db2DbResults");
				checkBox.setEnabled(true);
				checkBox.setVisible(true);
				checkBoxDisplay.setVisible(false);
				checkBox.setSelected(true);
			}
			// Crawler node: the result shown depends on whether a remote
			// database was selected
			else if (db2Crawler.equalsIgnoreCase("true")) {

				String instanceUser = context
						.resolveString("$V(REMOTE_DB_SELECTED)");
				// For example, with crawler "true" and REMOTE_DB_SELECTED "true",
				// db2DbCatalogResults is shown and db2DbResults hidden. With REMOTE_DB_SELECTED
				// "false", the visible pair is swapped.
				if (instanceUser.equalsIgnoreCase("true")) {
					// Remote DB2 Client
					checkBox = (ISCheckBox) context.getISPanel().getControl(
							"db2DbResults");
					checkBoxDisplay = (ISCheckBox) context.getISPanel()
							.getControl("db2DbCatalogResults");
					checkBoxDisplay.setEnabled(true);
					checkBoxDisplay.setSelected(true);
					checkBoxDisplay.setVisible(true);
					// Hidden controls are only made invisible; they are not unticked or disabled.
					checkBox.setVisible(false);

				} else {
					// Local DB2
					checkBox = (ISCheckBox) context.getISPanel().getControl(
							"db2DbCatalogResults");
					checkBoxDisplay = (ISCheckBox) context.getISPanel()
							.getControl("db2DbResults");
					checkBoxDisplay.setEnabled(true);
					checkBoxDisplay.setSelected(true);
					checkBoxDisplay.setVisible(true);
					checkBox.setVisible(false);
				}
			}
		}

		String getInstallStatus = context
				.resolveString("$V(INSTALL_INFOCENTER_FLAG)");
		// Each of the following single-control flags is independent: "true" enables and ticks its
		// checkbox, and any other value leaves it alone.
		if (getInstallStatus.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"icInstallResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}
		String getInstallCeStatus = context
				.resolveString("$V(INSTALL_CE_FLAG)");
		if (getInstallCeStatus.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"ceInstallResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}

		String ihsInstall = context.resolveString("$V(IHS_INSTALL)");
		if (ihsInstall.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"ihsInstallResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}
		String wasPluginInstall = context
				.resolveString("$V(WAS_PLUGIN_INSTALL)");
		if (wasPluginInstall.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"wasPluginInstallResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}

		String wasInstall = context.resolveString("$V(WAS_INSTALL)");
		if (wasInstall.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"wasInstallResults");
			checkBox.setEnabled(true);
			checkBox.setSelected(true);
		}

		String db2InstallStatus = context.resolveString("$V(DB2_INSTALL)");
		// DB2_INSTALL and DB2_RTCL_INSTALL share one visible slot. The flag that is set shows its
		// own control and hides the other one.
		if (db2InstallStatus.equalsIgnoreCase("true")) {

			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"db2RtclInstallResults");
			checkBoxDisplay = (ISCheckBox) context.getISPanel().getControl(
					"db2InstallResults");
			checkBoxDisplay.setEnabled(true);
			checkBoxDisplay.setSelected(true);
			checkBoxDisplay.setVisible(true);
			checkBox.setVisible(false);
		}

		String db2RtclInstallStatus = context
				.resolveString("$V(DB2_RTCL_INSTALL)");
		// This block runs after the DB2_INSTALL block. If both flags are "true",
		// db2RtclInstallResults ends up visible and db2InstallResults hidden, though both stay
		// ticked and enabled.
		if (db2RtclInstallStatus.equalsIgnoreCase("true")) {
			checkBox = (ISCheckBox) context.getISPanel().getControl(
					"db2InstallResults");
			checkBoxDisplay = (ISCheckBox) context.getISPanel().getControl(
					"db2RtclInstallResults");
			checkBoxDisplay.setEnabled(true);
			checkBoxDisplay.setSelected(true);
			checkBoxDisplay.setVisible(true);
			checkBox.setVisible(false);
		}
	}
}
