package com.ibm.dltj.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * 16-bit Unicode to 16-bit Unicode character mapping. This class uses a
 * two-level trie structure, loaded from lowercase.dat, to map characters
 * to their lower case forms.
 */
public final class CharacterMapper {
    /**
     * lowercase_map[lowercase_first + high byte] gives the start of a 256-entry block; that block,
     * indexed by the low byte, holds the delta added to the character.
     */
    static final char[] lowercase_map;
    static final int lowercase_first;

    static {
        String ldat = "lowercase.dat"; //$NON-NLS-1$
        try {
            DataInputStream dat = null;
            try {
                dat = new DataInputStream(CharacterMapper.class
                        .getResourceAsStream(ldat));

                // Resource layout: int length, int first-level offset, then length big-endian
                // chars.
                int len = dat.readInt();
                lowercase_first = dat.readInt();
                lowercase_map = new char[len];

                for (int i = 0; i < len; i++)
                    lowercase_map[i] = dat.readChar();
            } finally {
                if (null != dat)
                    dat.close();
            }
        } catch (IOException exc) {
            // Any read failure becomes an Error, so the class cannot initialize.
            throw new Error(
                    "TokenSubTypeExtractor static initialization", exc); //$NON-NLS-1$
        }
    }

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    /**
     * Maps a single character to lower case.
     * 
     * @param c the character
     * @return the lower case character
     */
    public final static char toLowerCase(char c) {
        char[] lmap = lowercase_map;
        int lfirst = lowercase_first;
        char lsecond = lmap[lfirst + (c >>> 8)];

        // The sum wraps modulo 65536: a stored 0x0020 adds 32, a stored 0xFFE0 subtracts 32.
        return (char) (c + lmap[lsecond + (c & 0xff)]);
    }

    /**
     * Appends the lower case form of len characters, starting at the
     * current position of text, to lc.
     * 
     * @param lc target builder
     * @param text source text
     * @param len number of characters
     */
    public final static void toLowerCaseStr(StringBuilder lc,
            CharacterIterator text, int len) {
        if (len <= 0)
            return;

        int lfirst = lowercase_first;
        char[] lmap = lowercase_map;

        // Precondition: text sits on the first character. Exactly len characters are read and the
        // iterator ends on the last one, not past it.
        char c1 = text.current();

        int i;
        char out1;

        // three characters per iteration
        for (i = 1; i + 3 <= len; i += 3) {
            char c2 = text.next();
            char c3 = text.next();

            int lfirst1 = lfirst;
            int lfirst2 = lfirst;
            int lfirst3 = lfirst;

            char lsecond1 = lmap[lfirst1 + (c1 >>> 8)];
            char lsecond2 = lmap[lfirst2 + (c2 >>> 8)];
            char lsecond3 = lmap[lfirst3 + (c3 >>> 8)];

            char lp1 = lmap[lsecond1 + (c1 & 255)];
            char lp2 = lmap[lsecond2 + (c2 & 255)];
            char lp3 = lmap[lsecond3 + (c3 & 255)];

            char out1_1 = (char) (lp1 + c1);
            char out1_2 = (char) (lp2 + c2);
            char out1_3 = (char) (lp3 + c3);

            lc.append(out1_1);
            lc.append(out1_2);
            lc.append(out1_3);

            c1 = text.next();
        }

        for (; i < len; i++) {
            char lsecond = lmap[lfirst + (c1 >>> 8)];

            out1 = (char) (c1 + lmap[lsecond + (c1 & 255)]);

            lc.append(out1);

            c1 = text.next();
        }

        // Converts the last fetched character, so len 1 skips both loops.
        char lsecond1 = lmap[lfirst + (c1 >>> 8)];

        out1 = (char) (c1 + lmap[lsecond1 + (c1 & 255)]);

        lc.append(out1);
    }

    /**
     * Convenience function with string instead of string builder
     * 
     * @param finger source text
     * @param start start index
     * @param end end index
     * @return the lower case string
     */
    public final static String toLowerCaseStr(CharacterIterator finger,
            int start, int end) {
        StringBuilder out = new StringBuilder();
        int len = end - start;
        finger.setIndex(start);
        toLowerCaseStr(out, finger, len);

        return out.toString();
    }
}
