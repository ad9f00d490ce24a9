package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.CatId;
import com.ibm.es.nuvo.facet.CategoryInfo;
import com.ibm.es.nuvo.facet.CategoryInfoImpl;
import com.ibm.es.nuvo.facet.OrdinalPath;
import com.ibm.es.nuvo.facet.SonFatherMap;
import com.ibm.es.nuvo.facet.taxi.l2o.CompactLabelToOrdinal;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.logging.Level;

import org.apache.lucene.store.FSDirectory;

/**
 * Reads one generation of a taxonomy from disk (category info table, label repository, father/son
 * map) and keeps the parent array and root label map in memory.
 */
public class TaxonomyIndexReader implements TaxonomyReader
{
	private static final String copyright = "ExampleCo Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright ExampleCo Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	protected SonFatherMap sfm;
	protected int debugLevel ;
	protected String delimiter;
	private File taxonomyRoot ;
	File taxonomyDir;
	CategoryInfoTableReader cit;			// category info table
	LabelToOrdinal l2o;			// category to ordinal mapping
	private int maxOrdinal;
	StringRepositoryReader lr;	// label repository
	FatherSonMapReader fsmReader;		// father/son map Reader
	String[] rootLabels ;
	private int currentGeneration;
	
	private long internGetCatTime;
	private long internGetOrdTime;
	private long startTime; 
	
	// Set from the CompactL2O property of the facet index configuration.
	// true => reader creates a CompactLabelToOrdinal map
	// false => reader creates a LabelToOrdinal map
	boolean compactL2O;
	
	private HashMap<String, Integer> rootToCid = new HashMap<String, Integer>();
	
	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected Object clone() 
	throws CloneNotSupportedException 
	{
		return super.clone();
	}

	protected TaxonomyIndexReader() {
		
	}
	
	

	public TaxonomyIndexReader(CollectionConfiguration cc) 
	throws TaxonomyIndexerException
	{
		this(cc, "\uf749");
	}

	public TaxonomyIndexReader(CollectionConfiguration cc, String delimiter)
	throws TaxonomyIndexerException
	{
		IndexDescriptor tid = cc.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
		String dlevel = tid.getProperty("DebugLevel");
		
		if (dlevel != null) {
			// An unparsable DebugLevel gives 0, the same as an absent one.
			try { this.debugLevel = Integer.parseInt(dlevel); }
			catch ( NumberFormatException e ) {	this.debugLevel = 0; }
		}
		
		//	Sense, set by config - if absent, use default
		String l2oImpl = tid.getProperty("CompactL2O") ;
		// Without the property compactL2O stays false and the plain LabelToOrdinal is used.
		if ( l2oImpl != null ) 
			compactL2O = Boolean.parseBoolean(l2oImpl) ;

		try { 
			taxonomyRoot = FSDirectory.getDirectory(cc.getIndexPath(IndexDescriptor.IndexType.Facet)).getFile(); 
			// The delimiter and taxonomyRoot are set before the HaifaTaxonomyIndexReader early
			// return, so that subclass still has them without an opened index.
			this.delimiter = delimiter;
			
			//	HaifaTaxonomyIndexReader does not open the index in this constructor
			if ( this instanceof HaifaTaxonomyIndexReader ) return;
			// FIGURE_IT_OUT makes openIndex read the generation from the metadata file under
			// taxonomyRoot.
			this.openIndex(Path_Type.FIGURE_IT_OUT);	//	Fails if no taxonomy exists

		} catch (IOException ioe) {

			Message m = new Message("I0004E.CANNOT_CREATE_INDEX" );
			m.addArgument(cc.getId() );
			throw new TaxonomyIndexerException(m, ioe );
		}
	}

	/**
	 * @param dir
	 * @throws IOException 
	 */
	public TaxonomyIndexReader(String dir) 
	throws TaxonomyIndexerException, IOException
	{
		File root = new File(dir);
		if (!root.exists() || !root.isDirectory()) {
			Message m = new Message("I0026E.TAXONOMY_INDEX_DIR_MISSING" );
			m.addArgument(root);
			throw new TaxonomyIndexerException(m);
		}
		currentGeneration = 0;
		taxonomyDir = root;
		this.taxonomyRoot = root;
		
		if (taxonomyRoot.exists() && taxonomyRoot.isDirectory()) {
			// Open the metadata file, extract the generation id.
			currentGeneration = Utils.readMetaDataFile(taxonomyRoot);
		}
		
		// The generation directory is a child of the root named by the number, e.g. generation 3
		// gives root/3.
		taxonomyDir = new File(taxonomyRoot, Integer.toString(currentGeneration));

		//	HaifaTaxonomyIndexReader does not open the index in this constructor
		if ( this instanceof HaifaTaxonomyIndexReader ) 
			return;
		
		// ABSOLUTE because taxonomyDir was just set here, so openIndex must not read the metadata
		// again.
		this.openIndex(Path_Type.ABSOLUTE);	//	Fails if no taxonomy exists

	}
	

