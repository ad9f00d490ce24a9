/*
 * Reads a text file named by the path property and exposes its lines, joined by newlines, as the
 * content property. isResult tells whether any line was read. execute resets the content to
 * "success" on every run, so a missing or empty file leaves "success" behind. build declares the
 * file service that execute looks up.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class waReadResults extends WizardAction {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
                    "DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
                    " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
                    "  The source code for this program is not published or " + //$NON-NLS-1$
                    "otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
                    "what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * _path starts null, and _content starts as "success", which execute restores at the start of
     * each run.
     */
    private String _path, _content = "success"; //$NON-NLS-1$

    private boolean _isResult = false;

    public waReadResults() {
        super();
    }

    public void setPath(String path) {
        _path = path;
    }

    public String getPath() {
        return _path;
    }

    public void setContent(String content) {
        _content = content;
    }

    /**
     * Returns the content read from the result file, or an empty string
     */
    public String getContent() {
        // This also rewrites the field, so a blank first line already counts as "" when the next
        // line is appended to it.
        if (_content == null || _content.trim().length() == 0)
            _content = ""; //$NON-NLS-1$

        return _content;
        }

    public boolean isResult() {
        return _isResult;
    }

    public void execute(WizardBeanEvent event) {
        _content = "success";  //$NON-NLS-1$

        String logContentFileName = getPath();
        new StringBuffer();
        try {
            FileService fileService = (FileService) getService("fileService");
            String file = resolveString(logContentFileName);

            logEvent(this, "msg1", "file is " + file); //$NON-NLS-1$
            logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)")); //$NON-NLS-1$ //$NON-NLS-2$
            if (fileService.fileExists(file)) {

                String[] result = fileService.readAsciiFile(file);
                // Example: lines "ok" and "done" give "ok\ndone". Lines "  " and "x" give "\nx",
                // because getContent turns the blank first line into "".
                for (int i = 0; i < result.length; i++) {
                    if (i == 0)
                        setContent(result[i]);
                    else
                        setContent(getContent() + "\n" + result[i]); //$NON-NLS-1$
                    // Set only inside the loop, so an existing but empty file leaves _isResult at
                    // its value from an earlier run, false on the first.
                    _isResult = true;
                }
                logEvent(this, "msg1", "The Result is " + getContent()); //$NON-NLS-1$
            } else
                _isResult = false;
        } catch (Exception e) {
            // After an exception _content keeps whatever had been joined so far.
            logEvent(this, "msg1", e);
        }
    }

    public void build(WizardBuilderSupport support) {
        try {
            super.build(support);
            support.putRequiredService("fileService");
            support.logEvent(this, "msg1", "build waReadResults");
        } catch (Exception e) {
            support.logEvent(this, "err", "build" + e.getMessage());
        }
    }
}
