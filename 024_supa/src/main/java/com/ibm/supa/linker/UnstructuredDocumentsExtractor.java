/*
 * Supplies the tokenized documents that the pipeline splits into sections.
 */
package com.ibm.supa.linker;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;

import java.util.Collection;

public interface UnstructuredDocumentsExtractor
{
	
	
	public Collection<TokenizedDocument> execute() throws Exception;
	
	

}
