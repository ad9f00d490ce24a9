package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FeaturePath;
import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Generic implementation of an annotation iterator factory.
 * <p>
 * Each {@link AnnotationIndexingSpec} in {@link AnnotationIndexingSpecs} defines an index of a type given a specification.
 * The specification provides the following:
 *
 * <ul>
 *	<li> type name: UIMA type that will be indexed.</li>
 *	<li> index name: the UIMA index to iterate. A typical example would be "uima.tcas.EndSpanIndex", but 
 *	can be a user created index as well.</li>
 *	<li> data filters: conditions of the form "feature operator value"; an annotation is returned
 *	only if at least one of them passes.</li>
 * </ul>
 *
 * This class encapsulates access to the low level CAS.
 */
abstract class AnnotationIteratorFactory<T> {
	// Defines the operations allowed in filters
	enum Operator {
		Equals, NotEquals, GreaterThan, LessThan, GreaterOrEquals, LessOrEquals
	};
	private static final Map<String, Operator> operators = new HashMap<String, Operator>();
	
	// maps the operator tokens used in filter definitions
	static {
		// Tokens must match exactly; an unknown token causes the whole filter to be dropped.
		operators.put("=", Operator.Equals);
		operators.put("!=", Operator.NotEquals);
		operators.put(">", Operator.GreaterThan);
		operators.put("<", Operator.LessThan);
		operators.put(">=", Operator.GreaterOrEquals);
		operators.put("<=", Operator.LessOrEquals);
	}
	
	// internals
	private LowLevelCAS llCAS;
	private LowLevelTypeSystem llTS;
	private LowLevelIndex llIx;
	private String typeName;
	private Type type;
	private Map<String, Map<String, T>> featurePathMapMap;
	private Map<String, T> featurePathMap;
	
	// feature codes shared by all instances, guarded by fcLock
	protected static final Object fcLock = new Object();
    protected static int beginFeatureCode = -1;
    protected static int endFeatureCode = -1;

	/**
	 * Constructor
	 */
	private AnnotationIteratorFactory(AnnotationIndexingSpec spec, CAS cas,
			Map<String, Map<String, T>> featureMapCache) {
		
		// internals
		llCAS = cas.getLowLevelCAS();
		TypeSystem ts = cas.getTypeSystem();
		llTS = llCAS.ll_getTypeSystem();		
		this.featurePathMapMap = featureMapCache;
		this.typeName = spec.getUIMATypeName();
				
		// get the feature code for begin/end offset and cache it
		synchronized (fcLock) {
			// These codes are static, so the ones resolved from the first type system to reach
			// here are reused for every later CAS and factory.
			if (beginFeatureCode < 0) {
				beginFeatureCode = llTS
						.ll_getCodeForFeatureName("uima.tcas.Annotation:begin");
			}
			if (endFeatureCode < 0) {
				endFeatureCode = llTS
						.ll_getCodeForFeatureName("uima.tcas.Annotation:end");
			}
		}
		
		type = ts.getType(typeName);
		// Unknown type: llIx and typeFilters stay null, so every iterator from this factory is
		// empty at once. Filter parsing, which needs type, is never reached.
		if (type == null) {
			return;
		}
		int typeCode = llTS.ll_getCodeForType(type);
		String idxName = spec.getUIMAIndexName();
		LowLevelIndex lli = llCAS.ll_getIndexRepository().ll_getIndex(idxName, typeCode);
		// No such index for this type: iterators from this factory are empty, as above.
		if (lli == null) {
			return;
		}
		llIx = lli;
	
		// filters
		List<String> definedFilters = spec.getFilters();
		// Malformed filters are dropped. If none survive, the list is empty but not null, and
		// isFiltered then skips every annotation.
		if (definedFilters != null) {
			typeFilters = new ArrayList<AnnotationFilter>();
			for (String filter : definedFilters) {
				AnnotationFilter f = createAnnotationFilter(filter);
				if (f != null) {
					typeFilters.add(f);
				}
			}			
		}		
	}
	/**
	 * Obtain value from the feature path for specific annotation
	 * @param featurePath
	 * @param currentFS
	 */
	protected abstract String getValue(T featurePath, int currentFS);
	protected abstract T getFeaturePath(String featurePath)	throws CASException;
	
