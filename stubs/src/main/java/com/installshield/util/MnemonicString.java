// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's mnemonic helper (another maker's host program). */
public class MnemonicString {
    /** Drops the "&" that marks a mnemonic letter ("&&" stays one "&"). */
    public static String stripMn(String s) {
        if (s == null)
            return null;
        return s.replace("&&", "\u0000").replace("&", "").replace("\u0000", "&");
    }
}
