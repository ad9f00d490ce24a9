package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Set;
import java.util.TreeSet;

/**
 * The definition for a field. 
 * 
 * <p>
 * A field is a named unit of a record. The name of a field is normalized by {@link FieldNormalizer}.
 * </p>
 * <p>
 * The definition of a field is described in XML. Below is a summary of the elements used to describe a field.
 * </p>
 * <table border="1">
 * 		<tr>
 * 			<td>Element name</td>
 * 			<td>Setter</td>
 * 			<td>Getter</td>
 * 			<td>Description</td>
 * 			<td>Default</td>
 * 		</tr>
 * 		<tr>
 * 			<td>category</td>
 * 			<td>{@link #setCategory(boolean)}</td>
 * 			<td>{@link #isCategory()}</td>
 * 			<td>Indicates whether a field is a category.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fulltextsearchable</td>
 * 			<td>{@link #setFullTextSearchable(boolean)}</td>
 * 			<td>{@link #isFullTextSearchable()}</td>
 * 			<td>Indicates whether a field is included in free text search.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fulltextsearchable.summary</td>
 * 			<td>{@link #setFullTextSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.FullTextSearchAttributes)}</td>
 * 			<td>{@link #getFullTextSearchAttr()}</td>
 * 			<td>Indicates whether the value of a field is used as summary. <p/> 
 * 			{@link #getFullTextSearchAttr()}.{@link FullTextSearchAttributes#isSummary()} returns a Boolean value.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>derivedfromfreekeywords</td>
 * 			<td>{@link #setDerivedFromFreeTextSearch(boolean)}</td>
 * 			<td>{@link #isDerivedFromFreeTextSearch()}</td>
 * 			<td>If true, this field is virtual and derived from free text search.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fieldsearchable</td>
 * 			<td>{@link #setFieldSearchable(boolean)}</td>
 * 			<td>{@link #isFieldSearchable()}</td>
 * 			<td>Indicates whether a field can be used to specify field restricted search condition.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fieldsearchable.casesensitive</td>
 * 			<td>{@link #setFieldSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.FieldSearchAttributes)}</td>
 * 			<td>{@link #getFieldSearchAttr()}</td>
 * 			<td>Indicates whether the comparison requires case matching in field restricted search. <p/>
 * 			{@link #getFieldSearchAttr()}.{@link FieldSearchAttributes#isCaseSensitive()} returns a Boolean value.</td>
 * 			<td>false unless not tokenized.</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fieldsearchable.tokenized</td>
 * 			<td>{@link #setFieldSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.FieldSearchAttributes)}</td>
 * 			<td>{@link #getFieldSearchAttr()}</td>
 * 			<td>Indicates whether the value of a field is tokenized, or the name of a custom tokenizer.
 * 			<p>{@link #getFieldSearchAttr()}.{@link FieldSearchAttributes#isTokenized()} or 
 * 			{@link #getFieldSearchAttr()}.{@link FieldSearchAttributes#getTokenizerName()} returns a Boolean value or the specified 
 * 			tokenizer name.</p></td>
 * 			<td>true</td>
 * 		</tr>
 * 		<tr>
 * 			<td>fieldsearchable.lemmatized</td>
 * 			<td>{@link #setFieldSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.FieldSearchAttributes)}</td>
 * 			<td>{@link #getFieldSearchAttr()}</td>
 * 			<td>Stemming is enabled for the field in field restricted search. <p/>
 * 			{@link #getFieldSearchAttr()}.{@link FieldSearchAttributes#isLemmatized()} returns a Boolean value.</td>
 * 			<td>true</td>
 * 		</tr>
 * 		<tr>
 * 			<td>parametricsearchable</td>
 * 			<td>{@link #setParametricSearchable(boolean)}</td>
 * 			<td>{@link #isParametricSearchable()}</td>
 * 			<td>Indicates whether a field can be used to specify range restricted search condition.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>parametricsearchable.type</td>
 * 			<td>{@link #setParametricSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.ParametricSearchAttributes)}</td>
 * 			<td>{@link #getParametricSearchAttr()}</td>
 * 			<td>Indicates the type of values in a range. <p/>
 * 			{@link #getParametricSearchAttr()}.{@link ParametricSearchAttributes#getType()} returns one of {@link ParametricType}.</td>
 * 			<td>Decimal</td>
 * 		</tr>
 * 		<tr>
 * 			<td>parametricsearchable.precision</td>
 * 			<td>{@link #setParametricSearchAttr(com.ibm.es.nuvo.configuration.FieldDefinition.ParametricSearchAttributes)}</td>
 * 			<td>{@link #getParametricSearchAttr()}</td>
 * 			<td>Indicates the precision of values in a parametric range field. <p/>
 * 			{@link #getParametricSearchAttr()}.{@link ParametricSearchAttributes#getPrecision()} returns an int value.</td>
 * 			<td>3</td>
 * 		</tr>
 * 		<tr>
 * 			<td>returnable</td>
 * 			<td>{@link #setReturnable(boolean)}</td>
 * 			<td>{@link #isReturnable()}</td>
 * 			<td>Indicates whether a field can be returned in search results. <b>In compact mode, a field without this setting 
 * 			is not returnable if it is field searchable and 
 * 			{@link #getFieldSearchAttr()}.{@link FieldSearchAttributes#isTokenized()}.</b></td>
 * 			<td>true or see description</td>
 * 		</tr>
 * 		<tr>
 * 			<td>analyzable</td>
 * 			<td>{@link #setAnalyzable(boolean)}</td>
 * 			<td>{@link #isAnalyzable()}</td>
 * 			<td>Indicates whether a field can be analyzed.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>sortable</td>
 * 			<td>{@link #setSortable(boolean)}</td>
 * 			<td>{@link #isSortable()}</td>
 * 			<td>Indicates whether a field can be sorted.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>spellsuggstion</td>
 * 			<td>{@link #setSpellSuggestionEnabled(boolean)}</td>
 * 			<td>{@link #isSpellSuggestionEnabled()}</td>
 * 			<td>Indicates whether a field is included in spelling suggestion analysis.</td>
 * 			<td>true</td>
 * 		</tr>
 * 		<tr>
 * 			<td>boost</td>
 * 			<td>{@link #setFieldBoostEnabled(boolean)}</td>
 * 			<td>{@link #isFieldBoostEnabled()}, {@link #getBoostFactor()}</td>
 * 			<td>Indicates whether a field can be boosted at search time and the default boost factor.
 * 			A boost factor is a non-negative float value.</td>
 * 			<td>false</td>
 * 		</tr>
 * 		<tr>
 * 			<td>boost.factor</td>
 * 			<td>{@link #setBoostFactor(float)}</td>
 * 			<td>{@link #getBoostFactor()}</td>
 * 			<td>Indicates the default boost factor.</td>
 * 			<td>1.0</td>
 * 		</tr>
 * 		<tr>
 * 			<td>subanalyzer</td>
 * 			<td>{@link #addSubAnalyzer(String)}, {@link #removeSubAnalyzer(String)}</td>
 * 			<td>{@link #getSubAnalyzers()}, see description.</td>
 * 			<td>Indicates the name of a sub-analyzer to use.
 * 			<p>{@link #getSubAnalyzers()} returns a {@link Set} of the names in ascending order.</p>
 * 			<p>{@link #toString()} displays the names within the parenthesis preceded by "SubAnalyzers".</p></td>
 * 			<td>(none)</td>
 * 		</tr>
 * 		<tr>
 * 			<td>default</td>
 * 			<td>{@link #setDefaultValue(String)}</td>
 * 			<td>{@link #getDefaultValue()}</td>
 * 			<td>Indicates the default value of the field.</td>
 * 			<td>(none)</td>
 * 		</tr>
 * </table>
 */