	private enum Path_Type { ABSOLUTE, FIGURE_IT_OUT };
	/**
	 * Opens the taxonomy component files of the current generation.
	 * 
	 * @throws IOException 
	 * @throws TaxonomyIndexerException 
	 */
	private void openIndex( final Path_Type in_Abs ) 
	throws TaxonomyIndexerException, IOException
	{
		// Reset on every open, so dumpStatistics measures elapsed time from the latest open.
		startTime = System.currentTimeMillis();
		//	Set taxonomyDir unless t_Dir passed in absolute mode
		if ( in_Abs != Path_Type.ABSOLUTE ) {
			if (taxonomyRoot.exists() && taxonomyRoot.isDirectory()) {
				// Open the metadata file, extract the generation id.
				currentGeneration = Utils.readMetaDataFile(taxonomyRoot);
			}
			taxonomyDir = new File(taxonomyRoot, Integer.toString(currentGeneration));
		}

		try {
			cit = new CategoryInfoTableReader(taxonomyDir, true);
			lr = new StringRepositoryReader(taxonomyDir);
			fsmReader = new FatherSonMapReader(taxonomyDir, FatherSonMapReader.ReadMode.SEQUENTIAL);
			if ( compactL2O ) 
				l2o = new CompactLabelToOrdinal(taxonomyDir, this.debug());
			else 
				l2o = new LabelToOrdinal(taxonomyDir, this.debug());
			// Only the max ordinal is kept from the label-to-ordinal map, and l2o is null once
			// openIndex returns, so later code must not rely on l2o.
			this.maxOrdinal = l2o.getMaxOrdinal();
			//  Allow reclamation of memory held by the map 
			l2o = null;
		} catch ( TaxonomyIndexerException tie ) {
			// Closes whatever components were already opened so a failed open holds no files;
			// close errors are dropped so the original exception reaches the caller.
			try { if (cit != null) cit.close(); } catch ( IOException e ) { /* eat it */ }
			try { if (fsmReader != null) fsmReader.close(); } catch ( IOException e ) { /* eat it */ }
			try { if (lr != null) lr.close(); } catch ( IOException e ) { /* eat it */ }
			throw tie;
		}
		//	Load the parent array and the root labels
		this.getParentArray();
	}

	private int maxOrdinal()
	{
		return maxOrdinal;
	}
	
	String getTaxonomyIndexDirectory()
	{
		if (taxonomyDir == null)
			return null;
		
		return taxonomyDir.getAbsolutePath();
	}
	

	public String getLabel(int cid)
	throws IOException
	{
		long off = cit.getLabelLocation(cid);
		// A negative offset means the category has no stored label; text is returned instead of an
		// exception.
		if (off < 0) {
			return "No Label @ file offset " + off;
		}
			
		return lr.getString(off);
	}

	/**
	 * 
	 * @param os
	 */
	protected void dumpStatistics(PrintStream os)
	{
		if (internGetCatTime > 0)
			os.println("TaxonomyIndexReader: Accumlated internalGetCategory time " + internGetCatTime + " millis");
		if (internGetOrdTime > 0)
			os.println("TaxonomyIndexReader: Accumlated getOrdinalPath time  " + internGetOrdTime + " millis");
		
		long elapsedTime = System.currentTimeMillis() - startTime;
		os.println("Elapsed millis " + elapsedTime);
	}
	

