/*
 * NormalizedStringBuffer whose plugin wraps each supplied Writer in a UnicodeNormalizedWriter for
 * the given form; the single-argument constructor uses capacity 16.
 */
package com.ibm.es.nuvo.normalizer.unicode;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedWriter;

import java.io.Writer;

public class UnicodeNormalizedStringBuilder
extends NormalizedStringBuffer
{
    public UnicodeNormalizedStringBuilder(final Form form, int capacity)
    {
        // The anonymous plugin captures form, so every writer it creates uses that same form.
        super(new NormalizedStringBuffer.Plugin()
        {
            public NormalizedWriter createWriter(Writer writer)
            {
                return new UnicodeNormalizedWriter(writer, form);
            }
        }, capacity);
    }

    public UnicodeNormalizedStringBuilder(Form form)
    {
        this(form, 16);
    }
}
