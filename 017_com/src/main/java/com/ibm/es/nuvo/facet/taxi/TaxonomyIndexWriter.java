package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.taxi.l2o.CompactLabelToOrdinal;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import org.apache.lucene.store.FSDirectory;

// a Taxonomy Index constists of this master index plus several other auxillary structures as individual files
// An index refresh is handles as follows:
//   All files that are append-only are copied into a new generation directory.
//   New information is written into the new generation only.
// Allows for any parts of the index to have a reader looking at the old data at the time of refresh.
public class TaxonomyIndexWriter implements TaxonomyWriter {
  // -------------------------------------------------------------------------
  // Private/Public Fields and Properties

  private static final String 	copyright = "Example Confidential OCO Source Materials"
	+ " Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights" + " Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  // we use 0xf749 as the separator char between path components
  private String delimiter = "\uf749";

  private File taxonomyRoot; // path of root which tells the index how to find each generation
  private File taxonomyDir; 
  private File newTaxonomyDir;
  private CategoryInfoTableWriter cit;
  private LabelToOrdinal l2o;
  /**
   * Compact map defaults, overridable through the CompactL2O properties; 100 * 1024 = 102400.
   */
  private int compactL2OInitialSize = 100 * 1024;
  private float compactL2OLoadFactor = .15f;
  private int compactL2ONumHashArray = 3;

  private StringRepositoryWriter lr;
  private FatherSonMapWriter fsmWriter;

  /**
   * Fair, so blocked inserting threads acquire it in arrival order.
   */
  private final ReentrantLock lock = new ReentrantLock(true);
  private int locked; // statistics
  protected int root_ordinal;
  protected long root_id;
  private boolean fsmFlushed = false;

  private long internGetOrdTime;

  private int currentGeneration;
  /**
   * Stays 0 until createNextGeneration runs; flush writes it to the metadata file as the current
   * generation.
   */
  private int nextGeneration = 0;
  
  private Thread deletableThread;

  // timer information
  protected long startTime; // set when instantiation of writer starts. Used to time the entire injestion
  private boolean doTiming;
  private int totalAlreadyInIndex;
  private int totalAddCategoryCalls;
  private int totalRealAdds;
  private CollectionConfiguration configuration;
  private int debugLevel = 0;
  private boolean compactL2O;
  private boolean timeInjestion; // add up per thread totals and correlate with Row Index timers

  // ------------------------------------------------------------------------
  // Methods
 
  protected TaxonomyIndexWriter() { // to allow subclasses to do their own thing
  }

  public TaxonomyIndexWriter(CollectionConfiguration config) throws TaxonomyIndexerException {
    this(config, "\uf749");
  }

  public TaxonomyIndexWriter(CollectionConfiguration config, String delimiter) throws TaxonomyIndexerException {
   this(config, delimiter, null);
  }

  public TaxonomyIndexWriter(String path) throws TaxonomyIndexerException {
    this(null, "\uf749", path);
  }

  private TaxonomyIndexWriter(CollectionConfiguration config, String delimiter, String path) throws TaxonomyIndexerException {
	startTime = System.currentTimeMillis(); // used to time ingestion
	configuration = config;
	String s = path;
	// A configuration overrides the path argument. Its properties must be read before openIndex so
	// the compact-map and timing settings take effect.
	if (configuration != null) {
		checkProperties();
		s = configuration.getIndexPath(IndexDescriptor.IndexType.Facet);
	}
	try {
		taxonomyRoot = FSDirectory.getDirectory(s).getFile();
		this.delimiter = delimiter;
		// if this is the Haifa version of this class, then return before opening the
		// index this way the actual caller won't see the exceptions from opening an index
		if (this instanceof HaifaTaxonomyIndexWriter) { return; }
		openIndex();
		
	} catch (IOException ioe) {
		Message msg = new Message("I0004E.CANNOT_CREATE_INDEX");
		if (config != null) msg.addArgument(config.getId());
		throw new TaxonomyIndexerException(msg, ioe);
	}
  }

  
  private void openIndex() throws TaxonomyIndexerException {
    boolean createNew = true;

	if (taxonomyRoot.exists() && taxonomyRoot.isDirectory()) {
	  if (new File(taxonomyRoot, "metainfo.ini").exists()) {
	    createNew = false;
		currentGeneration = Utils.readMetaDataFile(taxonomyRoot);
	  }
	}

	// The current generation is the default target; createNextGeneration replaces it when an index
	// already exists.
	newTaxonomyDir = new File(taxonomyRoot, Integer.toString(currentGeneration));
	
	
    // First use: write straight into generation 0 with no older generation to read. nextGeneration
    // stays 0, so flush records generation 0.
    if (createNew) { // this is the first time at this location
	  newTaxonomyDir.mkdirs();
	  taxonomyDir = null;
    } else
      createNextGeneration();
	
	try {
	  cit = new CategoryInfoTableWriter(newTaxonomyDir, false);
      if (compactL2O)
	    l2o = new CompactLabelToOrdinal(compactL2OInitialSize, compactL2OLoadFactor, compactL2ONumHashArray,
					taxonomyDir, newTaxonomyDir, delimiter, doTiming);      
      else
        l2o = new LabelToOrdinal(newTaxonomyDir, delimiter, doTiming);
      lr = new StringRepositoryWriter(newTaxonomyDir);
      fsmWriter = new FatherSonMapWriter(taxonomyDir, newTaxonomyDir, debugLevel, doTiming);
	} catch (TaxonomyIndexerException ioe) {
	  // Close whatever was opened before the failure; close errors are dropped so the original
	  // exception is the one rethrown.
	  try { if (null != cit) cit.close(); } catch (IOException ioe2) {}
	  try { if (null != fsmWriter) fsmWriter.close(); } catch (IOException ioe2) {}
	  try { if (null != lr) lr.close(); } catch (IOException ioe2) {}
	  throw ioe;
	}
	  
	// Cleared so addCategory accepts labels again after flushAndReopen.
	fsmFlushed = false;
	root_id = LabelToOrdinal.hash("facets");
	// The root "facets" always has ordinal 0 and is added only to an empty map.
	root_ordinal = Utils.addRootIfNeeded(cit, l2o, "facets");
	
	Deleteable deleteRunnable = null;
	// Each openIndex starts a new delete thread when configured; close waits for it to finish.
	if (configuration != null) { // we've been configured, so also start the delete thread
		deleteRunnable = new Deleteable(configuration, false);
	    deletableThread = new Thread(deleteRunnable, "Taxonomy Deletable Thread");
	    deletableThread.start();
	}
  }

