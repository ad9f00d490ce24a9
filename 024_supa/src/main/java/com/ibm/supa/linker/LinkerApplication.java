/*
 * Runs the indexing pipeline once: extract the documents, hand them with the factory to an index
 * creator, then execute it.
 */
package com.ibm.supa.linker;

import com.ibm.supa.linker.index.IndexCreator;

public class LinkerApplication {
	

	
	
	public void execute(LinkerFactory factory) throws Exception
	{
		
		
		UnstructuredDocumentsExtractor unstructured_documents_extractor = factory.createUnstructuredDocumentsExtractor();
		IndexCreator index_creator = factory.createIndexCreator(unstructured_documents_extractor.execute(),factory);
		index_creator.execute();
		
	}

}
