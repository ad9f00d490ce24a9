/*
 * Builds UIMA feature structures for one token at a time through the low-level CAS API, on behalf
 * of dictionary glosses that call back into it. A caller sets the token span and lemma. Each
 * structure is then opened with createFS, filled with setString or setInteger, and closed with
 * addFS or addChildFS. Open structures sit on an FSStack, and the first one opened on an empty
 * stack is remembered as the token's top FS. Closing a child records it in its parent's pending
 * arrays, which become FSArray features when the parent is closed, so children must be closed
 * before their parent.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.generic;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.lex_analysis.AnnotationsCreator;
import com.ibm.dltj.uima_annotator.lex_analysis.ConfigurationMgr;
import com.ibm.langware.annotator.Messages;

import java.util.ArrayList;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.util.Level;

public class AnnotateContextImpl implements AnnotateExContext {
    private static final String CLASS_NAME = AnnotateContextImpl.class.getName();

    public static String getCopyright() {
        return COPYRIGHT;
    }

    private final AnalyzerContext _context;
    private final ConfigurationMgr _configMgr;
    private final FSStack _fsStack = new FSStack();

    private final TypeManager _typeManager;
    private final LowLevelCAS _lowCas;
    private final LowLevelIndexRepository _indexRepository;
    private final String _documentText;
    
    /**
     * Span of the current token as character offsets into _documentText; addFS copies it onto each
     * structure it closes, and getCurrentSurfaceForm cuts the text with it.
     */
    private int _begin;
    private int _end;
    // Addr of root fs for the current token
    public int _topFSAddr;
    /**
     * Flat list of alternating entries, with keys at even indexes and data at odd indexes;
     * resetTokenBoundaries empties it.
     */
    private final ArrayList<Object> _objectCache = new ArrayList<Object>(4);
    private String _lemmaString;

    
    public AnnotateContextImpl(CAS aCas, AnalyzerContext context, AnnotationsCreator owner) {
        _context = context;
        _configMgr = (ConfigurationMgr) _context.getConfigurationManager();
        
        _documentText = aCas.getDocumentText();
        _lowCas = aCas.getLowLevelCAS();
        _indexRepository = _lowCas.ll_getIndexRepository();
        _typeManager = new TypeManager(_lowCas.ll_getTypeSystem());
    }

    public void setTokenBoundaries(int begin, int end, String lemma) {
        _begin = begin;
        _end = end;
        _lemmaString = lemma;
        // Clearing to 0 means getTopFSAddr reports no top FS until the next createFS on an empty
        // stack.
        _topFSAddr = 0;
    }
 
    public void resetTokenBoundaries() {
        // MAX_VALUE and MIN_VALUE mark that no token is current; unlike setTokenBoundaries, this
        // also drops every cached datum.
        setTokenBoundaries(Integer.MAX_VALUE, Integer.MIN_VALUE, null);
        _objectCache.clear();
    }
    
    public int createFS(String typeName) throws AnnotateException {
        int typeCode = _typeManager.getTypeCode(typeName);
        // The type code comes from TypeManager's cache, and the configured mCheckGenericTypes flag
        // decides whether the CAS checks types on this and the later set and index calls.
        int fs = _lowCas.ll_createFS(typeCode, _configMgr.mCheckGenericTypes);
        if (_context.isTraceEnabled()) {
            _context.logMsg(Level.FINEST, CLASS_NAME, "createFS", "trace.createfs", typeName, Integer.valueOf(fs));
        }
        
        // Only a structure opened while nothing else is open becomes the token's root; structures
        // opened later nest under whatever is on top.
        if (_fsStack.isEmpty()) {
            _topFSAddr = fs;
        }

        _fsStack.push(new FSEntry(typeName, fs));

        return fs;
    }

    public int getCurrentFS() throws AnnotateException {
        return _fsStack.top().getFS();
    }

    public void addFS(int fs) throws AnnotateException {
        if (_context.isTraceEnabled()) {
            _context.logMsg(Level.FINEST, CLASS_NAME, "addFS", "trace.addfs", Integer.valueOf(fs));
        }
        addFS(fs, true);
    }

    private void addFS(int fs, boolean setBeginEnd) throws AnnotateException {
        FSEntry top = _fsStack.top();
        // Only the top-of-stack structure may be closed, so structures close in reverse order of
        // creation; a mismatch throws before anything is changed.
        if (top.getFS() != fs) {
            throw new AnnotateException(Messages.getMessage("error.nofsmatch"));
        }

        // Pending child arrays are built before the pop, because addArrays writes them onto this
        // entry's own FS.
        top.addArrays(_typeManager, _lowCas, _configMgr.mCheckGenericTypes);

        // addChildFS passes false here, so only structures closed through addFS receive begin and
        // end offsets.
        if (setBeginEnd) {
            _lowCas.ll_setIntValue(fs, _typeManager.getBeginFeatureCode(), _begin);
            _lowCas.ll_setIntValue(fs, _typeManager.getEndFeatureCode(), _end);
        }

        _fsStack.pop();
        _indexRepository.ll_addFS(fs, _configMgr.mCheckGenericTypes);
    }
    
    public void addChildFS(int fs, String feature) throws AnnotateException {
        if (_context.isTraceEnabled()) {
            _context.logMsg(Level.FINEST, CLASS_NAME, "addChildFS", "trace.addchildfs", Integer.valueOf(fs));
        }
        // Closing the child pops it, so its parent is then on top and records the child under the
        // given feature; if the child was the only open structure, top() throws AnnotateException.
        addFS(fs, false);
        FSEntry parent = _fsStack.top();
        parent.addPendingArrayValue(feature, fs);
    }

    /**
     * The feature is resolved from fsRef's own type rather than from the stack; if that type has
     * no lemma feature, the failure is logged at FINEST and the method returns normally.
     */
    public void addLemmaFS(int fsRef, int lemmaRef) {
        try {
            int type = _lowCas.ll_getFSRefType(fsRef);
            int featureCode = _typeManager.getFeatureCode(type, "lemma");
            _lowCas.ll_setRefValue(fsRef, featureCode, lemmaRef, _configMgr.mCheckGenericTypes);
        }catch (AnnotateException ex) {
            _context.logMsg(Level.FINEST, CLASS_NAME, "addLemmaFS", "error.nolemma");
        }
    }
    
    public void addChildGlosses(int fs, Gloss[] children) throws AnnotateException {
        FSEntry top = _fsStack.top();
        // Same top-of-stack check as addFS; glosses that are not Annotate are skipped, and the
        // rest annotate through this context.
        if (top.getFS() != fs) {
            throw new AnnotateException(Messages.getMessage("error.nofsmatch"));
        }

        for (Gloss child : children) {
            if (child instanceof Annotate) {
                ((Annotate)child).annotate(this);
            }
        }
    }

    public void setString(int fs, String feature, String value) throws AnnotateException {
        // The feature code comes from the top entry's type name, not from fs, so fs is expected to
        // be the structure currently on top of the stack.
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setStringValue(fs, featureCode, value, _configMgr.mCheckGenericTypes);
    }

    public void setString(int fs, String feature, Double value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        // Numbers are stored as their toString text, so a Double of 2.5 is stored as the string
        // 2.5.
        _lowCas.ll_setStringValue(fs, featureCode, value.toString(), _configMgr.mCheckGenericTypes);
    }

    public void setString(int fs, String feature, Float value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setStringValue(fs, featureCode, value.toString(), _configMgr.mCheckGenericTypes);
    }
    
    public void setString(int fs, String feature, Long value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setStringValue(fs, featureCode, value.toString(), _configMgr.mCheckGenericTypes);
    }
    
    public void setInteger(int fs, String feature, Integer value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setIntValue(fs, featureCode, value, _configMgr.mCheckGenericTypes);
    }

    public void setInteger(int fs, String feature, Boolean value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        // Booleans are stored as integers: true as 1 and false as 0.
        _lowCas.ll_setIntValue(fs, featureCode, value.booleanValue() ? 1 : 0, _configMgr.mCheckGenericTypes);
    }
    
    public void setInteger(int fs, String feature, Byte value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setIntValue(fs, featureCode, value.intValue(), _configMgr.mCheckGenericTypes);
        
    }
    
    public void setInteger(int fs, String feature, Short value) throws AnnotateException {
        int featureCode = _typeManager.getFeatureCode(_fsStack.top(), feature);
        _lowCas.ll_setIntValue(fs, featureCode, value.intValue(), _configMgr.mCheckGenericTypes);
    }

    public String getCurrentSurfaceForm() {
        // Uses the offsets from setTokenBoundaries; for example, begin 4 and end 9 yield the five
        // characters starting at offset 4.
        return _documentText.substring(_begin, _end);
    }

    public String getCurrentLemma() {
        return _lemmaString;
    }
  
    public int getTopFSAddr() {
        return _topFSAddr;
    }

    public void addCachedDatum(Object key, Object datum) {
        _objectCache.add(key);
        _objectCache.add(datum);
    }

    public Object getCachedDatum(Object key) {
        int sz = _objectCache.size();
        // The loop steps by two because keys sit at even indexes; if a key was added twice, the
        // first datum wins, and since key.equals is called, a null key raises
        // NullPointerException.
        for (int i = 0; i < sz; i += 2) {
            if (key.equals(_objectCache.get(i))) {
                return _objectCache.get(i + 1);
            }
        }
        return null;
    }

}