  private void createNextGeneration() throws TaxonomyIndexerException {
    // get a handle to the current read-only Taxonomy files
    taxonomyDir = new File(taxonomyRoot, Integer.toString(currentGeneration));
    
    // Create the next taxonomy folder. If there's an incomplete one laying around, we will
    // re-initialize it
    nextGeneration = currentGeneration+1;
    newTaxonomyDir = new File(taxonomyRoot, Integer.toString(nextGeneration));
    
    // Files left by an interrupted generation are deleted one by one before the append-only files
    // are copied in again.
    if (newTaxonomyDir.exists() && newTaxonomyDir.isDirectory()) {
        File[] list = newTaxonomyDir.listFiles();
        for (int i=0 ; i < list.length ; i++)
        	list[i].delete();
      }
      newTaxonomyDir.mkdirs();
      copyAppendOnlyfiles();
  }

  private void copyAppendOnlyfiles() throws TaxonomyIndexerException {
	  byte[] buf = new byte[4096];
      // The compact map is given the old directory itself, so the LabelToOrdinal file is copied
      // only for the plain map.
      if (!compactL2O)
        Utils.copyFile(taxonomyDir, newTaxonomyDir, "LabelToOrdinal", buf, false);
      Utils.copyFile(taxonomyDir, newTaxonomyDir, "LabelToOrdinal_1", buf, false);
      Utils.copyFile(taxonomyDir, newTaxonomyDir, "LabelToOrdinal_2", buf, false);
	  // LabelRepository and CategoryInfoTable must exist in the old generation; the LabelToOrdinal
	  // files are optional.
	  Utils.copyFile(taxonomyDir, newTaxonomyDir, "LabelRepository", buf, true);	  
	  Utils.copyFile(taxonomyDir, newTaxonomyDir, "CategoryInfoTable", buf, true);
  }
  
