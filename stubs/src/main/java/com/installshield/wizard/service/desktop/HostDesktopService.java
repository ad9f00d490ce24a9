// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.desktop;

import com.installshield.product.service.desktop.DesktopService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Stand-in for the installer runtime's desktop service (another maker's host program): the
 * program menu is the folder &lt;host root&gt;/desktop; an item is a text file holding its
 * command line. */
public class HostDesktopService implements DesktopService {
    private final File root;

    public HostDesktopService(File root) {
        this.root = new File(root, "desktop");
    }

    private File dir(String parent, String folder) {
        return new File(new File(root, parent.replace("$", "")), folder);
    }

    public void createDesktopItem(String parent, String folder, String item, String command, String args, String icon,
        String workDir, Object extra) {
        File d = dir(parent, folder);
        d.mkdirs();
        try (FileWriter w = new FileWriter(new File(d, item))) {
            w.write(command + (args == null || args.length() == 0 ? "" : " " + args) + System.lineSeparator());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeDesktopFolder(String parent, String folder) {
        dir(parent, folder).delete();
    }

    public void removeDesktopItem(String parent, String folder, String item) {
        new File(dir(parent, folder), item).delete();
    }
}
