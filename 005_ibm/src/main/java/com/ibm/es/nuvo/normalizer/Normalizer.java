package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * Structure for normalizing one or more Unicode characters into (one or more) characters of (another) Unicode form.
 * <p>
 */
public abstract class Normalizer implements Appendable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    protected Writer writer;
    /**
     * constructs a normalizer writing to the specified Writer
     */
    protected Normalizer(Writer writer)
    {
        this.writer = writer;
    }
    public Normalizer append(char[] chars) throws IOException
    {
        return append(chars, 0, chars.length);
    }
    abstract public Normalizer append(char [] cbuf, int off, int len) throws IOException;
    public Appendable append(CharSequence csq) throws IOException
    {
        return append(csq, 0, csq.length());
    }
    abstract public Appendable append(CharSequence csq, int start, int end) throws IOException;
    abstract public Appendable append(char c) throws IOException;

    /**
     * This writes straight to writer and bypasses append, so the code point is not normalized
     * here.
     */
    public Normalizer appendCodePoint(int cp) throws IOException
    {
        // Code points below 0x10000 fit in one char, and higher ones become a surrogate pair. For
        // example, 0x1F600 gives 0xD83D 0xDE00. Nothing checks the range, so cp must be within
        // 0..0x10FFFF.
        if (cp < 0x10000) {
            this.writer.append((char) cp);
        }
        else {
            cp -= 0x10000;
            this.writer.append((char) (0xd800 + (cp >> 10)));
            this.writer.append((char) (0xdc00 + (cp & 0x3ff)));
        }
        return this;
    }

    /**
     * reset the transforming state, clearing all contents of the transforming buffer
     */
    public void reset()
    {
    }
    /**
     * flush the content of the transforming buffer.
     */
    public void flush(boolean force) throws IOException
    {
    }
    public void wrap(Writer w) 
    {
        // The reset comes before retargeting, so state built for the old writer is not emitted to
        // the new one.
        reset();
        writer = w;
    }
}
