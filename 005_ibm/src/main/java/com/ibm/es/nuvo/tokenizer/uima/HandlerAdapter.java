/*
 * Wraps a TokenizerHandler and forwards field, facet and XML fragment calls to it only when it
 * implements the matching interface. Otherwise those calls are silently dropped. The interface
 * checks happen once in the constructor, and plain token handling is left to the
 * TokenHandlerAdapter superclass, which receives the same handler.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.TokenHandlerAdapter;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.handlers.FacetHandler;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.util.decimal.Decimal;

/** Patches around variations in TokenHandler interface
 */
public class HandlerAdapter
extends TokenHandlerAdapter
implements TokenHandler, FieldHandler, FacetHandler, XMLHandler {
    
    /**
     * Each of these fields holds the wrapped handler cast to one interface, or null when it does
     * not implement that interface. A null field turns the matching calls into no-ops.
     */
    private FacetHandler facetHandler;
    private FieldHandler fieldHandler;
    private XMLHandler xml;
    
    public HandlerAdapter(TokenizerHandler handler) {
        super(handler);
        fieldHandler = (handler instanceof FieldHandler) ? (FieldHandler)handler : null;
        facetHandler = (handler instanceof FacetHandler) ? (FacetHandler)handler : null;
        xml = (handler instanceof XMLHandler) ? (XMLHandler)handler : null;
    }
    
    
    /**
     * Forwarded only when the wrapped handler is an XMLHandler.
     */
    public void addFragment(String name, XMLHandler.Attributes attributes, int begin,
            int end) {
        if (xml != null) xml.addFragment(name, attributes, begin, end);
    }
    public void addFacet(CharSequence[] pathElements) {
        if (facetHandler != null) facetHandler.addFacet(pathElements);
    }
    public void addFacet(CharSequence[] pathElements, int begin, int end) {
        if (facetHandler != null) facetHandler.addFacet(pathElements, begin, end);
    }
    public void addField(String name, String value) {
        // The two-argument form forwards with a null decimal value, so the handler always receives
        // the three-argument call.
        if (fieldHandler != null) fieldHandler.addField(name, value, null);
    }
    public void addField(String name, String value, Decimal decimalValue) {
        if (fieldHandler != null) fieldHandler.addField(name, value, decimalValue);
    }   
    public void endField(String name, int begin, int end) {
        // Forwarded with a null decimal value, just as addField without a decimal is.
        if (fieldHandler != null) fieldHandler.endField(name, null, begin, end);
    }
    public void endField(String name, Decimal decimalValue, int begin, int end) {
        if (fieldHandler != null) fieldHandler.endField(name, decimalValue, begin, end);
    }
    public void startField(String name, int begin, int end) {
        // Unlike addField and endField, startField has no decimal variant to fill in.
        if (fieldHandler != null) fieldHandler.startField(name, begin, end);
    }
}
