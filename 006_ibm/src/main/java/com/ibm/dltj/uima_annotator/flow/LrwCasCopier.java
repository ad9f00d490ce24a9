/*
 * Copies feature structures from one UIMA CAS into another, in one of three ways: the whole
 * content of every view, all annotations except discarded types, or only annotations of one type.
 * Each static entry point builds a fresh copier and runs a single pass. Every path goes through
 * copyFS, which recurses into referenced structures and arrays and records each source structure's
 * copy, so a structure reached twice yields one copy. Sofas and document annotations are not
 * created anew but are mapped to the destination's sofa or document annotation for the matching
 * view. A separate helper sizes the destination heap from the source heap's used cells.
 */
package com.ibm.dltj.uima_annotator.flow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.uima.UIMAFramework;
import org.apache.uima.UIMARuntimeException;
import org.apache.uima.cas.ArrayFS;
import org.apache.uima.cas.BooleanArrayFS;
import org.apache.uima.cas.ByteArrayFS;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.DoubleArrayFS;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.FloatArrayFS;
import org.apache.uima.cas.IntArrayFS;
import org.apache.uima.cas.LongArrayFS;
import org.apache.uima.cas.ShortArrayFS;
import org.apache.uima.cas.SofaFS;
import org.apache.uima.cas.StringArrayFS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.Heap;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.cas.text.AnnotationFS;

public class LrwCasCopier {
	static String getCopyright() { 
		return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
	}

    /**
     * The high-level and low-level handles for both CASes are fixed at construction, so one copier
     * serves exactly one source and destination pair.
     */
    private final CAS _sourceCas;

    private final CAS _destCas;

    private final LowLevelCAS _llSourceCas;

    private final LowLevelCAS _llDestCas;

    private final LowLevelTypeSystem _llSourceTypeSystem;

    private final LowLevelTypeSystem _llDestTypeSystem;

    /**
     * Taken from the destination type system, because it is written onto destination annotations
     * in copyIndex.
     */
    private final Feature _destSofaFeature;

    // local cache of type codes
    private final int _intTypeCode;

    /**
     * These codes come from the source type system, because copyPrimitiveFeature compares them
     * only against range codes read from the source.
     */
    private final int _stringTypeCode;

    private final int _floatTypeCode;

    private final int _byteTypeCode;

    private final int _booleanTypeCode;

    private final int _shortTypeCode;

    private final int _longTypeCode;

    private final int _doubleTypeCode;

    // map from strings in source CAS to their ref in the target CAS
    private final Map<String, Integer> _stringPool = new HashMap<String, Integer>();

    /**
     * Maps each source structure to its destination copy for the life of this copier. It keeps
     * references shared: two annotations pointing at one source structure end up pointing at one
     * copy. A new copier starts empty, so two separate static calls into the same destination copy
     * a shared structure twice.
     */
    private final Map<FeatureStructure,FeatureStructure> _copiedFS = new HashMap<FeatureStructure,FeatureStructure>();
    
    /**
     * Reflective handle to Heap.getCellsUsed, made accessible once; it is null when the lookup or
     * the access change failed.
     */
    private static final Method GET_CELLS_USED;
    static {
	    Method getCellsUsed = null;
	    // Both failures are swallowed, so a missing method only disables heap sizing and never
	    // stops class loading.
	    try {
			getCellsUsed = Heap.class.getDeclaredMethod("getCellsUsed",(Class[])null);
			getCellsUsed.setAccessible(true);
		} catch (SecurityException ex) {
		} catch (NoSuchMethodException ex) {
		}  
		GET_CELLS_USED = getCellsUsed;
    }

