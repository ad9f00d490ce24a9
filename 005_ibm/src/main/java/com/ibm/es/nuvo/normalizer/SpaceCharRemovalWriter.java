/*
 * Strips every Unicode space character (Character.isSpaceChar) from text on its way to the wrapped
 * writer, keeping no state between calls; flush and close pass straight through.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * Removes all space characters from the text written to it.
 */
public class SpaceCharRemovalWriter extends Writer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private Writer writer;
    /**
     * constructor
     */
    public SpaceCharRemovalWriter(Writer out)
    {
        writer = out;
    }
    public void flush() throws IOException 
    {
        writer.flush();
    }
    public void close() throws IOException
    {
        writer.close();
    }
    public void write(char[] cbuf, int off, int len) throws IOException 
    {
        int end = off + len;
        // Each pass writes the run of non-space chars from i; then i = j, i++ skips the space at
        // j. E.g. "a b" writes "a", skips index 1, writes "b"; a leading space gives a zero-length
        // write.
        for(int i=off, j; i < end; i = j, i++) {
            for (j = i; j < end && !Character.isSpaceChar(cbuf[j]); j++) {}
            writer.write(cbuf, i, j - i);
        }
    }
}
