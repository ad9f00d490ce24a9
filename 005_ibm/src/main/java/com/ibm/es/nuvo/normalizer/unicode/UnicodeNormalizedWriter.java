/*
 * NormalizedWriter that normalizes through a UnicodeNormalizer built for the given form.
 */
package com.ibm.es.nuvo.normalizer.unicode;

import com.ibm.es.nuvo.normalizer.NormalizedWriter;

import java.io.Writer;

public class UnicodeNormalizedWriter
extends NormalizedWriter
{

    public UnicodeNormalizedWriter(Writer writer,Form form)
    {
        super(writer, new UnicodeNormalizer(form));
    }
}
