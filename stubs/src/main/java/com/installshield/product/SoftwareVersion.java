// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's version number (another maker's host program). */
public class SoftwareVersion implements Comparable<SoftwareVersion> {
    private String major = "0";
    private String minor = "0";
    private String maintenance = "0";
    private String update = "0";

    public SoftwareVersion() {
    }

    /** From a dotted string such as "8.4.2.1". */
    public SoftwareVersion(String s) {
        String[] p = s.split("\\.");
        if (p.length > 0) major = p[0];
        if (p.length > 1) minor = p[1];
        if (p.length > 2) maintenance = p[2];
        if (p.length > 3) update = p[3];
    }

    public String getMajor() { return major; }
    public void setMajor(String s) { major = s; }
    public String getMinor() { return minor; }
    public void setMinor(String s) { minor = s; }
    public String getMaintenance() { return maintenance; }
    public void setMaintenance(String s) { maintenance = s; }
    public String getUpdate() { return update; }
    public void setUpdate(String s) { update = s; }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int compareTo(SoftwareVersion o) {
        int[] a = {num(major), num(minor), num(maintenance), num(update)};
        int[] b = {num(o.major), num(o.minor), num(o.maintenance), num(o.update)};
        for (int i = 0; i < 4; i++)
            if (a[i] != b[i])
                return a[i] < b[i] ? -1 : 1;
        return 0;
    }

    public String toString() {
        return major + "." + minor + "." + maintenance + "." + update;
    }
}
