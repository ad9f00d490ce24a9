// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the installer runtime's file-set product action (another maker's host program). At
 * install it copies each source file or folder (a path on the install media, resolved) into the
 * install location; at uninstall it deletes what those sources hold from the install location.
 */
public class Files extends ProductAction {
    private SourceFile[] files = new SourceFile[0];
    private String installLocation = "$P(absoluteInstallLocation)";

    public SourceFile[] getFiles() {
        return files;
    }

    public void setFiles(SourceFile[] f) {
        files = f;
    }

    public int getFilesCount() {
        return files.length;
    }

    public SourceFile getFile(int i) {
        return files[i];
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String l) {
        installLocation = l;
    }

    private List<String[]> pairs() {
        List<String[]> out = new ArrayList<String[]>();
        String to = resolveString(installLocation);
        for (SourceFile f : files) {
            File src = new File(resolveString(f.getFileName()));
            if (src.isDirectory())
                collect(src, new File(to), out);
            else
                out.add(new String[] {src.getPath(), new File(to, src.getName()).getPath()});
        }
        return out;
    }

    private void collect(File dir, File to, List<String[]> out) {
        File[] list = dir.listFiles();
        if (list == null)
            return;
        java.util.Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory())
                collect(f, new File(to, f.getName()), out);
            else
                out.add(new String[] {f.getPath(), new File(to, f.getName()).getPath()});
        }
    }

    public void install(ProductActionSupport support) throws ProductException {
        try {
            FileService fs = (FileService) getService("fileService");
            for (String[] p : pairs())
                fs.copyFile(p[0], p[1], true);
        } catch (ServiceException e) {
            throw new ProductException(e);
        }
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
        for (String[] p : pairs())
            new File(p[1]).delete();
    }
}
