// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/** Stand-in for the installer runtime's copy-folder product action (another maker's host program). */
public class CopyDirectory extends ProductAction {
    private String source;
    private String target;

    public String getSource() {
        return source;
    }

    public void setSource(String s) {
        source = s;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String t) {
        target = t;
    }

    public void install(ProductActionSupport support) throws ProductException {
        try {
            ((FileService) getService("fileService")).copyDirectory(resolveString(source), resolveString(target), true, true);
        } catch (ServiceException e) {
            throw new ProductException(e);
        }
    }
}
