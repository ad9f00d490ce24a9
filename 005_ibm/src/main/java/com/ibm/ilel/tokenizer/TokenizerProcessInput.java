package com.ibm.ilel.tokenizer;

import com.ibm.ilel.util.decimal.Decimal;

import java.util.List;

/**
 * An input to a tokenizer. 
 * 
 * This encapsulates the text to be tokenized and other information associated with it, descriptive fields and how
 * content fields map to tokeniable content. Descriptive fields and content field mappings are optional. When not
 * provided an auto language detection (ALD) will be performed to determine text language and appropriate tokenization
 * content. This ALD is not performed if the knownLanguage field is set. In that case the provided known language is used
 * for all tokenization content.
 * 
 */
public class TokenizerProcessInput {
	protected String defaultLanguage;
	protected String knownLanguage;
	protected CharSequence text;
	protected List<Field> fields;
	protected List<ContentField> contentFields;
	/**
	 * Offset in text where supplemental text starts. It defaults to the text length, meaning no
	 * supplemental text, and setContentFields lowers it to the earliest content field begin.
	 */
	protected int supplementalTextBegin;
	
	public TokenizerProcessInput() {
		
	}

	/**
	 * A null text leaves supplementalTextBegin at 0.
	 */
	public TokenizerProcessInput(CharSequence textToBeTokenized, String knownLang, String defLang) {
		this.text = textToBeTokenized;
		if (textToBeTokenized != null) {
			this.supplementalTextBegin = textToBeTokenized.length();
		}
		this.knownLanguage = knownLang;
		this.defaultLanguage = defLang;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public String getKnownLanguage() {
		return knownLanguage;
	}

	public CharSequence getText() {
		return text;
	}
	
	public void setDefaultLanguage(String newDefaultLanguage) {
		defaultLanguage = newDefaultLanguage;
	}

	public void setKnownLanguage(String newKnownLanguage) {
		knownLanguage = newKnownLanguage;
	}

	/**
	 * Treats the whole text as primary. A null newText throws NullPointerException here.
	 */
	public void setText(CharSequence newText) {
		setText(newText, newText.length());
	}
	
	/**
	 * Replaces the boundary outright. Content fields set earlier are not reapplied, so call
	 * setContentFields after this if they should lower it.
	 */
	public void setText(CharSequence newText, int supplementalTextBegin) {
		text = newText;
		this.supplementalTextBegin = supplementalTextBegin;
	}

	/**
	 * @return the fields
	 */
	public List<Field> getFields() {
		return fields;
	}

	/**
	 * @param fields
	 *            the fields to set
	 */
	public void setFields(List<Field> fields) {
		this.fields = fields;
	}

	/**
	 * @return the contentFields
	 */
	public List<ContentField> getContentFields() {
		return contentFields;
	}

	/**
	 * @param contentFields
	 *            the contentFields to set
	 */
	public void setContentFields(List<ContentField> contentFields) {
		// Only ever lowers the boundary. With text length 100 and fields beginning at 70 and 40,
		// it becomes 40. A null list keeps the current value.
		this.contentFields = contentFields;
		if (contentFields != null) {
			for (ContentField f : contentFields) {
				if (f.getBegin() < this.supplementalTextBegin) {
					this.supplementalTextBegin = f.getBegin();
				}
			}
		}
	}
	
	/**
	 * @return the supplementalTextBegin
	 */
	public int getSupplementalTextBegin() {
		return supplementalTextBegin;
	}

	/**
	 * Class describing a descriptive field.
	 * 
	 */
	public static class Field {
		private String name;
		private String value;
		private final Decimal decimalValue;

		/**
		 * @param name
		 */
		public Field(String name) {
			this(name, null);
		}

		/**
		 * @param name
		 * @param value
		 */
		public Field(String name, String value) {
			this(name, value, null);
		}

		/**
		 * Constructor.
		 * 
		 * @param name
		 *            The name of the field
		 * @param value
		 *            The string value of this filed. Can be null if and only if the decimalValue is not null.
		 * @param decimalValue
		 *            An optional representative decimalValue for <code>value</code>.
		 */
		public Field(String name, String value, Decimal decimalValue) {
			super();
			this.name = name;
			this.value = value;
			this.decimalValue = decimalValue;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}

		/**
		 * @return the decimalValue
		 */
		public Decimal getDecimalValue() {
			return decimalValue;
		}

		@Override
		public String toString() {
			return this.name + ":" + this.value + ":" + this.decimalValue;
		}
	}

	/**
	 * Describes a content field.
	 * 
	 */
	public static class ContentField {
		private String name;
		private int begin;
		private int end;
		private final Decimal decimalValue;

		/**
		 * @param name
		 * @param begin
		 * @param end
		 */
		public ContentField(String name, int begin, int end) {
			this(name, null, begin, end);
		}

		/**
		 * Constructor.
		 * 
		 * @param name
		 *            The name of the content
		 * @param begin
		 *            the begin offset of the content
		 * @param end
		 *            the end offset of the content
		 * @param decimalValue
		 *            An optional representative decimalValue for the content.
		 */
		public ContentField(String name, Decimal decimalValue, int begin, int end) {
			super();
			this.name = name;
			this.begin = begin;
			this.end = end;
			this.decimalValue = decimalValue;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the begin
		 */
		public int getBegin() {
			return begin;
		}

		/**
		 * @return the end
		 */
		public int getEnd() {
			return end;
		}

		/**
		 * @return the decimalValue
		 */
		public Decimal getDecimalValue() {
			return decimalValue;
		}

		@Override
		public String toString() {
			return this.name + "@" + this.begin + "-" + this.end + ":" + this.decimalValue;
		}
	}
}
