/*
 * Holds the normalization tables: per-code-point records with combining class, decomposition and
 * flags, plus composition pairs and the lowest flagged code point for each form. The tables are
 * filled through the set and put methods and written with save, or read back by load. load must
 * consume fields in exactly the order save writes them, and may then overlay decompositions from a
 * user text file. getComposition and appendDecomposition answer from the tables and fall back to
 * Hangul syllable arithmetic when no entry applies.
 */
package com.ibm.es.nuvo.normalizer.unicode;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

class NormalizationData
{
    /**
     * Hangul constants: 19 leading, 21 vowel and 28 trailing jamo counts, where trailing index 0
     * means no trailing consonant. This gives 588 syllables per leading jamo and 11172 syllables
     * counted from S_BASE.
     */
    private static final class Hangul
    {
        private static final int S_BASE = 0xAC00;
        private static final int J_L_BASE = 0x1100;
        private static final int J_V_BASE = 0x1161;
        private static final int J_T_BASE = 0x11A7;
        private static final int J_L_COUNT = 19;
        private static final int J_V_COUNT = 21;
        private static final int J_T_COUNT = 28;
        private static final int J_N_COUNT = J_V_COUNT * J_T_COUNT;
        private static final int S_COUNT = J_L_COUNT * J_N_COUNT;
    }

    private long version;

    private UserDefinedUnicodeNormalizationData userUnicodeData;
    private CodePointMap codepoints;
    private CompositionMap compositions;
    /**
     * Lowest code point whose quick-check flags touch each form; each starts at 0xFFFF, and
     * setQuickCheckFlags only lowers it.
     */
    int minCP4NFC = 0xFFFF;
    int minCP4NFKC = 0xFFFF;
    int minCP4NFD = 0xFFFF;
    int minCP4NFKD = 0xFFFF;

    NormalizationData(long version)
    {
        super();
        this.version = version;
        this.codepoints = new CodePointMap();
        this.compositions = new CompositionMap();
    }

    long getVersion()
    {
        return this.version;
    }

    CodePoint get(int codepoint)
    {
        return this.codepoints.get(codepoint);
    }

    /**
     * Unlike get, never returns null: a missing code point gets a new record that is stored in the
     * map, so every setter below creates entries as a side effect.
     */
    CodePoint safeGet(int codepoint)
    {
        CodePoint cp = get(codepoint);

        if(cp != null) {
            return cp;
        }

        cp = new CodePoint(codepoint);
        this.codepoints.put(codepoint, cp);

        return cp;
    }

    /**
     * Code points without a record have combining class 0.
     */
    short getCCC(int codepoint)
    {
        CodePoint cp = this.codepoints.get(codepoint);

        return (cp != null)? cp.canonicalCombiningClass: 0;
    }

    int getComposition(int first, int second)
    {
        // Out-of-range input gives NO_COMP.
        if(first < 0 || first > Character.MAX_CODE_POINT || second < 0 || second > Character.MAX_CODE_POINT) {
            return CompositionMap.NO_COMP;
        }

        int composition = this.compositions.get(first, second);

        if(composition != CompositionMap.NO_COMP) {
            return composition;
        }

        // composing Hangul L Jamo with V Jamo
        int l = first - Hangul.J_L_BASE;

        if(0 <= l && l < Hangul.J_L_COUNT) {
            int v = second - Hangul.J_V_BASE;

            if(0 <= v && v < Hangul.J_V_COUNT) {
                return Hangul.S_BASE + (l * Hangul.J_V_COUNT + v) * Hangul.J_T_COUNT;
            }
        }

        // composing Hangul LV Syllable with T
        int s = first - Hangul.S_BASE;

        // Only LV syllables, whose offset is a multiple of 28, take a trailing jamo. 0xAC00 with
        // 0x11A8 gives t=1 and returns 0xAC01, while 0xAC01 with the same jamo falls through to
        // NO_COMP.
        if(0 <= s && s < Hangul.S_COUNT && s % Hangul.J_T_COUNT == 0) {
            int t = second - Hangul.J_T_BASE;

            if(0 <= t && t < Hangul.J_T_COUNT) {
                return first + t;
            }
        }

        return CompositionMap.NO_COMP;
    }

