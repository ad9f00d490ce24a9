package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;
import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;

/**
 * Wraps a HandlerAdapter and emits fields and XML fragments from annotation iterators interleaved
 * with tokens by offset. The iterators only move forward, so positions must be passed in ascending
 * order. An annotation whose begin was skipped over is emitted at the next call.
 */
public class FieldedResultHandler {

	private static final Logger logger = LoggerAdapter.getLogger(FieldedResultHandler.class);

	private HandlerAdapter handler;
	
	// Iterators over the AIS annotations from which fields are extracted
	private Collection<AnnotationIndexingIterator<AnnotationIndexingSpec.AsFieldSpec>> aisFieldIterators;
	// Fields opened from covered text, ordered by end offset and name
	private SortedSet<FieldEnd> currentlyOpenFields = new TreeSet<FieldEnd>(new FieldEndComparator());

	private Collection<AnnotationIndexingIterator<AnnotationIndexingSpec.AsXMLSpec>> aisXMLIterators;
	private Attributes attributes;

	/**
	 * Shared scratch buffer. Feature-derived names and non-covered-text values are passed through
	 * it before use; covered-text values are not.
	 */
	private NormalizedStringBuffer tmpBuffer;
    /**
     * Feature name denoting that a field value is taken from the covered text of the associated annotation.
     */
	private final String coveredTextFeature;
	
    /**
     * Type name of the annotations whose fields carry a decimal value.
     */
    private final String contentFieldAnnotation;
	
    /**
	 * Creates a new handler.
	 * @param handler the concrete handler
	 * @param aisFieldIterators a collection of iterators over the annotations from which fields are
	 *     extracted. See {@link AnnotationIndexingIterator#isEmpty isEmpty}. 
	 */
	FieldedResultHandler(HandlerAdapter handler,
			             CAS cas,
			             Collection<AnnotationIndexingIterator<AnnotationIndexingSpec.AsFieldSpec>> aisFieldIterators,
			             Collection<AnnotationIndexingIterator<AnnotationIndexingSpec.AsXMLSpec>> aisXMLIterators,
			             String coveredTextFeature,
			             String contentFieldAnnotation) {
		this.handler = handler;
		this.aisFieldIterators = aisFieldIterators;
		this.aisXMLIterators = aisXMLIterators;
		tmpBuffer = new NormalizedStringBufferType1();
		this.coveredTextFeature = coveredTextFeature;
		this.contentFieldAnnotation = contentFieldAnnotation;
	}

	/**
	 * Just delegates to the handler. Please see {@link HandlerAdapter#addFacet(CharSequence[])}
	 * @param pathElements a list of one of more elements that comprises the path
	 */
	public void addFacet(CharSequence[] pathElements) {
		handler.addFacet(pathElements);
	}
	
	/**
	 * Delegates to the handler after having checked for field begins.
	 * Please see {@link HandlerAdapter#addFacet(CharSequence[], int, int)}
	 */
	public void addFacet(CharSequence[] pathElements, int begin, int end) {
		// Fields and fragments that begin at or before the facet are emitted before it.
		extractFields(begin);
		extractFragments(begin);
		handler.addFacet(pathElements, begin, end);
	}

	/**
	 * Adds a <field> to the output, 
	 * See {@link HandlerAdapter#addField(String, String, Decimal)}
	 */
	public void addField(String name, String value) {
		addField(name, value, null);
	}
	
	public void addField(String name, String value, Decimal decimalValue) {
		handler.addField(name, value, decimalValue);
	}
	
	/**
	 * Delegates to the handler after checking to see if any captured <field>s are 
	 * to be closed. See {@link HandlerAdapter#addToken(TToken, int, int, int)}
	 * 
	 * A SENTENCE token only closes the fields that end on or before its end;
	 * any other token also opens the fields and fragments beginning at or before it.
	 */
	public void addToken(TToken token, int begin, int end, int flags) {
		// A sentence only closes fields. Opening waits for the next non-sentence token.
		if (token.getType().equals(TToken.Type.SENTENCE)) {
			// Sentence: only close open fields whose end is on or before the sentence end.
			checkFieldEnds(end);
		} else { 
			// Not a sentence, so look for new fields to capture.
			extractFields(begin);
			extractFragments(begin);
		}
		handler.addToken(token, begin, end, flags);
	}
	
	/**
	 * Extracts all remaining fields and fragments and closes all open fields.
	 */
	void flush() {
		// Order matters. Fields are opened first, then every open field is closed, including those
		// just opened. Reversing the first two calls would leave the last fields open.
		extractFields(Integer.MAX_VALUE);
		checkFieldEnds(Integer.MAX_VALUE);
		extractFragments(Integer.MAX_VALUE);
	}
	
