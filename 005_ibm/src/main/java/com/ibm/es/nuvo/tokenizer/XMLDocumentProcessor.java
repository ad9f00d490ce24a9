package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput;
import com.ibm.ilel.tokenizer.DocumentProcessor;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerPool;
import com.ibm.ilel.util.decimal.Decimal;

import java.util.List;
import java.util.Map;

/**
 * A front end of the tokenizer that processes XML documents and tokenizes their attribute values.
 */
public abstract class XMLDocumentProcessor<TV extends AbstractTokenVector> extends DocumentProcessor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Attribute processor that generates the token vectors for attribute names, values and numeric values.
     */
    private XMLDocumentProcessor<TV>.XMLAttrProcessor attrProcessor;

    /**
     * Document generator instance used by the processor
     */
    private XMLDocumentGenerator<TV> generator;
    
    /**
     * Tokenizer pool (set from the constructor)
     */
    private TokenizerPool pool;
    
    /**
     * Group id of the tokenizer (set from the constructor)
     */
    private String groupId;

    private Map<String,TV> vectors;  

    /**
     * Creates an instance of XMLDocumentProcessor with bulkMode off.
     * 
     * @param pool tokenizer pool to get a tokenizer from.
     * @param groupId ID of the tokenizer group to use.
     * @param generator document generator receiving the tokens.
     * @param attrNameFieldName field name for attribute name tokens.
     * @param attrValueFieldName field name for attribute value tokens.
     * @param attrNumericFieldName field name for numeric attribute values, or null to skip them.
     */
    public XMLDocumentProcessor(TokenizerPool pool, String groupId, XMLDocumentGenerator<TV> generator, String attrNameFieldName, String attrValueFieldName, String attrNumericFieldName) {
        this(pool, groupId, false, generator, attrNameFieldName, attrValueFieldName, attrNumericFieldName);
    }

    /**
     * Creates an instance of XMLDocumentProcessor.
     * The processing of the plain text and the attribute values may be done by different tokenizers.
     * 
     * @param pool tokenizer pool to get a tokenizer from.
     * @param groupId ID of the tokenizer group to use.
     * @param bulkMode true for one tokenizer per session, false for one per field within the session.
     * @param generator document generator receiving the tokens.
     * @param attrNameFieldName field name for attribute name tokens.
     * @param attrValueFieldName field name for attribute value tokens.
     * @param attrNumericFieldName field name for numeric attribute values, or null to skip them.
     */
    public XMLDocumentProcessor(TokenizerPool pool, String groupId, boolean bulkMode, XMLDocumentGenerator<TV> generator, String attrNameFieldName, String attrValueFieldName, String attrNumericFieldName) {
        super(pool, groupId, bulkMode);
        this.groupId = groupId;
        // This is the generator's own map, so attribute vectors land next to the plain and tag
        // vectors of the same document.
        this.vectors = generator.getTokenVectors();
        this.attrProcessor = new XMLAttrProcessor(attrNameFieldName, attrValueFieldName, attrNumericFieldName);
        this.generator = generator;
        this.pool = pool;
        // reset() dereferences attrProcessor and generator, so both must be assigned first.
        reset();
    }

    /**
     * Tokenize a document given as a <code>CASTokenizerProcessInput</code> object
     * 
     * The tokenization result is merged into the generator's token vectors, and the
     * collected XML attribute values are tokenized as well.
     * 
     * @param tpi      input for the tokenizer.
     * @param anchors  anchors to pass to the generator, or null.
     * @throws TokenizerException if tokenization encounters problems or unexpected anomalies
     */
    public void tokenizeDocument(CASTokenizerProcessInput tpi, List<Anchor> anchors) throws TokenizerException {
        generator.setAnchors(anchors);
        // Attributes are collected while process runs, so they can only be tokenized afterwards.
        process(tpi, generator);
        attrProcessor.tokenize(generator.getXMLAttributes(), generator.getLanguage());
    }

    public void tokenizeDocument(CASTokenizerProcessInput tpi) throws TokenizerException {
        tokenizeDocument(tpi, null);
    }
    
    public void reset() {
        attrProcessor.reset();
        generator.reset();
    }
    
    @Override
    protected com.ibm.ilel.tokenizer.TokenizerProcessInput createInput(com.ibm.ilel.tokenizer.TokenizerProcessInput original, String fieldName, String value) {
        // Each per-field input takes the generator's language; only the value is kept from the
        // original input.
        return new TokenizerProcessInput(value, generator.getLanguage(), null);
    }
    
    /**
     * Long is tried first so integer values stay exact; Double is the fallback. For example, " 42
     * " gives Long 42, "4.2" and "1e3" give Double, and "abc" or blank gives null.
     */
    private static Object getNumericValue(CharSequence cs) {
        if (cs != null) {
            String v = cs.toString();
            if (v != null) {
                v = v.trim();
                if (v != null && v.length() > 0) {                
                    try { 
                        return Long.parseLong(v);
                    } catch (Exception e1) {
                        try {
                            return Double.parseDouble(v);
                        } catch (Exception e2) {
                            // not a numeric
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Interface for creating a token vector for a field.
     * 
     * @param  language   the language of the value field
     * 
     * @return  a token vector to be set to a document
     */
    protected abstract TV createTokenVector(String language);
    
    /**
     * Conveniency container class for the attribute list in order of the occurrence.
     * Each instance holds the following information:
     * 1) serial: serial number of the tag the attribute belongs to
     * 2) name: attribute name
     * 3) value: attribute value
     */
    public static class XMLAttribute
    {
        
        private int serial;
        private String name, value;
        
        /**
         * Construct an XML attribute.
         * @param serial serial number of the tag this attribute belongs to.
         * @param name XML attribute's name
         * @param value XML attribute's value.  This is not further normalized.
         */
        public XMLAttribute(int serial, String name, String value){
            this.name = name;
            this.value = value;
            this.serial = serial;
        }
        
        public String getName() { return name; }
        public String getValue() { return value; }
        
        @Override
        public String toString() {
            return name + "@" + serial + ":" + value;
        }

        public int getTagSerial() {
            return serial;
        }
        
    }

    /**
     * Tokenizes XML attributes into the name, value and numeric value fields.
     */
    private class XMLAttrProcessor
    {
        private TokenHandler attrTokenHandler;
        private int prevBegin, lastNumericTokenBegin, position;

        private String nameField, valueField, numericField;
        
        XMLAttrProcessor(String nameFieldName, String valueFieldName, String numericValueFieldName) {
            nameField = nameFieldName;
            valueField = valueFieldName;
            numericField = numericValueFieldName;
        }

        void tokenize(List<XMLAttribute> attrs, String language) throws TokenizerException {
            // A single tokenizer, chosen by the value field, serves all attributes of the
            // document.
            Tokenizer tokenizer = pool.acquire(groupId, valueField);
            try {
                if (attrs != null) {
                    for (XMLAttribute attr : attrs) {
                        // An attribute with a null value produces no name, value or numeric token.
                        if (attr.getValue() != null) {
                            doTokenize(tokenizer, language, attr.getTagSerial(), attr.getName(), attr.getValue());
                        }
                    }
                    // Clearing empties the generator's list, so attributes are not tokenized again
                    // for the next document.
                    attrs.clear();
                }
            } finally {
                // The tokenizer goes back to the pool even if tokenizing an attribute throws.
                pool.release(tokenizer);
            }
        }
        
        /**
         * Wrapper of the internal Tokenizer.process.
         * Tokenizes the value into the value field, then adds an XMLToken for the attribute name
         * spanning those value tokens, and a numeric token if the value is numeric.
         * This method is not synchronized so an XMLAttrProcessor must be created for each Document.
         */
        void doTokenize(Tokenizer tokenizer, String language, int serial, String name, CharSequence value) throws TokenizerException {
            
            // The value field's position before this value. The name token spans from here to the
            // position after its tokens.
            int begin = position;
    
            TokenizerProcessInput tpi2 = new TokenizerProcessInput(value, language, null);
            attrTokenHandler = new TokenHandler() {
                public void addToken(TToken token, int begin, int end, int flags) {
                    TV tv = vectors.get(valueField);
                    if (tv == null) {
                        tv = createTokenVector(language);
                        vectors.put(valueField, tv);
                    }
                    tv.addToken(token);
                    // this depends on how the tokenizer implements addToken.
                    // can be called back multiple times - e.g. payload & synonym
                    position += token.getPositionIncrement();
                }
            };
            tokenizer.process(attrTokenHandler, tpi2);

            // A value that yields no tokens gives an empty span, with begin equal to end.
            XMLToken xmlToken = new AttrNameToken(name, serial, begin, position);
            // The increment is measured from the previous name token's begin. After reset
            // prevBegin is -1, so a first begin of 0 gives increment 1.
            xmlToken.setPositionIncrement(begin - prevBegin);
            prevBegin = begin;
            TV tv = vectors.get(nameField);
            if (tv == null) {
                tv = createTokenVector(language);
                vectors.put(nameField, tv);
            }
            tv.addToken(xmlToken);
            
            // if this field is set, generate numeric token with the value as payload
            if (numericField != null) {
                Object numericValue = getNumericValue(value);
                if (numericValue != null) {
                    // The numeric token's text is the attribute name; the number itself travels
                    // only in the payload.
                    TToken numericToken = TToken.newToken(xmlToken.getTagAttrName(), TToken.Type.GENERIC);
                    // Same relative-increment scheme as the name tokens, tracked separately so
                    // attributes without a numeric value do not affect it.
                    numericToken.setPositionIncrement(xmlToken.getTagAttrTokenBegin() - lastNumericTokenBegin);
                    lastNumericTokenBegin = xmlToken.getTagAttrTokenBegin();
                    Decimal decimal = (numericValue instanceof Long)? new Decimal(((Long)numericValue).longValue()) : new Decimal(((Double)numericValue).doubleValue());
                    numericToken.setPayload(decimal.toByteArray());
                    TV tvn = vectors.get(numericField);
                    if (tvn == null) {
                        tvn = createTokenVector(language);
                        vectors.put(numericField, tvn);
                    }
                    tvn.addToken(numericToken);
                }                
            }
        }

        void reset() {
            // -1 makes each first increment equal to begin + 1 instead of begin.
            prevBegin = -1;
            lastNumericTokenBegin = -1;
            position = 0;
        }

    }

    /**
     * XMLToken for an XML attribute name.  This is inserted into the attribute name field's TokenVector
     * and spans the positions of the attribute value's tokens in the value field.
     */
    private static class AttrNameToken extends XMLToken
    {

        private String name;
        private int serial, begin, end, increment;
        
        private AttrNameToken(String name, int serial, int begin, int end) {
            // true marks an attribute, so getPayload never calls the two methods below that throw.
            super(true);
            this.name = name;
            this.serial = serial;
            this.begin = begin;
            this.end = end;
        }
        
        @Override
        public int getTagAttrDepth() { throw new UnsupportedOperationException("Not implemented."); }
        @Override
        public int getNumOfDescendants() { throw new UnsupportedOperationException("Not implemented."); }
        @Override
        public String getTagAttrName() { return name; }
        @Override
        public int getTagAttrSerial() { return serial; }
        @Override
        public int getTagAttrTokenBegin() { return begin; }
        @Override
        public int getTagAttrTokenEnd() { return end; }
        /**
         * The increment is stored explicitly rather than derived from begin minus tokenZero as in
         * XMLToken.
         */
        @Override
        public int getPositionIncrement() { return increment; }
        @Override
        public void setPositionIncrement(int increment) { this.increment = increment; }
    }

}