    /**
     * Appends the full decomposition of codepoint to buffer, expanding each mapped code point
     * recursively through its own record so that nested mappings come out completely. When
     * canonical is true, mappings marked as compatibility are skipped. A code point with no
     * applicable mapping is appended with its combining class, or with 0 when cp is null.
     */
    void appendDecomposition(int codepoint, CodePoint cp, CodePointSink buffer, boolean canonical)
    {
        short cc = 0;

        if(cp != null) {
            cc = cp.canonicalCombiningClass;

            // A compatibility mapping under canonical decomposition falls through, so the code
            // point itself, or its Hangul split, is appended instead.
            if(canonical && cp.compatibility) {
                // compatibility mappings are not applied for canonical decomposition
            }
            else {
                int[] map = cp.decomposition;

                if((map != null) && (map.length > 0)) {
                    for(int i = 0; i < map.length; i += 1) {
                        int c = map[i];

                        appendDecomposition(c, get(c), buffer, canonical);
                    }

                    // Returning here keeps the code point itself from being appended after its
                    // expansion.
                    return;
                }
            }
        }

        // Example: 0xAC01 gives s=1, so l=0x1100, v=0x1161+(1%588)/28=0x1161 and t=0x11A8; each
        // jamo is appended with class 0.
        int s = codepoint - Hangul.S_BASE;

        if(0 <= s && s < Hangul.S_COUNT) {
            // decompose Hangul Syllable into L, V and T, with T optional
            int l = Hangul.J_L_BASE + s / Hangul.J_N_COUNT;
            int v = Hangul.J_V_BASE + s % Hangul.J_N_COUNT / Hangul.J_T_COUNT;
            int t = Hangul.J_T_BASE + s % Hangul.J_T_COUNT;

            buffer.add(l, (short) 0);
            buffer.add(v, (short) 0);

            // A trailing index of 0, which occurs whenever s is divisible by 28, means an LV
            // syllable with only two jamo.
            if(t != Hangul.J_T_BASE) {
                buffer.add(t, (short) 0);
            }

            return;
        }

        buffer.add(codepoint, cc);
    }

    void putComposition(int first, int second, int codepoint)
    {
        this.compositions.put(first, second, codepoint);
    }

    /**
     * Overwrites class, decomposition and compatibility together; the decomposition array is
     * stored by reference.
     */
    CodePoint setUCD(int codepoint, short cc, int[] decomposition, boolean compatibility)
    {
        CodePoint cp = safeGet(codepoint);

        cp.canonicalCombiningClass = cc;
        cp.decomposition = decomposition;
        cp.compatibility = compatibility;

        return cp;
    }

    /**
     * Flags are ORed in, so repeated calls accumulate and none are ever cleared; each flagged code
     * point may lower the per-form minimum. A startCP above endCP does nothing.
     */
    void setQuickCheckFlags(int startCP, int endCP, byte flags)
    {
        for(int cp = startCP; cp <= endCP; cp += 1) {
            safeGet(cp).quickCheckFlags |= flags;

            if((flags & (QuickCheck.MASK_NFC | QuickCheck.NFC_MAYBE)) != 0 && cp < this.minCP4NFC) {
                this.minCP4NFC = cp;
            }
            if((flags & (QuickCheck.MASK_NFKC | QuickCheck.NFKC_MAYBE)) != 0 && cp < this.minCP4NFKC) {
                this.minCP4NFKC = cp;
            }
            // The decomposed forms have only NO bits, so their minima follow NFD_NO and NFKD_NO
            // alone.
            if((flags & QuickCheck.MASK_NFD) != 0 && cp < this.minCP4NFD) {
                this.minCP4NFD = cp;
            }
            if((flags & QuickCheck.MASK_NFKD) != 0 && cp < this.minCP4NFKD) {
                this.minCP4NFKD = cp;
            }
        }
    }

    /**
     * Sets rather than ORs, so a later call can clear an exclusion.
     */
    void setCompositionExclusion(int startCP, int endCP, boolean excluded)
    {
        for(int cp = startCP; cp <= endCP; cp += 1) {
            safeGet(cp).excluded = excluded;
        }
    }