  // Closes the current generation and opens the next one.
  public void flushAndReopen() throws IOException {
    // The same lock guards inserts, so no label is inserted while one generation closes and the
    // next opens.
    lock.lock();
    try {
      close();
      openIndex();
    } catch (TaxonomyIndexerException tie) {
    	Message msg = new Message("I0033E.TAXONOMY_CLOSE");
    	msg.addArgument(tie.toString());
    	Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(msg, tie));
		throw new IOException("I0033E.TAXONOMY_CLOSE " + tie.toString());   	
    } finally {
      lock.unlock();
    }
  }

  /** 
   * Adds a category path (and any missing ancestors) and returns its ordinal.
   * 
   * @throws IOException
   */
  public int addCategory(String label) throws IOException {
    if (fsmFlushed) {
	  new Message("I0020E.CANNOT_ADD_CATEGORY").addArgument("Index Closed");
	  throw new IOException("I0020E.CANNOT_ADD_CATEGORY Index Closed");
    }    
    if (label == null) {
	  new Message("I0020E.CANNOT_ADD_CATEGORY").addArgument("NULL category");
	  throw new IOException("I0020E.CANNOT_ADD_CATEGORY NULL category");
    }
    try {
      return internalAddCategory(label);
    } catch (TaxonomyIndexerException tie) {
      tie.printStackTrace();
      new Message("I0020E.CANNOT_ADD_CATEGORY").addArgument(label);
      throw new IOException("I0020E.CANNOT_ADD_CATEGORY " + label);
    }
  }

  public void flush() throws IOException {
    // A second flush is a no-op. The metadata file is rewritten only after the merge and the label
    // flush succeed, so on failure it still names the previous generation.
    if (fsmFlushed) return;
    try {
      fsmWriter.merge();
      l2o.flush();
      
      // point the metadata file at the new generation directory
      Utils.updateMetaData(taxonomyRoot, nextGeneration);
      // Refuses further addCategory calls until openIndex clears it.
      fsmFlushed = true;
    } catch (TaxonomyIndexerException tie) {
    	Message msg = new Message("I0033E.TAXONOMY_CLOSE");
    	msg.addArgument(tie.toString());
    	Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(msg, tie));
		throw new IOException("I0033E.TAXONOMY_CLOSE " + tie.toString());
	} catch (IOException ioe) {
      	Message msg = new Message("I0033E.TAXONOMY_CLOSE");
      	msg.addArgument(ioe.toString());
      	Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(msg, ioe));
		throw ioe;    	
    }
  }
  
  public void dumpStatistics(PrintStream out) {
    out.println("thread "+Thread.currentThread().getName());
    out.println("# of times locked out of addCategory " + locked);
    out.println("addCategory calls "+totalAddCategoryCalls);
    out.println("Already in Index addCategory calls "+totalAlreadyInIndex);
    out.println("Actual Adds to Taxonomy "+totalRealAdds);
    if (internGetOrdTime > 0) {
      out.println("TaxonomyIndexWriter: Accumlated getOrdinalPath time  " + internGetOrdTime + " millis");
    }
    out.println("L2O stats");
    if (l2o != null) {
      out.println("\tgetFileTime millis "+l2o.getFileTime());
      out.println("\tgetOrdinalTime millis " + l2o.getOrdinalTime());
      out.println("\tgetAddLabelTime millis " + l2o.getAddLabelTime());

    }
    long time;
    // Compact map timings are not summed, so its share reports 0.
    if (!compactL2O) {
        time = l2o.getOrdinalTime() + l2o.getAddLabelTime() + l2o.getFileTime();
        out.println("\tTOTAL L2O millis " + time);
    } else {
    	time = 0;
    }
    System.currentTimeMillis();
    out.println("Time to Merge FatherSonMap " + fsmWriter.getMergeTime() + " millis");
    long elapsed = (System.currentTimeMillis()-startTime);
    out.println("Elapsed millis " + elapsed);
    // Share of elapsed time, e.g. 250 ms of 1000 ms gives 25.
    int l2oPct = (int) ((double) time / elapsed * 100.0);
    out.println("percent Total Time in Label To Ordinal " + l2oPct + "%");
    int fsmPct = (int) ((double) fsmWriter.getMergeTime() / elapsed * 100.0);
    out.println("percent Total Time Merging FSM, update CIT " + fsmPct + "%");
}
  
  public void close() throws IOException {
	try {
    	// Flush before closing the writers it still uses.
    	if (!fsmFlushed) flush();
	    cit.close();
	    lr.close();

        fsmWriter.close();

	} catch (IOException ioe) {
    	Message msg = new Message("I0033E.TAXONOMY_CLOSE");
    	msg.addArgument(ioe.toString());
    	Loggers.logger.log(Level.SEVERE, new TaxonomyIndexerException(msg, ioe));
		throw new IOException("I0033E.TAXONOMY_CLOSE " + ioe.toString());
	}
	// Joined only after the files are closed; an interrupt is printed and close continues.
	if (deletableThread != null) {
		try { deletableThread.join(); } catch (InterruptedException ie) { 
			System.out.println("deleteable thread failed to join " + ie.toString());
			ie.printStackTrace(); 
	}	}
	if (doTiming)
		dumpStatistics(System.out);
  }
  
  public String getDelimiter() {
    return delimiter;
  }

  /*** Unsynchronized lookup; only the actual insert is done under the lock *****/

  private int internalAddCategory(String label) throws TaxonomyIndexerException {
    if (debugLevel > 0)
      System.out.println("internalAddCategory "+label);
    // A null label is the parent of a top-level label, which attaches to root ordinal 0.
    if (label == null) return 0; // no parent category, attach to the root

    if (doTiming) this.totalAddCategoryCalls++;
    int ret = l2o.getOrdinal(label);
    // -2 is getOrdinal's answer for an absent label; any other value is an existing ordinal.
    if (ret != TaxonomyConstants.INVALID_ORDINAL) {
      if (doTiming) this.totalAlreadyInIndex++;
      return ret; // Here it is.
    }

	// Ancestors are added first through this recursion, so the parent's ordinal exists before this
	// label gets one. With | as the delimiter, "a|b|c" resolves "a|b", then "a", then null, which
	// yields root ordinal 0.
	final int parent_ordinal = internalAddCategory(stripSon(label));
      
    // Because this code is not synchronized any number of Threads
    // can generate these next 2 statements. So check again under
    // the lock whether label already exists, and if not add it now.
    if (doTiming && lock.isLocked())
      this.locked++;
    lock.lock();
    try {
      // Another thread may have inserted the label between the unlocked lookup and taking the
      // lock, so look again before allocating an ordinal.
      ret = l2o.getOrdinal(label);
      if (ret != TaxonomyConstants.INVALID_ORDINAL) {
    	return ret;
      }
      
      /* Find next ordinal in taxonomy */
      final int nextOrdinal = l2o.getNextOrdinal();
           
      // Write String repository
      
      long labelId = 0;
      // write to Category Info Table the father/son relationship of this label and its own id
      try {
        labelId = lr.addString(label);
        
        fsmWriter.add(parent_ordinal, nextOrdinal, labelId);
     	  
        cit.writeEntry(parent_ordinal, labelId);
        if (doTiming)
        	this.totalRealAdds++;
      } catch (IOException ex) {
        ex.printStackTrace();
        Message msg = new Message("I0032E.TAXONOMY_ADDCATEGORY_IOERROR");
        msg.addArgument(label);
        msg.addArgument(ex.toString());
        Loggers.logger.log(Level.SEVERE, new IndexerException(msg, ex));
		throw new TaxonomyIndexerException(msg, ex);
      }
      
      // The label is registered only after its repository, father/son and CIT entries are written,
      // so unlocked lookups cannot return this ordinal early. If a write above fails, the label
      // stays unregistered.
      l2o.addLabel(label, nextOrdinal);

      if (debugLevel > 10)
    	  System.out.println("father="+parent_ordinal+" catId="+nextOrdinal+" label="+label);

      return nextOrdinal;
    } finally {
      lock.unlock();
    }
  }

  public int getSize() throws TaxonomyIndexerException {
    return l2o.getMaxOrdinal();
  }

  protected String stripSon(String L) {
    int lastSep = L.lastIndexOf(delimiter);
    // A label with no delimiter, or whose last delimiter is at index 0, has no parent: "a|b" gives
    // "a", while "a" and "|a" give null.
    if (lastSep <= 0) return null;
    return L.substring(0,lastSep);
  }

  /**
   * Malformed DebugLevel or CompactL2OInitialSize values keep their defaults. A malformed
   * CompactL2OLoadFactor or CompactL2ONumHashArrays value throws NumberFormatException out of the
   * constructor.
   */
  private void checkProperties() {
      IndexDescriptor descriptor = configuration.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
      String propDebug = descriptor.getProperty("DebugLevel");
      if (propDebug != null) {
    	  try {
    		  debugLevel = Integer.parseInt(propDebug);
    	  } catch (NumberFormatException numEx){
    		  // non-numeric debug property.  Keep the default
    	  }
      }
      propDebug = descriptor.getProperty("DisplayTimers");
      if (propDebug != null) {
    	  doTiming = Boolean.valueOf (Boolean.parseBoolean(propDebug));
      }
      propDebug = descriptor.getProperty("CompactL2O");
      if (propDebug != null) {
    	  compactL2O = Boolean.parseBoolean(propDebug);
      }
      propDebug = descriptor.getProperty("CompactL2OInitialSize");
      if (propDebug != null) {
    	  try {
    		  compactL2OInitialSize = Integer.parseInt(propDebug);
    	  } catch (NumberFormatException numEx){}
      }
      propDebug = descriptor.getProperty("CompactL2OLoadFactor");
      if (propDebug != null) {
		  compactL2OLoadFactor = Float.parseFloat(propDebug);
      }
      propDebug = descriptor.getProperty("CompactL2ONumHashArrays");
      if (propDebug != null) {
    	  compactL2ONumHashArray = Integer.parseInt(propDebug);
      }
      propDebug = descriptor.getProperty("EnableInjestTimers");
      if (propDebug != null) {
    	  timeInjestion = Boolean.parseBoolean(propDebug);
      }
  }
  
  public boolean timeInjestion() { return timeInjestion; }

@Override
public int[] addCategory(String... categoryPaths) throws IOException {
	return null;
}

@Override
public void commit() throws IOException {
	System.out.println("In commit");
	Thread.dumpStack();
	return;
	
}

@Override
public String getName() {
	return null;
}
}
