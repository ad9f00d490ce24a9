package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;

/**
 * Forwarding ResultHandler for indexing tokenizer 
 * providing support for config-driven field boundaries. 
 */
public class FieldedResultHandler implements ResultHandler {

    private IndexingResultHandler handler;
    private Map<String,FieldDefinition> fieldDefs;
    private LinkedList<AnnotationIndexingIterator> aisFieldIterators;
    
    private final String doc;	
	private SortedSet<Field> currentlyOpenFields = new TreeSet<Field> (new FieldComparator());
	private Set<String> currentlyOpenFieldNames = new TreeSet<String> ();
	private String prevPlainField;
	private static FieldDefinition plainDef = null;

    private static final String COPYRIGHT =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

	static {
		plainDef = new FieldDefinition(null);
		plainDef.setFullTextSearchable(true);
	}    
    /**
     * Creates a forwarding handler for the given 
     * <code>IndexingResultHandler</code>.
     * 
     * @param handler <code>IndexingResultHandler</code> to forward to
     * @param cas 	The CAS holding the information
     * @param fieldDefs
     * 				The mapping of field name and definition
     * @param aisFieldIterators
     * 				The annotation driven fields iterator needed for fullIndex
     * 
     */
    FieldedResultHandler(IndexingResultHandler handler, CAS cas, Map<String,FieldDefinition> fieldDefs,
    					LinkedList<AnnotationIndexingIterator> aisFieldIterators) {
        this.handler = handler;
        this.fieldDefs = fieldDefs;
        this.aisFieldIterators = aisFieldIterators;
        this.doc = cas.getDocumentText();
    }
    
    /**
     * Add a realized field value pair in Plain form.
     * 
     * @param name of field
     * @param value of the field
     * 
     */
    public void addField(String name, String value) {
    	handler.addField(name, value);
    }
    
    /**
     * Add token to result and active fields. 
     * 
     * @param tt token instance
     * @param start begin offset of the token in the document
     * @param end end offset of the token in the document
     */
    public void addToken(TToken tt, int start, int end) {
    	
    	// Get the field names corresponding to the current offset
    	Set<String> fieldNames = getFieldNames(start);
    	
    	for (String fieldName : fieldNames) {
    		FieldDefinition fDef = null;
    		fDef = "_plain".equals(fieldName)?plainDef:fieldDefs.get(fieldName);
    		if (fDef == null) {
    			continue;
    		}
    		boolean plainfield = false;
    		// Handle all tokens in a fullTextSearchable PLAIN field
    		if (fDef.isFullTextSearchable()) {
    			// If this plain field is different from the previous one, emit 
    			// a delimiter to avoid potential overlapping between fields. 
    			if (prevPlainField == null) {
    				prevPlainField = fieldName;
    			} else if (!prevPlainField.equals(fieldName)) {
    				handler.addToken("_plain", TToken.newDelimiterToken("d\u0002", 0), start, start, 0);
    				prevPlainField = fieldName;
    			}
    			plainfield = (fDef==plainDef)?true:false;
    			handler.addToken("_plain", tt, start, end, plainfield?1:0);
    		} 
    		if (fDef.isFieldSearchable()) {
    			// Create token in the field normalized form
    			FieldDefinition.FieldSearchAttributes s = fDef.getFieldSearchAttr();
    			if (!s.isTokenized()) {
    				continue;
    			}
    			TToken ftt = tt;
    			if (!s.isLemmatized()) {
    				TToken.Type type = tt.getType();
    				if (TToken.Type.BOTH == type) {
    					ftt = TToken.newToken(tt, TToken.Type.ORIGINAL);
    				} else if (TToken.Type.LEMMA == type) {
    					continue;
    				}
    			}
    			handler.addToken(fieldName, ftt, start, end, 1);
    		}
    	}
    }
    
	public void close() {
    	handler.close();
    }

	public void reset() {
    	handler.reset();
    }
    