    /**
     * Builds tuning properties for a destination CAS whose initial heap matches the source's used
     * cells, so the destination need not grow while being filled. For example, a source using
     * 40000 cells sets cas_initial_heap_size to "40000".
     */
    public static Properties getPerformancePropertiesForCopy(CAS sourceCas)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		Properties properties = UIMAFramework.getDefaultPerformanceTuningProperties();
		int size = getHeapSize(sourceCas);
		// A result of -1 (unknown) or 0 leaves the default heap size in place.
		if (size > 0) {
			properties.setProperty("cas_initial_heap_size",
				Integer.toString(size));
		}
		return properties;
	}
	    
    /**
     * Obtains the memory used in the specified CAS, assuming that it is an instance of
     * org.apache.uima.cas.impl.CASImpl and that its heap has a getCellsUsed() method.
     *  
     * @param cas the source CAS.
     * @return the memory used, if it can be obtained, and -1 otherwise.
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 * @throws IllegalArgumentException 
     */
	private static int getHeapSize(CAS cas)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		// Any CAS that is not a CASImpl, or a missing reflective method, gives -1 and no
		// reflection call.
		if (cas instanceof CASImpl && GET_CELLS_USED != null) {
			Heap heap = ((CASImpl) cas).getHeap();
			Object result = GET_CELLS_USED.invoke(heap, (Object[])null);
			if (result instanceof Integer) {
				return ((Integer) result).intValue();
			}
			return -1;
		}
		return -1;
	}

    /**
     * Copies the data in a source CAS to a destination CAS, including any sofas and views.
     * <p>Whether it's known or not, indexed objects are copied in order to make sure that 
     * referenced objects (like annotations) are copied.
     */
    public static void copyFullCas(CAS sourceCas, CAS destCas, boolean copySofa) {
        // A new copier per call means the copy map and string pool never carry over between calls.
        LrwCasCopier copier = new LrwCasCopier(sourceCas, destCas);
        copier.copyFullCas(copySofa);
    }

    /**
     * Resolves each name to a source type code, keeping the name order, then defers to the int[]
     * overload.
     */
    public static void copyAnnotationsWithDiscard(CAS sourceCas, CAS destCas, String[] discardTypes) {
	    // construct array of type codes to discard
	    int[] discardTypeCodes = new int[discardTypes.length];		
	    
		LowLevelTypeSystem llTypeSystem = sourceCas.getLowLevelCAS().ll_getTypeSystem();
		int index=0;
	    for (String discardType : discardTypes) {
	    	discardTypeCodes[index++] = llTypeSystem.ll_getCodeForTypeName(discardType);
	    }
	    copyAnnotationsWithDiscard(sourceCas, destCas, discardTypeCodes);
    }
    
    /**
     * Wraps the private pass in a fresh copier, like the other static entry points.
     */
    public static void copyAnnotationsWithDiscard(CAS sourceCas, CAS destCas, int[] discardTypeCodes) {
        LrwCasCopier copier = new LrwCasCopier(sourceCas, destCas);
        copier.copyAnnotationsWithDiscard(discardTypeCodes);
    }

    /**
     * Despite the parameter name, a single type code is passed on.
     */
    public static void copyAnnotationType(CAS sourceCas, CAS destCas, int keepTypeCodes) {
        LrwCasCopier copier = new LrwCasCopier(sourceCas, destCas);
        copier.copyAnnotationType(keepTypeCodes);
    }


    /**
     * Sets up the basic data for copying a CAS.
     * 
     * @param sourceCas the source CAS.
     * @param destCas the destination CAS.
     */
    public LrwCasCopier(CAS sourceCas, CAS destCas) {
        _sourceCas = sourceCas;
        _destCas = destCas;
        _llDestCas = destCas.getLowLevelCAS();
        _llSourceCas = sourceCas.getLowLevelCAS();
        _llSourceTypeSystem = _llSourceCas.ll_getTypeSystem();
        _llDestTypeSystem = _llDestCas.ll_getTypeSystem();
        // Used to give copied annotations the destination view's sofa when the copy has none.
        _destSofaFeature = destCas.getTypeSystem().getFeatureByFullName("uima.tcas.Annotation:sofa");

        // set up type codes
        _intTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Integer");
        _stringTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.String");
        _floatTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Float");
        _byteTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Byte");
        _booleanTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Boolean");
        _shortTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Short");
        _longTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Long");
        _doubleTypeCode = _llSourceTypeSystem.ll_getCodeForTypeName("uima.cas.Double");
    }

    /**
     * Copies just annotations from a source CAS to a destination CAS, except the document
     * annotation.
     */
    private void copyAnnotationsWithDiscard(int[] discardTypeCodes) {
    	
    	// a null array discards nothing
    	if (discardTypeCodes==null) {
    		// An empty array makes the inner loop below do nothing, so every non-document
    		// annotation is copied.
    		discardTypeCodes = new int[0];
    	}
    	
        LowLevelTypeSystem llTypeSystem = _llSourceCas.ll_getTypeSystem();
        // The document annotation is skipped here, so the destination keeps its own.
        int documentTypeCode = llTypeSystem.ll_getCodeForTypeName("uima.tcas.DocumentAnnotation");

        // get the annotation index from the indexRepositories
        LowLevelIndex fsIndex = _llSourceCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex");
        LowLevelIterator fsIter = fsIndex.ll_iterator();
        // Walks the whole annotation index of the source's base view. Copies are added to the
        // destination CAS's own indexes, not to a view found by name.
        while (fsIter.isValid()) {
            // copy the Annotation iff it isn't the DocumentAnnotation
            int sourceFSRef = fsIter.ll_get();
            int typeCode = _llSourceCas.ll_getFSRefType(sourceFSRef);
            if (documentTypeCode != typeCode) {
            	boolean typeInVector = false;
		    	// A type is discarded when it equals a listed code or is a subtype of one. Listing
		    	// uima.tcas.Annotation would therefore discard every annotation.
		    	for (int discardTypeCode : discardTypeCodes) {
		    		// Zero entries are skipped so they never match or subsume anything.
		    		if (discardTypeCode == 0) {
		    			continue;
		    		}
		    		if ( (discardTypeCode == typeCode) 
		    		  || (llTypeSystem.ll_subsumes(discardTypeCode, typeCode)) )
		    		{
		    			typeInVector = true;
		    			break;
		    		}
		    	}
		    	if (!typeInVector) {
		            FeatureStructure sourceFS = _llSourceCas.ll_getFSForRef(sourceFSRef);
		            FeatureStructure destFS = copyFS(sourceFS);
		            _destCas.addFsToIndexes(destFS);
		    	}
            }
            fsIter.moveToNext();
        }
    }
    /**
     * Copies the annotations of the given type from a source CAS to a destination CAS.
     */
    private void copyAnnotationType(int keepTypeCode) {
        // get the annotation index from the indexRepositories
    	LowLevelIndex fsIndex = _llSourceCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex", keepTypeCode);
        LowLevelIterator fsIter = fsIndex.ll_iterator();
        while (fsIter.isValid()) {
            int sourceFSRef = fsIter.ll_get();
            FeatureStructure sourceFS = _llSourceCas.ll_getFSForRef(sourceFSRef);
            FeatureStructure destFS = copyFS(sourceFS);
            // Every visited annotation is indexed in the destination CAS, and copyFS returns the
            // same copy for a structure seen earlier in this pass.
            _destCas.addFsToIndexes(destFS);
            fsIter.moveToNext();
        }
    }

    /**
     * Copies data from a source CAS to a destination CAS. Whether it's known or not, indexed
     * objects from each view are copied to make sure referenced objects (like annotations) are
     * copied.
     */
    private void copyFullCas(boolean copySofa) {
        // copy sofas and views
		FSIterator sofaIter = _sourceCas.getSofaIterator();
        // Views are visited in sofa order. A reference from one view into another's sofa is
        // resolved by copyFS through findView, which creates the destination view if it is still
        // missing.
        while (sofaIter.hasNext()) {
            SofaFS sofa = (SofaFS) sofaIter.next();
            CAS view = _sourceCas.getView(sofa);
            copyCasView(view, copySofa);
        }
    }

    /**
     * Copies the indexes and their contents from a source CAS to a destination CAS.
     * 
     * @param sourceCasView the source CAS view.
     */
    private void copyCasView(CAS sourceCasView, boolean copySofa) {
        // The destination view is created on demand when no view of that name exists yet.
        CAS destView = findView(_destCas, sourceCasView.getViewName());
        // Sofa data must be set before the index contents, so annotations refer to a view that
        // already has its text, URI or array.
        if (copySofa) {
        	copySofa(sourceCasView, destView);
        }
        // Shared across all indexes of this view, so a structure listed in several indexes is
        // added to the destination indexes only once.
        Set<FeatureStructure> indexedFs = new HashSet<FeatureStructure>(); 
        Iterator<?> indexes = sourceCasView.getIndexRepository().getIndexes();
        while (indexes.hasNext()) {
            copyIndex((FSIndex) indexes.next(), destView, indexedFs);
        }
    }

    /**
     * Copies the contents of an index from a source CAS to a destination CAS.
     * 
     * @param sourceIndex the index to be copied.
     * @param destView the destination CAS view.
     */
    @SuppressWarnings("unchecked")
    private void copyIndex(FSIndex sourceIndex, CAS destView, Set<FeatureStructure> indexedFs) {
        FSIterator sourceIter = sourceIndex.iterator();
        while (sourceIter.hasNext()) {
            FeatureStructure sourceFS = (FeatureStructure) sourceIter.next();
            if (indexedFs.contains(sourceFS)) {
            	continue;
            }
            // The copy map keeps this the same destination object even if the structure was
            // already reached through a reference.
            FeatureStructure destFS = copyFS(sourceFS);
            // A document annotation with no counterpart in the destination view has no copy.
            if (destFS == null) {
            	continue;
            }
            if (sourceFS instanceof AnnotationFS) {
                // The feature copy has usually set the sofa already; only a copy left without one
                // gets this view's sofa.
                FeatureStructure sofa = ((AnnotationFS) destFS).getFeatureValue(_destSofaFeature);
                if (sofa == null) {
                    destFS.setFeatureValue(_destSofaFeature, destView.getSofa());
                }
            }
			// The destination document annotation was not created by this copy, so it is not added
			// to the indexes again.
			if (!isDocumentAnnotation(destFS)) {
            	destView.addFsToIndexes(destFS);
            }
            // Recorded only after a copy exists; the document-annotation case above skips
            // recording, so a later index retries it.
            indexedFs.add(sourceFS);
        }
    }

	/**
	 * @param fs a feature structure
	 * @return whether fs is <em>the</em> DocumentAnnotation of its view
	 */
	private static boolean isDocumentAnnotation(FeatureStructure fs) {
		// True only when fs is the very object its own view reports as document annotation, not
		// merely an instance of that type.
		return (fs instanceof AnnotationFS
			&&  fs.equals(((AnnotationFS) fs).getView().getDocumentAnnotation()));
	}
    private void copySofa(CAS sourceCasView, CAS destView) {
        // Text wins over a URI, and a URI wins over an array; when none is set the destination
        // sofa is left untouched.
        String sofaMime = sourceCasView.getSofa().getSofaMime();
        if (sourceCasView.getDocumentText() != null) {
            destView.setSofaDataString(sourceCasView.getDocumentText(), sofaMime);
        } else if (sourceCasView.getSofaDataURI() != null) {
            destView.setSofaDataURI(sourceCasView.getSofaDataURI(), sofaMime);
        } else if (sourceCasView.getSofaDataArray() != null) {
            // The sofa array goes through copyFS, so it lands in the copy map like any other
            // array.
            destView.setSofaDataArray(copyFS(sourceCasView.getSofaDataArray()), sofaMime);
        }
    }
    /**
     * Copies a feature structure from the source CAS to the destination CAS.
     * 
     * @param sourceFS the feature structure to be copied.
     * @return the copy of <code>sourceFS</code> in the destination CAS.
     */
    public FeatureStructure copyFS(FeatureStructure sourceFS) {
    	// A hit returns the earlier copy, which also ends recursion for non-array structures in
    	// reference cycles.
    	FeatureStructure copy = _copiedFS.get(sourceFS);
    	if (copy != null) {
    		return copy;
    	}
        // Sofas are never copied or recorded; they resolve by sofa ID to the destination view's
        // sofa, creating that view if needed.
        if (sourceFS instanceof SofaFS) {
            String sofaId = ((SofaFS) sourceFS).getSofaID();
            return findView(_destCas, sofaId).getSofa();
        }
        Type sourceType = sourceFS.getType();

        // The source document annotation's features are written onto the destination view's
        // document annotation. The result is null when that view has none, which copyIndex then
        // skips.
        if (isDocumentAnnotation(sourceFS)) {
        	String viewName = ((AnnotationFS) sourceFS).getView().getViewName();
        	CAS destView = _destCas.getView(viewName);
        	FeatureStructure destDocFS = destView.getDocumentAnnotation();
        	if (destDocFS != null) {
        		copyFeatures(sourceFS, sourceType, destDocFS);
        	}
        	return destDocFS;
        }
        
		// Arrays are recorded only after all their elements are copied.
		if (sourceType.isArray()) {
            copy = copyArray(sourceFS);
			_copiedFS.put( sourceFS, copy );
            return copy;
        }

		// Find the destination type based on the source type name.
        Type destType = _destCas.getTypeSystem().getType(sourceType.getName());
        if (destType == null) {
        		throw new UIMARuntimeException("type_not_found_during_cas_copy",
					new Object[] { sourceType.getName() });
        }
    	int typeCode = _llDestCas.ll_getTypeSystem().ll_getCodeForType(destType);

		// The cast requires the destination low-level CAS to be a CASImpl.
		int destFSRef =  ((CASImpl) _llDestCas).ll_createFSAnnotCheck( typeCode );
        FeatureStructure destFS = _llDestCas.ll_getFSForRef( destFSRef );
        // Recorded before its features are copied, so a feature path leading back to this
        // structure returns this partly filled copy instead of recursing again.
        _copiedFS.put( sourceFS, destFS );
        copyFeatures(sourceFS, sourceType, destFS);
        return destFS;
    }
    
    /**
     * Feature values are copied one by one from the source type's feature list; reference values
     * are copied first through copyFS and then set.
     */
    private void copyFeatures(FeatureStructure sourceFS, Type sourceType, FeatureStructure destFS) {
		Type destType = destFS.getType();
        // copy features, recursing on values first if necessary
        Iterator<?> srcFeatIter = sourceType.getFeatures().iterator();
        while (srcFeatIter.hasNext()) {
            Feature sourceFeature = (Feature) srcFeatIter.next();
            Feature destFeature;
    		// The identical type object means one shared type system, so the source feature is
    		// reused. Otherwise the destination feature is found by short name, and its absence
    		// throws.
    		if (destType == sourceFS.getType()) {
    			destFeature = sourceFeature;
    		}
    		else {
    			destFeature = destType.getFeatureByBaseName(sourceFeature.getShortName());
    			if (destFeature == null) {
    				throw new UIMARuntimeException("type_not_found_during_cas_copy",
    					new Object[] { sourceFeature.getName() });
    			}
    		}
            Type rangeType = sourceFeature.getRange();
            if (rangeType.isPrimitive()) {
                // primitive; copy values directly
                copyPrimitiveFeature(destFS, destFeature, sourceFS, sourceFeature, rangeType);
            } else {
                // not primitive; recurse on the value
                FeatureStructure refFS = sourceFS.getFeatureValue(sourceFeature);
                // A null reference is left unset in the destination.
                if (refFS != null) {
                    FeatureStructure copyRefFs = copyFS(refFS);
                    destFS.setFeatureValue(destFeature,copyRefFs);
                }
            }
        }
    }

    private void copyPrimitiveFeature(FeatureStructure destFS, Feature destFeature,
            FeatureStructure sourceFS, Feature sourceFeature, Type sourceRangeType) {
        int sourceFSRef = _llSourceCas.ll_getFSRef(sourceFS);
        int destFSRef = _llDestCas.ll_getFSRef(destFS);
        // The source range code picks the branch; the value is read with the source feature code
        // and written with the destination feature code.
        int srcRangeTypeCode = _llSourceTypeSystem.ll_getCodeForType(sourceRangeType);
        int srcFeatureCode = _llSourceTypeSystem.ll_getCodeForFeature(sourceFeature);
        int destFeatureCode = _llDestTypeSystem.ll_getCodeForFeature(destFeature);
        if (srcRangeTypeCode == _intTypeCode) {
            int value = _llSourceCas.ll_getIntValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setIntValue(destFSRef, destFeatureCode, value);
        } else if (srcRangeTypeCode == _booleanTypeCode) {
            boolean value = _llSourceCas.ll_getBooleanValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setBooleanValue(destFSRef, destFeatureCode, value);
        } else if ((_stringTypeCode == srcRangeTypeCode)
                || (_llSourceTypeSystem.ll_subsumes(_stringTypeCode, srcRangeTypeCode))) {
            String value = _llSourceCas.ll_getStringValue(sourceFSRef, srcFeatureCode);
            // The pool maps a string value to the destination int slot already holding it. The
            // first occurrence sets the string normally and reads back that int. Later occurrences
            // write the int directly, so equal strings share one destination entry for the life of
            // this copier.
            Integer destIndex = _stringPool.get(value);
            if (destIndex != null) {
                _llDestCas.ll_setIntValue(destFSRef, destFeatureCode, destIndex.intValue());
            } else {
                _llDestCas.ll_setStringValue(destFSRef, destFeatureCode, value);
                destIndex = _llDestCas.ll_getIntValue(destFSRef, destFeatureCode);
                _stringPool.put(value, destIndex);
            }
        } else if (srcRangeTypeCode == _byteTypeCode) {
            byte value = _llSourceCas.ll_getByteValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setByteValue(destFSRef, destFeatureCode, value);
        } else if (srcRangeTypeCode == _shortTypeCode) {
            short value = _llSourceCas.ll_getShortValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setShortValue(destFSRef, destFeatureCode, value);
        } else if (srcRangeTypeCode == _longTypeCode) {
            long value = _llSourceCas.ll_getLongValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setLongValue(destFSRef, destFeatureCode, value);
        } else if (srcRangeTypeCode == _floatTypeCode) {
            float value = _llSourceCas.ll_getFloatValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setFloatValue(destFSRef, destFeatureCode, value);
        } else if (srcRangeTypeCode == _doubleTypeCode) {
            double value = _llSourceCas.ll_getDoubleValue(sourceFSRef, srcFeatureCode);
            _llDestCas.ll_setDoubleValue(destFSRef, destFeatureCode, value);
        } else {
            // Any other primitive range falls back to a round trip through its string form.
            destFS.setFeatureValueFromString(destFeature, sourceFS
                    .getFeatureValueAsString(sourceFeature));
        }
    }

    private FeatureStructure copyArray(FeatureStructure sourceFS) {
        // Only reference arrays recurse into copyFS per element; null elements stay unset.
        // Primitive and string arrays are copied value by value, and string elements bypass the
        // string pool.
        if (sourceFS instanceof ArrayFS) {
            ArrayFS sourceArrayFS = (ArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            ArrayFS destFS = _destCas.createArrayFS(len);
            for (int index = 0; index < len; index++) {
                FeatureStructure srcElem = sourceArrayFS.get(index);
                if (srcElem != null) {
                    FeatureStructure copyElem = copyFS(srcElem);
                    destFS.set(index, copyElem);
                }
            }
            return destFS;
        } else if (sourceFS instanceof StringArrayFS) {
            StringArrayFS sourceArrayFS = (StringArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            StringArrayFS destFS = _destCas.createStringArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof IntArrayFS) {
            IntArrayFS sourceArrayFS = (IntArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            IntArrayFS destFS = _destCas.createIntArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof BooleanArrayFS) {
            BooleanArrayFS sourceArrayFS = (BooleanArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            BooleanArrayFS destFS = _destCas.createBooleanArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof ByteArrayFS) {
            ByteArrayFS sourceArrayFS = (ByteArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            ByteArrayFS destFS = _destCas.createByteArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof ShortArrayFS) {
            ShortArrayFS sourceArrayFS = (ShortArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            ShortArrayFS destFS = _destCas.createShortArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof LongArrayFS) {
            LongArrayFS sourceArrayFS = (LongArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            LongArrayFS destFS = _destCas.createLongArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof FloatArrayFS) {
            FloatArrayFS sourceArrayFS = (FloatArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            FloatArrayFS destFS = _destCas.createFloatArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        } else if (sourceFS instanceof DoubleArrayFS) {
            DoubleArrayFS sourceArrayFS = (DoubleArrayFS) sourceFS;
            int len = sourceArrayFS.size();
            DoubleArrayFS destFS = _destCas.createDoubleArrayFS(len);
            for (int index = 0; index < len; index++) {
                destFS.set(index, sourceArrayFS.get(index));
            }
            return destFS;
        }

        assert (false);
        return null;
    }

    /**
     * A view that getView rejects with a CASRuntimeException is created under the same name, so
     * callers always get a view back.
     */
    private static CAS findView(CAS cas, String viewName) {
		try {
			return cas.getView(viewName);
		} catch (CASRuntimeException e) {
			return cas.createView(viewName);
		}
    }
}
