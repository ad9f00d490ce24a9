package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.tokenizer.uima.AnnotationStream;
import com.ibm.es.nuvo.util.DateParser;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

class DefaultResultHandler implements IndexingResultHandler {

    private static final String COPYRIGHT =
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested " +
        "of its trade secrets, irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    // Punctuation tokens that replace a whitespace token containing one or
    // more raw new lines when a new line token is supported
    private static final String SINGLE_NEWLINE = "\n";    
    private static final String MULTI_NEWLINE = "\n\n";

    private static Boolean isNewLineTokenNeeded = null;

    private int currentAnchorIndex;    
    private int currentAnchorEnd;

    private TokenVector activeAnchorVector;

    private List<Anchor> anchors;
    private boolean isAttachment;
    private int rootXMLSerial;
    private NormalizedStringBuffer normalizeBuffer;

    private Map<String, TokenVector> tokenVectors;
    private CharSequence documentText;
    private Document doc;
    private Map<String, FieldDefinition> fdMap;

    private int numberOfTextTokens;
    private int plainPosition;
    private List<Map.Entry<String, String>> postTokenizeFields;
    private List<XMLAttrInfo> xmlAttrs;
    private Field.Store storeLanguageField = Field.Store.YES;
    private String language;
    // Tracks the xml element nesting and token positions for the "_xmltags" field
    private XMLHandler xmlHandler;
    private boolean indexSentenceAnnotation;

    private AnnotationStream facetAnnotationStream;

    DefaultResultHandler(Map<String, FieldDefinition> fdMap, Map<String, TokenVector> tv, boolean indexSentence) {
        this.fdMap = fdMap;
        this.tokenVectors = tv;
        normalizeBuffer = new NormalizedStringBufferType2(32);
        indexSentenceAnnotation = indexSentence;

        xmlAttrs = new ArrayList<XMLAttrInfo>();
        postTokenizeFields = new ArrayList<Map.Entry<String, String>>();
        xmlHandler = new XMLHandler();

        FieldDefinition fd = fdMap.get("language");
        if (fd != null) {
            storeLanguageField = fd.isReturnable()?Field.Store.YES: Field.Store.NO;
        }

        reset();
    }
    
    /**
     * 
     * @param anchors a list of Anchor objects that describe the locations in token stream
     *  where a new token vector will need to be started for the anchor tokenizing.
     */
    void setAnchors(List<Anchor> anchors) {
        this.anchors = anchors;
    }
    
    void startAttachment() {
        isAttachment = true;
        rootXMLSerial = xmlHandler.getSerial();
        addToken("_plain", TToken.newWhitespace(), 0, 0, 1);
        addToken("_plain", TToken.newDelimiterToken("d\u0002", 0), 0, 0, 0);
    }

    void setDocument(Document doc, CharSequence documentText) {
        this.doc = doc;
        this.documentText = documentText;
    }

    void setFacetAnnotationStream(AnnotationStream ann) {
        this.facetAnnotationStream = ann;        
    }

