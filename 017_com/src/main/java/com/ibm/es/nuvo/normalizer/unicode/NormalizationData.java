/*
 * Holds the normalization tables: per-code-point data (combining class, decomposition,
 * compatibility, exclusion, quick-check and expands-on flags) in a CodePointMap, and composition
 * pairs in a CompositionMap. Setters build the tables through safeGet, which creates entries on
 * demand, and setQuickCheckFlags also tracks the lowest flagged code point for each form.
 * getComposition and appendDecomposition answer queries from the tables and fall back to
 * arithmetic for Hangul syllables, which are not stored. save and load write and read the same
 * deflate-compressed layout, so their field order must stay in step.
 */
package com.ibm.es.nuvo.normalizer.unicode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

class NormalizationData {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Constants for Hangul syllable arithmetic: N_COUNT is 21*28 = 588, and S_COUNT is 19*588 =
     * 11172 syllables starting at 0xAC00.
     */
    private static final class Hangul {
        private static final int S_BASE = 0xAC00;
        private static final int J_L_BASE = 0x1100;
        private static final int J_V_BASE = 0x1161;
        private static final int J_T_BASE = 0x11A7;
        private static final int J_L_COUNT = 19;
        private static final int J_V_COUNT = 21;
        private static final int J_T_COUNT = 28;
        private static final int J_N_COUNT = J_V_COUNT * J_T_COUNT;
        private static final int S_COUNT = J_L_COUNT * J_V_COUNT * J_T_COUNT;
    }

    /* Quick Check stuff */
    int  minCP4NFC  = 0xFFFF;
    /**
     * Each minimum starts at 0xFFFF and only drops as setQuickCheckFlags marks lower code points;
     * all four are saved and loaded with the tables.
     */
    int  minCP4NFKC = 0xFFFF;
    int  minCP4NFD  = 0xFFFF;
    int  minCP4NFKD = 0xFFFF;
    
    private CodePointMap  codepoints;
    private CompositionMap compositions;
    private long version;

    NormalizationData(long version) {
        this.version = version;

        codepoints = new CodePointMap();
        compositions = new CompositionMap();
    }

    long getVersion() {
        return version;
    }

    CodePoint get(int cp) {
        return codepoints.get(cp);
    }
    
    /**
     * Never returns null: a code point with no entry gets a new CodePoint stored in the map, so
     * the setters below can update any code point; use get when absence must be detected.
     */
    CodePoint safeGet(int cp) {
        CodePoint codepoint = get(cp);
        if (codepoint!=null) {
            return codepoint;
        } else {
            codepoint = new CodePoint(cp);
            codepoints.put(cp, codepoint);
            return codepoint;
        }
    }

    /**
     * A code point without an entry has combining class 0.
     */
    short getCCC(int cp) {
        CodePoint ucodepoint = codepoints.get(cp);
        return (ucodepoint!=null)? ucodepoint.canonicalCombiningClass: 0;
    }
    
    /**
     * Out-of-range inputs give NO_COMP. Stored pairs are checked first, so a table entry takes
     * precedence over the Hangul arithmetic.
     */
    int getComposition(int char1, int char2) {
        if (char1<0 || char1 > 0x10FFFF || char2<0 || char2 > 0x10FFFF) return CompositionMap.NO_COMP;
        
        int comp = compositions.get(char1,char2);
        if (comp != CompositionMap.NO_COMP) { return comp; }

        /*---- Hangul composition algorithm ----
         *
         * Jamo L, V: LV combination
         * In code:
         *   LIndex =  L - Jamo_L_Base;
         *   VIndex =  V - Jamo_V_Base;
         *   If (0<=LIndex<Jamo_L_Count && 0<=VIndex<Jamo_V_Count) then
         *      LVIndex = LIndex * Jamo_N_Count + VIndex * Jamo_T_Count;
         *      Result = Hangul_S_Base + LVIndex;
         *   
         * Hangul syllable LV,T: LVT combination
         * In code:
         *   LVIndex = LV - Hangul_S_Base;
         *   TIndex  =  T - Jamo_T_Base;
         *   If (0<=LVIndex<Hangul_S_Count && 0<=TIndex<Jamo_T_Count &&
         *        LVIndex % Jamo_T_Count == 0) then
         *     Result = LV+TIndex;
         */

        // first case
        { 
            int lIndex = char1 - Hangul.J_L_BASE;
            int vIndex = char2 - Hangul.J_V_BASE;
        
            if (0<=lIndex && lIndex < Hangul.J_L_COUNT && 
                0<=vIndex && vIndex < Hangul.J_V_COUNT) {
                
                // This equals S_BASE + LIndex*588 + VIndex*28; 0x1100 with 0x1161 gives 0xAC00,
                // and 0x1101 with 0x1161 gives 0xAC00 + 588 = 0xAE4C.
                int hangulResult = Hangul.S_BASE + 
                    (lIndex * Hangul.J_V_COUNT + vIndex) * Hangul.J_T_COUNT;
                return hangulResult;
            }
            // else not in this range... continue processing another case
        }
        
        // second case
        { 
            int lvIndex = char1 - Hangul.S_BASE;
            int tIndex  = char2 - Hangul.J_T_BASE;
            
            // lvIndex must be a multiple of 28, so only a syllable without a trailing consonant
            // takes one; 0xAC00 with 0x11A8 gives tIndex 1 and the result 0xAC01, while 0xAC01
            // with 0x11A8 fails the modulo test.
            if (0<=lvIndex && lvIndex < Hangul.S_COUNT &&
                0<=tIndex  && tIndex < Hangul.J_T_COUNT &&
                lvIndex % Hangul.J_T_COUNT == 0) {
                
                return char1 + tIndex;
            } 
            // else not in this range... continue processing another case
        }
                
        return CompositionMap.NO_COMP;
    }
    
