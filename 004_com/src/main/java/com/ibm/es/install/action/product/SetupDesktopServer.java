package com.ibm.es.install.action.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.wizard.service.ServiceException;

/**
 * Action to create or remove a desktop icon & start menu item.
 */
public class SetupDesktopServer extends ProductAction {

    /**
     * This string is a public constant that is never read in this class.
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /** The folder name. */
    private String folderName = "";

    /** The desktop item title - $APPLICATION_HOME$ will be resolved. */
    private String title = "";

    /** The command to be executed - $APPLICATION_HOME$ will be resolved. */
    private String command = "";

    /**
     * The working directory of the command - $APPLICATION_HOME$ will be
     * resolved.
     */
    private String workingDir = "";

    /** The icon file name - $APPLICATION_HOME$ will be resolved. */
    private String iconFile = "";

    /** The desktop folder names used by earlier versions. */
    private static final String[] OLD_DESKTOP_FOLDERS = { "IBM WebSphere II OmniFind Edition",
            "IBM DB2 II OmniFind Edition", "IBM DB2 II OmniFind" };

    /**
     * Gets the folder name.
     * 
     * @return the folder name.
     */
    public String getFolderName() {
        return folderName;
    }

    /**
     * Sets the folder name.
     * 
     * @param folderName
     *            The new folder name.
     */
    public void setFolderName(String folderName) {
        // The check is case-sensitive: "OmniFind" becomes "IBM OmniFind", while "IBM OmniFind" is
        // kept as is. A null argument throws NullPointerException.
        if (folderName.startsWith("IBM"))
            this.folderName = folderName;
        else
            this.folderName = "IBM " + folderName;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#command
     */
    public String getCommand() {
        return command;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#command
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#workingDir
     */
    public String getWorkingDir() {
        return workingDir;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#workingDir
     */
    public void setWorkingDir(String workingDir) {
        this.workingDir = workingDir;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#iconFile
     */
    public String getIconFile() {
        return iconFile;
    }

    /**
     * @see com.ibm.es.install.action.product.SetupDesktopServer#iconFile
     */
    public void setIconFile(String iconFile) {
        this.iconFile = iconFile;
    }

    /**
     * Removes the desktop items and folders of deprecated versions.
     */
    private void removeDeprecatedVersions(DesktopService ds) {
        try {
            // The title is resolved once and the same resolved title is removed from every old
            // folder.
            String desktopTitle = resolveString(title);
            for (int i = 0; i < OLD_DESKTOP_FOLDERS.length; i++) {
                String desktopFolder = OLD_DESKTOP_FOLDERS[i];
                ds.removeDesktopItem("$AllUsersPrograms$", desktopFolder, desktopTitle);
                // The item is removed before its folder, and this is done for each old folder
                // under $AllUsersPrograms$.
                ds.removeDesktopFolder("$AllUsersPrograms$", desktopFolder);
            }
        } catch (Exception ex) {
            // The first failure ends the loop, so the remaining old folders are not tried. The
            // error is only logged, so install and uninstall still go on with their own work.
            logEvent(this, "err.internal", ex);
        }
    }

    /**
     * Installs the service.
     * 
     * @param support
     *            The ProductActionSupport object.
     */
    public void install(ProductActionSupport support) {
        try {
            // The service must be declared as required in build, or it is not available here.
            DesktopService ds = (DesktopService) getService("desktopService");
            // Old folders are cleared before the new item is created, so an upgrade does not leave
            // an entry in both the old and the new folder.
            removeDeprecatedVersions(ds);
            // Each field is resolved at call time, so $APPLICATION_HOME$ takes its current value.
            ds.createDesktopItem("$AllUsersPrograms$", resolveString(folderName), resolveString(title), resolveString(command), "", resolveString(iconFile), resolveString(workingDir),
                    null);
            logEvent(this, "dbg", "Adding desktop service " + resolveString(title) + ", " + resolveString(folderName) + ", " + resolveString(command) + ", " + resolveString(iconFile));
        } catch (Exception ex) {
            // Failures are only logged and never thrown, so a failed desktop item does not stop
            // the install.
            logEvent(this, "err", ex);
        }
    }

    /**
     * Replaces the service.
     * 
     * @param oldProductAction
     *            The ProductAction object.
     * @param support
     *            The ProductActionSupport object.
     */
    public void replace(ProductAction oldProductAction, ProductActionSupport support) {
        // Replace runs the full install, so old entries are removed and the item is created again.
        install(support);
    }

    /**
     * Uninstalls the service.
     * 
     * @param support
     *            The ProductActionSupport object.
     */
    public void uninstall(ProductActionSupport support) {
        try {
            DesktopService ds = (DesktopService) getService("desktopService");
            removeDeprecatedVersions(ds);
            // Only the item is removed here; the current folder itself is left in place.
            ds.removeDesktopItem("$AllUsersPrograms$", resolveString(folderName), resolveString(title));
            logEvent(this, "dbg", "Removing desktop service " + resolveString(title) + " under " + resolveString(folderName));
        } catch (ServiceException ex) {
            logEvent(this, "err", "\n" + ex.getMessage() + "\n");
        }
    }

    /**
     * Defines required services for the component.
     * 
     * @param builder
     *            The ProductBuilderSupport object.
     */
    public void build(ProductBuilderSupport builder) {
        try {
            super.build(builder);
            // This registers desktopService so that getService("desktopService") can find it in
            // install and uninstall.
            builder.putRequiredService("desktopService");
        } catch (Exception ex) {
            builder.logEvent(this, "err", ex.getMessage());
        }
    }
}