	Iterator create() {
		return new IteratorImpl();
	}

	String getTypeName()
	{
		return typeName;
	}
	
	/**
	 * Handle caching 
	 * 
	 * @param name
	 * @throws CASException
	 */
	private T resolveNameToFeaturePath(String name) throws CASException {
		// This cache map is shared by all factories from one Creator, so lookup and insertion
		// happen under its lock. If getFeaturePath throws, nothing is stored and the next call
		// tries again.
		synchronized (featurePathMapMap) {
			if (featurePathMap == null) {
				featurePathMap = featurePathMapMap.get(typeName);
			}
			if (featurePathMap == null) {
				featurePathMap = new HashMap<String, T>();
				featurePathMapMap.put(typeName, featurePathMap);
			}
			T featurePath = featurePathMap.get(name);
			if (featurePath == null) {
				featurePath = getFeaturePath(name);
				featurePathMap.put(name, featurePath);
			}

			return featurePath;
		}
	}
	
	/**
     * filters
     */
	private List<AnnotationFilter> typeFilters = null;

    /**
     * Parses a filter of the form "feature operator value"; returns null if it is malformed.
     * 
     * @param filter
     */
	private AnnotationFilter createAnnotationFilter(String filter) {
		// Example: score >= 0.5 gives feature score, operator >= and value 0.5. name = "a b" gives
		// value a b, because the value is the rest of the string and may hold spaces.
		int delm1 = filter.indexOf(' ');
		// delm1 > 0 requires a non-empty feature, and delm2 > delm1 + 1 requires a non-empty
		// operator.
		if (delm1 > 0 && type != null) {
			int delm2 = filter.indexOf(' ', delm1 + 1);
			if (delm2 > delm1 + 1) {
				String feature = filter.substring(0, delm1);
				String op = filter.substring(delm1 + 1, delm2);
				String value = filter.substring(delm2 + 1);
				// A lone quote character has length 1 and is kept as it is.
				if (value.startsWith("\"") && value.endsWith("\"")
						&& value.length() > 1) {
					value = value.substring(1, value.length() - 1);
				}
				Operator operator = operators.get(op);
				if (operator != null) {
					FeatureValuePathImpl impl = FeatureValuePathImpl.getFeaturePath(feature);
					impl.typeSystemInit(llTS.ll_getCodeForType(type), llTS);
					return new AnnotationFilter(impl,
							operator, value);
				}
			}
		}
		return null;
	}
	
	// Iterator support
	interface Iterator {
		boolean isEmpty();
		void moveToNext();
		void addFilter(String filter);
		int getBegin();
		int getEnd();
		String getFeatureValueAsString(String featureName)
				throws CASException;
	}
		
	/**
	 * Feature value evaluation based on the definition of a FeatureValuePath
	 * attribute and the specified operator and value.
	 */
	class AnnotationFilter {
		private FeatureValuePathImpl path;
		private Operator op;
		private String value;

		AnnotationFilter(FeatureValuePathImpl path, Operator op,
				String value) {
			this.path = path;
			this.op = op;
			this.value = value;
		}

		/**
		 * Returns <code> true </code> if the annotation at the given address passes this filter.
		 * 
		 * @param currentFS
		 */
		boolean evaluate(int currentFS) {

			try {
				Object result = path.evaluate(currentFS, llCAS);
				// A missing value never passes, whatever the operator, NotEquals included.
				if (result == null) {
					return false;
				}

				int ret;
				String valueType = path.getValueType();
				if ("uima.cas.Float".equals(valueType)) {
					ret = ((Float) result)
							.compareTo(Float.parseFloat(value));
				} else if ("uima.cas.Integer".equals(valueType)) {
					ret = ((Integer) result)
							.compareTo(Integer.parseInt(value));
				} else if ("uima.cas.String".equals(valueType)) {
					// Strings compare lexicographically, so "10" is less than "9".
					ret = ((String) result).compareTo(value);
				} else {
					// Array and all other value types never pass.
					return false;
				}

				switch (op) {
				case Equals:
					return ret == 0;
				case NotEquals:
					return ret != 0;
				case GreaterThan:
					return ret > 0;
				case LessThan:
					return ret < 0;
				case GreaterOrEquals:
					return ret >= 0;
				case LessOrEquals:
					return ret <= 0;
				}
			} catch (IllegalStateException e) { 
				return false;
			} catch (NumberFormatException e) {
				return false;
			}
			return false;
		}
	}