    /**
     * Appends the full decomposition of chr to sink, recursing into each mapped character with its
     * own CodePoint, which may be null; the data must contain no cycles, or the recursion would
     * not end. With canonicalOnly set, compatibility mappings are ignored, and the code point goes
     * out through the Hangul step or as itself.
     */
    void appendDecomposition(int chr, CodePoint ucpoint, 
        CodePointSink sink, boolean canonicalOnly) {
        /* decompose */
        short ccc = 0;

        if (ucpoint!=null) {
            ccc = ucpoint.canonicalCombiningClass;
            // This parses as (canonicalOnly && compatibility) || no mapping, so a compatibility
            // mapping is still used when canonicalOnly is false.
            if (canonicalOnly && ucpoint.compatibility || 
                ucpoint.decomposition==null || ucpoint.decomposition.length<=0) {
                // no usable decomposition for code point: fall through to
                // where the code point itself is appended
            } else {
                int[] decomp = ucpoint.decomposition;

                // check next chars
                for (int i=0; decomp!=null && i<decomp.length; i++) {
                    int decompChar = decomp[i];
                    CodePoint decompCodePoint = get(decompChar);

                    appendDecomposition(decompChar, decompCodePoint, 
                        sink, canonicalOnly);
                }
                return;
            }
        }
        
        /*---- Hangul composition algorithm ----
         *
         * Decomposition of Precomposed Syllables
         *   SIndex = S - Hangul_S_Base;
         *   LIndex = SIndex / Jamo_N_Count;
         *   L = Jamo_L_Base + LIndex;
         *   VIndex = (SIndex % Jamo_N_Count) / Jamo_T_Count;
         *   V = Jamo_V_Base + VIndex;
         *   TIndex = SIndex % Jamo_T_Count;
         *   T = Jamo_T_Base + TIndex;
         * 
         * Conditional:
         *   S = Hangul_S_Base + SIndex
         *   If (0<=SIndex<Hangul_S_Count) then
         *     Hangul_S_count = Jamo_L_Count * Jamo_V_Count * Jamo_T_Count
         *     Jamo_N_Count = Jamo_V_Count * Jamo_T_Count
         */
        
        int sIndex = chr - Hangul.S_BASE;
        // Reached only when the table gave no usable mapping. For 0xAC01, sIndex is 1, which
        // yields 0x1100, 0x1161 and 0x11A8; 0xAC00 yields only two jamo, because its T equals
        // J_T_BASE.
        if (sIndex>=0 && sIndex< Hangul.S_COUNT) {
            int L = Hangul.J_L_BASE + sIndex / Hangul.J_N_COUNT;
            int V = Hangul.J_V_BASE + (sIndex % Hangul.J_N_COUNT) / Hangul.J_T_COUNT;
            int T = Hangul.J_T_BASE + sIndex % Hangul.J_T_COUNT;
            
            sink.add(L, (short)0);
            sink.add(V, (short)0);
            if (T != Hangul.J_T_BASE) { sink.add(T, (short)0); }
            return;
        }
        
        // we reach this point only because we didn't have a decomposition 
        // mapping for this code point
        sink.add(chr, ccc);
    }

    /**
     * Pair order matches getComposition: char1 is the first character and char2 the one that
     * follows; a pair that is already stored keeps its value.
     */
    void putComposition(int char1, int char2, int comp) {
        compositions.put(char1, char2, comp);
    }

    /**
     * Overwrites the three decomposition fields and creates the entry if needed; flags set by the
     * other setters are kept.
     */
    CodePoint setUCD(int cp, short ccc, int[] decomp, boolean compatible) {
        CodePoint codepoint = safeGet(cp);
        codepoint.canonicalCombiningClass = ccc;
        codepoint.decomposition = decomp;
        codepoint.compatibility = compatible;
        return codepoint;
    }
    
