package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;
import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Stack;

/**
 * Extension of the <code>AbstractDocumentGenerator</code> class with the functionalities of dealing with XML (HTML or similar markups).
 * 
 * XML tags are converted into XMLTokens and, since they share positions with the plain word tokens, they are collected
 * in a separate TokenVector stored under the name given by 'tagFieldName'.
 * 
 * XML attributes are collected as a list and tokenized later by <code>XMLDocumentProcessor</code>.
 */
public abstract class XMLDocumentGenerator<TV extends AbstractTokenVector> extends AbstractDocumentGenerator<TV> implements TokenHandler, XMLHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Attributes from CAS tag info, fragments and elements are collected here in arrival order;
     * XMLDocumentProcessor tokenizes and clears this list after each document.
     */
    private List<XMLDocumentProcessor.XMLAttribute> xmlAttrs;
       
    private String tagFieldName;
    
    private boolean indexSentenceAnnotation;
   
    /**
     * Last serial number handed out. startElement and addFragment pre-increment it, so after a
     * reset the first new tag gets 1.
     */
    private int serial;

    private final PositionConverter<XMLTagToken> converter;
    
    /**
     * Open elements. Its size at startElement becomes the new tag's depth, so a root element has
     * depth 0.
     */
    private Stack<XMLTagToken> tagStack = new Stack<XMLTagToken>();
  
    /**
     * Start position of the current 'sentence' tag. Each emitted sentence ends where the next one
     * begins.
     */
    private int prevSentence;
    
    /**
     * Pending tag tokens, ordered by begin position and then by serial number.
     */
    private PriorityQueue<XMLToken> tokens = new PriorityQueue<XMLToken>(100, new Comparator<XMLToken>() {
            public int compare(XMLToken o1, XMLToken o2) {
                // Sorting by begin is what finalizeDocument relies on to emit non-negative
                // increments. Sentence tags have serial 0, so they sort before any numbered tag
                // with the same begin.
                int ret = o1.getTagAttrTokenBegin() - o2.getTagAttrTokenBegin();
                if (ret == 0) {
                    ret = o1.getTagAttrSerial() - o2.getTagAttrSerial();
                }
                return ret;
            }});

    /**
     * Creates an instance of the XMLDocumentGenerator class
     *
     * @param  plainFieldName  name of the entity field that will be used to contain plain word tokens
     * @param  fdMap         configured FieldDefinition map
     * @param  previewSupport  true to enable the PreviewSupport option
     * @param  tagFieldName  name of the entity field that will be used to contain tagged tokens as payload
     * @param  indexSentenceAnnotation if true, the processor will create a tag 'sentence' from the sentence annotation.
     * @param  facetConfig   facet configuration
     *
     * @deprecated Use the constructor that takes EnumSet<Option> instead
     */
    @Deprecated
    public XMLDocumentGenerator(String plainFieldName, Map<String, FieldDefinition> fdMap, boolean previewSupport, String tagFieldName, boolean indexSentenceAnnotation, FacetConfiguration facetConfig) {
    	// A false previewSupport passes null options rather than an empty set.
    	this(plainFieldName, previewSupport ? EnumSet.of(Option.PreviewSupport) : null, fdMap, facetConfig, tagFieldName, indexSentenceAnnotation);
    }

    /**
     * Creates an instance of the XMLDocumentGenerator class
     *
     * @param  plainFieldName  name of the entity field that will be used to contain plain word tokens
     * @param  options   generator option
     * @param  fdMap   configured FieldDefinition map
     * @param  facetConfig   facet configuration
     * @param  tagFieldName  name of the entity field that will be used to contain tagged tokens as payload
     * @param  indexSentenceAnnotation if true, the processor will create a tag 'sentence' from the sentence annotation.
     */
    public XMLDocumentGenerator(String plainFieldName, EnumSet<Option> options, Map<String, FieldDefinition> fdMap, FacetConfiguration facetConfig, String tagFieldName, boolean indexSentenceAnnotation) {
    	super(plainFieldName, options, fdMap, facetConfig);
        this.indexSentenceAnnotation = indexSentenceAnnotation;
        xmlAttrs = new ArrayList<XMLDocumentProcessor.XMLAttribute>();
        this.tagFieldName = tagFieldName;
        // Tags registered by character offset reach the queue only after the converter maps them
        // to word positions in consume.
        converter = new PositionConverter<XMLTagToken>() {
            @Override
            protected void consume(XMLTagToken obj, int begin, int end) {
                obj.setTokenPosition(begin, end);
                tokens.add(obj);
            }
        };            
        // reset() dereferences xmlAttrs and converter, so both must be assigned before this call.
        reset();
    }

    /**
     * <code>AbstractDocumentGenerator</code> overrides.
     * A sentence break is set after all the words.
     * @see AbstractDocumentGenerator#addDelimiterTokens(String, AbstractTokenVector)
     */
    @Override
    protected void addDelimiterTokens(String field, TV tv) {
        tv.addToken(TToken.newSentenceBreak());
    }

    /**
     * <code>AbstractDocumentGenerator</code> overrides.
     * To be implemented if necessary.
     * @see AbstractDocumentGenerator#close()
     */
    public void close() {
    }
    
    /**
     * Reset any values to be reused by another document.
     * @see AbstractDocumentGenerator#reset()
     */
    public void reset() {
        super.reset();
        xmlAttrs.clear();
        tokens.clear();
        // Elements from startElement never pass through the converter; only CAS tags and fragments
        // do.
        converter.reset();  // tags only
        serial = 0;
        prevSentence = 0;
        tagStack.clear();
    }
    
    /**
     * Get the attribute name, value, and serial number in the order they were added.
     * @return a list of attribute objects.
     */
    List<XMLDocumentProcessor.XMLAttribute> getXMLAttributes() {
        return xmlAttrs;
    }
    
    /**
     * set a new tokenizer process input.
     * @param tpi xml input with tag information
     */
    @Override
    protected void setInput(com.ibm.ilel.tokenizer.TokenizerProcessInput tpi) {
        if (tpi instanceof CASTokenizerProcessInput) {
            Iterator<XMLTagInfo> it = ((CASTokenizerProcessInput) tpi).getXMLTagInfo();
            if (it != null) {
                // The serial counter restarts at 0 and counts one per CAS tag. CAS tags keep their
                // own serial numbers from getSerialNumber, and their attributes are keyed by that
                // number rather than by this counter.
                serial = 0;
                while(it.hasNext()) {
                    XMLTagInfo info = it.next();
                    XMLTagToken token = new XMLTagToken(info.getTagName(), info.getSerialNumber(), info.getDepth());
                    token.setNumOfDescendants(info.getNumChildren());
                    // The end offset is exclusive. For example, start 10 and length 5 registers
                    // characters 10 to 15.
                    converter.register(token, info.getTagTextStartPos(), info.getTagTextStartPos() + info.getTagTextLength());
                    Iterator<XMLTagInfo.Attribute> attributes = info.getAttributes();
                    while(attributes != null && attributes.hasNext()) {
                        if (xmlAttrs == null) { xmlAttrs = new ArrayList<XMLDocumentProcessor.XMLAttribute>(); }
                        XMLTagInfo.Attribute attr = attributes.next();
                        xmlAttrs.add(new XMLDocumentProcessor.XMLAttribute(info.getSerialNumber(), attr.getName(), attr.getText().toString()));
                    }
                    serial++;
                }
            }
        }
        super.setInput(tpi);
    }

    /**
     * Add an xml fragment covering the given character offsets of the plain text.  The fragment becomes
     * a tag token with depth zero whose positions are converted once the corresponding words are known.
     * Its attributes are collected with the new serial number.
     */
    public void addFragment(String name, Attributes attributes, int begin, int end) {
        // Pre-incremented, so a fragment never shares a serial with a tag created earlier in the
        // same document.
        serial++;
        XMLTagToken token = new XMLTagToken(name, serial, 0);
        converter.register(token, begin, end);
        while(attributes != null && attributes.next()) {
            if (xmlAttrs == null) { xmlAttrs = new ArrayList<XMLDocumentProcessor.XMLAttribute>(); }
            xmlAttrs.add(new XMLDocumentProcessor.XMLAttribute(serial, attributes.getName(), attributes.getValue()));
        }
    }

    /**
     * Receive notification of the start of an element.  A tag token is created at the next word position
     * and kept open until the matching endElement call.  The attributes are collected with the tag's serial number.
     * 
     * @param name the tag name
     * @param attributes the marked up attributes.  This can be null if there was no attribute.
     *        After this call, attributes cannot be read.
     * 
     * @return the serial number assigned to this tag
     */
    protected int startElement(String name, Attributes attributes) {
        serial++;
        XMLTagToken token = new XMLTagToken(name, serial, tagStack.size());
        // The tag starts at the next plain word. The end is a placeholder until endElement.
        token.setTokenPosition(plainPosition + 1, plainPosition + 1);  // this will be finalized when the token is converted
        tagStack.push(token);
        // Attributes.next() advances the cursor, which is why the attributes cannot be read again
        // after this call.
        while(attributes != null && attributes.next()) {
            if (xmlAttrs == null) { xmlAttrs = new ArrayList<XMLDocumentProcessor.XMLAttribute>(); }
            xmlAttrs.add(new XMLDocumentProcessor.XMLAttribute(serial, attributes.getName(), attributes.getValue()));
        }
        return serial;
    }

    /**
     * This method is called after startElement to add an attribute that was not annotated in startElement.
     * @param tagSerial  serial number of the tag (same id as the one returned by startElement)
     * @param name  name of the attribute
     * @param value attribute value, or null if parse failed.
     */
    protected void addAttribute(int tagSerial, String name, String value) {
        xmlAttrs.add(new XMLDocumentProcessor.XMLAttribute(tagSerial, name, value));
    }
    

    /**
     * Receive notification of the end of an element.  This function is called when the XML parser
     * encounters an end tag.
     */
    protected void endElement() {
        // An endElement without a matching startElement throws EmptyStackException.
        XMLTagToken token = tagStack.pop();
        // Every tag started since this one is a descendant. For example, a tag with serial 3
        // closed when serial is 5 has 2 descendants (serials 4 and 5).
        token.setNumOfDescendants(serial - token.getTagAttrSerial());
        // The last position. This value will be overwritten when a vector is returned,
        // so any value > end positions of its children is ok.
        token.setTokenPosition(token.getTagAttrTokenBegin(), plainPosition + 1);
        tokens.add(token);
    }

    /**
     * Add a new token to the token list.  
     * In addition to the base class's addToken, pending tag positions are converted when a plain word
     * advances the position, and a 'sentence' tag is closed on sentence tokens if enabled.
     * 
     * @param token the new token to be added to the list.
     * @param begin    the start offset in plain string of this token.
     * @param end      the end offset in plain string of this token.
     * @param flags    flags passed through to the base class.
     */
    @Override
    public void addToken(TToken token, int begin, int end, int flags) {
        super.addToken(token, begin, end, flags);
        // Only plain-field tokens that advance the position move the converter; tokens with
        // increment 0, such as synonyms, leave pending tags unchanged.
        if (isPlain && token.getPositionIncrement() > 0) {
            converter.update(begin, plainPosition);
            if (indexSentenceAnnotation && token.getType().equals(TToken.Type.SENTENCE)) {
                // A sentence token closes the current sentence just after its own word position.
                endSentence(plainPosition + 1);
            }
        }
    }
    
    /**
     * Converts all the tags still pending in PositionConverter (e.g. when a markup
     * is not closed) and closes the current sentence if enabled.
     */
    protected void flush() {
        // Integer.MAX_VALUE passes every registered offset, so all pending tags are converted,
        // including ones that were never closed.
        converter.update(Integer.MAX_VALUE, plainPosition + 1);
        // flush runs from both endField and finalizeDocument. endSentence skips an empty span, so
        // the second call adds no duplicate sentence.
        if (indexSentenceAnnotation) {
            endSentence(plainPosition + 1);
        }
    }

    /**
     * Close the plain field.
     * This method calls superMethod.  Then, if the field is the plain field, flush so that
     * all the pending tokens in PositionConverter gets converted.
     */
    @Override
    public void endField() {
        super.endField();
        if (isPlain) {
            flush();
        }
    }

    /**
     * Close the document.
     * This method calls superMethod, flushes pending tags, and adds all the tag tokens in position order
     * to the tag field's token vector, each relative to the begin position of the previous one.
     */
    @Override
    public void finalizeDocument() {
        super.finalizeDocument();
        
        flush();
        // Tag tokens share word positions with the plain field, so they are kept in a separate
        // vector under tagFieldName.
        TV tv = tokenVectors.get(tagFieldName);
        if (tv == null) {
            tv = createTokenVector(null);
            tokenVectors.put(tagFieldName, tv);
        }
        XMLToken t;
        // With -1 as the first reference, the first tag's increment is begin + 1. For example,
        // begin 0 gives increment 1.
        int last = -1;
        while((t = tokens.poll()) != null) {
            // Each increment is measured from the previous tag's begin, so tags at the same
            // position get increment 0.
            t.setTagAttrTokenZero(last);
            tv.addToken(t);
            last = t.getTagAttrTokenBegin();
        }
        tokens.clear();        
    }    
    
    /**
     * Emits a sentence tag covering prevSentence up to end. Nothing is emitted when the span would
     * be empty.
     */
    private void endSentence(int end) {
        if (prevSentence != end) {
            // Serial 0 and depth 0 mark this as a synthetic tag that no start element produced.
            XMLTagToken token = new XMLTagToken("sentence", 0, 0);
            token.setTokenPosition(prevSentence, end);
            tokens.add(token);
            prevSentence = end;
        }
    }

    /**
     * XMLToken for an XML tag, holding its serial number, depth and word positions.
     */
    private static class XMLTagToken extends XMLToken
    {
        private String name;
        private int serial, depth, numOfDescendants, begin, end;

        XMLTagToken(String name, int serial, int depth) {
            // false marks a tag, so the payload also carries depth and descendant count.
            super(false);
            this.name = name;
            this.serial = serial;
            this.depth = depth;
        }
        
        @Override
        public int getTagAttrDepth() { return depth; }
        @Override
        public int getNumOfDescendants() { return numOfDescendants; }
        @Override
        public String getTagAttrName() { return name; }
        @Override
        public int getTagAttrSerial() { return serial; }
        @Override
        public int getTagAttrTokenBegin() { return begin; }
        @Override
        public int getTagAttrTokenEnd() { return end; }

        void setNumOfDescendants(int n) { numOfDescendants = n; }
        void setTokenPosition(int b, int e) { begin = b; end = e; }
        
    }
    
}