    /**
     * {@inheritDoc}
     */
    public void addField(String name, String value) {
        if (name == null || value == null || name.length() == 0 || value.length() == 0) return; 

        if (isAttachment) {
            xmlAttrs.add(new XMLAttrInfoImpl(rootXMLSerial, name, value));
        } else if ("language".equals(name) 
                && doc != null ) {
            Field field = new Field(name, value, storeLanguageField, Field.Index.TOKENIZED);
            field.setOmitNorms(true);
            doc.add(field);
        } else {
            boolean stored, fieldSearchable, exactSearchable, caseSensitive, category, parametricSearchable;
            FieldDefinition fd = fdMap.get(name);
            if (fd != null) {
                fieldSearchable = fd.isFieldSearchable();
                exactSearchable = fieldSearchable && !fd.getFieldSearchAttr().isTokenized();
                stored = fd.isReturnable();
                caseSensitive = exactSearchable && fd.getFieldSearchAttr().isCaseSensitive();
                category = fd.isCategory();
                parametricSearchable = fd.isParametricSearchable();
            } else {
                stored = fieldSearchable = exactSearchable = caseSensitive = category = parametricSearchable = false;
            }
            if (stored || fieldSearchable) {
                if (fieldSearchable) {
                    if (!exactSearchable) {
                        // tokenized search: we will have to store it post-tokenization
                        postTokenizeFields.add(new FieldValue(name, value));
                    } else if (caseSensitive) {
                        addField(name, value, true, true);
                    } else {
                        // case-insensitive search on the normalized value
                        normalizeBuffer.setLength(0);
                        normalizeBuffer.append(value);
                        String nameUpper = normalizeBuffer.toString();
                        if (!value.equals(nameUpper)) {
                            addField(name, nameUpper, false, true);
                            addField(name, value, true, false);
                        } else {
                            addField(name, value, true, true);
                        }
                    }
                } else {
                    // just stored but not searchable
                    addField(name, value, true, false);
                }
            } else {
                // not stored, not searchable
                if (exactSearchable) {
                    String tokenizer = fd.getFieldSearchAttr().getTokenizerName();
                    if (tokenizer != null && !tokenizer.equalsIgnoreCase("false")) {
                        if (postTokenizeFields == null) {
                            postTokenizeFields = new ArrayList<Map.Entry<String, String>>();
                        }
                        postTokenizeFields.add(new FieldValue(name, value));
                        addField(name, value, true, false);
                    } else if (caseSensitive) {
                        addField(name, value, false, true);
                    } else {
                        // case-insensitive search
                        normalizeBuffer.setLength(0);
                        normalizeBuffer.append(value);
                        String nameUpper = normalizeBuffer.toString();
                        addField(name, nameUpper, false, true);
                    }
                }
            }
            if (parametricSearchable) {
                FieldDefinition.ParametricSearchAttributes fsa = fd.getParametricSearchAttr();
                try {
                    Decimal d = null;
                    switch (fsa.getType()) {
                        case Date:
                            try {
                                d = new Decimal(DateParser.parseStatic(value));
                            } catch (Throwable ignored) {
                                d = new Decimal(new Date(Long.parseLong(value)));
                            }
                            break;
                        case Decimal:
                        default:
                            try {
                                d = new Decimal(Long.parseLong(value));
                            } catch (Throwable ignored) {
                                try {
                                    d = new Decimal(DateParser.parseStatic(value));
                                } catch (Throwable e) {
                                    d = new Decimal(Double.parseDouble(value), fsa.getPrecision());
                                }
                            }
                            break;
                    }
                    if (d != null) {
                        addParametricField(name, new Decimal(d.doubleValue(), fsa.getPrecision()));
                    }
                } catch (Throwable ignored) {}
            }
            if (category) {
                addFacetField(name, value);
            }
        }
    }

    void addFacetField(String name, String value) {
        facetAnnotationStream.addAnnotation(name, value);
    }

    
    /**
     * {@inheritDoc}
     */
    public void addToken(String name, TToken token, int begin, int end, int posincr) {

        if (newLineTokenNeeded() && TToken.Type.WHITESPACE.equals(token.getType())) {
            int nNewLine = 0;
            for (int i = begin; i < end; i++) {
                if (documentText.charAt(i) == '\n' ) {
                    nNewLine++;
                    if (nNewLine >= 2) {
                        break;
                    }
                }
            }

            if (nNewLine > 0) {
                token = TToken.newToken((nNewLine == 1) ? SINGLE_NEWLINE : MULTI_NEWLINE , TToken.Type.PUNCTUATION);
            }
        }

        switchAnchorIfNecessary(begin, end);

        TToken.Type type = token.getType();

        TokenVector tkns = tokenVectors.get(name);
        if (tkns == null) {
            tkns = new TokenVector();
            tokenVectors.put(name, tkns);
        }
        boolean index = (posincr & 1) != 0;
        tkns.addToken(token, index);
        if (index && (TToken.Type.ORIGINAL == type || TToken.Type.BOTH == type || TToken.Type.NGRAM == type)) {
            numberOfTextTokens++;
        }

        if ("_plain".equals(name)) {
            plainPosition += token.getPositionIncrement();
            xmlHandler.addToken(token);
        }

        if (activeAnchorVector != null) {
            activeAnchorVector.addToken(token);            
        }
    }

