package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.ilel.tokenizer.TokenizerProcessInput;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Abstract support class that simplifies adding features into CAS indices.
 * <em>N.B.</em> The type name and the feature names are bound at construction
 * time. A CAS user should create the provided implemented classes: 
 * {@link FieldCASSupport.MetaFieldSupport MetaFieldSupport} and 
 * {@link FieldCASSupport.ContentFieldSupport ContentFieldSupport}.
 * Augment your implemented class with a type-safe add() method. See the
 * abstract add method in this, {@link FieldCASSupport#add FieldCASSupport},
 * as an example.
 * <p>
 * Feature names must be fully-qualified.
 * 
 * @see FieldCASSupport.MetaFieldSupport MetaFieldSupport
 * @see FieldCASSupport.ContentFieldSupport ContentFieldSupport
 * 
 */
public abstract class FieldCASSupport<T> {

	private final LowLevelCAS llc;
	private final LowLevelIndexRepository llir;
	private final int typeCode;
	private final int [] codes;
	
	/**
	 * Address of the feature structure from the latest create(). setValue() and add() act on it,
	 * so each add(T) must run create, setValue, add in that order on one instance.
	 */
	private int addr;
	
	/**
	 * features[i] resolves to codes[i], so a subclass's IDX_ constants are positions in the array
	 * it passes here.
	 */
	protected FieldCASSupport(CAS cas, final String type, final String[] features) {
		llc = cas.getLowLevelCAS();
		
		LowLevelTypeSystem llts = llc.ll_getTypeSystem();
		llir = llc.ll_getIndexRepository();
		
		typeCode = llts.ll_getCodeForTypeName(type);
		int[] tmpCodes = new int[features.length];
		for (int i = 0; i < tmpCodes.length; i++) {
			tmpCodes[i] = llts.ll_getCodeForFeatureName(features[i]);
		} 
		codes = tmpCodes;
	}
	
	protected void setValue(int featureIndex, int value) {
		llc.ll_setIntValue(addr, codes[featureIndex], value);
	}
	
	protected void setValue(int featureIndex, String value) {
		llc.ll_setStringValue(addr, codes[featureIndex], value);
	}
	
	protected void create() {
		addr = llc.ll_createFS(typeCode);
	}
	
	protected void add() {
		llir.ll_addFS(addr);
	}
	
	/**
	 * Specific classes should provide a type-safe add method. The implementation
	 * should follow this algorithm:
	 * <ul>
	 * <li>create()</li>
	 * <li>setValue(n, something)</li>
	 * <li>setValue(m, something else)</li>
	 * <li>add()</li>
	 * </ul>
	 */
	abstract void add(T field);
	
	/**
	 * Implementation of FieldCASSupport for meta fields with name, value
	 * and decimal features.
	 */
	static class MetaFieldSupport extends FieldCASSupport<TokenizerProcessInput.Field> {
		
		private static final int IDX_NAME = 0;
		private static final int IDX_VALUE = 1;
		private static final int IDX_DECIMAL = 2;
		
		/**
		 * Feature names are qualified as "type:feature". For example, type "a.B" gives "a.B:name".
		 */
		private static final String [] getFeatureNames(String type) {
			return new String [] {type + ':' + "name",
							      type + ':' + "value",
							      type + ':' + "decimal"};
		}
		
		MetaFieldSupport(CAS cas, String typeName) {
			super(cas, typeName, getFeatureNames(typeName));
		}
		
		@Override
		void add(TokenizerProcessInput.Field field) {
			create();
			setValue(IDX_NAME, field.getName());
			setValue(IDX_VALUE, field.getValue());
			setValue(IDX_DECIMAL, (field.getDecimalValue() != null) ? (field.getDecimalValue().toString()) : null);
			// Without add() the structure exists in the CAS but is not in any index.
			add();
		}
		
	}
	
	/**
	 * Implementation of FieldCASSupport for content field annotations with
	 * begin, end, name and decimal features.
	 */
	static class ContentFieldSupport extends FieldCASSupport<TokenizerProcessInput.ContentField> {
		
		/**
		 * Begin and end are the uima.tcas.Annotation features, so typeName must name a type that
		 * has them.
		 */
		private static final int IDX_BEGIN = 0;
		private static final int IDX_END = 1;
		private static final int IDX_NAME = 2;
		private static final int IDX_DECIMAL = 3;
		
		private static final String[] getFeatureNames(String type) {
			return new String [] { "uima.tcas.Annotation:begin",
								   "uima.tcas.Annotation:end",
								   type + ':' + "name",
								   type + ':' + "decimal" }; 
		}
		
		ContentFieldSupport(CAS cas, String typeName) {
			super(cas, typeName, getFeatureNames(typeName));
		}
		
		@Override
		void add(TokenizerProcessInput.ContentField field) {
			create();
			// Call order here does not matter; the IDX_ constant alone selects the feature.
			setValue(IDX_NAME, field.getName());
			setValue(IDX_BEGIN, field.getBegin());
			setValue(IDX_END, field.getEnd());
			setValue(IDX_DECIMAL, (field.getDecimalValue() != null) ? (field.getDecimalValue().toString()) : null);
			add();
		}
	}
}
