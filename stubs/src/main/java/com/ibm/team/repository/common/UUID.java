/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.common;

/** The identifier of a repository item, kept as its text form. */
public final class UUID {
    private final String value;

    private UUID(String value) {
        this.value = value;
    }

    public static UUID valueOf(String value) {
        if (value == null) {
            throw new IllegalArgumentException("null UUID");
        }
        return new UUID(value);
    }

    public String getUuidValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof UUID && ((UUID) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