    /**
     * {@inheritDoc}
     */
    public void endElement(String tagName) {
        xmlHandler.endElement(tagName);
    }

    /**
     * {@inheritDoc}
     */
    public void startElement(String tagName, Attributes attributes) {
        xmlHandler.startElement(tagName, attributes);
    }

    /**
     * {@inheritDoc}
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void addFacet(CharSequence[] path, int begin, int end) {
       facetAnnotationStream.addAnnotation(path, begin, end);
    }

    private void switchAnchorIfNecessary(int begin, int end){
        if (currentAnchorEnd <= begin) {
            Anchor currentAnchor = null;
    
            while (currentAnchorEnd <= begin) {
                if (anchors == null || currentAnchorIndex >= anchors.size()) {
                    activeAnchorVector = null;
                    return;
                }
    
                currentAnchor = anchors.get(currentAnchorIndex);
                if (currentAnchor.begin > begin) { 
                    activeAnchorVector = null;
                    return;
                }
    
                currentAnchorEnd = currentAnchor.end;
                currentAnchorIndex++;
            }
            
            if (currentAnchorEnd < end) {
                // Anchored tokens don't cross the anchor boundary
                activeAnchorVector = null;
                return;
            }
            activeAnchorVector = new TokenVector();
            currentAnchor.setTokenVector(activeAnchorVector);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void close() {
    }

    /**
     * {@inheritDoc}
     */
    public void reset() {
        currentAnchorEnd = -1;
        currentAnchorIndex = 0;
        activeAnchorVector = null;
        xmlAttrs.clear();
        isAttachment = false;
        rootXMLSerial = 0;
        xmlHandler.reset();
        numberOfTextTokens = 0;
        plainPosition = 0;
        postTokenizeFields.clear();
    }

    public int getNumberOfTextTokens() {
        return numberOfTextTokens;
    }
    
    String getLanguage() {
        return language;
    }

    int getFacetPositionOffset() {
        return plainPosition;
    }

    List<Map.Entry<String, String>> getPostTokenizeFields() {
        return postTokenizeFields;
    }

    List<XMLAttrInfo> getXMLAttributes() {
        return xmlAttrs;
    }

    private void addField(String name, String value, boolean shouldStore, boolean index) {
        if (shouldStore) {
            doc.add(new Field(name, value, Field.Store.YES, index ? Field.Index.UN_TOKENIZED : Field.Index.NO));
        } else if (index) {
            TokenVector tv = tokenVectors.get(name);
            if (tv == null) {
                tv = new TokenVector(new TokenVector.Header(TokenVector.FLAG_NO_NORM | TokenVector.FLAG_NOT_NORMALIZE));
                tokenVectors.put(name, tv);
            }
            tv.addToken(TToken.newToken(value, TToken.Type.ORIGINAL));
        }
    }

    // stores the value as a payload in the "_#" field for parametric search
    private void addParametricField(String name, Decimal d) {
        String f = "_#" + name;
        TokenVector tv = tokenVectors.get(f);
        if (tv == null) {
            tv = new TokenVector(new TokenVector.Header(TokenVector.FLAG_NO_NORM | TokenVector.FLAG_NOT_NORMALIZE));
            tokenVectors.put(f, tv);
        }
        TToken token = TToken.newToken("", TToken.Type.GENERIC);
        token.setPayload(d.toByteArray());
        tv.addToken(token);
    }

    private static boolean newLineTokenNeeded() {
        if (null == isNewLineTokenNeeded) {
            ReleaseInfo ri = ReleaseInfo.getReleaseInfo();
            isNewLineTokenNeeded = Boolean.FALSE;

            if (null != ri) {
                try {
                    isNewLineTokenNeeded = ri.getValueAsBoolean("System", "NewLineTokenSupported", false);
                } catch (ExtendedException e) {
                    // ignore exception and keep false
                }
            }
        }
        return isNewLineTokenNeeded;
    }

    private static class FieldValue implements Map.Entry<String, String> {

        private String name;
        private String value;
        FieldValue(String name, String value) {
            this.name = name;
            setValue(value);
        }

        public String getKey() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String setValue(String value) {
            try {
                return this.value;
            } finally {
                this.value = value;
            }
        }

        public String toString() {
            return name + ":" + value;
        }
    }

