/*
 * Provides a debugging tool for a taxonomy index, run from the command line either as a full dump
 * or as an interactive session. Each constructor opens a TaxonomyIndexReader, and init then
 * borrows the reader's category info table, label repository and father-son map reader, and opens
 * a LabelToOrdinal on the same directory. main chooses between dump(), which writes timestamped
 * files, and commandLineTaxI(), which reads commands from standard input and dispatches them
 * through executeCommand to the dump and print helpers. All output helpers write to the shared ps
 * stream, which file dumps swap for a file stream and then restore to System.out. The full dump
 * must run in order: father-son map, sort check, father check, then category table.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfigurationException;
import com.ibm.es.nuvo.facet.SonFatherMap;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

public class TaxonomyDebug {
	
	private static final String copyright = "Example Confidential " + "OCO Source Materials " + "5724-R21 "
	+ "\u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. "
	+ "The source code for this program is not published or otherwise "
	+ "divested of its trade secrets, irrespective of what has been "
	+ "deposited with the U.S. Copyright Office.";
	
	/**
	 * Owns the table, repository and father-son map reader that init copies; close() and the end
	 * of an interactive session close it.
	 */
	TaxonomyIndexReader ti;
	/**
	 * Refreshed from the reader after every son command.
	 */
	SonFatherMap sfm;
	File indexDir;
	private CategoryInfoTableReader cit;
	private LabelToOrdinal l2o;
	private StringRepositoryReader lr;
	private FatherSonMapReader fsmReader;

	/**
	 * Destination of most dump output: System.out, replaced by a file stream while a
	 * non-interactive dump runs and restored afterwards.
	 */
	private PrintStream ps;
	private CollectionConfiguration config;
	/**
	 * Directory for dump files; init, which every constructor calls last, sets it to the reader's
	 * taxonomy index directory.
	 */
	private String outputPath;
	/**
	 * Cleared only by dump(); while false, dumpFacetRange and dumpFatherSonMap write to files
	 * instead of the console.
	 */
	private boolean interactive = true;
	/**
	 * Set by dumpTaxonomyIndex before any file name is built from it, e.g. facetdump_<stamp>.txt.
	 */
	private String timeStamp;

	// Interactive command pieces.
	private static final String FACET_HEADER = "Ordinal\tFather\tSonLabel";

	/**
	 * Printed at the start of a session and for the help command; executeCommand also accepts exit
	 * and tree.
	 */
	private static final String PROMPT = "Commands: \n" +
		"\tson <cid_num>           -- dump CategoryInfoTable in vicinity of son CID\n" +
		"\tfather                  -- dump CIT for father + son, FSM entries for same, in vicinity of son's father's CID\n" +
		"\tlabel <categoryName>    -- return Son Category ID of categoryName, if found\n" + 
		"\tcit [start] [end]       -- dump CIT table only between start and end\n" + 
        "\tfsm [start] [end]       -- dump FatherSonMap between start and end\n" + 
		"\tlr                      -- dump Label Repository String table\n" + 
		"\twin\t-- number of rows of context +/- around son/father CID\n" +
        "\tquit\n";

	private static final String USAGE = "java com.ibm.search.facet.taxind.TaxonomyDebug [--index <directory>] [--dump] [--clp]\n\t" +
		"--index is the facets subdirectory, e.g. Default/data/facets/9\n\t" +
		"--dump just dump the whole taxonomy index\n\t" +
		"--clp Command Line Processor to interactively dump parts of the Taxonomy";

	/**
	 * Uses the given configuration directly and, unlike the other constructors, does not load the
	 * global configuration.
	 */
	public TaxonomyDebug (CollectionConfiguration configuration) throws TaxonomyIndexerException
    {
		config = configuration;
        ti = new TaxonomyIndexReader(config);
		init();
    }
	
	/**
	 * Loads the global configuration before asking ConfigurationManager for the collection; a
	 * lookup failure is printed and rethrown as a TaxonomyIndexerException.
	 */
	public TaxonomyDebug(String colId) throws TaxonomyIndexerException {
		if ( !initGlobalConfig() ) {
			throw new TaxonomyIndexerException("Failed to get configuration");
		}
        CollectionConfiguration configuration;
		try {
			configuration = ConfigurationManager.getConfigurationManager()
					.getCollection(colId);
		} catch (ConfigurationManagerException e) {
			e.printStackTrace();
			throw new TaxonomyIndexerException("Failed to get configuration " + e.toString());
		}
		ti = new TaxonomyIndexReader(configuration);
		init();
	}

	public TaxonomyDebug(File indexDir, String outputPath)
			throws TaxonomyIndexerException {
		this.indexDir = indexDir;
		if ( !initGlobalConfig() ) {
			throw new TaxonomyIndexerException("Failed to get configuration");
		}
		// An IOException while opening the directory is wrapped with its cause kept.
		try { ti = new TaxonomyIndexReader(indexDir.getAbsolutePath()); } catch (IOException e) { throw new TaxonomyIndexerException(e.toString(), e); }
		if ( outputPath == null ) {
			this.outputPath = indexDir.getAbsolutePath();
		} else {
			this.outputPath = outputPath;
		}
		init();
	}
	
	/**
	 * Copies the reader's components so every helper reads through the same open files.
	 */
	private void init() throws TaxonomyIndexerException {
		this.cit = ti.cit;
		// the reader keeps no label-to-ordinal map once open: open one on its directory, as TaxonomyDumper does
		this.l2o = new LabelToOrdinal(new File(ti.getTaxonomyIndexDirectory()), null);
		this.lr = ti.lr;
		this.fsmReader = ti.fsmReader;		
		this.ps = System.out;
		this.outputPath = ti.getTaxonomyIndexDirectory();
	}

	public void close() throws IOException {
		if (ti != null) ti.close();
	}
	
	/**
	 * Scans arguments once: --index and --colid take the following argument, --help prints usage,
	 * and any other argument is ignored. With no --dump the interactive session starts.
	 */
	public static void main(String[] args) 
	{
		boolean dump = false;
		String indexDir = null;
		String colId = null;
		for (int i=0; i<args.length; i++)
		{
			if (args[i].equals("--dump"))
			{
				dump = true;
			}
			else if (args[i].equals("--index"))
			{
				// Steps onto the option's value; when the option is the last argument, usage is
				// printed and nothing is opened.
				i++;
				if (i >= args.length)
				{
					usage( "Not enough args to --index" );
					return;
				}
				else
				{
					indexDir = args[i];					
				}
			}
			else if (args[i].equals("--colid"))
			{
				i++;
				if (i >= args.length)
				{
					usage( "Not enough args to --colid" );				
					return;
				}
				else
				{
					colId = args[i];					
				}
			}			
			else if (args[i].equals("--help"))
			{
				usage("");
				return;
			}
		}

		try
		{
			TaxonomyDebug td = null;
			// An index directory takes precedence over a collection id; with neither given, a null
			// id is passed on.
			if (indexDir != null) {
				td = new TaxonomyDebug(new File(indexDir), null);
			} else {
				td = new TaxonomyDebug(colId);				
			}
			if (dump)
			{
				td.dump();
			}
			else
			{
				td.commandLineTaxI();
			}
		}
		catch (TaxonomyIndexerException e)
		{			
			System.out.println("Failed to open Taxonomy Index: "+ e.toString());
			e.printStackTrace();
			return;
		}		
	}

	/**
	 * Initializes the global configuration from config/config.xml and sets the
	 * install and JAAS system properties. Returns false if that fails.
	 */
	private static boolean initGlobalConfig() {
		// Relative, so it resolves against the working directory.
		String globalConfigPath = "config/config.xml";
		GlobalConfiguration globalConfig = null;
		try {
			GlobalConfiguration.initialize(globalConfigPath);
			globalConfig = GlobalConfiguration.getConfiguration();
			File configFile = new File(globalConfigPath);
			// The canonical form turns the relative path into an absolute one so its parents can
			// be derived.
			File fullPath = configFile.getCanonicalFile();			
			if ( !fullPath.exists() ) {
				throw new GlobalConfigurationException( 	"Bad config path "+fullPath.getAbsolutePath() );
			}
			System.out.println("Config file path "+ fullPath.getAbsolutePath());
			// For /opt/x/config/config.xml the config path becomes /opt/x/config and the install
			// path /opt/x.
			File globalConfigDirectoryObj = new File(fullPath.getParent()); // config
			String globalConfigFileParentDir = globalConfigDirectoryObj.getParent();
			globalConfig.setConfigPath(globalConfigDirectoryObj.getAbsolutePath());
			globalConfig.setInstallPath(globalConfigFileParentDir);
			globalConfig.validate();
			String installDirectory = globalConfig.getInstallPath();			
			System.setProperty( "whitney.home", installDirectory );
			// With the example above this is /opt/x/config/authentication/jaas.config.
			String jaasConfig = globalConfig.getConfigPath() + File.separator
					+ "authentication" + File.separator + "jaas.config";
			System.setProperty("java.security.auth.login.config", jaasConfig);
			return true;
		} catch (Exception e) {
		    System.out.println("Failed to load config " + e.toString()); 
			e.printStackTrace();
			Message msg = new Message("G0026E.CONFIG_FILE_ERROR");
			msg.addArgument(globalConfigPath);
			return false;
		}
	}
	
	///////////////////////////////////////////////// INTERACTIVE COMMAND LINE

	public void commandLineTaxI() {
		// The session keeps its current cid, window size and input buffer in this object across
		// commands.
		CommandInfo cmd = new CommandInfo(System.out);
		try {
			boolean more = true;
			System.out.println(PROMPT);
			// Reads and tokenizes a line, then executes it; the loop ends only when executeCommand
			// returns false, and the finally block closes the reader either way.
			for(; more; more = executeCommand(cmd)) {
				parseCommand(cmd);
			}
		} catch (IOException e) {
			System.err.println("Failed to open Taxonomy Index");
			e.printStackTrace();			
		} finally {
			try {
				if (ti != null) ti.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Execute the command held in the tokens of the given CommandInfo.
	 * 
	 * @return false if the user asked to quit, true otherwise.
	 */
	private boolean executeCommand(CommandInfo cmdInfo) throws IOException {
		StringTokenizer toks = cmdInfo.getTokens();

		// A blank line does nothing and keeps the session going.
		if(!toks.hasMoreElements()) return true;
		
		String cmdStr = toks.nextToken();
		
		// Stays NONE for an unrecognised word, which reaches the default branch.
		Command cmd = Command.NONE;
		if(cmdStr.equalsIgnoreCase("exit")   ||
		   cmdStr.equalsIgnoreCase("quit")   )
			return false;
		else if(cmdStr.equalsIgnoreCase("son")) 
			cmd = Command.SON_CID;
		else if(cmdStr.equalsIgnoreCase("father")) 
			cmd = Command.FATHER_CID;
		else if(cmdStr.equalsIgnoreCase("label")) 
			cmd = Command.LABEL;
		else if(cmdStr.equalsIgnoreCase("cit")) 
			cmd = Command.DUMP_CIT;
		else if(cmdStr.equalsIgnoreCase("fsm")) 
			cmd = Command.DUMP_FSM;
		else if(cmdStr.equalsIgnoreCase("lr")) 
			cmd = Command.DUMP_LABELREPOSITORY;
		else if(cmdStr.equalsIgnoreCase("tree"))
			cmd = Command.DUMP_HIERARCHY;
		else if(cmdStr.equalsIgnoreCase("help")) {
			System.out.println(PROMPT);
			return true;
		}
		else if(cmdStr.equalsIgnoreCase("win")) {
			cmdInfo.setWindowSize();
			return true;
		}

		switch(cmd) {
		case LABEL:
			// A multi-word label is joined by parseLabel; the ordinal found becomes the current
			// cid, which the father command uses.
			String label = cmdInfo.parseLabel();
			if(label == null) break;
			int cid = l2o.getOrdinal(label);
			ps.println("label's cid: " + cid);
			cmdInfo.setCid(cid);
			break;
		case SON_CID:
			// With cid 10 and window 3 this dumps ordinals 7 to 13. A missing number leaves the
			// previous cid in place, and a non-numeric one throws NumberFormatException, which
			// nothing here catches, so the session ends after the reader is closed.
			cmdInfo.parseCid();
			int startCid = cmdInfo.getStartCid();
			int endCid = cmdInfo.getEndCid();
			dumpFacetRange(startCid, endCid);
			try {
				sfm = ti.getSonFatherMap();
			} catch (TaxonomyIndexerException e) {
				e.printStackTrace();
			}
			break;
		case FATHER_CID:
			printFatherInfo(cmdInfo);
			break;
		case DUMP_CIT:
			// cit defaults to ordinals 0 up to the maximum ordinal; fsm below defaults to start at
			// record 1.
			int start = cmdInfo.parseStart(0);
			int end = cmdInfo.parseEnd(l2o.getMaxOrdinal());
			dumpFacetRange(start, end);
			break;
		case DUMP_FSM:
			start = cmdInfo.parseStart(1);
			end = cmdInfo.parseEnd(l2o.getMaxOrdinal());
			dumpFSMRange(start, end);
			break;
		case DUMP_LABELREPOSITORY:
			dumpLabelRepository();
			break;
		case DUMP_HIERARCHY:
			dumpByHierarchy();
			break;
		default:
			System.out.println("Command not understood: " + cmdStr);
		}
		return true;
	}

	private void printFatherInfo(CommandInfo cmdInfo) throws IOException {
		// Uses the cid left by the last label or son command. The father row is printed under a
		// header, then the son row.
		int cid = cmdInfo.getSonCid();
		CategoryInfoEntry cie = cit.getEntry(cid);
		int fatherCid = cie.getFatherOrdinal();
		if(fatherCid < 0) {
			System.out.println("set son id before trying to get father");
			return;
		}

		CategoryInfoEntry fatherCie = cit.getEntry(fatherCid);
		printCIT(fatherCid, fatherCie,true);
		printCIT(cid, cie, false);
	}

	// Show the prompt, read a command line from STDIN into the
	// buffer and tokenize it.
	private static void parseCommand(CommandInfo cmd) {
		// A single read() fills at most the 1024-byte buffer, so a longer line is split across
		// several commands.
		System.out.print("\n\n > " );
		try {
			// clear leftovers of a previous, longer command line
			Arrays.fill(cmd.getBuffer(), (byte) 0);
			if (System.in.read(cmd.getBuffer()) < 0) {
				// end of input ends the session as quit does
				cmd.setTokens(new StringTokenizer("quit"));
				return;
			}
			tokenize(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The end is exclusive and clamped to the maximum ordinal: endCid 500 with maximum 120 dumps
	 * ordinals 0 to 119. Ordinals without an entry are skipped. The header shows the unclamped
	 * endCid.
	 */
	private void dumpFacetRange(int firstOrdinal, int endCid) throws IOException {
		FileOutputStream fos = null;
		if ( !interactive ) {
		   fos = new FileOutputStream(outputPath+File.separator+"facetdump_"+timeStamp+".txt");
		   ps = new PrintStream(fos);
		}
		int cid; 
		ps.println("# Facets " + endCid);
		ps.println(FACET_HEADER);
		int tempCid = endCid;
		int maxOrdinal = l2o.getMaxOrdinal();
		if ( endCid > maxOrdinal ) {
			tempCid = maxOrdinal;
		}
		for(cid=firstOrdinal; cid<tempCid; cid++) {
			CategoryInfoEntry cie = cit.getEntry(cid);
			if (cie != null)
				printCIT(cid, cie, false);
		}
		if ( !interactive && fos != null ) {
			ps.close();
			ps = System.out;
		}
	}
	
	/**
	 * Get facets in taxonomy index as tab separated strings 
	 */
	public Vector<String> getFacets() throws IOException {
		// Covers ordinals 0 to 19 at most, and also prints the facet header to ps.
		try {
			return getFacetRange(0, 20);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}		
	}

	private Vector<String> getFacetRange(int firstOrdinal, int endCid) throws IOException {
		ps.println("# Facets " + endCid);
		ps.println(FACET_HEADER);
		int tempCid = endCid;
		int maxOrdinal = l2o.getMaxOrdinal();
		if ( endCid > maxOrdinal ) {
			tempCid = maxOrdinal;
		}
		// Sized for the whole range; ordinals without an entry are skipped, so the vector may hold
		// fewer.
		Vector<String> results = new Vector<String>(tempCid);
		for(int cid=firstOrdinal; cid<tempCid; cid++) {
			CategoryInfoEntry cie = cit.getEntry(cid);
			if (cie == null)
				continue;
			String res = getCIT(cid, cie, false);
			results.addElement(res);
		}
		return results;
	}

	private void dumpLabelRepository() throws IOException {
		// Reading starts at offset 8 and continues until getNext returns null; each label is
		// printed with its ordinal, and this output always goes to System.out.
		System.out.println("Virtual 'facets' label = facets , l2o cid = " + l2o.getOrdinal("facets"));
		lr.seek(8);
		while(true) {
			String label = lr.getNext();
			if(label == null) break;
			int cid = l2o.getOrdinal(label);
			System.out.println("label = " + label + ", l2o cid = " + cid);
		}
	}

	private void printCIT(int cid, 
			CategoryInfoEntry cie,
			boolean printHeader) throws IOException {
		if(printHeader) ps.println(FACET_HEADER);

		// A negative label location marks the virtual root, which has no stored label.
		String label = "Facet Taxonomy Virtual Root";
		if(cie.getLabelLocation() >= 0) {
			label = lr.getString(cie.getLabelLocation());
		}
		ps.println(cid + "\t" + cie.getFatherOrdinal() + "\t" + label);
	}
	
	/**
	 * Builds the same tab-separated row as printCIT but returns it instead of printing.
	 */
	private String getCIT(int cid, CategoryInfoEntry cie,
			boolean printHeader) throws IOException {
		if (printHeader)
			ps.println(FACET_HEADER);
		String label = "Facet Taxonomy Virtual Root";
		if (cie.getLabelLocation() >= 0) {
			label = lr.getString(cie.getLabelLocation());
			return cid + "\t" + cie.getFatherOrdinal() + "\t" + label;
		} else {
			return cid + "\t" + cie.getFatherOrdinal() + "\t" + label;
		}
	}

	/**
	 * Requires entries ascending by father and, within one father, by son: (2,5) followed by (2,3)
	 * throws "Son out of order" with the entry's 1-based position. Iteration stops at a null entry
	 * or a negative father. The reader is closed afterwards, so it cannot be used again.
	 */
	public void checkFSMSorted() throws TaxonomyIndexerException {
		int maxOrdinal = l2o.getMaxOrdinal();
		ps.println("checkFSMSorted # facets =" + maxOrdinal);
		Iterator<FatherSonEntry> iter = fsmReader.iterator();
		int prevFather = -1;
		int prevSon = -1;
		int i = 1;
		while ( iter.hasNext() ) {
			FatherSonEntry fse = iter.next();
			if ( fse == null ) break;
			int curFather = fse.fatherOrdinal;
			if (curFather < 0) break;
			int curSon = fse.sonOrdinal;
			if ( curFather < prevFather ) {
				throw new TaxonomyIndexerException("Father out of order " + i +
				" preFather=" + prevFather + " curFather=" + curFather);
			}
			if ( curFather == prevFather ) {
				if ( curSon < prevSon ) {
					throw new TaxonomyIndexerException("Son out of order " + i + 
						" preFather=" + prevFather + " curFather=" + curFather +
						" prevSon=" + prevSon + " curSon=" + curSon);
				}
			}
			prevFather = curFather;
			prevSon = curSon;
			i++;
		}
		try {
			fsmReader.close();
		} catch (IOException ioe) {
			throw new TaxonomyIndexerException("FatherSonReader close failed");
		}
	}

	/**
	 * Writes fsmdump_<stamp>.txt when not interactive; the record count printed is the map size.
	 */
	private void dumpFatherSonMap() throws IOException {
		int numFSMs = fsmReader.getFatherSonMapSize();
		
		FileOutputStream fos = null;
		if ( !interactive ) {
		   fos = new FileOutputStream(outputPath+File.separator+"fsmdump_"+timeStamp+".txt");
		   ps = new PrintStream(fos);
		}
		ps.println("dumpFatherSonMap # facets =" + numFSMs);
	    
		dumpFSMRange(1, numFSMs);
		if ( !interactive ) {
			ps.close();
			ps = System.out;
		}
	}

	private void dumpFSMRange(int start, int end) throws IOException {
		FatherSonEntry fse; 

		ps.println("i\tfather\tson\tsonLabelLoc");
		
		// Only a negative start is raised to 1. The end is exclusive and clamped to the map size.
		if(start < 0) start = 1;
		if(end > fsmReader.getFatherSonMapSize()) end = fsmReader.getFatherSonMapSize();

		for(int recNo = start; recNo < end; recNo++) {
		    fse = fsmReader.getEntry(recNo);
			printFSM(recNo, fse, false);
		}
	}

	private void printFSM(int recNo, FatherSonEntry fse, boolean printHeader) throws IOException {
		if(printHeader) ps.println("\nIndex\tfather\tson\tsonLabelLoc\tsonLabel");

		int father = fse.fatherOrdinal;
		int son = fse.sonOrdinal;
		String label = "Facet Taxonomy Virtual Root";
		// sonLabel is a location in the label repository; a negative value marks the virtual root.
		if(fse.sonLabel >= 0) {
			label = lr.getString(fse.sonLabel);
		}
		ps.println(recNo + "\t" + father + "\t" + son + "\t" + label);
		
	}

	public void dumpTaxonomyIndex() throws IOException, TaxonomyIndexerException {
		// Taken first so both dump files of one run share the stamp.
		timeStamp = getTimeStamp();
		try {
		  dumpFatherSonMap();
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			throw ioe;			
		}
		
		// A fresh sequential reader is needed because the earlier reader has been used, and
		// checkFSMSorted closes the reader it iterates.
		fsmReader = new FatherSonMapReader(ti.taxonomyDir, FatherSonMapReader.ReadMode.SEQUENTIAL);
		checkFSMSorted();
		
		// Opened again because checkFSMSorted has just closed the previous reader.
		fsmReader = new FatherSonMapReader(ti.taxonomyDir, FatherSonMapReader.ReadMode.SEQUENTIAL);		
		checkSonsHaveFather();

		// The Taxonomy index itself.
		int maxOrdinal = l2o.getMaxOrdinal();		
		try {
			// Writes the category table to facetdump_<stamp>.txt.
			dumpFacetRange(0, maxOrdinal);
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			throw ioe;			
		}		
	}

	private void checkSonsHaveFather() throws TaxonomyIndexerException {
		try {
			// Each element returned is an ordinal reported as having no father; every one is
			// printed and logged as SEVERE, and checking continues.
			SonFatherMap localSfm = fsmReader.getSonFatherMap();

			while(localSfm.hasNext()) {
				Integer badIndex = localSfm.next();
				System.out.println("Unset father @" + badIndex + " " + ti.getLabel(badIndex.intValue()));
				Message msg = new Message("I0022E.CANNOT_LOAD_TAXINDEX");
				msg.addArgument(ti.getLabel(badIndex.intValue()));
				Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(msg));
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Message msg = new Message("I0022E.CANNOT_LOAD_TAXINDEX");
			msg.addArgument( ti.taxonomyDir.getAbsolutePath() );
			throw new TaxonomyIndexerException(msg,ioe);
		}
	}

	public void dumpByHierarchy() throws IOException {
		// Writes to standard error, not to ps.
		System.err.println("Ordinal\tFather\tLabel");
		dumpByHierarchy(0,"");
	}

	public void dumpByHierarchy(int catOrdinal, String indent)
			throws IOException {
		// Prints a single line for the given ordinal: indent, label, ordinal and father ordinal.
		CategoryInfoEntry cie = cit.getEntry(catOrdinal);
		long loc = cie.getLabelLocation();
		String label = "Facet Taxonomy Virtual Root";
		if (loc >= 0) {
			label = lr.getString(loc);
		}
		System.err.println(indent + label + "  " + catOrdinal + "  "
				+ cie.getFatherOrdinal());
	}

	private static StringTokenizer tokenize(CommandInfo cmd) {
		byte[] b = cmd.getBuffer();
		// Decodes with the platform charset; trim() also drops the zero bytes left by
		// parseCommand.
		String buf = new String(b).trim();

		StringTokenizer tokens = new StringTokenizer(buf, " \t\r\n");
		cmd.setTokens(tokens);
		return tokens;
	}

	private static String getTimeStamp() {
		// Minute resolution: two dumps in the same minute get the same names, and the later
		// FileOutputStream overwrites the earlier file.
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd_HHmm");
		Date currTime = new Date();
		return sd.format(currTime);
	}
	
	public void dump() {
		// Switches the dump helpers to file output for the rest of this object's use.
		interactive = false;
		try {
			dumpTaxonomyIndex();
		} catch (IOException e) {
			ps.println("TaxI read failed "+ e.toString());
			e.printStackTrace();
		} catch (TaxonomyIndexerException e) {
			ps.println("TaxI read failed "+ e.toString());
			e.printStackTrace();
		}
	}

	private enum Command {
		/**
		 * NONE is the value for words executeCommand does not map.
		 */
		NONE, QUIT, SON_CID, FATHER_CID, LABEL, 
		DUMP_LABELREPOSITORY, DUMP_CIT, DUMP_FSM, DUMP_HIERARCHY
	}

	/**
	 * Inner class that holds the state of one interactive session: the current cid, window size,
	 * raw input buffer and the tokens of the current line.
	 */
	private class CommandInfo {
		int cid;
		int fatherCid;
		private String label;
		private PrintStream ps1;
		int windowSize;
		private byte[] cmdBuffer = new byte[1024];
		private StringTokenizer tokens;

		CommandInfo(PrintStream _ps) {
			// Three rows on each side of the cid unless the win command changes it.
			this.windowSize = 3;
			this.ps1 = _ps;
		}

		public void setCid(int cid) {
			this.cid = cid;
		}

		public int getSonCid() {
			return cid;
		}

		public void setWindowSize() {
			// A non-numeric size throws NumberFormatException.
			if (!tokens.hasMoreTokens()) {
				ps1.println("Missing window size numeric value");
				return;
			}
			String size = tokens.nextToken();
			this.windowSize = Integer.parseInt(size);
		}

		public int getStartCid() {
			// cid 2 with window 3 gives -1, which is raised to 1; cid 5 gives 2. A negative window
			// is not clamped.
			int startCid = this.cid - this.windowSize;
			if (startCid < 0 && this.windowSize > 0) 
				startCid = 1;

			return startCid;
		}

		public int getEndCid() {
			// Adds 1 because the dump range is exclusive, so cid + window is still shown.
			return this.cid + this.windowSize + 1;
		}

		public StringTokenizer getTokens() {
			return tokens;
		}

		public void setTokens(StringTokenizer tokens) {
			this.tokens = tokens;
		}

		public byte[] getBuffer() {
			return cmdBuffer;
		}

		public int getWindowSize() {
			return windowSize;
		}

		/**
		 * On a missing value it returns -1 and leaves cid unchanged.
		 */
		public int parseCid() throws NumberFormatException {
			if (!tokens.hasMoreTokens()) {
				ps1.println("Missing son/father CID numeric value");
				return -1;
			}

			String id = tokens.nextToken();
			cid = Integer.parseInt(id);
			return cid;
		}

		/**
		 * The argument is the default used when the line has no further token.
		 */
		public int parseStart(int start) {
			if (!tokens.hasMoreTokens())
				return start;
			String val = tokens.nextToken();
			return Integer.parseInt(val);
		}

		public int parseEnd(int maxOrdinal) {
			if (!tokens.hasMoreTokens())
				return maxOrdinal;
			String val = tokens.nextToken();
			return Integer.parseInt(val);
		}

		public String parseLabel() {
			if (!tokens.hasMoreTokens()) {
				ps1.println("Missing label argument");
				return null;
			}

			label = null;
			// Joins the remaining tokens with the separator character in the code, not with
			// spaces: "a b c" becomes a, separator, b, separator, c.
			while (tokens.hasMoreTokens()) {
				if (label != null) {
					label = label + "\uf749";
					label = label + tokens.nextToken();
				} else {
					label = tokens.nextToken();
				}
			}
			return label;
		}

		/**
		 * Works like parseCid but stores the value in fatherCid.
		 */
		public int getFatherCid() throws NumberFormatException {
			if (!tokens.hasMoreTokens()) {
				ps1.println("Missing son/father CID numeric value");
				return -1;
			}

			String id = tokens.nextToken();
			fatherCid = Integer.parseInt(id);
			return fatherCid;
		}

	}

	private static void usage(String msg)
	{
				// An empty message prints a blank line before the usage text.
				System.err.println(msg);
				System.err.println(USAGE);
    }
}
