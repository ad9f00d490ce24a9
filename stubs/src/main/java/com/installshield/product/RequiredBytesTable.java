// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the installer runtime's disk-space table (another maker's host program): bytes
 * needed per location. Text form: "location=bytes;location=bytes". */
public class RequiredBytesTable {
    private final Map<String, Long> bytes = new LinkedHashMap<String, Long>();

    public void addBytes(String location, long n) {
        Long old = bytes.get(location);
        bytes.put(location, (old == null ? 0 : old) + n);
    }

    public long getBytes(String location) {
        Long b = bytes.get(location);
        return b == null ? 0 : b;
    }

    public Enumeration locations() {
        return java.util.Collections.enumeration(bytes.keySet());
    }

    public long getTotalBytes() {
        long t = 0;
        for (long b : bytes.values())
            t += b;
        return t;
    }

    public String getRequiredBytesAsString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Long> e : bytes.entrySet())
            sb.append(sb.length() > 0 ? ";" : "").append(e.getKey()).append('=').append(e.getValue());
        return sb.toString();
    }

    public void setRequiredBytesAsString(String s) {
        bytes.clear();
        if (s == null)
            return;
        for (String p : s.split(";")) {
            int eq = p.lastIndexOf('=');
            if (eq > 0)
                bytes.put(p.substring(0, eq), Long.valueOf(p.substring(eq + 1).trim()));
        }
    }
}