    interface XMLAttrInfo extends Map.Entry<String, String> {
        int getSerial();
    }

    private class XMLAttrInfoImpl extends FieldValue implements XMLAttrInfo {

        private int serial;
        XMLAttrInfoImpl(int serial, String name, String value) {
            super(name, value);
            this.serial = serial;
        }
        public int getSerial() {
            return serial;
        }
    }

    private static class XMLTagToken extends XMLToken {
        private String name;
        private int serial;
        private int depth;
        private int lastDescendant;
        private int begin;
        private int end;
        private int tokenZero;

        
        XMLTagToken(String name, int serial, int depth, int begin) {
            this.name = name;
            this.serial = serial;
            this.depth = depth;
            this.begin = begin;
        }

        public Object getNumericValue() {
            return null;
        }

        public int getTagAttrDepth() {
            return depth;
        }

        public int getTagAttrLastDescendant() {
            return lastDescendant;
        }

        void setTagAttrLastDescendant(int value) {
            lastDescendant = value;
        }

        public String getTagAttrName() {
            return name;
        }

        public int getTagAttrSerial() {
            return serial;
        }

        public int getTagAttrTokenBegin() {
            return begin;
        }

        public int getTagAttrTokenEnd() {
            return end;
        }

        void setTagAttrTokenEnd(int value) {
            end = value;
        }

        public int getTagAttrTokenZero() {
            return tokenZero;
        }

        public boolean isAttr() {
            return false;
        }

        public void setTagAttrTokenZero(int value) {
            tokenZero = value;
        }
    }

    private class XMLHandler {

        private Stack<XMLTagToken> tagStack = new Stack<XMLTagToken>();
        private int position;
        private int serial;
        private int lastDescendant;
        private List<XMLToken> tokens = new ArrayList<XMLToken>();
        private int tokenZero;
        private XMLTagToken sentence;

        XMLHandler() {
            reset();
        }

        void reset() {
            tagStack.clear();
            tokens.clear();
            position = 1;
            serial = 1;
            tokenZero = 0;
        }

        void startElement(String tagName, Attributes attributes) {
            if ("<sentence>".equals(tagName)) {
                if (indexSentenceAnnotation) {
                    // pseudo sentence tag with serial and depth 0
                    sentence = new XMLTagToken("sentence", 0, 0, position);
                    tokens.add(sentence);
                }
            } else {
                XMLTagToken token = new XMLTagToken(tagName, serial, tagStack.size(), position);
                lastDescendant = serial;
                tagStack.push(token);
                tokens.add(token);

                while (attributes != null && attributes.next()) {
                    if (xmlAttrs == null) {
                        xmlAttrs = new ArrayList<XMLAttrInfo>();
                    }
                    xmlAttrs.add(new XMLAttrInfoImpl(serial, attributes.getName(), attributes.getValue()));
                }
                serial++;
            }
        }

        void endElement(String tagName) {
            XMLTagToken token = null;
            if ("<sentence>".equals(tagName)) {
                if (indexSentenceAnnotation) {
                    token = sentence;
                    token.setTagAttrLastDescendant(0);
                }
            } else {
                token = tagStack.pop();
                if (token.getTagAttrName().equals(tagName)) {
                    token.setTagAttrLastDescendant(lastDescendant);
                    lastDescendant = token.getTagAttrSerial();
                } else {
                    throw new IllegalArgumentException("Invalid start/end sequence of the xml handling code");
                }
            }

            if (token != null) {
                token.setTagAttrTokenEnd(position);
                if (tagStack.isEmpty() && !tokens.isEmpty()) {
                    TokenVector tv = tokenVectors.get("_xmltags");
                    if (tv == null) {
                        tv = new TokenVector();
                        tokenVectors.put("_xmltags", tv);
                    }
                    for (XMLToken itoken : tokens) {
                        itoken.setTagAttrTokenZero(tokenZero);
                        tv.addToken(itoken);
                        tokenZero = itoken.getTagAttrTokenBegin();
                    }
                    tokens.clear();
                }
            }
        }

        void addToken(TToken token) {
            position += token.getPositionIncrement();
        }

        int getSerial() {
            return serial;
        }
    }
}
