package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * Drops leading whitespace and replaces each run of whitespace characters
 * with a single space.
 */
public class WhitespaceCharCompactionWriter extends Writer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final char REPLACEMENT = ' '; // ascii space
    private Writer writer;
    /**
     * This flag is true at the start and after whitespace, and it carries across write calls, so a
     * run split between calls still collapses.
     */
    private boolean ignoreSpace;
    /**
     * constructor
     */
    public WhitespaceCharCompactionWriter(Writer out)
    {
        writer = out;
        ignoreSpace = true;
    }
    public void flush() throws IOException 
    {
        writer.flush();
    }
    public void close() throws IOException
    {
        ignoreSpace = true;
        writer.close();
    }
    public void write(char[] cbuf, int off, int len) throws IOException 
    {
        boolean isSpace = false;
        int end = off + len;
        for(int i=off; i<end; i++) {
            int j = i;
            if (ignoreSpace) {
                // skip all whitespace at the beginning up to the first non-whitespace character
                while ((j < end) && (isSpace = Character.isWhitespace(cbuf[j]))) {
                    j++;
                }
                i = isSpace ? j : j-1;
            } else {
                // copy characters up to the next whitespace, then write a single space for it
                while (j < end && !(isSpace = Character.isWhitespace(cbuf[j]))) {
                    j++;
                }
                writer.write(cbuf, i, j-i);
                if (isSpace) {
                    // Only the first whitespace of a run writes the replacement, and the rest are
                    // skipped. "\ta \t\nb" becomes "a b", and trailing whitespace leaves one
                    // trailing space.
                    writer.write(REPLACEMENT);
                    i = j-1;
                }
                else {
                    i = j;
                }
            }
            ignoreSpace = isSpace;
        }
    }
}
