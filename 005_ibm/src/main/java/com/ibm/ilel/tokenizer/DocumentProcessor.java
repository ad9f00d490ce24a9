package com.ibm.ilel.tokenizer;

import com.ibm.ilel.util.decimal.Decimal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DocumentProcessor process the multi-field documents. The processor first tokenizes the document
 * and creates the fields, then tokenizes each field to generate actual values. By doing this, 
 * the tokenizer framework can store multiple index entries with different tokenizers for a field.
 * <p>
 * To support bulk tokenization, <code>DocumentProcessor(TokenizerPool, String, boolean)</code> constructor
 * should be used and <code>BULK</code> mode must be used. 
 * 
 */
public class DocumentProcessor {
	private static final String COPYRIGHT = "Copyright Example Corp.";
	
	private String group;
	private TokenizerPool pool;
	/**
	 * The map is non-null only in bulk mode. It is reused per call, so an instance processes one
	 * document at a time.
	 */
	private Map<String, BulkInput> bulkInputs;
	private TokenizerSelecter selecter;
	
	/**
	 * Construct DocumentProcess with underlying Tokenizer pool and tokenizer group.
	 * @param pool
	 * @param group
	 */
	public DocumentProcessor(TokenizerPool pool, String group) {
		this(pool, group, false);
	}
	
	/**
	 * Construct DocumentProcess with underlying Tokenizer pool and tokenizer settings.
	 * @param pool
	 * @param group tokenizer group name
	 * @param bulk use bulk tokenization mode, if true.
	 */
	public DocumentProcessor(TokenizerPool pool, String group, boolean bulk) {
		this.pool = pool;
		this.group = group;
		if (bulk) {
			bulkInputs = new HashMap<String, DocumentProcessor.BulkInput>();
			// Without a pool selecter, every field maps to "default", so all fields form one bulk
			// group and must share one handler.
			selecter = pool.getSelecter();
			if (selecter == null) {
				// create default selecter
				selecter = new TokenizerSelecter() {					
					public String getTokenizerId(String groupId, String fieldName) throws TokenizerException {
						return "default";
					}
				};
			}	
		}
	}
	
	/**
	 * Process document with tokenizer.
	 *  
	 * @param tpi input for tokenizer which should be a document with field name and/or decimal values.
	 * @param generator output for tokenizer which is the instance of DocumentGenerator.
	 * @throws TokenizerException
	 */
	public void process(TokenizerProcessInput tpi, DocumentGenerator generator) throws TokenizerException {
		// Tokenize the document
		generator.clearFields();
		// setInput comes before startField so the generator already holds the input when the field
		// begins.
		generator.setInput(tpi);
		// A null field name marks the whole-document pass that fills generator's field list.
		generator.startField(null);
		try {
			Tokenizer t = pool.acquire(group);
			try {
				t.process(generator, tpi);
			} finally {
				// Release sits in finally so the tokenizer returns to the pool even if process
				// throws. endField runs after release.
				pool.release(t);
			}
		} finally {
			generator.endField();
		}

		if (bulkInputs != null) {
			// for bulk mode
			bulkProcessFields(tpi, generator);
		} else {
		
			// Process fields
			for (Iterator<TokenizerProcessInput.Field> iter= generator.getFields().iterator(); iter.hasNext();) {
				TokenizerProcessInput.Field entry = iter.next();
				String name = entry.getName();
				// A null handler skips the field, with no startField/endField pair.
				TokenizerHandler handler = generator.getHandler(name);
				if (handler != null) {
					TokenizerProcessInput input = createInput(tpi, name, entry.getValue());
					generator.setInput(input);
					generator.startField(name);
					try {
						// With no tokenizer for the field, startField/endField still run with no
						// tokens, and release still gets the null.
						Tokenizer t = pool.acquire(group, name);
						try {
							if (t != null) t.process(handler, input);
						} finally {
							pool.release(t);
						}
					} finally {
						generator.endField();
					}
				}
			}
		}
		generator.finalizeDocument();
	}
	
