package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.SonFatherMap;
import com.ibm.search.facet.taxind.TaxonomyIndex;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

public class HaifaTaxonomyIndexReader extends TaxonomyIndexReader {

	private final static String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with "
			+ "the U.S. Copyright Office.";

	private TaxonomyIndex ti;
	private int debugLevel1;
	private String delimiter1;
	/**
	 * Sum of the l2o file and ordinal times, set by dumpStatistics.
	 */
	private long totalL2OTime = 0;
	private long internGetCatTime;
	private long internGetOrdTime;
	/**
	 * Set when openIndex runs; dumpStatistics measures elapsed time from this moment.
	 */
	private long startTime;
	private String indexPath;
	
	public HaifaTaxonomyIndexReader(CollectionConfiguration collectionConfig) throws TaxonomyIndexerException {
		this ( collectionConfig, "\uf749");
	}
		
	public HaifaTaxonomyIndexReader(CollectionConfiguration collectionConfig,String delimiter1) throws TaxonomyIndexerException {
		super(collectionConfig,delimiter1);
		// DebugLevel is optional; a non-numeric value is ignored, leaving debugLevel1 at 0.
		String dl = collectionConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet).getProperty("DebugLevel");
		if ( dl != null ) {
			try {
				debugLevel1 = Integer.parseInt(dl);
			} catch (NumberFormatException nfe ) {
			}
		}
		indexPath = collectionConfig.getIndexPath(IndexDescriptor.IndexType.Facet);
		this.delimiter1 = delimiter1;
		openIndex();
	}

	/**
	 * Opens an index directory directly, after checking that it is an existing directory. The
	 * delimiter is set to the same default as the one-argument constructor.
	 */
	public HaifaTaxonomyIndexReader(String indexPath) throws TaxonomyIndexerException {
		File f = new File(indexPath);
		if ( !f.exists() || !f.isDirectory() ) {
			Message msg = new Message("I0026E.TAXONOMY_INDEX_DIR_MISSING");
			msg.addArgument(f);
			throw new TaxonomyIndexerException(msg);
		}
		this.indexPath = indexPath;
		this.delimiter1 = "\uf749";
		openIndex();
	}

	public void openIndex() throws TaxonomyIndexerException {
		startTime = System.currentTimeMillis();
		ti = com.ibm.search.facet.taxind.TaxonomyIndexFactory.getInstance().getTaxonomyIndex
		(indexPath,"",getDelimiter(),false, TaxonomyIndex.createStatus.READ_ONLY);
		// A failure while building the map is only printed, so the reader stays usable even if the
		// map could not be built.
		try {
			getHaifaSonFatherMap();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getTaxonomyIndexDirectory() {
		if ( taxonomyDir == null ) {
			return null;			
		}
		return taxonomyDir.getAbsolutePath();
	}
	public String getLabel(int ordinal) throws IOException {
		return ti.getLabel(ordinal);
	}
	
	protected void dumpStatistics(PrintStream ps ) {
		if ( internGetCatTime > 0 ) {
			ps.println("TaxonomyIndexReader: Accumlated internalGetCategory time " + internGetCatTime + " millis");
		}
		if ( internGetOrdTime > 0 ) {
			ps.println("TaxonomyIndexReader: Accumlated getOrdinalPath time  " + internGetOrdTime + " millis");
		}
		if ( l2o != null ) {
			ps.println("L2O stats");
				ps.println("\tgetFileTime millis " + l2o.getFileTime());
				ps.println("\tgetOrdinalTime millis " + l2o.getOrdinalTime());
				totalL2OTime = l2o.getOrdinalTime() + l2o.getFileTime();
				ps.println("\tTOTAL millis " + totalL2OTime);
			}	
			long endTime = System.currentTimeMillis();
			long runTime = endTime-startTime;
			ps.println("Elapsed millis " + runTime );
			// Share of elapsed time spent in label-to-ordinal work: 250 of 1000 millis gives 25%.
			// It stays 0 when l2o is null, since totalL2OTime is then never set.
			int pctTime = (int) (((double)totalL2OTime/runTime)*100.0d);
			ps.println("percent Total Time in Label To Ordinal " + pctTime + "%" );
			
	}

	public void close() throws IOException {
		com.ibm.search.facet.taxind.TaxonomyIndexFactory.getInstance().closeTaxonomyIndex(ti);
	}
	
	/**
	 * Lookup failures in the index become INVALID_ORDINAL instead of an exception.
	 */
	public int getOrdinal(String label) {
		int ordin = TaxonomyConstants.INVALID_ORDINAL;
		try {
			ordin = ti.getOrdinal(label);
		} catch (com.ibm.search.facet.taxind.TaxonomyIndexerException e) {
			return TaxonomyConstants.INVALID_ORDINAL;
		}
		return ordin;
	}

	public String getDelimiter() {
		return delimiter1 ;
	}
	
	public String[] getRootLabels() {
		// Empty root labels mean the map has not produced any yet. Clearing sfm forces
		// getHaifaSonFatherMap to rebuild rather than return the cached map.
		if ( rootLabels.length == 0 ) {
			try {
				sfm = null;
				sfm = getHaifaSonFatherMap();
			} catch (IOException e) {
				return null;
			}
		}
		return rootLabels;
	}
	
	/**
	 * Builds the map once and caches it in sfm. Each ordinal from 1 to size-1 is mapped to the
	 * father the index reports. Those whose father is 0 are roots, and their labels fill
	 * rootLabels in ordinal order.
	 */
	public SonFatherMap getHaifaSonFatherMap() 
		throws IOException {
		if ( sfm != null ) {
			return sfm;
		}
		com.ibm.search.facet.taxind.SonFatherMap taxindsfm = ti.getSonFatherMap();
		taxindsfm.getDepth(1);
		int size = taxindsfm.size();
		sfm = new SonFatherMap(size);
		ArrayList<Integer> rootCatIdArray = new ArrayList<Integer>();
		for ( int i = 1; i < size; ++i ) {
			int father = taxindsfm.getFather(i);
			sfm.put(i, father);
			if ( father == 0 ) 
				rootCatIdArray.add(Integer.valueOf(i));
		}
		int sz = rootCatIdArray.size();
		rootLabels = new String[sz];
		int roots = 0;
		for ( int j = 0; j < sz; ++j ) {
			String label = getLabel(rootCatIdArray.get(j));
			rootLabels[roots++] = label;
		}
		return sfm;
	}

	
	public int getMaxOrdinal() {
		return l2o.getMaxOrdinal();
	}

	/**
	 * True only when DebugLevel was set above 0.
	 */
	public boolean debug() {
		return debugLevel1 > 0;
	}
	
}
