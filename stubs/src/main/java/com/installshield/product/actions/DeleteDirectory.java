// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/** Stand-in for the installer runtime's delete-folder product action (another maker's host
 * program): deletes the folder at uninstall. */
public class DeleteDirectory extends ProductAction {
    private String directory;

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String d) {
        directory = d;
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
        try {
            ((FileService) getService("fileService")).deleteDirectory(resolveString(directory), false, true);
        } catch (ServiceException e) {
            throw new ProductException(e);
        }
    }
}
