// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's software object (another maker's host program). The
 * install status: 4 and 5 mean the install was rolled back. */
public class GenericSoftwareObject implements SoftwareObject {
    public static final int INSTALLED = 2;
    private SoftwareObjectKey key = new SoftwareObjectKey();
    private String installLocation;
    private int installStatus = INSTALLED;

    public SoftwareObjectKey getKey() {
        return key;
    }

    public void setKey(SoftwareObjectKey k) {
        key = k;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String l) {
        installLocation = l;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int s) {
        installStatus = s;
    }
}
