package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

/**
 * The TitleCleanser removes spurious <code>title</code> segments:
 * blank title segments and title segments that come after the first
 * title area of a document are dropped.
 */
public class TitleCleanser
    extends ParserStage
{
    /** Code Copyright. */
    private final static String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /** Previous segment is the title. */
    private boolean previosIsTitle;

    /** Seen the title area. */
    private boolean seenTitle;

    /**
     * Constructs a new title cleanser.
     *
     * @param h The segment handler.
     */
    public TitleCleanser(ParserHandler h)
    {
        super(h);
    }

    /* Inherit JavaDoc. */
    public void startDocument(String    id,
                              Metadata metadata)
        throws ParserException
    {
        // Per-document state is reset before the event is passed on.
        previosIsTitle = false;
        seenTitle = false;
        super.startDocument(id, metadata);
    }

    /* Inherit JavaDoc. */
    public void addSegment(Segment sgm)
        throws ParserException
    {
        String sgmName = sgm.getName();
        if ((sgmName != null) && (sgmName.equalsIgnoreCase("title")))
        {
            // Once a non-title segment has followed the first kept title, every later title is
            // dropped.
            if (seenTitle)
            {
                return;
            }
            else
            {
                // An empty title is passed on but does not open the title area.
                int len = sgm.length();
                if (len > 0)
                {
                    boolean nonSpace = false;
                    for (int i=0; i<len; ++i)
                    {
                        char ch = sgm.charAt(i);
                        // isSpaceChar matches Unicode space, line and paragraph separators, but
                        // not tab or newline, so a title made only of tabs is kept.
                        if (!Character.isSpaceChar(ch))
                        {
                            nonSpace = true;
                            break;
                        }
                    }
                    if (!nonSpace)
                    {
                        return;
                    }
                    previosIsTitle = true;
                }
            }
        }
        else if (!seenTitle)
        {
            // The title area closes at the first non-title segment after a kept title. Non-title
            // segments before any title leave it open.
            seenTitle = previosIsTitle;
        }

        super.addSegment(sgm);
    }

    /* Inherit JavaDoc. */
    public void endDocument()
        throws ParserException
    {
        previosIsTitle = false;
        seenTitle = false;
        super.endDocument();
    }
}
