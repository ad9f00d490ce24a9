package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.normalizer.map.MapNormalizedWriter;
import com.ibm.es.nuvo.normalizer.map.NormalizationMap;
import com.ibm.es.nuvo.normalizer.unicode.Form;
import com.ibm.es.nuvo.normalizer.unicode.UnicodeNormalizedWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

//      * A configuration file for normalizer can be specified by System Property "whitney.normalizer.configfile";
//      * Acceptable keys in the file are:
//          - whitney.normalizer.spaceremoval=space|whitespace|cjwhitespace|none
//          - whitney.normalizer.unicode=NFC|NFD|NFKC|NFKD|NONE
//          - whitney.normalizer.mapfile=FULLY_QUALIFIED_FILE_NAME
//
/**
 * Serves as a type1 normalizing buffer to perform various normalization, mapping, and space compaction, 
 * if configured.
 */
public class NormalizedStringBufferType1 extends NormalizedStringBuffer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * These are set once by the static initializer, from the config file or from defaults, and all
     * instances share them.
     */
    private static UnicodeNormalizationForm UNICODE_NORM_FORM;
    private static RemoveMode SPACEREMOVAL;
    private static NormalizationMap map;

    static {
        // Try load the configuration file for the specification of the Unicode normalization and/or space 
        // removal scheme.
        //
        String path = System.getProperty("whitney.normalizer.configfile");
        // A missing path or a nonexistent file is not an error. The defaults below apply: NFKC,
        // Space, and no map.
        File file = (path != null ? new File(path) : null);
        if(file != null && file.exists()) {
            Properties prop = new Properties();
            try { prop.load(new FileInputStream(file)); }
            catch(IOException e) { 
                // This is thrown from the static initializer, so a bad config file surfaces as
                // ExceptionInInitializerError and the class cannot be used.
                throw new IllegalArgumentException(
                    "Cannot load properties from whitney.normalizer.configfile path: " + path, e); 
            }
            // Property "whitney.normalizer.unicode":
            //
            UNICODE_NORM_FORM = UnicodeNormalizationForm.get(
                prop.getProperty("whitney.normalizer.unicode"), UnicodeNormalizationForm.NFKC);
            //
            // Property "whitney.normalizer.spaceremoval":
            //
            String val = prop.getProperty("whitney.normalizer.spaceremoval", "space").toLowerCase();
            // An absent key means space. Matching ignores case, and any other value aborts class
            // initialization.
            if( val.equalsIgnoreCase(RemoveMode.Space.toString()) ) {
                SPACEREMOVAL = RemoveMode.Space;
            } else if( val.equalsIgnoreCase(RemoveMode.Whitespace.toString()) ) {
                SPACEREMOVAL = RemoveMode.Whitespace;
            } else if( val.equalsIgnoreCase(RemoveMode.CJWhitespace.toString()) ) {
                SPACEREMOVAL = RemoveMode.CJWhitespace;
            } else if( val.equalsIgnoreCase(RemoveMode.None.toString()) ) {
                SPACEREMOVAL = RemoveMode.None;
            } else {
                throw new IllegalArgumentException(
                    "Specified space removal is not acceptable: " + val);
            }
            //
            // Property "whitney.normalizer.mapfile":
            //
            path = prop.getProperty("whitney.normalizer.mapfile");
            // The map file is optional. Without it, map stays null and is passed to
            // MapNormalizedWriter as is.
            if(path != null) {
                map = new NormalizationMap();
                try { map.load(new FileInputStream(path)); }
                catch(IOException e) { 
                    throw new IllegalArgumentException(
                        "Cannot load character mapping from whitney.normalizer.mapfile path: " + path, e); 
                }
            } else map = null;
        } else {
            // Initialize the default Unicode normalization and space removal scheme:
            //
            UNICODE_NORM_FORM = UnicodeNormalizationForm.NFKC;
            SPACEREMOVAL = RemoveMode.Space;
            map = null; // no mapping for any character
        }
    }

    public enum UnicodeNormalizationForm
    {
        NFC, NFD, NFKC, NFKD, NONE;

        // Get a UnicodeNormalizationForm enum type from a given string. Throw an illegal argument
        // exception if the string is non-null but invalid. Returns the default if null string is given
        //
        static UnicodeNormalizationForm get(String value, UnicodeNormalizationForm defaultForm) {
            if(value == null) return defaultForm;
            for(UnicodeNormalizationForm form : values()) {
                // Names match case-insensitively, so "nfkc" selects NFKC. NONE leaves out the
                // Unicode writer entirely.
                if(form.name().equalsIgnoreCase(value)) return form;
            }
            throw new IllegalArgumentException(
                "Specified Unicode normalization form is not acceptable: " + value);
        }
    }
    /** option for space removal */
    public enum RemoveMode { Whitespace, Space, CJWhitespace, None };

    /**
     * Constructs a normalizing string buffer with the default capacity of 16 and default space removal
     */
    public NormalizedStringBufferType1() 
    {
        // This takes the mode read from the config file, or Space if there is none.
        this(16, SPACEREMOVAL);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity 
     * and default space removal
     * @param capacity capacity of the buffer
     */
    public NormalizedStringBufferType1(int capacity) 
    {
        this(capacity, SPACEREMOVAL);
    }

    /**
     * Constructs a normalizing string buffer with default capacity 16
     * @param spaceonly true iff remove only space(s) character
     * @deprecated replaced by {@link #NormalizedStringBufferType1(RemoveMode)}
     */
    @Deprecated
    public NormalizedStringBufferType1(boolean spaceonly) 
    {
        this(16, spaceonly);
    }

    /**
     * Constructs a normalizing string buffer with default capacity 16
     * @param mode {@link RemoveMode}
     * @deprecated
     */
    @Deprecated
    public NormalizedStringBufferType1(RemoveMode mode) 
    {
        this(16, mode);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity
     * @param capacity capacity of the buffer
     * @param spaceonly true iff remove only space(s) character
     * @deprecated replaced by {@link #NormalizedStringBufferType1(int, RemoveMode)}
     */
    @Deprecated
    public NormalizedStringBufferType1(int capacity, boolean spaceonly) 
    {
        // true maps to Space compaction and false maps to Whitespace compaction.
        this(capacity, spaceonly ? RemoveMode.Space : RemoveMode.Whitespace);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity
     * @param capacity capacity of the buffer
     * @param mode {@link RemoveMode}
     */
    public NormalizedStringBufferType1(int capacity, final RemoveMode mode) 
    {
        // Each writer wraps the previous one, so text flows through Unicode normalization, then
        // the map, then space handling, then the target. A null mode throws NullPointerException
        // at the switch when a writer is created.
        super(new Plugin() {
            public com.ibm.es.nuvo.normalizer.NormalizedWriter createWriter(Writer writer) {
                switch(mode) {
                    case None: break;
                    case Whitespace: 
                        writer = new WhitespaceCharCompactionWriter(writer);
                        break;
                    case CJWhitespace:
                        // Because of the fall-through, space compaction sees the text first and
                        // passes its output to the CJ removal writer.
                        writer = new CJWhitespaceCharRemovalWriter(writer);
                        // and then fall through to do the space compacting
                    default: // i.e. case RemoveMode.Space:
                        writer = new SpaceCharCompactionWriter(writer);
                }
                NormalizedWriter nwriter = new MapNormalizedWriter(writer, map);
                switch(UNICODE_NORM_FORM) {
                    case NONE: return nwriter;
                    case NFC: return new UnicodeNormalizedWriter(nwriter, Form.NFC);
                    case NFD: return new UnicodeNormalizedWriter(nwriter, Form.NFD);
                    case NFKD: return new UnicodeNormalizedWriter(nwriter, Form.NFKD);
                    default: // i.e. case UnicodeNormalizationForm.NFKC:
                        return new UnicodeNormalizedWriter(nwriter, Form.NFKC);
                }
            }
        }, capacity);
    }
    /**
     * This returns the configured default, not the mode a particular buffer was built with.
     */
    public static RemoveMode getSpaceRemoveMode()
    {
        return SPACEREMOVAL;
    }
}
