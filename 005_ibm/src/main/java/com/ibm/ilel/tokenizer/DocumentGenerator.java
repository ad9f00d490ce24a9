package com.ibm.ilel.tokenizer;

import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class to convert output of Tokenizer API to an application specific data format
 * such as Document in Lucene API. This class provides the FieldHandler functionality.
 */
public abstract class DocumentGenerator implements FieldHandler {
	private static final String COPYRIGHT = "Copyright Example Corp.";
	
	/**
	 * This list is live: getFields returns it as is, and clearFields empties it at the start of
	 * each process call.
	 */
	protected List<TokenizerProcessInput.Field> fields = new ArrayList<TokenizerProcessInput.Field>();
	
	protected DocumentGenerator() {
	}
	
	/**
	 * Clear the fields 
	 */
	public void clearFields() {
		fields.clear();
	}
	
	/**
	 * Fields are later tokenized in the order they are added here.
	 */
	public void addField(String name, String value) {
		fields.add(new TokenizerProcessInput.Field(name, value));
	}
	
	public void addField(String name, String value, Decimal decimalValue) {
		fields.add(new TokenizerProcessInput.Field(name, value, decimalValue));
	}
	
	/**
	 * Get all the nested fields. 
	 * @return list
	 */
	public List<TokenizerProcessInput.Field> getFields() {
		return fields;
	}

	public void endField(String name, int start, int end) {
		
	}
	
	public void endField(String name, Decimal dname, int start, int end) {
	}

	public void startField(String name, int start, int end) {
	}

	/**
	 * Application generator interface.
	 * @param name
	 */
	public abstract void startField(String name); 
	
	/**
	 * DocumentProcessor calls this once per startField, inside finally, so it also runs when
	 * tokenizing fails.
	 */
	public abstract void endField();
	
	/**
	 * Invoked when a document is finished.
	 */
	public void finalizeDocument() {
		
	}
	
	/**
	 * Create a separate TokenizerHandler for the field. The default implementation
	 * just returns "this", i.e. DocumentGenerator itself is the handler.
	 * 
	 * @param field the field name which can be null (for plain text)
	 * @return TokenizerHandler instance.
	 */
	protected TokenizerHandler getHandler(String field) {
		// Returning null makes DocumentProcessor skip the field.
		return this;
	}
	
	/**
	 * Invoked when a Tokenizer Input instance is created and sets for tokenizer.
	 * @param tpi
	 */
	protected void setInput(TokenizerProcessInput tpi) {
	}
}
