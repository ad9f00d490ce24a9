/*
 * Keeps one shared registry of dictionary entries, so that dictionaries for the same file are
 * reused rather than loaded again. Each lookup, by entry, File or file name, finds the registered
 * entry and activates it. The registry starts with a null data spec, which updateDataSpec replaces
 * later.
 */
package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;

import java.io.File;

public final class DictionariesCacheManager {
    public static String getCopyright() { return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n"; }

	private static DictionariesCacheManager instance ;

	/**
	 * The instance is created on the first call, and every later call returns that same instance,
	 * so all callers share one registry.
	 */
	public static DictionariesCacheManager getInstance() throws DLTException {
		if( instance==null )
			instance = new DictionariesCacheManager() ;
		return instance;
	}

	private final CapMatrix cm ;

	private DictionariesCacheManager() throws DLTException {
		cm = new CapMatrix(null) ;
	}

	public void updateDataSpec(String dataSpec) {
		// keep the registered entries; only the data spec changes
		cm.setDataSpec(dataSpec);
	}


	public Dictionary[] getDictionaries( CapMatrix.Entry[] entries ) throws DLTException {
		Dictionary[]				dicts = new Dictionary[entries.length] ;
		CapMatrix.Entry		registeredEntry ;

		// Entries are matched by file. An already registered entry is activated in place of the
		// passed one, and the results keep the input order.
		for(int n=0 ; n<entries.length ; n++) {
			registeredEntry = cm.getEntryByFile(entries[n].getFile()) ;

			if( registeredEntry==null ) {
				registeredEntry = entries[n] ;
				cm.registerEntry(registeredEntry) ;
			}

			dicts[n] = registeredEntry.activate() ;
		}

		return dicts ;
	}


	public Dictionary getDictionaryByFile( File dictFile ) throws DLTException {
		CapMatrix.Entry entry = cm.getEntryByFile(dictFile);
		if( entry==null )
			return null ;
		return entry.activate() ;
	}


	public Dictionary getDictionaryByFilename( String dictFilename ) throws DLTException {
		File dictFile = new File(dictFilename) ;
		Dictionary dict = null ;		
		CapMatrix.Entry entry ;

		// A path naming an existing file is matched by File, and any other string is matched by
		// name. The method returns null when no entry is found.
		if( dictFile.isFile() )
			entry = cm.getEntryByFile(dictFile) ;
		else
			entry = cm.getEntryByFilename(dictFilename) ;

		if( entry!=null )
			dict = entry.activate() ;

		return dict ;
	}


	public void deactivateAll() throws DLTException {
		cm.deactivateAll() ;
	}

	public void deactiveFile(File dictFile){
		cm.deactivateFile(dictFile);
	}
}
