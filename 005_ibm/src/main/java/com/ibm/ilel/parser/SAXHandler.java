package com.ibm.ilel.parser;

import com.ibm.ilel.parser.segment.Segment;

import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ContentHandler implementation that populates a given SegmentHandler.
 */
public class SAXHandler extends DefaultHandler
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5724-V36 (c) Copyright Acme Software 2008, 2010 US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Used by SAXHandler to keep track of state objects in startElement/endElement to
     * correctly process nested elements.
     */
    static class State
    {
        /**
         * Field that text inside this element belongs to; null means the plain field, since
         * FIELD_NAME._plain is turned into null before a State is built.
         */
        public String field;
        /**
         * Low 16 bits (such as ignorecontent 0x00000100 and plain 0x00000400) go onto segments and
         * into inline children; high bits (block-start, addspace, abstract, maketarget) affect
         * only this element.
         */
        public int flags;
        
        public State(final String fieldName, final int flags)
        {
            this.field = fieldName;   //field may be null
            this.flags = flags;
        }
    }

    
    public void setURL(final String uri, final String urlToUse)
    {
        setURI(uri);
    }

    public void setURI(final String uri)
    {
    }
    
    public void setMetadata(final Metadata md)
    {
    }
    
    /**
     * Sets the {@link SegmentHandler} that receives segments parsed from XML data.
     * 
     * @param segmentHandler the SegmentHandler instance
     */
    public void setSegmentHandler(final SegmentHandler segmentHandler)
    {
        this.handler = segmentHandler;
    }

    /**
     * Must be set before parsing starts, because every callback that emits a segment calls it.
     */
    private SegmentHandler handler;//segment consumer

    /**
     * Root state with no field and only block-start set. All handlers share it, so it is never
     * changed in place; the anchor code sets plain only on a newly created state.
     */
    private static final State DEFAULT_STATE = new State(null, 0x00010000);
    private State state;//current element state
    /**
     * startElement always pushes, even for ignored elements, so the pop in endElement always
     * restores the parent.
     */
    private Stack<State> stateStack = new Stack<State>();//stack of element states, start/endElement interplay
    private ParserFieldMapper mapper;

    /**
     * Creates the handler that handles the XML and parses it.
     * 
     * @param mapper FieldMapper instance for field name mapping
     */
    public SAXHandler(final ParserFieldMapper mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public void startDocument()
        throws SAXException
    {
        // Resets the state so one handler can parse several documents in turn.
        this.state = DEFAULT_STATE;
        this.stateStack.clear();
    }

    @Override
    public void endDocument()
        throws SAXException
    {
    }

    /**
     * Emits a boundary segment when the flags have block-start or abstract (mask 0x00050000) and
     * the current element keeps its content. The segment uses the current state's field and flags,
     * not the argument.
     */
    private void startParagraph(int flags)
        throws ParserException
    {
        if ((flags & 0x00050000) != 0 && (state.flags & Flags.FLAG_IGNORE) == 0) {
            Segment s = Segment.newSegment(state.field, state.flags|0x00010000/*block-start*/);
            handler.addSegment(s);
        }
    }

    /**
     * Closes the paragraph of the element that is ending. It must run before endElement pops the
     * parent state.
     */
    private void endParagraph()
        throws ParserException
    {
        if ((state.flags & 0x00050000) != 0 && (state.flags & Flags.FLAG_IGNORE) == 0) {
            Segment s = Segment.newSegment(state.field, state.flags);
            handler.addSegment(s);
        }
    }
    
    @Override
    public void startElement(final String uristring, final String localName, final String qname, final Attributes atts)
        throws SAXException
    {
        //Currently we don't support nested ignored blocks, i.e. if the parent
        //element is marked as "ignore" we ignore the child, even though it
        //may be explicitly defined to be an abstract field or of an off paragraph type.
        stateStack.push(state);
        // Children of an ignored element keep the ignored state, so nested rules are skipped and
        // their text is dropped.
        if ((state.flags & Flags.FLAG_IGNORE) != 0) {
            return;
        }
        
        try {
            boolean actionTaken = false;//only set when field-action was taken
            // Null means no rule matched. The element then only opens a paragraph, in the else
            // branch below.
            final ParserFieldMapper.Rule mapping = mapper.match(qname, atts);
            if (mapping != null) {
                //there may be zero-length field mapped attributes
                List<ParserFieldMapper.FieldEntry> fields = mapping.getFields(atts);
                if (fields != null) {
                    for (final ParserFieldMapper.FieldEntry field : fields) {
                        // Attribute fields always get abstract and block-start added. For example,
                        // field flags 0x00000400 become 0x00050400.
                        final int newFlags = field.getFlags() | 0x00040000/*abstract*/ | 0x00010000/*block-start*/;
                        startParagraph(newFlags);
                        final String fieldName = field.getName();
                        handler.addSegment(
                            Segment.newSegment(
                                ParserFieldMapper.FIELD_NAME._plain.toString().equals(fieldName) ? null : fieldName,
                                field.getValue(), newFlags
                                )
                            );
                        startParagraph(newFlags);
                    }
                }

                //there should be only one field-action since FIELD/INLINE are mutually exclusive
                switch (mapping.getElementRuleType()) {
                    // Returns before the anchor handling. If the rule's flags include
                    // ignorecontent, text and children are dropped until the matching endElement.
                    case IGNORE: {
                        startParagraph(mapping.getFlags());
                        this.state = new State(null, mapping.getFlags());
                        return;
                    }
                    
                    case INLINE: {
                        //Keep the parent's low flags and take the paragraph
                        //flags from the current mapping rule.
                        int newFlags = (state.flags & Flags.MASK_BASE_TYPE) | (mapping.getFlags() & Flags.MASK_ADDITIONAL_TYPE);
                        startParagraph(newFlags);
                        this.state = new State(state.field, newFlags);
                        actionTaken = true;
                        break;
                    }
                    
                    case FIELD: {
                        final String fieldName = mapping.getFieldNameForElement(atts);
                        // If no name can be resolved, actionTaken stays false and the state is
                        // left unchanged.
                        if (fieldName != null) {//no field mapping if field name could not be found
                            startParagraph(mapping.getFlags());
                            this.state = new State(
                                ParserFieldMapper.FIELD_NAME._plain.toString().equals(fieldName) ? null : fieldName,
                                mapping.getFlags()
                                );
                            actionTaken = true;
                        }
                        break;
                    }
                }
            }

            // Anchor targets are produced only when INLINE or FIELD actually replaced the state.
            if (actionTaken) {
                //may create additional Segment-s
                final String targetURL = mapping.getTargetURLForAnchor(atts);
                if (targetURL != null) {
                    //target URLs are always considered plain text
                    this.state.flags |= 0x00000400/*plain*/;
                    Segment s = Segment.newSegment(
                        this.state.field,
                        targetURL,
                        (this.state.flags & Flags.MASK_BASE_TYPE)|Flags.FLAG_TARGETURL
                        );
                    handler.addSegment(s);
                }
            }
            else {
                //inline element with no mapping or with mapping that does not result in a field
                startParagraph(this.state.flags);
            }
        }
        catch (ParserException ex) {
            //Rethrow the exception wrapped in the SAX exception...
            //We don't signal SAXExceptions of other types from this implementation.
            throw new SAXHandlerException(ex);
        }
    }
    
    @Override
    public void endElement(final String uristring, final String localName, final String qname)
        throws SAXException
    {
        try {
            endParagraph();

            // Read before the pop, because addspace belongs to the element being closed.
            final boolean insertSpace = (state.flags & Flags.FLAG_SPACE) != 0;
            
            //restore the state to state existing prior to entering the element
            this.state = this.stateStack.pop();
            // The space goes to the parent's field with the parent's low flags.
            if (insertSpace && (this.state.flags & Flags.FLAG_IGNORE) == 0) {
                final char[] oneSpace = new char[] {' '};
                final Segment s = Segment.newSegment(this.state.field, oneSpace, 0, 1, (this.state.flags & Flags.MASK_BASE_TYPE/*pass flags upwards*/));
                handler.addSegment(s);
            }
        }
        catch (ParserException ex) {
            throw new SAXHandlerException(ex);
        }
    }
    
    /**
     * SAX may reuse ch after this call returns, so newSegment has to take what it needs from the
     * given range right away.
     */
    @Override
    public void characters(final char[] ch, int start, final int length)
        throws SAXException
    {
        try {
            if (length > 0 && (state.flags & Flags.FLAG_IGNORE) == 0) {
                final Segment s = Segment.newSegment(state.field, ch, start, length, (state.flags & Flags.MASK_BASE_TYPE/*pass flags upwards*/));
                handler.addSegment(s);
            }
        }
        catch (ParserException ex) {
            throw new SAXHandlerException(ex);
        }
    }
}
