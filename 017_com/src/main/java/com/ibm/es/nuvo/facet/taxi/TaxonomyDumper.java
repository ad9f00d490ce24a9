package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfigurationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Dumps the contents of a Taxonomy Index to dump files in the output directory.
 * Prints dump of FatherSonMap, LabelToOrdinal, CategoryInfoTable and Label Repository
 */
public class TaxonomyDumper {
    /**
     * Constant string that is never read by the dumping code.
     */
    private static final String			copyright	= "Example Confidential" + " OCO Source Materials"
															+ " Program Number: 5724-V36"
															+ " (c) Copyright Example Ltd. 2006, 2008." //$NON-NLS-1$
															+ " All Rights Reserved."
															+ "The source code for this program is not"
															+ " published or otherwise divested of its"
															+ " trade secrets, irrespective of what has"
															+ " been deposited with the U.S. Copyright"
															+ " Office."; //$NON_NLS-1

	/**
	 * The opened reader; init() takes its category table, label repository and father-son reader
	 * from it instead of opening its own.
	 */
	TaxonomyIndexReader 				ti;              // Taxonomy Index this is the opened taxonomy Index
	File 								indexDir;		 //Taxonomy Index directory
	private CategoryInfoTableReader 	cit;			 //Category Info Table
	private LabelToOrdinal				l2o;			 //LabelToOrdinal object
	private StringRepositoryReader 		lr;				 //The label repository

	private FatherSonMapReader			fsmReader;		//FatherSonMap Index data

	private PrintStream 				ps;				 //PrintStream used to send dumps to standard
														 //output or to file
	private CollectionConfiguration		config;
	private String						outputPath;      // file path for dumping files

	private String						timeStamp;

	private static final String			FACET_HEADER	= "Ordinal\tFather\tSonLabel"; //$NON-NLS-1$
	private static final String			USAGE			= "java com.ibm.es.nuvo.facet.taxind.TaxonomyDumper"	//$NON-NLS-1$
																+ " [--colid <colid>]\n" //$NON-NLS-1$
																+ "\t--colid Default";

	/**
	 * Constructor
	 *
	 * @param config
	 * @throws TaxonomyIndexerException
	 */
	public TaxonomyDumper(CollectionConfiguration config) throws TaxonomyIndexerException {
			this.config = config;
			ti = new TaxonomyIndexReader(this.config);
			init();
	}

	/**
	 * TaxonomyDumper constructor
	 * Loads the global configuration and opens the Taxonomy Index of the given collection
	 *
	 * @param collectionName
	 *
	 * @throws TaxonomyIndexerException
	 */
	public TaxonomyDumper(String collectionName) throws TaxonomyIndexerException {

		// Global configuration must be loaded before ConfigurationManager can resolve the
		// collection.
		if (initGlobalConfig() == false) {
			throw new TaxonomyIndexerException("Failed to get configuration");
		}

		CollectionConfiguration c;

		try {
			c = ConfigurationManager.getConfigurationManager().getCollection(collectionName);
		} catch (ConfigurationManagerException e) {
			e.printStackTrace();
			throw new TaxonomyIndexerException("Failed to get configuration " + e.toString());
		}

		ti = new TaxonomyIndexReader(c);
		init();
	}

	/**
	 * TaxonomyDumper constructor
	 * Opens the Taxonomy Index found in the given directory
	 *
	 * @param indexDir
	 * @param dumpDirPath
	 * if not specified, use indexDir path.
	 *
	 * @throws Exception
	 */
	public TaxonomyDumper(File indexDir, String dumpDirPath) throws Exception {

		this.indexDir = indexDir;

		if (initGlobalConfig() == false) {
			throw new TaxonomyIndexerException("Failed to get configuration");
		}

		// Opens the index straight from the directory, with no collection configuration.
		ti = new TaxonomyIndexReader(this.indexDir.getAbsolutePath());
		// With no dump directory given, the dump files are written into the index directory
		// itself.
		if (dumpDirPath == null) {
			outputPath = this.indexDir.getAbsolutePath();
		} else {
			this.outputPath = dumpDirPath;
		}
		init();
	}

