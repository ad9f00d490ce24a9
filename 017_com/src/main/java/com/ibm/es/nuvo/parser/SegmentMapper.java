package com.ibm.es.nuvo.parser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Segment mapping filter. Unrecognizable metadata is either declared junk
 * and dropped, or declared essential and kept.
 */
public class SegmentMapper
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

    /** Field mapping. */
    private Map<String,String> mapping;

    /** Essential fields. */
    private Set<String> essentialFields;

    /**
     * Constructs a new segment mapper.
     *
     * @param h The segment handler.
     * @param m The segment mapping.
     * @param e The essential fields.
     */
    SegmentMapper(ParserHandler        h,
                  Map<String,String> m,
                  Set<String>        e)
    {
        super(h);
        mapping = m;
        // A null set counts as empty, so every named segment without a mapping is then dropped.
        essentialFields = e != null ? e : new HashSet<String>();
    }

    /* Inherit JavaDoc. */
    public void addSegment(Segment sgm)
        throws ParserException
    {
        String name = sgm.getName();
        if (name != null)
        {
            // The mapping is looked up by the lower-cased name, so its keys must be lower case,
            // while the essential check below uses the name as it is. A mapping must be present
            // once a named segment arrives.
            String map = mapping.get(name.toLowerCase());
            if (map != null)
            {
                sgm.setName(map);
            }
            // drop segments with unmapped non-essential name
            else if (!essentialFields.contains(name))
            {
                return;
            }
        }

        // Segments with no name always pass on unchanged.
        super.addSegment(sgm);
    }
}
