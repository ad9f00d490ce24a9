/*
 * Copies a directory at install time: source and target paths are wrapped in $N(...) and resolved,
 * the action quietly skips when the source is absent, creates the target folder when missing, then
 * hands the copy to the inherited CopyDirectory install. Build declares the file service as
 * required so install can look it up by that name. Install logs any exception at debug level
 * instead of rethrowing it, so a failed copy does not stop the wizard.
 */
package com.ibm.es.install;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.actions.CopyDirectory;
import com.installshield.wizard.service.file.FileService;

/**
 * copy a directory, creating the target folder if it does not exist
 */

public class paCopyDir extends CopyDirectory {

    public static final String COPYRIGHT =
            "IBM ConfidentialOCO Source Materials "
                    + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
                    + "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
                    + " The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";

    // service
    private FileService fileService;

    public void install(ProductActionSupport support) {
        String source = resolveString("$N(" + getSource() + ")");
        String target = resolveString("$N(" + getTarget() + ")");
        try {
            fileService = (FileService) getService("fileService");

            // A missing source ends the action with only a debug log; no target folder is created
            // and the parent copy never runs.
            if (!fileService.fileExists(source)) {
                logEvent(this, "dbg", "The file or directory doesn't exist "
                        + source);
                return;
            }

            // create target folder if not exist
            if (target != null) {
                // The target is created only when absent, so it exists before the inherited copy
                // runs.
                if (!fileService.fileExists(target)) {
                    // create the directory
                    fileService.createDirectory(target);
                }
            }
            // call to parent's install action
            super.install(support);
        } catch (Exception exx) {
            // Failures in the service lookup, directory creation or parent copy all end here, and
            // install returns normally.
            logEvent(this, "dbg", exx);
        }
    }

    public void build(ProductBuilderSupport b) {
        super.build(b);
        // Must match the name passed to getService in install.
        b.putRequiredService("fileService");
        b.logEvent(this, "msg1", "build waCopyDir");
    }

}