    /**
     * ORs nfcFlags into each code point from..to inclusive, so repeated calls accumulate bits. A
     * form's minimum drops to cp when the flags hold that form's NO or MAYBE bit; NFC_MAYBE over
     * 0x300..0x34F lowers minCP4NFC to 0x300 if it was higher and leaves the other three minimums
     * alone.
     */
    void setQuickCheckFlags(int from, int to, byte nfcFlags) {
        for (int cp=from; cp<=to; cp++) {
             safeGet(cp).quickCheckFlags |= nfcFlags;

             if (((nfcFlags & (QuickCheck.NFC_NO | QuickCheck.NFC_MAYBE)) ^ 0x0) != 0 
                 && cp < minCP4NFC)  minCP4NFC  = cp;
             if (((nfcFlags & (QuickCheck.NFKC_NO | QuickCheck.NFKC_MAYBE)) ^ 0x0) != 0
                 && cp < minCP4NFKC) minCP4NFKC = cp;
             if (((nfcFlags & (QuickCheck.NFD_NO)) ^ 0x0) != 0
                 && cp < minCP4NFD) minCP4NFD   = cp;
             if (((nfcFlags & (QuickCheck.NFKD_NO)) ^ 0x0) != 0
                 && cp < minCP4NFKD)minCP4NFKD  = cp;
        }
    }
    
    void setCompositionExclusion(int from, int to, boolean excluded) {
        for (int cp=from; cp<=to; cp++) {
            safeGet(cp).excluded = excluded;
        }
    }

    /**
     * Bits accumulate across calls, as in setQuickCheckFlags.
     */
    void setExpandsOnFlags(int from, int to, byte expandsOnFlags) {
        for (int cp=from; cp<=to; cp++) {
            safeGet(cp).expandsOnFlags |= expandsOnFlags;
        }
    }
    
    /**
     * The layout is: version, the four minimums, and the code point count. Each code point follows
     * as its code, its combining class, its decomposition length (0 for none) with that many ints,
     * and a flag byte (bit 1 for compatibility, bit 2 for excluded). Then come the pair count and
     * each pair as a long, with first in the high 32 bits and second in the low 32, followed by
     * its composition.
     */
    void save(OutputStream out) throws IOException {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION); 
        DeflaterOutputStream dos = new DeflaterOutputStream(out, deflater);
        DataOutputStream dout = new DataOutputStream(dos);
        
        dout.writeLong(version);
        dout.writeInt(minCP4NFC);
        dout.writeInt(minCP4NFKC);
        dout.writeInt(minCP4NFD);
        dout.writeInt(minCP4NFKD);
        
        dout.writeInt(codepoints.size());
        
        CodePointMap.CodePointIterator iter = codepoints.values();
        while (iter.hasNext()) {
            CodePoint point = iter.next();
            dout.writeInt(point.code);
            dout.writeShort(point.canonicalCombiningClass);

            if (point.decomposition == null || point.decomposition.length==0) {
                dout.writeInt(0);
            } else {
                dout.writeInt(point.decomposition.length);

                for (int i=0; i<point.decomposition.length; i++) {
                    dout.writeInt(point.decomposition[i]);
                }
            }
            
            byte flags = 0;
            if (point.compatibility) flags |= 1;
            if (point.excluded) flags |= 2;
           
            dout.writeByte(flags);
        }

        dout.writeInt(compositions.size());
        
        CompositionMap.MapIterator citer = compositions.maps();
        while (citer.next()) {
            long keys = (((long)citer.getFirst()) << 32) | (long)citer.getSecond();
            int value = citer.getComposition();
            
            dout.writeLong(keys);
            dout.writeInt(value);
        }
        
        dout.flush();
        // finish completes the compressed data without closing out, so the caller still owns out
        // and must close it.
        dos.finish();
    }
    
    /**
     * Reads the layout that save writes and replaces both maps; a length of 0 restores the
     * decomposition as null, matching how save treats null and empty arrays. An early end of
     * stream surfaces as an IOException such as EOFException.
     */
    void load(InputStream in) throws IOException {
        DataInputStream dis = new DataInputStream(new InflaterInputStream(in));
        version = dis.readLong();
        minCP4NFC  = dis.readInt();
        minCP4NFKC = dis.readInt();
        minCP4NFD  = dis.readInt();
        minCP4NFKD = dis.readInt();
        
        int size = dis.readInt();
        
        codepoints = new CodePointMap(); 
        for (int i=0; i<size; i++) {
            CodePoint point = new CodePoint(dis.readInt());
            point.canonicalCombiningClass = dis.readShort();
            int decomplen = dis.readInt();
            if (decomplen == 0) {
                point.decomposition = null;
            } else {
                point.decomposition = new int[decomplen];
                
                for (int j=0; j<point.decomposition.length; j++) {
                    point.decomposition[j] = dis.readInt();
                }
            }
            byte flags = dis.readByte();
            point.compatibility = (flags & 1) != 0;
            point.excluded      = (flags & 2) != 0;
            
            codepoints.put(point.code, point);
        }
                
        int csize = dis.readInt();
        compositions = new CompositionMap(); 
        for (int i=0; i<csize; i++) {
            long keys = dis.readLong();
            Integer value = dis.readInt();
            
            // The unsigned shift recovers first from the high half, and the int cast keeps the low
            // half, which is second.
            compositions.put((int)(keys>>>32), (int)(keys), value);
        }
    }
}