	/**
	 * Process the fields using Bulk tokenization mode. In this mode,
	 * the input loops are replaced by single method call.
	 * 
	 * @param orig
	 * @param generator
	 * @throws TokenizerException
	 */
	void bulkProcessFields(TokenizerProcessInput orig, DocumentGenerator generator) throws TokenizerException {
		// bulk tokenization must be done per tokenizerId of the field (dependent on field)
		
		// clear inputs
		bulkInputs.clear();
		
		// create contents for each tokenizer
		for (Iterator<TokenizerProcessInput.Field> iter= generator.getFields().iterator(); iter.hasNext();) {
			TokenizerProcessInput.Field entry = iter.next();
			String name = entry.getName();
			TokenizerHandler h = generator.getHandler(name);
			if (h != null) {
				// Fields are grouped by tokenizer id, keeping field order within each group. A
				// group whose fields return different handler instances throws
				// IllegalArgumentException.
				String tokenizerId = selecter.getTokenizerId(group, name);
				BulkInput input = bulkInputs.get(tokenizerId);
				if (input == null) {
					input = new BulkInput(h);
					bulkInputs.put(tokenizerId, input);
				} else if (input.handler != h) {
					// do not allow 2 different handlers!!
					throw new IllegalArgumentException("Different handler instances cannot be used for bulk tokenization.");
				}
				input.addField(name, entry.getValue(), entry.getDecimalValue());
			}
		}
		
		// process bulk inputs
		for (BulkInput input: bulkInputs.values()) {
			// use first name as sample. this is not the best implement but ok...
			String sampleName = input.names.get(0);

			// The first field's name picks the tokenizer for the whole group.
			Tokenizer t = pool.acquire(group, sampleName );
			try {
				// Field values are joined with "\n\n" after each one, and the ContentField offsets
				// exclude the separator. Example: "ab","cde" gives "ab\n\ncde\n\n", with fields
				// [0,2) and [4,7).
				if (t instanceof BulkTokenizer) {
					// create contents
					StringBuilder sb = new StringBuilder(256);
					List<TokenizerProcessInput.ContentField> fields = new ArrayList<TokenizerProcessInput.ContentField>(input.names.size());
					
					for (int i=0; i<input.names.size(); i++) {
						int start = sb.length();
						// A null value is appended as the text "null".
						sb.append(input.values.get(i));
						fields.add(new TokenizerProcessInput.ContentField(input.names.get(i), input.decimals.get(i), start, sb.length()));
						sb.append("\n\n"); // boundary is \n\n
					}
					String text = sb.toString();
					
					TokenizerProcessInput tpi = createInput(orig, sampleName, text);
					tpi.setText(text, 0);
					tpi.setContentFields(fields);

					generator.setInput(tpi);
					// Bulk output uses startField(null), the plain-field name, not the individual
					// field names.
					generator.startField(null);
					try {
						if (t != null) t.process(input.handler, tpi);
					} finally {
						generator.endField();
					}
				} else {
					// For a non-bulk tokenizer, the fields of the group are tokenized one by one
					// with the group's single tokenizer.
					for (int i=0; i<input.names.size(); i++) {
						String name = input.names.get(i);
						String value = input.values.get(i);

						TokenizerHandler h = generator.getHandler(name);
						if (h != null) {
							TokenizerProcessInput tpi = createInput(orig, name, value);
							generator.setInput(tpi);
							generator.startField(name);
							try {
								if (t != null) t.process(h, tpi);
							} finally {
								generator.endField();
							}
						}
					}
				}
			} finally {
				pool.release(t);
			}
		}
		// cleanup inputs
		bulkInputs.clear();
	}
	
	/**
	 * The three lists are parallel: index i in each belongs to the same field.
	 */
	private static class BulkInput {
		final TokenizerHandler handler;
		
		final List<String> names;
		
		final List<String> values;
		
		final List<Decimal> decimals;
		
		BulkInput(TokenizerHandler handler) {
			this.handler = handler;
			this.names = new ArrayList<String>();
			this.values = new ArrayList<String>();
			this.decimals = new ArrayList<Decimal>();
		}
		
		void addField(String name, String value, Decimal decimalValue) {
			names.add(name);
			values.add(value);
			decimals.add(decimalValue);
		}
	}
	
	
	// ----------------------------------------------------------------------------------------
	// Protected Interface
	// ----------------------------------------------------------------------------------------

	/**
	 * Create TokenizerProcessInput from field name and the value.
	 * Override this method to create fake inputs.
	 * 
	 * @deprecated
	 * @see #createInput(TokenizerProcessInput, String, String)
	 * @param name
	 * @param value
	 * @return
	 */
	protected TokenizerProcessInput createInput(String name, String value) {
		// The field name is ignored, and the language comes from getLanguage.
		return new TokenizerProcessInput(value, getLanguage(), null);
	}
	
	/**
	 * Create TokenizerProcessInput from original TokenizerProcessInput, field name 
	 * and the value. The default implementation ignores the original input.
	 * Override this method to create fake inputs.
	 * 
	 * @param orig
	 * @param name
	 * @param value
	 * @return
	 */
	protected TokenizerProcessInput createInput(TokenizerProcessInput orig, String name, String value) {
		// Delegating to the two-argument form keeps overrides of that form in effect.
		return createInput(name, value);
	}
	
	/**
	 * Get language code for creating TokenizerProcessInput.
	 * Override this method to provide different language codes.
	 * @return
	 */
	protected String getLanguage() {
		return null;
	}
}
