package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.normalizer.map.MapNormalizedWriter;
import com.ibm.es.nuvo.normalizer.map.NormType;

import java.io.Writer;

/**
 * Serves as a type2 normalizing buffer to perform language specific case-lowering, mapping, and space removal, 
 * if configured.
 */
public class NormalizedStringBufferType2 extends NormalizedStringBuffer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Constructs a normalizing string buffer with the default capacity of 16 and no space removal
     */
    public NormalizedStringBufferType2(String lang) 
    {
        this(false, lang);
    }

    /**
     * Constructs a normalizing string buffer with the default capacity of 16 and specified space removal
     */
    public NormalizedStringBufferType2(final boolean removeWhitespace, String lang) 
    {
        this(16, removeWhitespace, lang);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity and no space removal
     */
    public NormalizedStringBufferType2(int capacity, String lang) 
    {
        this(capacity, false, lang);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity and specified space removal
     */
    public NormalizedStringBufferType2(int capacity, final boolean removeWhitespace, String lang) 
    {
        // Lowercasing is on unless the five-argument constructor turns it off.
        this(capacity, removeWhitespace, true, lang);
    }

    /**
     * Constructs a normalizing string buffer with specified initial capacity, space removal,
     * case-lowering and language
     */
    public NormalizedStringBufferType2(int capacity, final boolean removeWhitespace, final boolean lowercased, final String lang) 
    {
        // Text flows through the map writer first, then optional lowercasing, then optional space
        // removal, and then to the target.
        super(new Plugin() {
            public NormalizedWriter createWriter(Writer writer) {
                if(removeWhitespace) {
                    // Only Character.isSpaceChar characters are removed, so tabs and line breaks
                    // pass through.
                    writer = new SpaceCharRemovalWriter(writer);
                }
                Normalizer lower;
                boolean trLang = false;
                if(lang != null) {
                    // Codes are compared exactly and case-sensitively, so "TR" or "tr-TR" get the
                    // generic lowercaser. Turkish and Azeri select the Tr map writer even when
                    // lowercasing is off.
                    if(lang.equals("tr") || lang.equals("az")) {
                        lower = (lowercased ? new LowerCaseNormalizer.LowerCaseNormalizerTurkish() : null);
                        trLang = true;
                    } else if(lang.equals("lt")) {
                        lower = (lowercased ? new LowerCaseNormalizer.LowerCaseNormalizerLithuanian() : null);
                    } else {
                        lower = (lowercased ? new LowerCaseNormalizer() : null);
                    }
                } else {
                    lower = (lowercased ? new LowerCaseNormalizer() : null);
                }
                if(lower != null) 
                    writer = new NormalizedWriter(writer, lower);
                return trLang ?
                    new MapNormalizedWriter.MapNormalizedWriterTr(writer) :
                    new MapNormalizedWriter(writer, NormType.TYPE2);
            }
        }, capacity);
    }
}
