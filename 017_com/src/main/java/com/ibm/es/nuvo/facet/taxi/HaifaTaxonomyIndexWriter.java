/*
 * Adapts the taxonomy index library to the TaxonomyIndexWriter interface for a collection's facet
 * index. The constructor reads the optional DebugLevel property, resolves the facet index
 * directory, and opens the library index with the configured delimiter. addCategory then asks the
 * library for each category's ordinal. flush hands the index back to the factory to close it, and
 * close only reports statistics.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.search.facet.taxind.TaxonomyIndex;
import com.ibm.search.facet.taxind.TaxonomyIndexFactory;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.lucene.store.FSDirectory;

public class HaifaTaxonomyIndexWriter extends TaxonomyIndexWriter {
	private static final String copyright =
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private TaxonomyIndex ti = null;
	private String delimiter = "\uf749";
	private File taxonomyRoot;
	private int totalAlreadyInIndex;
	private int totalAddCategoryCalls;

	private int debugLevel = 0;
	private String indexPath;
	
	public HaifaTaxonomyIndexWriter (CollectionConfiguration collConfig) 
										throws TaxonomyIndexerException {
		this(collConfig, "\uf749");
	}
	
	public HaifaTaxonomyIndexWriter (CollectionConfiguration collConfig, 
									 String delimiter) 
										throws TaxonomyIndexerException {
		super(collConfig, delimiter);

		// startTime is the baseline for the elapsed time that dumpStatistics reports.
		startTime = System.currentTimeMillis();
		IndexDescriptor indexDesc = 
			collConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);

		String debugLevelInfo = 
		 indexDesc.getProperty("DebugLevel");

		// A missing or non-numeric DebugLevel leaves debugLevel at 0, which turns off statistics
		// output in close.
		if (debugLevelInfo != null ) {
			try {
				debugLevel = Integer.parseInt(debugLevelInfo);
			}
			catch (NumberFormatException e) {
			}
		}

		try {
			indexPath = collConfig.getIndexPath(IndexDescriptor.IndexType.Facet);
			taxonomyRoot = FSDirectory.getDirectory(indexPath).getFile();
		
			// The delimiter must be set before openIndex, because openIndex reads it through
			// getDelimiter.
			this.delimiter = delimiter;
			
			openIndex();
		}
		catch (IOException e) {
			// Any IOException while resolving or opening the directory surfaces as a single
			// "cannot create index" error for this collection.
			Message msg = new Message("I0004E.CANNOT_CREATE_INDEX");
			msg.addArgument(collConfig.getId());
			throw new TaxonomyIndexerException(msg, e);
		}
		
		
	}


	private void openIndex() throws TaxonomyIndexerException {
		
		//check if empty taxonomy index
		boolean createStatus = true;
		
		// An existing directory means an index is already there, so the flag passed to the factory
		// becomes false.
		if (taxonomyRoot.exists() && taxonomyRoot.isDirectory()) {
			createStatus = false; 
		}

		// The factory is always asked for a read-write index, whichever way the flag was set.
		ti = TaxonomyIndexFactory.getInstance().getTaxonomyIndex(indexPath, "", this.getDelimiter(), createStatus, TaxonomyIndex.createStatus.CREATE_READ_WRITE);
	}

	/**
	 * @see TaxonomyIndexWriter#addCategory
	 */
	public int addCategory(String category) throws IOException {

		int taxOrdinal = 0;
		// A null category is rejected with an IOException before the library is called.
		if (category == null){
			Message msg = new Message("I0020E.CANNOT_ADD_CATEGORY");
			msg.addArgument("NULL category");
			throw new IOException("I0020E.CANNOT_ADD_CATEGORY NULL Category");
		}
		try {
			// The library returns a category object, and its ordinal is the result.
			taxOrdinal = ti.addCategory(category).getOrdinal();
		}
		catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message("I0020E.CANNOT_ADD_CATEGORY");
			msg.addArgument(category);
			throw new IOException("I0020E.CANNOT_ADD_CATEGORY" + category);
		}
		return taxOrdinal;
	}	
	/**
	 * @see TaxonomyIndexWriter#flush
	 */
	public void flush() throws IOException {
		TaxonomyIndexFactory.getInstance().closeTaxonomyIndex(ti);
	}

	/**
	 * @see TaxonomyIndexWriter#dumpStatistics
	 */
	public void dumpStatistics(PrintStream st){
		st.println("addCategory calls " + totalAddCategoryCalls);
		st.println("Already in Index addCategory calls " + totalAlreadyInIndex);
		// Actual adds are the calls minus those already in the index; for example, 10 calls with 4
		// already present report 6.
		st.println("Actual Adds to Taxonomy " + (totalAddCategoryCalls-totalAlreadyInIndex));
		long elapsedMillis = System.currentTimeMillis() - startTime;
		st.println("Elapsed millis " + elapsedMillis);
	}

	/**
	 * @see TaxonomyIndexWriter#close
	 */
	public void close() throws IOException {
		// Statistics go to standard output only when DebugLevel is positive.
		if (debugLevel > 0) dumpStatistics(System.out);
	}

	/**
	 * Class delimiter
	 */
	public String getDelimiter(){
		return delimiter;
	}
	
	/**
	 *  Delete the last level in a full path label.
	 */
	protected String stripSon(String name){
		
		int lastIndexOfDelimiter = name.lastIndexOf(delimiter);
		// A result of -1 means there is no delimiter, and 0 means the delimiter is the first
		// character; both give null. With delimiter "/", "a/b/c" gives "a/b".
		if (lastIndexOfDelimiter <=0) return null;
		return name.substring(0, lastIndexOfDelimiter);
	}
}
