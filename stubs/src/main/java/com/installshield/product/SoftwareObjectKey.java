// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's software key (another maker's host program). */
public class SoftwareObjectKey {
    private String UID;
    private SoftwareVersion version = new SoftwareVersion();

    public String getUID() {
        return UID;
    }

    public void setUID(String u) {
        UID = u;
    }

    public SoftwareVersion getVersion() {
        return version;
    }

    public void setVersion(SoftwareVersion v) {
        version = v;
    }

    public void copyFrom(SoftwareObjectKey k) {
        UID = k.UID;
        version = k.version;
    }

    public boolean equals(Object o) {
        return o instanceof SoftwareObjectKey && String.valueOf(UID).equals(String.valueOf(((SoftwareObjectKey) o).UID))
            && version.compareTo(((SoftwareObjectKey) o).version) == 0;
    }

    public int hashCode() {
        return String.valueOf(UID).hashCode();
    }
}
