package com.installshield.essetup.event.dialog.common;

import com.installshield.event.ui.ISDialogQueryContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Custom UI Panel for PromptWasCD.
 */

public abstract class PromptWasCD extends PromptCD {
    /**
     * Variables for Version.txt file.
     */
    private static final String CORRECT_VERSION = "<version>6.1</version>";

    /**
     * Validates CD product.
     * 
     * Check the Version.txt file under install image.
     * If the content of the file contains:
     * <version>6.1</version>
     * then version will be validated. A missing file skips the check.
     *
     * @param context The context.
     *
     * @return True if the version is valid; otherwise, false.
     */
    protected boolean validateCDProduct (ISDialogQueryContext context) {
    	// The CD image location comes from the variable whose name getCDKey() returns, and
    	// Version.txt is looked up directly under it.
    	String cdImageLocation = context.resolveString("$N($V(" + getCDKey() + "))");
    	File ver = new File(cdImageLocation, "Version.txt");
        context.logEvent(this, "dbg", "Version File " + ver.getAbsolutePath());
        // A missing Version.txt is not treated as a failure: a warning is logged and the CD is
        // accepted.
        if (ver.isFile()) {
            BufferedReader br = null;
            StringBuffer content = new StringBuffer();
            try {
                br = new BufferedReader(new FileReader(ver));
                String text = null;
                while ((text = br.readLine()) != null) {
                    // Lines are trimmed and joined with no separator, so a tag split over lines
                    // still matches, e.g. "<version>6.1" then "</version>".
                    text = text.trim();
                    content.append(text);
                    // The joined text is checked after each line, so reading stops at the first
                    // match and the rest of the file is ignored.
                    if (content.indexOf(CORRECT_VERSION) >= 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // A read failure is only logged; control then reaches the final return, so the CD
                // is rejected.
                context.logEvent(this, "err.internal", e);
            } finally {
                // This runs on the early return too, so the content read so far is always logged.
                context.logEvent(this, "dbg", "Version content: " + content.toString());
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
        	context.logEvent(this, "wrn", "Was version file not exist. Skip version checki.");
        	return true;
        }
        // Reached when the file exists but never contains the tag, or when reading it failed.
        return false;
    }
}
