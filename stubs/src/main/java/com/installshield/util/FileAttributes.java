// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/**
 * Stand-in for the installer runtime's file attributes (another maker's host program): the Unix
 * permission bits (256 owner read ... 1 others execute).
 */
public class FileAttributes {
    private int bits;

    public void setAttributeState(int flag, boolean on) {
        bits = on ? bits | flag : bits & ~flag;
    }

    public boolean getAttributeState(int flag) {
        return (bits & flag) != 0;
    }

    public int getMode() {
        return bits;
    }
}