	/**
	 * Closes fields that end on or before the specified position.
	 */
	private void checkFieldEnds(int pos) {
		while (currentlyOpenFields.size() > 0) {
			FieldEnd f = currentlyOpenFields.first();
			// The set is ordered by end, so the first element has the smallest end. Stop at the
			// first field that ends after pos.
			if (pos < f.end) {
				break;
			}
			currentlyOpenFields.remove(f);
			handler.endField(f.name, f.decimalValue, f.begin, f.end);
		}
	}
	
	/**
	 * Extracts the fields of all annotations that begin on or before the specified
	 * position.  Also takes care of scrolling the AIS iterators as needed.
	 */
	private void extractFields(int pos) {
		// close any open fields that end on or before pos
		checkFieldEnds(pos);
		if (aisFieldIterators == null) {
			return;
		}
		for (AnnotationIndexingIterator<AnnotationIndexingSpec.AsFieldSpec> aisIt : aisFieldIterators) {
			// The finally block advances the iterator on every path, including continue and
			// CASException, so a skipped annotation is never revisited.
			while (!aisIt.isEmpty() && aisIt.getBegin() <= pos) {
				String seekingThis = null;
				try {
					AnnotationIndexingSpec.AsFieldSpec fieldSpec = aisIt.getSpec();
					AnnotationIndexingSpec.RuleList fieldNameRules = fieldSpec.getFieldNameRules();
					AnnotationIndexingSpec.RuleList fieldValueRules = fieldSpec.getFieldValueRules();
					String fieldName = fieldSpec.fieldName;
					String fieldValue = fieldSpec.fieldValue;
					String fieldDecimal = AnnotationIndexingSpec.AsFieldSpec.fieldDecimal;
                    Decimal decimalValue = null;
                    boolean isValueFromCoveredText = false;
					if (fieldSpec.isFieldNameFromFeature()) {
						seekingThis = fieldName;
						fieldName = aisIt.getFeatureValueAsString(fieldName);
						if (fieldName == null) {
							// Without a name feature value the annotation is dropped; the finally
							// block still moves past it.
							continue;
						}
						tmpBuffer.setLength(0);
						tmpBuffer.append(fieldName);
						fieldName = tmpBuffer.toString();
					}
					if (fieldSpec.isFieldValueFromFeature()) {
						// A covered-text value is used only for the include rules; the field
						// itself is opened by offsets, not emitted with this value.
						if (fieldValue.equals(coveredTextFeature)) {
							seekingThis = fieldValue;
							fieldValue = aisIt.getFeatureValueAsString(fieldValue);
							if (fieldValue == null) {
								continue;
							}
							isValueFromCoveredText = true;
						} else {
							seekingThis = fieldValue;
							fieldValue = aisIt.getFeatureValueAsString(fieldValue);
							if (fieldValue == null) {
								continue;
							}
							tmpBuffer.setLength(0);
							tmpBuffer.append(fieldValue);
							fieldValue = tmpBuffer.toString();
						}
					}
					String uimaType = aisIt.getTypeName();
					// contentFieldAnnotation must be non-null here. A decimal is read only for
					// annotations of exactly that type.
					if (contentFieldAnnotation.equals(uimaType)) {
						seekingThis = fieldDecimal;
						fieldDecimal = aisIt.getFeatureValueAsString(fieldDecimal);
						decimalValue = Decimal.parseDecimal(fieldDecimal, 15);
					}
					AnnotationIndexingSpec.InclusionSpec applicableNameRule = fieldNameRules.appliesToValue(fieldName);
					AnnotationIndexingSpec.InclusionSpec applicableValueRule = fieldValueRules.appliesToValue(fieldValue);
					// Both the name rule and the value rule must include the field. Replacement
					// values are applied after that check.
					if (applicableNameRule.includes && applicableValueRule.includes) {
						// The extracted name and value may be replaced by the applicable rules.
						if (applicableNameRule.hasReplacementValue()) {
							fieldName = applicableNameRule.getReplacementValue();
						}
						if (applicableValueRule.hasReplacementValue()) {
							fieldValue = applicableValueRule.getReplacementValue();
						}
						if (isValueFromCoveredText) {
                            // A field whose value is derived from an annotation's covered text.
							// If a field of the same name is already open, this annotation
							// may extend its end offset; otherwise a new field is opened.
							for (FieldEnd f : currentlyOpenFields) {
								if (f.name.equals(fieldName)) {
									if (f.end < aisIt.getEnd()) { 
										// extends the previously created field
										currentlyOpenFields.remove(f);
										// TreeSet ordering depends on end, so end may only change
										// while the entry is out of the set. That is why it is
										// removed and re-added.
										f.end = aisIt.getEnd();
										currentlyOpenFields.add(f);
									}
									// else, the open field already covers this annotation
									fieldName = null;
									break;
								}
							}
							if (fieldName != null) {
								// must be a new field
								handler.startField(fieldName, aisIt.getBegin(), aisIt.getEnd());
								// The decimal stored here is what endField() receives when the
								// field closes.
								currentlyOpenFields.add(new FieldEnd(fieldName, decimalValue, aisIt.getBegin(), aisIt.getEnd()));
							}
						} else {
							// Not a covered text field, so calling addField() will produce a <field> 
							addField(fieldName, fieldValue, decimalValue);
						}
					}
				} catch (CASException ce) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.log(Level.WARNING, "X0061W.CAS", new Object[] { seekingThis, aisIt.getTypeName() });
						logger.log(Level.WARNING, null, ce);
					}
				} finally {
					aisIt.moveToNext();
				}
			}
		}
	}
	
	private void extractFragments(int pos) {
		if (aisXMLIterators == null) {
			return;
		}
		for (AnnotationIndexingIterator<AnnotationIndexingSpec.AsXMLSpec> aisIt : aisXMLIterators) {
			// A fragment is emitted once pos reaches the annotation's begin. For
			// example, [5,9) qualifies for any pos of 5 or more.
			while (!aisIt.isEmpty() && aisIt.getBegin() <= pos) {
				createFragment(aisIt);
				aisIt.moveToNext();
			}
		}
	}
	
	private void createFragment(AnnotationIndexingIterator<AnnotationIndexingSpec.AsXMLSpec> aisIt) {
		AnnotationIndexingSpec.AsXMLSpec spec = aisIt.getSpec();
		String elementName = spec.getElementName();
		String seekingThis = null;
		if (spec.isFeaturePath()) {
			try {
				seekingThis = elementName;
				elementName = aisIt.getFeatureValueAsString(elementName);
				if (elementName == null) {
					return;
				}
			} catch (CASException ce) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.log(Level.WARNING, "X0061W.CAS", new Object[] { seekingThis, aisIt.getTypeName() });
					logger.log(Level.WARNING, null, ce);
				}
				return;
			}
		} 
		
		Collection<AnnotationIndexingSpec.AttributeRule> rules = spec.getAttributeRules();
		if (rules != null) {
			// One Attributes instance is reused across fragments; clear() also drops its entry
			// iterator.
			if (attributes == null) {
				attributes = new Attributes();
			} else {
				attributes.clear();
			}
			for (AnnotationIndexingSpec.AttributeRule rule : rules) {
				String attributeValue = null;
				try {
					// A CASException abandons the whole fragment, while a null value only skips
					// this attribute.
					attributeValue = aisIt.getFeatureValueAsString(seekingThis = rule.getFeaturePath());
					if (attributeValue == null) {
						continue;
					}
				} catch (CASException ce) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.log(Level.WARNING, "X0061W.CAS", new Object[] { seekingThis, aisIt.getTypeName() });
						logger.log(Level.WARNING, null, ce);
					}
					return;
				}
				String name = rule.getAttributeName();
				if (name == null) {
					// The attribute name defaults to the feature path.
					name = rule.getFeaturePath();
				}
				attributes.put(name, attributeValue);
			}
		}
		handler.addFragment(elementName, attributes, aisIt.getBegin(), aisIt.getEnd());
	}
	
	/**
	 * Backed by a TreeMap, so next() yields entries sorted by name. The iterator is created on the
	 * first next(), and adding entries after that invalidates it until clear().
	 */
	private static class Attributes extends TreeMap<String, String> implements XMLHandler.Attributes {

		private static final long serialVersionUID = 1L;
		private Iterator<Map.Entry<String, String>> it;
		private Map.Entry<String, String> value;
		
		public String getName() {
			// Null before the first successful next().
			return value != null ? value.getKey() : null;
		}

		public String getValue() {
			return value != null ? value.getValue() : null;
		}

		public boolean next() {
			if (it == null) {
				it = super.entrySet().iterator();
			}
			boolean ret = it.hasNext();
			if (ret) {
				value = it.next();
			}
			return ret;
		}
		
		@Override
		public void clear() {
			super.clear();
			it = null;
		}
	}
	
	private static class FieldEnd {
		final String name;
		final Decimal decimalValue;
		int begin;
		int end;
		FieldEnd(String name, Decimal decimalValue, int begin, int end) {
			this.name = name;
			this.decimalValue = decimalValue;
			this.begin = begin;
			this.end = end;
		}
	}
	
	/**
	 * Orders by end, then by name, with a null name first. Two entries with the same end and name
	 * compare equal, so the TreeSet keeps only one of them; for example, a second "title" ending
	 * at 40 is not added.
	 */
	private static class FieldEndComparator implements Comparator<FieldEnd>, Serializable {

		private static final long serialVersionUID = -3830480334749294981L;

		public int compare(FieldEnd o1, FieldEnd o2) {
			if (o1 == null) {
				return o2 == null ? 0 : -1;
			} else if (o2 == null) {
				return 1;
			}
			int ret = o1.end - o2.end;
			if (ret == 0) {
				if (o1.name == null) {
					ret = o2.name == null ? 0 : -1;
				} else {
					ret = o1.name.compareTo(o2.name);
				}
			}
			return ret < 0 ? -1 : ret > 0 ? 1 : 0;
		}
	}
}
