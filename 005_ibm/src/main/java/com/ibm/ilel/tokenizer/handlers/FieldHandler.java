package com.ibm.ilel.tokenizer.handlers;

import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.util.decimal.Decimal;

/**
 * Interface for tokenizers that support generating field handlers. Not all tokenizers will support this type of this
 * type of processing.
 * 
 */
public interface FieldHandler extends TokenizerHandler {
	/**
	 * adds field to saved fields
	 * 
	 * @param fieldName field name
	 * @param value field value
	 */
	public void addField(String fieldName, String value);

	/**
	 * adds field to saved fields
	 * 
	 * @param fieldName field name
	 * @param value field value
	 * @param decimalValue field decimalValue
	 */
	public void addField(String fieldName, String value, Decimal decimalValue);

	/**
	 * saves a field with left value and right value
	 * 
	 * @param fieldName field name
	 * @param left left value
	 * @param right right value
	 */
	public void startField(String fieldName, int left, int right);

	/**
	 * saves a field with left value and right value
	 * 
	 * @param fieldName field name
	 * @param left left value
	 * @param right right value
	 */
	public void endField(String fieldName, int left, int right);

	/**
	 * saves a field with left value, right value, and decimalValue
	 * 
	 * @param fieldName field name
	 * @param decimalValue decimal value
	 * @param left left value
	 * @param right right value
	 */
	public void endField(String fieldName, Decimal decimalValue, int left, int right);
}