	/**
	 * Implement the Iterator interface for this
	 */
	class IteratorImpl implements Iterator {
		/**
		 * Returned by UIMA low level API
		 */
		private LowLevelIterator llIt;
		
		/**
		 * The next annotation address
		 */
		protected int address;
		
		/**
		 * filters
		 */
		private List<AnnotationFilter> filters;
		
		private IteratorImpl() {
			// table of filters
			if (typeFilters != null) {
				// Copied so that addFilter on one iterator does not change the filters of other
				// iterators from this factory.
				filters = new ArrayList<AnnotationFilter>(typeFilters);
			}
			if (llIx != null) {
				this.llIt = llIx.ll_iterator();
				// If the index has no element to start on, the iterator is empty from the start.
				if (llIt == null || !llIt.isValid()) {
					llIt = null;
				} else {
					this.address = llIt.ll_get();
					applyFilters();					
				}
			}
		}
		
		public boolean isEmpty()  {
			// Address 0 marks no current annotation; both conditions hold only once the index is
			// exhausted or was never available.
			return address == 0 && llIt == null;
		}
		
		/**
		 * Advance the iterator to the next element.
		 */
		public void moveToNext() {
			// Cleared first so that an exhausted iterator reports address 0 and isEmpty() becomes
			// true.
			address = 0;
			if (llIt != null) {
				llIt.moveToNext();
				if (llIt.isValid()) {
					address = llIt.ll_get();
					applyFilters();
				} else {
					llIt = null;
				}
			}
		}
		
		/**
		 * Add a filter condition.  This may be useful when filter conditions are
		 * aggregated from multiple sources.
		 * @param filter
		 */
		public void addFilter(String filter) {
			// A filter added here applies only from the next move; the current annotation is not
			// checked again.
			AnnotationFilter f = createAnnotationFilter(filter);
			if (f != null) {
				if (filters == null) {
					filters = new ArrayList<AnnotationFilter>();
				}
				filters.add(f);
			}
		}
		
		/**
		 * Skips annotations until one passes the filters or the index is exhausted.
		 */
		private void applyFilters() {
			while (isFiltered()) {;
				llIt.moveToNext();
				if (llIt.isValid()) {
					address = llIt.ll_get();
				} else {
					llIt = null;
					address = 0;
					return;
				}
			}
		} // end - applyFilters
		
		/**
		 * Returns <code> true </code> if this annotation should be skipped.
		 */
		private boolean isFiltered() {
			if (filters != null) {
				// Filters are OR-ed: one passing filter keeps the annotation. With no list at all,
				// nothing is skipped.
				for (AnnotationFilter f : filters) {
					if (f.evaluate(address)) {
						return false;
					}
				}
				return true;
			}
			return false;
		}
		
		public int getBegin() {
			return llCAS.ll_getIntValue(address, beginFeatureCode);
		}
		
		public int getEnd() {
			return llCAS.ll_getIntValue(address, endFeatureCode);
		}
		
		public String getFeatureValueAsString(String name)
				throws CASException {
			// Resolved through the shared cache, so each feature path is built once per type name
			// and name.
			T featurePath = resolveNameToFeaturePath(name);
			return getValue(featurePath, address);
		}
	}

	/**
	 * Implementation of the abstract factory methods that return the properly
	 * parametrized iterator behavior
	 */
	static class Creator {
		
		/**
		 * Maps to cache the computed feature path objects, keyed by type name.
		 */
		private Map<String,Map<String,FeaturePath>> featureMapCache;
		private Map<String,Map<String,FeatureValuePath>> featureValueMapCache;
		
		private AnnotationIndexingSpecs specs;
		
