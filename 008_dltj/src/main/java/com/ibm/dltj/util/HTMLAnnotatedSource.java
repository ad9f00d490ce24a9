/*
 * Renders the results of a parse as an HTML page through the ParsingStream callbacks. reset starts
 * the page with a style sheet, the create, group and fork callbacks append marked-up pieces of the
 * source text, close ends the page and getHTML returns it. Each word or unknown token becomes a
 * link whose href encodes where its attached object sits in the Holder, so passing that href to
 * get returns the object. The page buffer and the Holder are reused, so reset must come before
 * each parse, and older references may then point at objects of the new parse.
 */
package com.ibm.dltj.util;

import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;

import java.text.CharacterIterator;
import java.util.Vector;

public class HTMLAnnotatedSource implements ParsingStream
{
    private CharacterIterator text = null;
    private StringBuffer html = new StringBuffer();
    private StringBuffer segment = new StringBuffer();

    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
    }

    /**
     * Stores objects in blocks of ALLOC_SIZE slots and names each one by its block and position,
     * both in hex. Blocks are kept across reset and refilled from the first one.
     */
    static class Holder
    {
        Vector arrays;
        Object [] currArray;
        int block;
        int pos;


        Holder()
        {
            currArray = new Object[ALLOC_SIZE];
            arrays = new Vector(4,4);
            arrays.add(currArray = new Object[ALLOC_SIZE]);
            reset();
        }

        void reset()
        {
            currArray = (Object[]) arrays.get(0);
            block = 0;
            pos = 0;
        }

        void grow()
        {
            block++;
            if(block < arrays.size())
                currArray = (Object[]) arrays.get(block);
            else
                arrays.add(currArray = new Object[ALLOC_SIZE]);
            pos = 0;
        }

        /**
         * Puts obj in the next free slot, moving to the next block when the current one is full,
         * and appends its reference to refstr; e.g. block 1, position 160 gives "?b=1&p=a0".
         */
        void add(StringBuffer refstr, Object obj)
        {
            if(pos >= currArray.length)
                grow();
            currArray[pos] = obj;
            refstr.append("?b=" + Integer.toHexString(block) + "&p=" + Integer.toHexString(pos));
            pos++;
        }

        Object get(int blk, int pos)
        {
            try
            {
                Object [] array = (Object[]) arrays.get(blk);
                return array[pos];
            }
            catch(ArrayIndexOutOfBoundsException boundsExc)
            {
                return null; //all out of range exceptions implies the request cannot be satisfied.
            }
        }

        /**
         * Parses a reference made by add. For "?b=1&p=a0" the indices land on the two '=' signs,
         * the block is the hex before "&p" (1), and the position is the run of letters and digits
         * after the second '=' (a0, that is 160), so any text after it is ignored. A malformed or
         * out-of-range reference gives null instead of an exception.
         */
        Object get(String refstr)
        {
            try
            {
                int i = refstr.indexOf('?');
                if(i<0)
                    return null;
                if(refstr.charAt(i+1) != 'b')
                    return null;
                i+=2; // now pointing to the '=' of "=#..."
                int j = refstr.indexOf('&', i+1);
                if(j<0)
                    return null;
                if(refstr.charAt(j+1) != 'p')
                    return null;
                j+=2; // now pointing to the '=' of "=#..."
                int len = refstr.length();
                int p;
                for(p = j+1; p< len; p++)
                    if(!Character.isLetterOrDigit(refstr.charAt(p)))
                        break;
                return get(Integer.parseInt(refstr.substring(i+1,j-2), 16), Integer.parseInt(refstr.substring(j+1,p), 16));
            }
            catch(Exception exc)
            {
                return null; // improper string cannot be retrived.
            }
        }
    }

    public Object get(String refstr)
    {
        return holder.get(refstr);
    }

        /**
         * Copies msg to the page with '<' and '>' written as entities, so they appear as text
         * rather than markup.
         */
        void addEncoded(StringBuffer msg)
    {
        int len = msg.length();
        for(int i = 0; i<len; i++)
        {
            char c = msg.charAt(i);
            switch(c)
            {
                case '<':
                    // xml encode for special chars
                    html.append("&lt;");
                    break;
                case '>':
                    html.append("&gt;");
                    break;
                default:
                    html.append(c);
                    break;
            }
        }
    }

    /**
     * Writes one token as a link of the given CSS class. Its href is the Holder reference to obj,
     * and its visible text is the source range from start to limit, escaped through the reused
     * segment buffer.
     */
    void addElement(String clazz, int start, int limit, Object obj)
    {
        html.append("<a class=");
        html.append(clazz);
        html.append(" href=\"");
        holder.add(html, obj);
        html.append("\">");
        UniLexAnalyzer.memcpy(segment, text, start, limit);
        addEncoded(segment);
        html.append("</a> ");
    }

    public void reset(UniLexAnalyzer uni)
    {
        holder.reset();
        text = uni.getSourceText();
        // Space is reserved at ten times the source length before the buffer is truncated, e.g.
        // 5000 characters for a 500-character source.
        int nchars = text.getEndIndex() - text.getBeginIndex();
        nchars *= 10; // allocate 10 times text for html
        html.ensureCapacity(nchars);
        html.setLength(0); // truncate for re-use
        html.append("<HTML>\r\n");
        html.append("<HEAD>\r\n");
        html.append("<STYLE>\r\n");
        html.append(".d { color:blue;   text-decoration: none; }\r\n");
        html.append(".w { color:#00008b;  text-decoration: none; }\r\n");
        html.append(".u { color:red; background-color: yellow; text-decoration: none; }\r\n");
        html.append(".p { color:green; text-decoration: none; }\r\n");
        html.append(".g { color:cyan;  text-decoration: none; }\r\n");
        html.append(".ge { color:cyan;  text-decoration: none; }\r\n");
        html.append("</STYLE>\r\n");
        html.append("</HEAD>\r\n");
        html.append("<BODY>\r\n");
         html.append("\r\n");
    }

    public void close()
    {
        html.append("\r\n");
        html.append("</BODY>\r\n");
        html.append("</HTML>\r\n");
    }

    public void createStd(int payload, int from, int limit, GlossCollection syn)
    {
        addElement("d", from, limit, syn);
    }

    public void createUnknown(int payload, int from, int limit, int wclass)
    {
        // Whether the class is w or u depends on RBBICategory's word-like test. wclass is boxed
        // and stored as the link's object.
        String clazz = RBBICategory.isWordLike(wclass)? "w" : "u";
        addElement(clazz, from, limit, wclass);
    }

    public void createBreakpoint(int payload, int from, int bType)
    {
        // Break type 2 writes a paragraph mark, 1 a rule, any other value its number.
        if (bType == 2)
            html.append("<b>&para; </b>\r\n");
        else if(bType == 1)
            html.append("\r\n<hr>\r\n\r\n");
        else
            html.append(" &lt;break type " + bType + "&gt; ");
   }

    public void createPunctuation(int payload, int from, int limit, int type)
    {
        html.append("<b class=p>");
        UniLexAnalyzer.memcpy(segment, text, from, limit);
        addEncoded(segment);
        html.append("</b> ");
     }


    /**
     * Type 1 opens a plain bracket and any other type shows its number, e.g. "[(3)". The returned
     * level is always 0, and closeGroup ignores its level.
     */
    public int startGroup(int payload, int from, int type)
    {
        if(type==1)
        {
            html.append("[");
        }
        else
        {
            html.append("[(" + type + ")");
        }
        return 0;
    }

    public void closeGroup(int level)
    {
        html.append("] ");
    }

    /**
     * Alternative routes appear as angle-bracket groups: fork writes "<", addToFork writes "><"
     * between routes, and mergeRoutes writes ">".
     */
    public void fork()
    {
        html.append("&lt;");
    }

    public void addToFork()
    {
        html.append("&gt;&lt; ");
    }

    public void mergeRoutes(int bookmark)
    {
        html.append("&gt; ");
    }

     /**
      * Discards everything written so far and replaces it with a minimal page holding only the
      * escaped message.
      */
     public void showError(String msg)
    {
        html.setLength(0);
        html.append("<html>\r\n");
        html.append("<body>\r\n");
        addEncoded(new StringBuffer(msg));
        html.append("</body>");
        html.append("</html>");
    }

    public String getHTML()
    {
        return html.toString();
    }

    /**
     * Slots per Holder block, so the 1025th object added goes to block 1, position 0.
     */
    private static final int ALLOC_SIZE = 1024;
    Holder holder = new Holder();
}