    /**
     * Accumulates with OR, like the quick-check flags.
     */
    void setExpandsOnFlags(int startCP, int endCP, byte flags)
    {
        for(int cp = startCP; cp <= endCP; cp += 1) {
            safeGet(cp).expandsOnFlags |= flags;
        }
    }

    /**
     * Writes a deflate-compressed stream: the version, the four minima, the code point count and
     * records, then the composition count and entries. finish completes the compressed data
     * without closing out, which remains the caller's to close.
     */
    void save(OutputStream out)
    throws IOException
    {
        DeflaterOutputStream gout = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION));
        DataOutputStream dout = new DataOutputStream(gout);

        dout.writeLong(this.version);
        dout.writeInt(this.minCP4NFC);
        dout.writeInt(this.minCP4NFKC);
        dout.writeInt(this.minCP4NFD);
        dout.writeInt(this.minCP4NFKD);

        int size = this.codepoints.size();

        dout.writeInt(size);

        CodePointMap.CodePointIterator cps = this.codepoints.values();

        while(cps.hasNext()) {
            CodePoint cp = cps.next();

            dout.writeInt(cp.code);
            dout.writeShort(cp.canonicalCombiningClass);

            // Null and empty decompositions are both written as length 0, and load reads length 0
            // back as null.
            if(cp.decomposition == null || cp.decomposition.length == 0) {
                dout.writeInt(0);
            }
            else {
                dout.writeInt(cp.decomposition.length);
                for(int j = 0; j < cp.decomposition.length; j += 1) {
                    dout.writeInt(cp.decomposition[j]);
                }
            }

            // Bit 0 holds compatibility and bit 1 holds excluded.
            byte b = (byte) (cp.compatibility? 1: 0);

            b |= (cp.excluded? 2: 0);

            dout.writeByte(b);
        }

        size = this.compositions.size();

        dout.writeInt(size);

        CompositionMap.MapIterator comps = this.compositions.maps();

        while(comps.next()) {
            // The first code point goes in the high 32 bits and the second in the low 32; load
            // splits them the same way.
            long pair = (long) comps.getFirst() << 32 | (long) comps.getSecond();
            int comp = comps.getComposition();

            dout.writeLong(pair);
            dout.writeInt(comp);
        }

        dout.flush();
        gout.finish();
    }

    /**
     * Replaces the version, minima, code point records and compositions with the stream contents.
     * userDefUnicodeData must not be null, and the user file is applied only when it exists as a
     * regular file.
     */
    void load(InputStream in, File userDefUnicodeData)
    throws IOException
    {
        DataInputStream din = new DataInputStream(new InflaterInputStream(in));

        this.version = din.readLong();
        this.minCP4NFC = din.readInt();
        this.minCP4NFKC = din.readInt();
        this.minCP4NFD = din.readInt();
        this.minCP4NFKD = din.readInt();

        int size = din.readInt();

        this.codepoints = new CodePointMap();
        for(int i = 0; i < size; i += 1) {
            CodePoint cp = new CodePoint(din.readInt());

            cp.canonicalCombiningClass = din.readShort();

            int l = din.readInt();

            if(l == 0) {
                cp.decomposition = null;
            }
            else {
                cp.decomposition = new int[l];
                for(int j = 0; j < cp.decomposition.length; j += 1) {
                    cp.decomposition[j] = din.readInt();
                }
            }

            byte b = din.readByte();

            cp.compatibility = ((b & 1) != 0);
            cp.excluded = ((b & 2) != 0);
            this.codepoints.put(Integer.valueOf(cp.code), cp);
        }

        size = din.readInt();

        this.compositions = new CompositionMap();
        for(int i = 0; i < size; i += 1) {
            long pair = din.readLong();
            Integer comp = din.readInt();
            int first = (int) (pair >>> 32);
            int second = (int) pair;

            this.compositions.put(first, second, comp);
        }

        if (userDefUnicodeData.exists() && userDefUnicodeData.isFile()) {
            this.userUnicodeData = new UserDefinedUnicodeNormalizationData();
            try {
                userUnicodeData.load(userDefUnicodeData);
            } catch (IOException e) {
                // A read failure is only printed; apply still runs with the lines parsed before
                // the failure.
                e.printStackTrace();
            }
            userUnicodeData.apply(codepoints);
        }
    }

    /**
     * User defined Unicode Normalization data implementation
     *
     */
    private static class UserDefinedUnicodeNormalizationData {

        //A mapping from a user defined codepoint to its NFC/NFKC/NFD/NFKD normalized codepoints
        Map<Integer,int[]> decompositions = new TreeMap<Integer, int[]>();

        public UserDefinedUnicodeNormalizationData() {}

        /**
         * Reads UTF-8 lines of the form hex = hex hex ..., ignoring everything from // onward and
         * skipping lines without =. Each valid line maps the left code point to the right-hand
         * code points, and an empty right side or any unparsable right-hand token stores null. A
         * later line for the same code point replaces the earlier one.
         */
        public void load(File file) throws IOException {

            final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line = null;
            while((line = reader.readLine()) != null) {

                // Strip line ending comments
                int comment = line.indexOf("//");
                if (comment != -1) {
                    line = line.substring(0, comment);
                }

                // Only relevant lines containing the mapping symbol
                if (line.indexOf("=") == -1) {
                    continue;
                }

                String lefthand = null;
                String righthand = null;

                // split drops trailing empty strings, so "41=" yields one element and is handled
                // as an empty mapping, while "41=42=43" yields three elements and is skipped.
                String[] leftright = line.split("=");

                // Case where right hand side is not provided ("empty Map")
                if (leftright.length == 1) {
                    String tmp = leftright[0];
                    leftright = new String[2];
                    leftright[0] = tmp;
                    leftright[1] = "";

                // Otherwise exactly one non-empty left hand side is expected, else the line is ignored
                } else if (leftright.length != 2 || leftright[0].isEmpty()) {
                    continue;
                }

                // Get rid of whitespace in beginning and end
                lefthand = leftright[0].trim();
                righthand = leftright[1].trim();

                // Consider white spaces as delimiters between the codepoints
                Pattern nonWhiteSpace = Pattern.compile("[^\\s]+");
                Matcher matcher = nonWhiteSpace.matcher(righthand);

                // Collect all elements in the line right hand part
                List<String> righthandElements = new ArrayList<String>();
                while (matcher.find()) {
                    righthandElements.add(matcher.group());
                }

                int inputCodepoint = -1;

                try {
                    inputCodepoint = Integer.parseInt(lefthand, 16);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    //We don't expect the left hand side to be a wrong codepoint format -> line is ignored
                    continue;
                }

                int[] outputCodepoints;
                if (righthandElements.isEmpty()) {
                    outputCodepoints = null;

                } else {

                    int righthandSize = righthandElements.size();
                    outputCodepoints = new int[righthandSize];

                    try {

                        for (int i = 0; i< righthandSize; i++) {
                            // Example: "0041 030A" parses to {0x41, 0x30A}.
                            outputCodepoints[i] = Integer.parseInt(righthandElements.get(i), 16);
                        }

                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        // We don't expect the right hand side to be a wrong codepoint format -> outputCodepoints array is set to null
                        outputCodepoints = null;
                    }
                }
                // Store map entry
                decompositions.put(inputCodepoint, outputCodepoints);
            }

            // Finally release resource of file input stream reader
            reader.close();
        }

        /**
         * Replaces decompositions only for code points that already have a record; keys without
         * one are ignored. A null mapping clears the decomposition, so appendDecomposition then
         * emits that code point unchanged, although Hangul syllables are still split
         * arithmetically.
         */
        public void apply(CodePointMap codepointMap) {

            Iterator<Map.Entry<Integer,int[]>> iter = decompositions.entrySet().iterator();

            while(iter.hasNext()) {
                Map.Entry<Integer, int[]> e = iter.next();
                int codepoint = e.getKey();
                int[] decomposition = e.getValue();

                final CodePoint cp = codepointMap.get(codepoint);
                if (cp != null) {
                    cp.decomposition = decomposition;
                }
            }
        }
    }
}