    private Set<String> getFieldNames(int position) {
    	if (aisFieldIterators == null) {
    		currentlyOpenFieldNames.clear();
    		currentlyOpenFieldNames.add("_plain");
			return currentlyOpenFieldNames;
		}
		// Find the fields that correspond to the current position.           
		for (AnnotationIndexingIterator aisFieldIter : aisFieldIterators) {
			// move the fieldIter to the next field to process.
			while ((!aisFieldIter.isEmpty()) && aisFieldIter.getEnd() <= position) {
				aisFieldIter.moveToNext();
			}

			// if the current field covers the current position. 
			while ((!aisFieldIter.isEmpty()) && aisFieldIter.getBegin() <= position && position < aisFieldIter.getEnd()) {
				for (AnnotationIndexingSpec.AsFieldSpec field: aisFieldIter.getIndexingSpec().getFields()) {
					
					// Get the parts of the field-definition
					AnnotationIndexingSpec.RuleList nameregexlist = field.getFieldNameRules();
					AnnotationIndexingSpec.RuleList valueregexlist = field.getFieldValueRules();
					String fName = field.fieldName;
					String fValue = field.fieldValue;
					
					// Realize the fields, if they come from a feature  
					String fid = null;
					try {
						if (field.isFieldNameFromFeature()) {
							fid = fName;
							fName = aisFieldIter.getFeatureValueAsString(fName);
						}
						if (field.isFieldValueFromFeature()) {
							fid = fValue;
							fValue = aisFieldIter.getFeatureValueAsString(fValue);
						}
					} catch (CASException e) {
						if (Loggers.logger.isLoggable(Level.WARNING)) {
							Loggers.logger.log(Level.WARNING, new ExtendedException(new Message("X0061W.CAS", 
									fid, aisFieldIter.getIndexingSpec().getUIMATypeName()), e));
						}
						continue;
					}
					// Does this field apply to the name-value pair ?
					AnnotationIndexingSpec.InclusionSpec isfieldname = nameregexlist.appliesToValue(fName);
					AnnotationIndexingSpec.InclusionSpec isfieldvalue = valueregexlist.appliesToValue(fValue);
					if (isfieldname.includes && isfieldvalue.includes) {
						//	Ok. Let's do the substitution if needed
						if (isfieldname.hasReplacementValue()) {
							fName = isfieldname.getReplacementValue();
						}
						if (isfieldvalue.hasReplacementValue()) {
							fValue = isfieldvalue.getReplacementValue();
						}
						// Ok, we have a winner. Create the Field...
						if (field.isFieldValueFromCoveredText()) {
							Field ff = new Field(fName, aisFieldIter.getBegin(), aisFieldIter.getEnd());
							addFieldToOpenList(ff);
						} else {
							// ...or forward it in realized form to Master Build
							addField(fName, fValue);
						}
					}
				} 
				// move to the next one for the current field name/value regex pair.
				aisFieldIter.moveToNext();
			}
		}
		// Close the fields that are past the current position
		while (currentlyOpenFields.size() > 0) {
			Field oldField = currentlyOpenFields.first();
			if (position<oldField.getEnd()) {
				break; // still open at the current position
			} 
			else {   	// field ended before the current position
				currentlyOpenFields.remove(oldField); 
			}
		}
		currentlyOpenFieldNames.clear();
		for (Field f : currentlyOpenFields) {
			currentlyOpenFieldNames.add(f.getName());
		}
    	return currentlyOpenFieldNames;
    }

    /*
     *  Forward the field in realized form to Master Build, if needed
     *  Add the field to the Open-list
     */
    private void addFieldToOpenList(Field f) {
    	FieldDefinition fDef =  fieldDefs.get(f.getName());
    	if (fDef != null) {
    		// By default the field is not pushed
    		boolean addToMB = false;
    		// Verify if it is text searchable and its value should be emitted as a whole
    		if (fDef.isFieldSearchable()) {
    			FieldDefinition.FieldSearchAttributes s = fDef.getFieldSearchAttr();
    			if (!s.isTokenized() || s.isCustomTokenizer()) {
    				addToMB = true;
    			}
    		}
    		// Verify if it is parametric searchable
    		if (fDef.isParametricSearchable()) {
    			addToMB = true;
    		}
    		// Verify if it is a category
    		if (fDef.isCategory()) {
    			addToMB = true;
    		}
    		// Forward it in realized form to Master Build
    		if (addToMB) {
    			handler.addField(f.getName(), doc.substring(f.getBegin(), f.getEnd()));
    		}	
    	}
    	// Now, add it to the currently Open-list.
    	currentlyOpenFields.add(f);
    }

	private static class FieldComparator implements Comparator<Field>, Serializable {
	
		private static final long serialVersionUID = -3830480334749294981L;

		// Orders by end offset, then begin offset, then name.
		public int compare(Field f1, Field f2) {
			if (f1 == null) {
				if (f2 == null) return 0; 
				else return -1; 
			}
			if (f2 == null) {
				return 1;
			}
			int diff = f1.getEnd() - f2.getEnd();
			if (diff == 0) diff = f1.getBegin() - f2.getBegin();
			if (diff == 0) {
				if (f1.getName() == null) {
					if (f2.getName() == null) diff = 0; 
					else diff = -1; 
				} else {
					diff = f1.getName().compareTo(f2.getName());
				}
			}
			if (diff < 0)  return -1; 
			if (diff > 0)  return 1; 
			return 0;
		}
	}
   
    /**
     * Basic structure of a field.<br>
     * Holds the name and the begin and end offsets of a field
     * opened by an annotation, while tokens within it are processed.
     */
    private static class Field {

		private int begin, end;
		private String name;
		
		Field(String name, int begin, int end) {
			this.name = ((name==null) ? "_plain": name);
			this.begin = begin;
			this.end = end;
		}
		
		public int getBegin() {
			return begin;
		}
	    
	    public int getEnd() {
			return end;
		}
	    
	    public String getName() {
			return name;
		}
	    
	    public String toString() {
	        StringBuilder sb = new StringBuilder(16);
	        sb.append((name != null) ? name : "(null)")
	        	.append(" [").append(begin).append("-").append(end)
	        	.append("]");
	        return sb.toString();
	    }
    }
}