	/**
	 * Private initialization called by constructor
	 */
	private void init() {
				cit = ti.cit;
				try {
					// dir name == taxonomy index path
					String taxi_path = ti.getTaxonomyIndexDirectory();
					// On failure the exception is only printed and construction still completes.
					l2o = new LabelToOrdinal(new File(taxi_path), null);
				}
				catch (TaxonomyIndexerException e) {
					e.printStackTrace();
				}
				lr = ti.lr;
				fsmReader = ti.fsmReader;
				// Every dump method points ps at its own file and sets it back to System.out when
				// done, so messages between dumps go to standard output.
				ps = System.out;
				// Only the File constructor sets outputPath; the other constructors dump into the
				// index directory.
				if (this.outputPath == null) {
					this.outputPath = ti.getTaxonomyIndexDirectory();
				}
	}

	/**
	 * close this TaxonomyDumper and related open objects
	 * @throws Exception
	 */
	public void close() throws Exception {
		if (ti != null){
			ti.close();
		}
	}
	/**
	 * Main method. Opens the index of the collection given on the command line and dumps its contents
	 *
	 * @param args contains argument
	 */
	public static void main(String[] args) {
		String colName = "Default";
		// Unknown arguments are ignored. If --colid appears more than once, the last value wins.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--colid")) {
				i++;
				if (i >= args.length) {
					usage("Not enough args to --colid"); //$NON-NLS-1$
					return;
				}
				colName = args[i];
			} else if (args[i].equals("--help")) {
				usage("");
				return;
			}
		}

		try {
			ConfigurationManager cm = null;
			// dump() handles its own IOException and TaxonomyIndexerException, so this catch
			// mainly sees failures to open or close the index.
			TaxonomyDumper tDump = new TaxonomyDumper(colName);
			tDump.dump();
			tDump.close();
		}
		catch (Exception e) {
			    System.out.println("Failed to open Taxonomy Index: " + e.toString());
			    e.printStackTrace();
			    return;
		}
	}

	/*
	 * Sets up System properties and configuration for standalone access to TaxonomyIndex
	 */
	private static boolean initGlobalConfig() {
		// This is a relative path, resolved against the working directory, so the tool must be
		// started from the directory that holds config/config.xml.
		String cfgFileS = "config/config.xml";

		File cfgFile = null;
		ConfigurationManager cm = null;

		try {
			/*-------------------------------------------------------------
			 *	Get Configuration singleton
			 *------------------------------------------------------------*/
			GlobalConfiguration.initialize(cfgFileS);
			GlobalConfiguration cfg = GlobalConfiguration.getConfiguration();

			/*-------------------------------------------------------------
			 *	Find the "config" directory relative to config file given
			 *------------------------------------------------------------*/
			cfgFile = new File(cfgFileS).getCanonicalFile();
			if (cfgFile.exists() == false) {
				throw new GlobalConfigurationException( "Bad config path " + cfgFile.getAbsolutePath());
			}
			System.out.println("Config file path " + cfgFile.getAbsolutePath());

			// The install path is the parent of the config directory. For example,
			// /inst/config/config.xml gives config path /inst/config and install path /inst.
			File configPath = new File(cfgFile.getParent());
			String installPath = configPath.getParent();
			cfg.setConfigPath(configPath.getAbsolutePath());
			cfg.setInstallPath(installPath);
			cfg.validate();

			// Set after validate(), so the properties carry the checked paths.
			System.setProperty("whitney.home", cfg.getInstallPath());
			System.setProperty("java.security.auth.login.config", cfg.getConfigPath() + File.separator +
					"authentication"  + File.separator + "jaas.config");

		}
		catch (Exception e) {
			System.out.println("Failed to load config " + e.toString());
			e.printStackTrace();
			new Message("G0026E.CONFIG_FILE_ERROR").addArgument(cfgFileS);
			return false;
		}

		return true;
	}

	/**
	 *
	 * @param start start ordinal
	 * @param max	value of last category dumped
	 * @throws IOException
	 */
	private void dumpFacetRange(int start, int max) throws IOException {

		// The timestamp has minute resolution, so two runs in the same minute overwrite the same
		// file.
		String caOrdFname =  outputPath + File.separator + "facetdump_" + timeStamp + ".txt";
		System.out.println("Dumping facets to " + caOrdFname);
		FileOutputStream fos = new FileOutputStream(caOrdFname);
		ps = new PrintStream(fos);

		ps.println("# Facets " + max);
		ps.println(FACET_HEADER);

		// The upper bound is exclusive and capped at the index's maximum ordinal. For example, max
		// 500 with maxOrdinal 300 dumps ordinals start..299.
		int maxFaceOrdInTI = max;
		int taxiMaxOrdinal = ti.getMaxOrdinal();
		if (max > taxiMaxOrdinal ) {
			maxFaceOrdInTI = taxiMaxOrdinal;
		}
		CategoryInfoEntry cie;
		for (int i= start; i<maxFaceOrdInTI ; i++) {
			cie = cit.getEntry(i);
			// Ordinals with no table entry produce no line.
			if (cie != null) {
				printCIT(i, cie, false);
			}
		}

		if (fos != null) {
			ps.close();
			ps = System.out; // reset System.out after dumping
		}

	}

	/*
	 * get dump of facets ordinal, father ordinal and facet label as Vector of String
	 * convenient for callers to write directly to file.
	 */
	public Vector<String> getFacets(int start, int max) throws IOException {

		try {
			return getFacetRange(start, max);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}

	}

	/*
	 * Get specified Range of Facets in following format as string
	 * Start
	 * |
	 * V
	 *	# Facets 21878
	 *	Ordinal	Father	SonLabel
	 *	1	0	Facet Taxonomy Virtual Root
	 *
	 * @param start start ordinal
	 * @param max	value of last category dumped
	 * @return Vector<String> dumped facet string data
	 * @throws IOException
	 */
	private Vector<String> getFacetRange(int start, int max) throws IOException {

		// The header lines go to ps, normally standard output, and are not part of the returned
		// vector.
		ps.println("# Facets " + max);
		ps.println(FACET_HEADER);
		int maxFaceOrdInTI = max;
		int taxiMaxOrdinal = ti.getMaxOrdinal();
		if (max > taxiMaxOrdinal ) {
			maxFaceOrdInTI = taxiMaxOrdinal;
		}

		// Capacity is the capped bound, so it is never more than the number of ordinals in the
		// index.
		Vector<String> vcstr = new Vector<String>(maxFaceOrdInTI);
		String str;
		CategoryInfoEntry cie;
		for (int i = start; i<maxFaceOrdInTI ; i++) {
			cie = cit.getEntry(i);
			// Ordinals with no table entry produce no line.
			if (cie != null) {
				str = getCIT(i, cie, false);
				vcstr.addElement(str);
			}
		}


		return vcstr;

	}

	/**
	 * Dumps contents of Label repository (label and its ordinal) to a text file
	 *
	 * @throws IOException
	 * @throws TaxonomyIndexerException
	 */
	public void dumpLabelRepository() throws IOException, TaxonomyIndexerException {

		FileOutputStream fos = null;

		String lrFname = outputPath + File.separator + "labelRepository.txt";
		System.out.println("Dumping LabelRepository to " + lrFname);

		fos = new FileOutputStream(lrFname);
		ps = new PrintStream(fos);

		// The root's label line is written directly, not read from the repository.
		ps.println("Virtual 'facets' label = facets");  // root facet
		// reopen the label repository so reading starts at its beginning
		lr.close();
		lr = new StringRepositoryReader(ti.taxonomyDir);
		ps.println("Label\t\tCategory ID");
		String sLabel;
		int catID;
		// getNext() returns null once every label has been read.
		while (true){
			sLabel = lr.getNext();
			if (sLabel == null){
				break;
			}
			catID = l2o.getOrdinal(sLabel);
			ps.println(sLabel + "\t\t" + catID);
		}

		if (fos != null) {
			ps.close();
			ps = System.out;
		}

	}

	public void dumpLabelToOrdinal() throws IOException {

		FileOutputStream fos = null;

		String l2oFname = outputPath + File.separator + "labelToOrdinal.txt";
		System.out.println("Dumping LabelToOrdinal to " + l2oFname);

		fos = new FileOutputStream(l2oFname);
		ps = new PrintStream(fos);

		ps.println("Label\t\tCategory ID");
		// Hashtable enumeration order is unspecified, so the file is not sorted.
		Hashtable ht = l2o.ht;
		Enumeration keys = ht.keys();
		String key;
		int catOrd;
		while (keys.hasMoreElements()){
			key = (String)keys.nextElement();
			// Every key comes from this same table, so the lookup always finds a value to unbox.
			catOrd = (int) (Integer) ht.get((Object)key);
			ps.println(key + "\t\t" + catOrd);
		}

		 if (fos != null) {
			ps.close();
			ps = System.out;
		}

	}

	/**
	 * CategoryInfoTable entry used by dumpFacetRange()
	 *
	 * @param i the entry index
	 * @param cit category info entry to print
	 * @throws IOException
	 */
	private void printCIT(int i, CategoryInfoEntry cit, boolean hdrRequired)  throws IOException {
		if (hdrRequired) {
			ps.println(FACET_HEADER);
		}

		String labelStr = "Facet Taxonomy Virtual Root";
		// A negative label location marks the virtual root, which has no label in the repository.
		if (cit.getLabelLocation() >= 0) {
			labelStr = lr.getString(cit.getLabelLocation());
		}
		ps.println(i + "\t" + cit.getFatherOrdinal() + "\t" + labelStr );


	}

	/**
	 * CategoryInfoTable entry as string, used by getFacetRange()
	 *
	 * @param i the entry index
	 * @param cit category info entry to format
	 * @return ordinal, father ordinal and label separated by tabs
	 * @throws IOException
	 */
	private String getCIT(int i, CategoryInfoEntry cit, boolean hdrRequired)  throws IOException {
		if (hdrRequired) {
			ps.println(FACET_HEADER);
		}

		String labelStr = "Facet Taxonomy Virtual Root";
		if (cit.getLabelLocation() >= 0) {
			String label = lr.getString(cit.getLabelLocation());
			return i + "\t" + cit.getFatherOrdinal() + "\t" + label;
		}
		return i + "\t" + cit.getFatherOrdinal() + "\t" + labelStr;
	}

	/**
	 * dump FatherSonMap entry used by dumpFSMRange()
	 *
	 * @param fSme  the father son map entry
	 * @throws IOException
	 */
	private void printFSM(int i, FatherSonEntry fSme, boolean hdrRequired) throws IOException {
		//print the first line
		if (hdrRequired) {
			ps.println("\nIndex\tfather\tson\tsonLabelLoc\tsonLabel");
		}

		int father = fSme.fatherOrdinal;
		int son = fSme.sonOrdinal;
		String labelStr = "Facet Taxonomy Virtual Root";
		// Same rule as in printCIT: a negative location means the virtual root.
		if (fSme.sonLabel >= 0) {
			labelStr = lr.getString(fSme.sonLabel);
		}

		ps.println(i + "\t" + father + "\t" + son + "\t" + labelStr);
	}

	/**
	 * Checks that entries are ascending by father, and by son within the same father; equal pairs
	 * pass. Stops at a null entry or a negative father, and closes fsmReader when done.
	 */
	public void checkFSMSorted() throws TaxonomyIndexerException {
		FatherSonEntry curFSE;

		int fatherSonMapSize = ti.getMaxOrdinal();
		ps.println("checkFSMSorted" + " # facets =" + fatherSonMapSize);

		// Starts below any valid ordinal, so the first entry always passes.
		int preFather = -1;
		int preSon = -1;
		int curFather, curSon;
		// Entry count starting at 1, used only in the error messages.
		int i = 1;
		for (Iterator j = fsmReader.iterator(); j.hasNext(); ) {

					curFSE = (FatherSonEntry)j.next();
					if (curFSE == null){
						break;
					}
					curFather = curFSE.fatherOrdinal;
					if (curFather < 0) {
						break;
					}
					curSon = curFSE.sonOrdinal;

					if (curFather < preFather ) {
						throw new TaxonomyIndexerException("Father out of order " + i + " preFather=" + preFather + " curFather=" + curFather);
					} else if (curFather == preFather) {
						if (curSon < preSon) {
							throw new TaxonomyIndexerException("Son out of order " + i + " preFather=" + preFather + " curFather=" + curFather + " prevSon=" + preSon + " curSon=" + curSon);
						}
					}
					preFather = curFather;
					preSon = curSon;
					i++;
		}
		try {
			fsmReader.close();
		} catch (IOException e) {
			throw new TaxonomyIndexerException("FatherSonReader close failed");
		}
	}

	/**
	 * dump FatherSonMap
	 *
	 * @throws IOException
	 */
	private void dumpFatherSonMap() throws IOException {

		// The size also bounds dumpFSMRange, which stops one short of it.
		int fatherSonMapSize = fsmReader.getFatherSonMapSize();

		FileOutputStream fos = null;

		String fsmFname = outputPath + File.separator + "fsmdump_" + timeStamp + ".txt";
		System.out.println("Dumping FatherSonMap to " + fsmFname);

		fos = new FileOutputStream(fsmFname);
		ps = new PrintStream(fos);

		ps.println("dumpFatherSonMap" + " # facets =" + fatherSonMapSize);

		// Starts at 1, so entry 0 is never dumped.
		dumpFSMRange(1, fatherSonMapSize);

			ps.close();
		ps = System.out;

	}

	/**
	 * dumps range of FatherSon entries ([fromIdx, toIdx))
	 *
	 * @param fromIdx the starting index
	 * @param toIdx	the terminating index is not printed
	 * @throws IOException
	 *
	 */
	private void dumpFSMRange(int fromIdx, int toIdx) throws IOException {
		FatherSonEntry fsme;

		ps.println("i\tfather\tson\tsonLabelLoc");

		// A negative start is moved to 1, and the end is capped at the map size.
		if (fromIdx < 0) fromIdx = 1;
		if (toIdx > fsmReader.getFatherSonMapSize() ) toIdx = fsmReader.getFatherSonMapSize();

	    for (int i = fromIdx ; i < toIdx ; i++) {
	    	fsme = fsmReader.getEntry(i);
	        printFSM(i, fsme, false);
	    }
	}

	/**
	 * get time stamp string for index dump
	 *
	 * @return time stamp string
	 */
	private static String getTimeStamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm");
		return sdf.format(new Date());
	}

	/**
	 * Dumps the contents of taxonomy index to dump files
	 *
	 * @throws IOException
	 */
	public void dumpTaxonomyIndex() throws IOException, TaxonomyIndexerException {
		// One timestamp is shared by the facet and father-son dump files of this run.
		timeStamp = getTimeStamp();
		try {
			dumpFatherSonMap();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}
		// The father-son reader is replaced by a sequential one after the father-son dump.
		fsmReader = new FatherSonMapReader(ti.taxonomyDir, FatherSonMapReader.ReadMode.SEQUENTIAL );

		int maxOrdinal = ti.getMaxOrdinal();
		try {
			// Starts at ordinal 0, so the virtual root is included.
			dumpFacetRange(0, maxOrdinal);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}

		// Must run after the facet dump, because it replaces lr.
		dumpLabelRepository();
	    dumpLabelToOrdinal();

	}

	/**
	 * Dump contents of taxonomy Index
	 * prints dump of FatherSonMap, LabelToOrdinal, CategoryInfoTable and Label Repository
	 */
	public void dump() {
		try {
			dumpTaxonomyIndex();
		}  catch (IOException ioe) {
			ps.println("TaxI read failed " + ioe.toString());
			ioe.printStackTrace();
		} catch (TaxonomyIndexerException tie) {
			ps.println("TaxI read failed " + tie.toString());
			tie.printStackTrace();
		}
	}

	private static void usage(final String message) {
        System.err.println(message);
        System.err.println(USAGE);
    }

}
