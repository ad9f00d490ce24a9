/*
 * Adapts a Normalizer to the Writer API so normalizing stages can be chained: each write and
 * append goes to the normalizer, which sends its output to the writer given at construction. Flush
 * and close reach the normalizer first, then that wrapped writer.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that passes everything written to it through a {@link Normalizer}.
 */
public class NormalizedWriter extends Writer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private Normalizer normalizer;
    private Writer writer;

    /**
     * Constructor
     */
    public NormalizedWriter(Writer w, Normalizer norm)
    {
        normalizer = norm;
        // wrap resets the normalizer and points its output at w, so the normalizer's output goes
        // to this writer's target.
        normalizer.wrap(w);
        writer = w;
    }

    public Writer append(char c) throws IOException
    {
        normalizer.append(c);
        return this;
    }

    public Writer append(CharSequence csq) throws IOException
    {
        normalizer.append(csq);
        return this;
    }

    public Writer append(CharSequence csq, int start, int end) throws IOException
    {
        normalizer.append(csq, start, end);
        return this;
    }

    public NormalizedWriter appendCodePoint(int cp) throws IOException
    {
        this.normalizer.appendCodePoint(cp);
        return this;
    }
    public void write(char[] cbuf) throws IOException  
    {
        this.normalizer.append(cbuf);
    }
    /**
     * Writer's write(String) and write(int) end up here, so those paths are normalized too.
     */
    public void write(char[] cbuf, int off, int len) throws IOException 
                         
    {
        this.normalizer.append(cbuf, off, len);
    }
    public void flush() throws IOException
    {
        this.flush(false);
    }
    public void flush(boolean force) throws IOException
    {
        // The normalizer's pending output is pushed first; otherwise text it still holds would
        // miss the wrapped writer's flush.
        normalizer.flush(force);
        writer.flush();
    }
    /**
     * resets the normalizer and closes the wrapped Writer
     */
    public void close() throws IOException
    {
        // reset clears rather than writes the normalizer's buffered text, so call flush before
        // close if that text must reach the wrapped writer.
        normalizer.reset();
        writer.close();
    }
}