	public void close() 
	throws IOException
	{
		// All three components are closed even if one fails. msg names every failed part, but only
		// the last exception is kept as the logged cause.
		IOException ioe = null;
		String msg = "";
		
		try {
			this.cit.close();
		} catch ( IOException e) {
			ioe = e;
			msg += "CategoryInfoTable ";
		}
		try {
			this.lr.close();
		} catch ( IOException e) {
			ioe = e;
			msg += "LabelRepository ";
		}
		try {
			this.fsmReader.close();
		} catch ( IOException e) {
			ioe = e;
			msg += "FatherSonMap";
		}
		if ( ioe != null ) {
			System.out.println("Failed to close taxonomy file " + msg);
			Message m = new Message("I0033E.TAXONOMY_CLOSE");			
			m.addArgument("Failed to close taxonomy file(s) " + msg );
			Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(m, ioe ) );
			throw new IOException("I0033E.TAXONOMY_CLOSE: " + "Failed to close taxonomy file(s) " + msg );
		}
	}
	
	/**
	 * @param label
	 * @return
	 */
	private Integer getRootOrdinal(String label)
	{
		// Use the root label to root cid table to implement getOrdinal
		// on a root path.
		//
		//Warning, this map is null based, if a top level path is not present in the 
		//taxonomy, it is NOT mapped. 
		return rootToCid.get(label);
	}
	
	
	/**
	 * Resolves only root labels through rootToCid; any other path, including deeper ones, gives
	 * -1.
	 */
	public int getOrdinal(String path)
	{
		Integer rcid = this.getRootOrdinal(path);
		if (rcid != null)
			return rcid.intValue(); 
		else
			return -1;
	}
	
	
	String getDelimiter()
	{
		return this.delimiter;
	}
	
	
	String[] getRootLabels()
	{
		// Returns a copy so callers cannot change the reader's root labels.
		int n= rootLabels.length;
		String[] roots = new String[n];
		// Return a copy of the label array
		System.arraycopy(rootLabels, 0, roots, 0, n);
		return roots;
	}
	
	public int[] getParentArray() 
	throws IOException
	{		
		// The parent array and root maps are loaded only once; later calls return the cached array
		// and do not refill rootToCid.
		if ( sfm != null )  return sfm._map;

		try {
			sfm = fsmReader.getSonFatherMap();
			int[] rcids = fsmReader.getRootCatIds();
			rootLabels = new String[rcids.length];
			// Map root labels to root ordinals
			int cna = 0;
			for(int i=0, n=rcids.length; i<n; ++i) {
				String rootLabel = getLabel(rcids[i]);
				rootToCid.put(rootLabel, rcids[i]);
				// Roots whose label starts with "$" are still mapped in rootToCid, so getOrdinal
				// finds them, but they are left out of rootLabels. The array keeps its full
				// length, so entries after the last listed root are null.
				if(rootLabel.startsWith("$"))
					continue;
				rootLabels[cna++] = getLabel(rcids[i]);
			}
			// Only in debug mode is every remaining sfm entry reported and logged as a category
			// with an unset father.
			if(debugLevel > 0) {
				while(sfm.hasNext()) {
					Integer m1 = sfm.next();
					System.out.println("Unset father " + getLabel(m1.intValue()));
					Message m = new Message("I0022E.CANNOT_LOAD_TAXINDEX" );
					m.addArgument(getLabel(m1.intValue()) );
					Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(m) );
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Message m = new Message("I0022E.CANNOT_LOAD_TAXINDEX" );
			m.addArgument(taxonomyDir.getAbsolutePath() );
			Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(m, e) );
			throw new IOException("I0022E.CANNOT_LOAD_TAXINDEX" + e.toString());
		}
		return sfm._map;
	}
	
	
	public int getMaxOrdinal()
	{
		return maxOrdinal;
	}

	/**
	 * The son-father map with its depths and dimensions computed.
	 */
	public SonFatherMap getSonFatherMap() throws TaxonomyIndexerException
	{
		try {
			if (sfm == null) getParentArray();
		} catch (IOException e) {
			throw new TaxonomyIndexerException("I0022E.CANNOT_LOAD_TAXINDEX " + e.toString(), e);
		}
		if (sfm._depth == null) sfm.computeDepthAndDimension();
		return sfm;
	}

	/**
	 * The ordinals from the top-level category down to the category with this id.
	 */
	public OrdinalPath getOrdinalPath(CatId id) throws TaxonomyIndexerException
	{
		try {
			int cid = (int) id.toLong();
			int[] map = getParentArray();
			int n = 0;
			for (int c = cid; c > 0; c = map[c]) n++;
			int[] path = new int[n];
			for (int c = cid; c > 0; c = map[c]) path[--n] = c;
			return new OrdinalPath(path);
		} catch (IOException e) {
			throw new TaxonomyIndexerException("I0022E.CANNOT_LOAD_TAXINDEX " + e.toString(), e);
		}
	}

	public CategoryInfo getCategoryInfoByOrdinal(int ordinal) throws IOException
	{
		return new CategoryInfoImpl(new CatId(ordinal), getLabel(ordinal));
	}
	
	/**
	 * @return
	 */
	public boolean debug()
	{
		return (debugLevel > 0);
	}

	public String[] getCategory(int ordinal) throws IOException {
		return null;
	}

	public String getCategoryPath(int ordinal) throws IOException {
		return null;
	}

	public int getDepth(int ordinal) throws IOException {
		return 0;
	}

	public int getOrdinal(String... categoryPath) throws IOException {
		return 0;
	}

	public final int getParent(int ordinal)
			throws IOException {
		// The ordinal must be within the loaded parent array; openIndex loads it before any caller
		// can get here.
		return this.sfm._map[ordinal];
	}

	public int getSize() {
		return this.maxOrdinal();
	}

	public void refresh() throws IOException {
		
	}

	public String getName() {
		return null;
	}

	public String[] getCategoryLabels(int ordinal) throws IOException {
		return null;
	}


}