public class FieldDefinition  implements Cloneable 
{
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly. The three attribute objects are mutable, so each
		// one is cloned to keep the copy's search settings independent of this one.
		FieldDefinition ret = (FieldDefinition) super.clone();
		if(subAnalyzers!=null)
			ret.subAnalyzers = new TreeSet<String>(this.subAnalyzers);
		if(fullTextSearchAttr!=null)
			ret.fullTextSearchAttr = (FullTextSearchAttributes) this.fullTextSearchAttr.clone();
		if(fieldSearchAttr!=null)
			ret.fieldSearchAttr = (FieldSearchAttributes) this.fieldSearchAttr.clone();
		if(parametricSearchAttr!=null)
			ret.parametricSearchAttr = (ParametricSearchAttributes) this.parametricSearchAttr.clone();
		return ret;
	}
	

	@Override
	public boolean equals(Object o) {
		if(o instanceof FieldDefinition){
			FieldDefinition other = (FieldDefinition)o;
			// Effective values from the getters are compared, so an unset flag equals one
			// explicitly set to its default.
			boolean ret = isCategory() == other.isCategory() &&
			isFieldSearchable() == other.isFieldSearchable() &&
			isFullTextSearchable() == other.isFullTextSearchable() &&
			isParametricSearchable() == other.isParametricSearchable() &&
			isSortable() == other.isSortable() &&
			isReturnable() == other.isReturnable() &&
			isAnalyzable() == other.isAnalyzable() &&
			isSpellSuggestionEnabled() == other.isSpellSuggestionEnabled() &&
			isDerivedFromFreeTextSearch() == other.isDerivedFromFreeTextSearch() &&
			isFieldBoostEnabled() == other.isFieldBoostEnabled() &&
			getBoostFactor() == other.getBoostFactor();
			if(ret){
				// The attribute getters never return null, so these equals calls cannot throw.
				ret = getFullTextSearchAttr().equals(other.getFullTextSearchAttr());
			}
			if(ret){
				ret = getFieldSearchAttr().equals(other.getFieldSearchAttr());
			}
			if(ret){
				ret = getParametricSearchAttr().equals(other.getParametricSearchAttr());
			}
			if(ret){
				if(this.getName() == null)
					ret = (other.getName()==null);
				else
					ret = this.getName().equals(other.getName());
			}
			if(ret){
				if(this.getDefaultValue()== null)
					ret = (other.getDefaultValue()==null);
				else
					ret = this.getDefaultValue().equals(other.getDefaultValue());
			}
			if(ret){
				if(this.getSubAnalyzers() == null)
					ret = (other.getSubAnalyzers()==null);
				else
					ret =this.getSubAnalyzers().equals(other.getSubAnalyzers());
			}
			return ret;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The hash is built from toString, so a value that toString leaves out does not affect it.
		return this.toString().hashCode();
	}
	
	public static class FullTextSearchAttributes implements Cloneable {
		
		@Override
		protected Object clone() throws CloneNotSupportedException {
			// Every field is a String, Boolean, Integer or enum, all immutable, so a shallow copy
			// is independent.
			return super.clone();
		}

		private Boolean isSummary;
		
		public FullTextSearchAttributes() {
			
		}
		
		public FullTextSearchAttributes(boolean isSummary) {
			this.isSummary = isSummary;
		}
		
		/**
    	 * Getter.
    	 * @return <code>true</code> if this has summary tags.
    	 */
		public boolean isSummary() {
			// An unset summary flag reads as false.
			return isSummary!=null? isSummary.booleanValue() : false;
		}

		/**
    	 * Setter.
    	 * @param isSummary <code>true</code> if this field can have summary tags.
    	 */
		public void setSummary(boolean isSummary) {
			this.isSummary = isSummary;
		}
		
		@Override
		public boolean equals(Object o) {
			if(o instanceof FullTextSearchAttributes){
				// This compares the stored Boolean, not isSummary(). The boolean setter autoboxes
				// to the shared Boolean.TRUE or Boolean.FALSE, so == matches set values, but an
				// unset value and an explicit false are not equal.
				return this.isSummary == ((FullTextSearchAttributes)o).isSummary;
			}else{
				return false;
			}
		}
		
		@Override
		public String toString()
		{
			return isSummary()? "s" : "-";
		}
		
		void writeTo(XMLTagger tagger) {
			if(isSummary != null){
				tagger.writeAttr("summary", isSummary.toString());			
			}
		}
	}
	
	public static class FieldSearchAttributes implements Cloneable {

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		// Either the tokenized or untokenized marker, or the name of a custom tokenizer.
		private String tokenize;
		private Boolean isCaseSensitive;
		private Boolean isSortable;
		private Boolean isLemmatized;

		public FieldSearchAttributes() {
			
		}
		
		public FieldSearchAttributes(boolean isTokenized) {
			this();
			this.setTokenized(isTokenized);
		}

		public FieldSearchAttributes(String tokenizerName) {
			this();
			this.setTokenizerName(tokenizerName);
		}
		
		/**
    	 * Getter.
    	 * <p/> Unless set explicitly, the returned value is true for all non-tokenized fields.
    	 * @return <code>true</code> if this field is case-sensitive.
    	 */
		public boolean isCaseSensitive() {
			// The default follows tokenization. An untokenized field is case-sensitive; a
			// tokenized or custom-tokenized one is not.
			return isCaseSensitive!=null? isCaseSensitive.booleanValue() : !isTokenized();
		}
		
		/**
    	 * Deprecated.
    	 * @return <code>true</code> if thie field can be sorted.
    	 */
		@Deprecated
		public boolean isSortable() {
			return isSortable!=null? isSortable.booleanValue() : false;
		}
		
		/**
    	 * Getter.
    	 * @return <code>true</code> if this field is tokenized.
    	 */
		public boolean isTokenized() {
			// An unset value and any custom tokenizer name both count as tokenized. Only the
			// untokenized marker makes this false.
			return tokenize!=null ? !(tokenize.equals(FieldDefinitions.VALUE_UNTOKENIZED)) : true;
		}
		
		/**
    	 * Getter.
    	 * @return <code>true</code> if this field uses custom tokenizer.
    	 */
		public boolean isCustomTokenizer() {
			// This is true for any non-null value other than the tokenized and untokenized
			// markers.
			return tokenize!=null && !(tokenize.equals(FieldDefinitions.VALUE_TOKENIZED) || tokenize.equals(FieldDefinitions.VALUE_UNTOKENIZED));
		}
		
		/**
    	 * Getter.
    	 * @return <code>true</code> if this field is lemmatized (i.e. stemmed).
    	 */
		public boolean isLemmatized() {
			// Stemming is on unless it is switched off explicitly.
			return isLemmatized!=null? isLemmatized.booleanValue() : true;
		}

		/**
    	 * Setter.
    	 * @param isCaseSensitive <code>true</code> if this field is case-sensitive.
    	 */
		public void setCaseSensitive(boolean isCaseSensitive) {
			this.isCaseSensitive = isCaseSensitive;
		}
		
		/**
    	 * Deprecated.
    	 * @param isSortable <code>true</code> if thie field can be sorted.
    	 */
		@Deprecated
		public void setSortable(boolean isSortable) {
			this.isSortable = isSortable;
		}
		
		/**
    	 * Setter.
    	 * @param isTokenized <code>true</code> if this field is tokenized.
    	 */
		public void setTokenized(boolean isTokenized) {
			this.tokenize = isTokenized ? FieldDefinitions.VALUE_TOKENIZED : FieldDefinitions.VALUE_UNTOKENIZED;
		}
		
		/**
    	 * Setter.
    	 * @param isLemmatized <code>true</code> if this field is lemmatized (i.e. stemmed).
    	 */
		public void setLemmatized(boolean isLemmatized) {
			this.isLemmatized = isLemmatized;
		}
		
		public String getTokenizerName() {
			// This returns null both when unset and for the tokenized marker, so equals treats
			// those two as the same. The untokenized marker is returned as it is.
			return FieldDefinitions.VALUE_TOKENIZED.equals(tokenize) ? null : tokenize;
		}
		
		public void setTokenizerName(String name) {
			this.tokenize = name;
		}

		void writeTo(XMLTagger tagger) {
			// Only explicitly set values are written, so a definition read back keeps its unset
			// state and still takes its defaults from the getters.
			if(tokenize != null){
				tagger.writeAttr("tokenized", tokenize);						
			}
			if(isCaseSensitive != null){
				tagger.writeAttr("casesensitive", isCaseSensitive.toString());			
			}
			if(isSortable != null){
				tagger.writeAttr("sortable", isSortable.toString());			
			}
			if(isLemmatized != null){
				tagger.writeAttr("lemmatized", isLemmatized.toString());								
			}
		}
		
		@Override
		public boolean equals(Object o) {
			if(o instanceof FieldSearchAttributes){
				FieldSearchAttributes other = (FieldSearchAttributes)o;
				boolean ret = this.isCaseSensitive() == other.isCaseSensitive() &&
						this.isLemmatized() == other.isLemmatized() &&
						this.isSortable() == other.isSortable();
				if(ret){
					ret = this.getTokenizerName() != null ? getTokenizerName().equals(other.getTokenizerName()) : other.getTokenizerName() == null;
				}
				return ret;
			}else{
				return false;
			}
		}
		
		@Override
		public int hashCode() {
			return this.toString().hashCode();
		}
		
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder(16);
			// The tokenizer name from getTokenizerName is printed, so an unset or tokenized value shows as "(Tokenize:null)".
			sb.append("(Tokenize:").append(getTokenizerName()).append(") ").append(isCaseSensitive()? "c" : "-").
				append(isSortable() ? "s":"-").append(isLemmatized() ? "l" : "-");
			return sb.toString();
		}
	}
	
	public static class ParametricSearchAttributes implements Cloneable {
		
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		private ParametricType type;
		private Integer precision;
		
		private static final ParametricType defaultType = ParametricType.Decimal; 
		private static final int defaultPrecision = 3;
		
		public ParametricSearchAttributes() {
			
		}
		
		public ParametricSearchAttributes(ParametricType type) {
			this();
			this.type = type;
		}
		/**
    	 * Getter.
    	 * @return the type
    	 */
		public ParametricType getType() {
			// An unset type reads as Decimal, both here and in equals.
			return type!=null ? type : defaultType;
		}

		/**
    	 * Setter.
    	 * @param type the type of a parametric search
    	 */
		public void setType(ParametricType type) {
			this.type = type;
		}

		/**
    	 * Getter.
    	 * @return the precision of parametric values.
    	 */
		public int getPrecision() {
			// An unset precision reads as 3, both here and in equals.
			return precision != null ? precision.intValue() : defaultPrecision;
		}

		/**
    	 * Setter.
    	 * @param precision the precision of parametric values.
    	 */
		public void setPrecision(int precision) {
			this.precision = precision;
		}
		
		@Override
		public boolean equals(Object o) {
			if(o instanceof ParametricSearchAttributes){
				ParametricSearchAttributes other = (ParametricSearchAttributes)o;
				boolean ret = this.getType().equals(other.getType());
				if(ret){
					ret = this.getPrecision() == other.getPrecision();
				}
				return ret;
			}else{
				return false;
			}
		}
		
		@Override
		public int hashCode() {
			return this.toString().hashCode();
		}

		void writeTo(XMLTagger tagger) {
			if(type != null){
				// The type is lower-cased, so Decimal is written as "decimal" and Date as "date".
				tagger.writeAttr("type", type.toString().toLowerCase());
			}
			if(precision != null){
				tagger.writeAttr("precision", precision.toString());
			}
		}
		
		@Override
		public String toString()
		{
			// The effective precision is printed, so an unset precision shows as 3, as
			// getPrecision returns.
			return "Type=" +getType().toString()+", Precision=" + getPrecision();
		}
		
	}
	
	public static enum ParametricType {
		Decimal,
		Date
	}
	
	private String name;
	private Boolean isCategory;
	
	private Boolean isFullTextSearchable;
	private Boolean isParametricSearchable;
	private Boolean isFieldSearchable;
	private Boolean isReturnable;
	private Boolean isAnalyzable;
	private Boolean isSortable;
	private Boolean isSpellSuggestionEnabled;
	private Boolean isFieldBoostEnabled;
	
	private FullTextSearchAttributes fullTextSearchAttr= new FullTextSearchAttributes();
	private FieldSearchAttributes fieldSearchAttr = new FieldSearchAttributes();
	private ParametricSearchAttributes parametricSearchAttr = new ParametricSearchAttributes();
	
	private String defaultValue;
	
	private java.util.Set<String> subAnalyzers;
	private Boolean isDerivedFromFreeTextSearch;
	private Float boostFactor;
	
	/**
	 * This is static, so setCompactMode changes the returnable default of every instance at once.
	 * It also changes the output of toString and hashCode for definitions that leave returnable
	 * unset.
	 */
	private static boolean compactMode = false;
	
	public FieldDefinition(String name)
	{
		// A null name is kept as null rather than normalized. equals and writeTo then work with
		// that null.
		if(name != null){
			this.name = FieldNormalizer.normalize(name);
		}
	}

	/**
	 * Getter.
	 * @return the name of this field.
	 */
	public String getName() {
		return name;
	}
	 
	/**
	 * Getter.
	 * @return <code>true</code> if this field is a category.
	 */
	public boolean isCategory() {
		return isCategory!=null ? isCategory.booleanValue() : false;
	}
	
	/**
    * Getter.
    * @return <code>true</code> if this field participates in field restricted search.
    */
	public boolean isFieldSearchable() {
		return isFieldSearchable!=null ? isFieldSearchable.booleanValue() : false;
	}
	
	/**
    * Getter.
    * @return <code>true</code> if this field is full text searchable.
    */
	public boolean isFullTextSearchable() {
		return isFullTextSearchable!=null ? isFullTextSearchable.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this field participates in parametric/range restricted search.
	 */
	public boolean isParametricSearchable() {
		return isParametricSearchable!=null ? isParametricSearchable.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return full text search related attribute values.
	 */
	public FullTextSearchAttributes getFullTextSearchAttr() {
		// The fields start non-null and the setters never store null, so this normally returns the
		// live object. Changes made through it modify this definition.
		return fullTextSearchAttr!=null ? fullTextSearchAttr : new FullTextSearchAttributes();
	}

	/**
	 * Getter.
	 * @return field restricted search related attribute values.
	 */
	public FieldSearchAttributes getFieldSearchAttr() {
		return fieldSearchAttr!=null ? fieldSearchAttr : new FieldSearchAttributes();
	}

	/**
	 * Getter.
	 * @return parametric/range restricted search related attribute values.
	 */
	public ParametricSearchAttributes getParametricSearchAttr() {
		return parametricSearchAttr!=null ? parametricSearchAttr : new ParametricSearchAttributes();
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this field can be included in the retrieved fields in search results.
	 */
	public boolean isReturnable() {
		if(isReturnable != null){
			return isReturnable.booleanValue();
		} else {
			if(FieldDefinition.compactMode){
				// In compact mode, with nothing set explicitly, a field-searchable field whose
				// value is tokenized is not returnable. An unset tokenizer counts as tokenized, so
				// setFieldSearchable(true) alone makes isReturnable() false here.
				return !isFieldSearchable() || !(getFieldSearchAttr().isTokenized());	
			} else {
				return true;
			}
		}
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this field can be analyzed.
	 */
	public boolean isAnalyzable() {
		return isAnalyzable!=null ? isAnalyzable.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this field can be sorted.
	 */
	public boolean isSortable() {
		return isSortable!=null ? isSortable.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if spell suggestion is enabled on the field value.
	 */
	public boolean isSpellSuggestionEnabled() {
		// Unlike the other flags, spell suggestion defaults to enabled.
		return isSpellSuggestionEnabled!=null ? isSpellSuggestionEnabled.booleanValue() : true;
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this field can have boost factor in search results ranking.
	 */
	public boolean isFieldBoostEnabled() {
		return isFieldBoostEnabled!=null? isFieldBoostEnabled.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return <code>true</code> if this is a virtual field that is derived from the free text search attached to the record
	 * (normally this value is false) .
	 */
	public boolean isDerivedFromFreeTextSearch() {
		return isDerivedFromFreeTextSearch!=null? isDerivedFromFreeTextSearch.booleanValue() : false;
	}
	
	/**
	 * Getter.
	 * @return the default boost factor of this field.
	 */
	public float getBoostFactor() {
		// An unset boost factor reads as 1.0.
		return boostFactor !=null ? boostFactor.floatValue() : 1;
	}
	
	/**
	 * Getter.
	 * @return the default value assigned to this field. <code>null</code> is returned if no default value is defined.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Getter.
	 * @return a {@link Set} of names of sub-analyzers associated with this field. <code>null</code> is returned if no sub-analyzer is defined.
	 */
	public Set<String> getSubAnalyzers() {
		return subAnalyzers;
	}

	public void setCategory(boolean isCategory)
	{
		this.isCategory = isCategory;
	}

	public void setFieldSearchable(boolean isFieldSearchable)
	{
		this.isFieldSearchable = isFieldSearchable;
	}
	
	public void setFullTextSearchable(boolean isFullTextSearchable)
	{
		this.isFullTextSearchable = isFullTextSearchable;
	}

	public void setParametricSearchable(boolean isParametricSearchable)
	{
		this.isParametricSearchable = isParametricSearchable;
	}

	public void setFullTextSearchAttr(FullTextSearchAttributes fullTextSearchAttr) {
		try {
			// The argument is cloned so later changes to the caller's object do not reach this
			// definition. A null argument throws NullPointerException here. The catch is not
			// expected to run because the attribute classes implement Cloneable.
			this.fullTextSearchAttr = (FullTextSearchAttributes) fullTextSearchAttr.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
	
	public void setFieldSearchAttr(FieldSearchAttributes fieldSearchAttr) {
		try {
			this.fieldSearchAttr = (FieldSearchAttributes) fieldSearchAttr.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
	
	public void setParametricSearchAttr(ParametricSearchAttributes parametricSearchAttr) {
		try {
			this.parametricSearchAttr = (ParametricSearchAttributes) parametricSearchAttr.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
	

	public void setReturnable(boolean isReturnable)
	{
		this.isReturnable = isReturnable;
	}
	
	public void setAnalyzable(boolean isAnalyzable)
	{
		this.isAnalyzable = isAnalyzable;
	}
	
	public void setSortable(boolean isSortable)
	{
		this.isSortable = isSortable;
	}
	
	public void setSpellSuggestionEnabled(boolean isSpellSuggestionEnabled)
	{
		this.isSpellSuggestionEnabled = isSpellSuggestionEnabled;
	}

	public void setFieldBoostEnabled(boolean isFieldBoostEnabled)
	{
		this.isFieldBoostEnabled = isFieldBoostEnabled;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public void setDerivedFromFreeTextSearch(boolean isDerived)
	{
		this.isDerivedFromFreeTextSearch = isDerived;
	}

	public void setBoostFactor(float boostFactor)
	{
		// Negative factors are rejected; zero is allowed.
		if(boostFactor < 0f){
			throw new IllegalArgumentException();
		}
		this.boostFactor = boostFactor;
	}
	
	public void addSubAnalyzer(String subAnalyzer)
	{
		if(subAnalyzers==null){
			// The set is created on the first add. TreeSet keeps names in ascending order and
			// ignores duplicates. A null name throws NullPointerException under natural ordering.
			subAnalyzers = new TreeSet<String>();
		}
		subAnalyzers.add(subAnalyzer);
	}
	public void removeSubAnalyzer(String subAnalyzer)
	{
		// An emptied set stays non-null. After every name is removed, equals no longer matches a
		// definition that never had sub-analyzers, although writeTo writes neither.
		if(subAnalyzers != null){
			subAnalyzers.remove(subAnalyzer);
		}
	}


	void writeTo(XMLTagger tagger, FieldDefinitions.FieldType type)
	{
		// The Default type writes a nameless default element. Other types write a field element
		// carrying the name, and Predefined also adds type="predefined".
		boolean isDefault = FieldDefinitions.FieldType.Default.equals(type);
		if(isDefault) {
			tagger.openStartElement("default");
		} else {
			tagger.openStartElement("field");
			tagger.writeAttr("name", name);			
		}
		if(isCategory != null){
			tagger.writeAttr("category", isCategory.toString());
		}
		if(FieldDefinitions.FieldType.Predefined.equals(type)) {
			tagger.writeAttr("type", "predefined");
		}
		// This ends the start tag once its attributes are written. The child elements below are
		// written inside it.
		tagger.closeTag();	

		if(isFullTextSearchable != null) {
			tagger.openStartElement("fulltextsearchable");			
			tagger.writeAttr("enabled", isFullTextSearchable.toString());
			if(fullTextSearchAttr != null){
				fullTextSearchAttr.writeTo(tagger);
			}
			tagger.closeEndElementTag();
		}
		if(isFieldSearchable != null) {
			tagger.openStartElement("fieldsearchable");			
			tagger.writeAttr("enabled", isFieldSearchable.toString());
			if(fieldSearchAttr != null){
				fieldSearchAttr.writeTo(tagger);
			}
			tagger.closeEndElementTag();
		}
		if(isParametricSearchable != null) {
			tagger.openStartElement("parametricsearchable");			
			tagger.writeAttr("enabled", isParametricSearchable.toString());
			if(parametricSearchAttr != null){
				parametricSearchAttr.writeTo(tagger);
			}
			tagger.closeEndElementTag();
		}
		if(isReturnable != null){
			tagger.openStartElement("returnable");
			tagger.writeAttr("enabled", isReturnable.toString());
			tagger.closeEndElementTag();
		}
		if(isAnalyzable != null){
			tagger.openStartElement("analyzable");
			tagger.writeAttr("enabled", isAnalyzable.toString());
			tagger.closeEndElementTag();
		}
		if(isSortable != null){
			tagger.openStartElement("sortable");
			tagger.writeAttr("enabled", isSortable.toString());
			tagger.closeEndElementTag();
		}
		if(isDerivedFromFreeTextSearch != null){
			tagger.openStartElement("derivedfromfreekeywords");
			tagger.writeAttr("enabled", isDerivedFromFreeTextSearch.toString());
			tagger.closeEndElementTag();
		}
		if(isSpellSuggestionEnabled != null) {
			tagger.openStartElement("spellsuggstion");
			tagger.writeAttr("enabled", isSpellSuggestionEnabled.toString());
			tagger.closeEndElementTag();
		}
		// The boost element is written when either the flag or the factor is set. An unset one
		// is written with its default value.
		if(isFieldBoostEnabled != null || boostFactor != null) {
			tagger.openStartElement("boost");
			tagger.writeAttr("enabled", String.valueOf(isFieldBoostEnabled()));
			tagger.writeAttr("factor", String.valueOf(getBoostFactor()));
			tagger.closeEndElementTag();
		}
		if (subAnalyzers != null && subAnalyzers.size()>0) {
			for (String subAnalyzer : subAnalyzers) {
				tagger.openStartElement("subanalyzer");
				tagger.writeAttr("name", subAnalyzer);
				tagger.closeEndElementTag();
			}
		}
		// This element is nested inside the outer one. For the Default type that gives a default
		// element within the default wrapper.
		if(defaultValue != null){
			tagger.startElement("default");
			tagger.writeText(defaultValue);
			tagger.endElement("default");
		}
		
		if(isDefault){
			tagger.endElement("default");						
		} else {
			tagger.endElement("field");
		}
	}
	
	/**
	 * This affects all instances; see compactMode.
	 */
	public static final void setCompactMode(boolean enabled){
		compactMode = enabled;
	}
	
	@Override 
    public String toString() 
    {
		final StringBuilder sb = new StringBuilder(128);
		// Each enabled part ends with a comma that the final check strips. For a field named n
		// that is only a category and returnable, the result is "n <Category,Return>".
		sb.append(name).append(" <");
		if(isCategory()) {
			sb.append("Category,");
		}
		if(isFullTextSearchable()) {
			sb.append("FullText(").append(getFullTextSearchAttr().toString()).append("),");			
		}
		if(isFieldSearchable()) {
			sb.append("Field(").append(getFieldSearchAttr().toString()).append("),");						
		}
		if(isParametricSearchable()) {
			sb.append("Parametric(").append(getParametricSearchAttr().toString()).append("),");			
		}
		if(isReturnable()){
			sb.append("Return,");
		}
		// No comma follows the default value, so a following SubAnalyzers part joins it directly,
		// as in "DefaultValue=xSubAnalyzers(a)".
		if(getDefaultValue() != null){
			sb.append("DefaultValue=").append(getDefaultValue());
		}
		if(getSubAnalyzers()!=null){
			sb.append("SubAnalyzers(");
			for(String analyzer : getSubAnalyzers()){
				sb.append(analyzer).append(',');
			}
			// This drops the comma after the last name. An emptied set prints as "SubAnalyzers()".
			if(sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
			sb.append(')');
		}
		if(sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
		sb.append(">");
		return sb.toString();
    }
}