		/**
		 * Set the annotation definitions that will be indexed
		 * 
		 * @param specs
		 */
		void setAnnotationIndexingSpecs(AnnotationIndexingSpecs specs) {
			this.specs = specs;
		}

		/**
		 * Creates an instance of the appropriate factory based on the
		 * specification
		 * 
		 * @param spec
		 * @param cas
		 */
		AnnotationIteratorFactory<?> create(final AnnotationIndexingSpec spec,
				final CAS cas) {

			final Type uimaType = cas.getTypeSystem().getType(
					spec.getUIMATypeName());

			// Create the appropriate instance using template methods from the
			// FeaturePath specialization
			final LowLevelCAS llCas = cas.getLowLevelCAS();

			// setAnnotationIndexingSpecs must be called before create.
			if (specs.isUseFeatureValuePath()) {
				// Each cache is created once per Creator and shared by every factory it makes,
				// keyed by type name and then by feature path string.
				if (featureValueMapCache == null) {
					featureValueMapCache = new HashMap<String, Map<String, FeatureValuePath>>();
				}
				return new AnnotationIteratorFactory<FeatureValuePath>(spec, cas,
						featureValueMapCache) {
					protected FeatureValuePath getFeaturePath(String featurePath) {
						FeatureValuePath ret = cas
								.createFeatureValuePath(featurePath);
						final LowLevelTypeSystem llts = cas.getLowLevelCAS()
								.ll_getTypeSystem();
						ret.typeSystemInit(llts.ll_getCodeForType(uimaType),
								llts);
						return ret;
					}

					protected String getValue(FeatureValuePath featureValuePath,
							int currentFS) {
						try {
							Object result = featureValuePath.evaluate(currentFS,
									llCas);
							if (result == null)
								return null;

							String valueType = featureValuePath.getValueType();
							String retValue = null;
							if (CAS.TYPE_NAME_FLOAT.equals(valueType)) {
								retValue = ((Float) result).toString();
							} else if (CAS.TYPE_NAME_FLOAT_ARRAY
									.equals(valueType)) {
								// Each array element is followed by a space, so the values 1 and 2
								// become "1 2 " with a trailing space.
								Float[] floats = (Float[]) result;
								StringBuffer buf = new StringBuffer();
								for (int i = 0; i < floats.length; i++) {
									buf.append(floats[i].toString());
									buf.append(" ");
								}
								retValue = buf.toString();
							} else if (CAS.TYPE_NAME_INTEGER.equals(valueType)) {
								retValue = ((Integer) result).toString();
							} else if (CAS.TYPE_NAME_INTEGER_ARRAY
									.equals(valueType)) {
								Integer[] integers = (Integer[]) result;
								StringBuffer buf = new StringBuffer();
								for (int i = 0; i < integers.length; i++) {
									buf.append(integers[i].toString());
									buf.append(" ");
								}
								retValue = buf.toString();
							} else if (CAS.TYPE_NAME_STRING.equals(valueType)) {
								retValue = (String) result;
							} else if (CAS.TYPE_NAME_STRING_ARRAY
									.equals(valueType)) {
								String[] strings = (String[]) result;
								StringBuffer buf = new StringBuffer();
								for (int i = 0; i < strings.length; i++) {
									buf.append(strings[i]);
									buf.append(" ");
								}
								retValue = buf.toString();
							}
							// Any other value type gives null, the same as a missing value.
							return retValue;
						} catch (Throwable e) {
							return null;
						}
					}
				};
			}

			// Instantiate the class tuned to use 
			// the low level {@link FeaturePath} class implementation
			if (featureMapCache == null) {
				featureMapCache = new HashMap<String, Map<String, FeaturePath>>();
			}
			return new AnnotationIteratorFactory<FeaturePath>(spec, cas,
					featureMapCache) {
				protected FeaturePath getFeaturePath(String featurePath)
						throws CASException {
					FeaturePath ret = cas.createFeaturePath();
					ret.initialize(featurePath);
					ret.typeInit(uimaType);
					return ret;
				}

				protected String getValue(FeaturePath featurePath,
						int currentFS) {
					return featurePath.ll_getValueAsString(currentFS, llCas);
				}
			};
		}
	}
}
