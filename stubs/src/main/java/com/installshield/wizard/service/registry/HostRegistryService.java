// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.registry;

import com.installshield.product.LegacySoftwareObject;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.legacyregistry.LegacyRegistryService;
import com.installshield.product.service.registry.RegistryService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the installer runtime's product registry (another maker's host program). Entries are
 * lines "uid=version|installLocation" in &lt;host root&gt;/vpd/vpd.properties.
 */
public class HostRegistryService implements RegistryService, LegacyRegistryService {
    private final File file;

    public HostRegistryService(File root) {
        file = new File(new File(root, "vpd"), "vpd.properties");
    }

    private Properties load() {
        Properties p = new Properties();
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                // empty registry
            }
        }
        return p;
    }

    private void save(Properties p) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            p.store(out, "product registry");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void initializeRegistry() {
        file.getParentFile().mkdirs();
    }

    public void finalizeRegistry() {
    }

    public String getVpdFileName() {
        return file.getPath();
    }

    /** Records an installed product. */
    public void register(String uid, String version, String location) {
        Properties p = load();
        p.setProperty(uid, version + "|" + location);
        save(p);
    }

    public void unregister(String uid) {
        Properties p = load();
        p.remove(uid);
        save(p);
    }

    public LegacySoftwareObject getNewestSoftwareObject(String uid) {
        String v = load().getProperty(uid);
        if (v == null)
            return null;
        String[] parts = v.split("\\|", 2);
        LegacySoftwareObject o = new LegacySoftwareObject();
        SoftwareObjectKey k = new SoftwareObjectKey();
        k.setUID(uid);
        k.setVersion(new SoftwareVersion(parts[0]));
        o.setKey(k);
        o.setInstallLocation(parts.length > 1 ? parts[1] : null);
        return o;
    }

    public SoftwareObject[] getSoftwareObjects(String uid) {
        List<SoftwareObject> l = new ArrayList<SoftwareObject>();
        SoftwareObject o = getNewestSoftwareObject(uid);
        if (o != null)
            l.add(o);
        return l.toArray(new SoftwareObject[0]);
    }

    public void updateSoftwareObjectKeyVersion(SoftwareObjectKey oldKey, SoftwareObjectKey newKey) {
        SoftwareObject o = getNewestSoftwareObject(oldKey.getUID());
        if (o != null)
            register(oldKey.getUID(), newKey.getVersion().toString(), o.getInstallLocation());
    }
}
