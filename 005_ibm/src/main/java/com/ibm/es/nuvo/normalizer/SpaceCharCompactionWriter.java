package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * Drops leading space characters and compacts each run of space characters
 * into its first one.
 */
public class SpaceCharCompactionWriter extends Writer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft 2008, 2010 " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private Writer writer;
    /**
     * This flag is true at the start and after each space. Leading spaces are dropped and the rest
     * of a run is skipped, and the state carries across write calls.
     */
    private boolean ignoreSpace;
    /**
     * constructor
     */
    public SpaceCharCompactionWriter(Writer out)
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
                // skip all spaces at the beginning up to the first non-space character
                while ((j < end) && (isSpace = Character.isSpaceChar(cbuf[j]))) {
                    j++;
                }
                i = isSpace ? j : j-1;
            } else {
                // copy characters up to (and including) the next space
                while (j < end && !(isSpace = Character.isSpaceChar(cbuf[j]))) {
                    j++;
                }
                // The space that ends a stretch of text is kept, unchanged, so each run shrinks to
                // its first space char. "  a  b " becomes "a b ".
                writer.write(cbuf, i, isSpace ? j - i + 1 : j - i);
                i = (isSpace ? j-1 : j);
            }
            ignoreSpace = isSpace;
        }
    }
}
