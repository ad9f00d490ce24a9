package com.ibm.es.nuvo.spell;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.MisspeltWord;
import com.ibm.dltj.SpellCheckerSession;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * an extension of the dltj dictionary lookup driver
 * adds support for update existence
 * 
 * for us to update a dictionary a new driver must be created
 */
public class ExtendedLookupDriver
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				

	private File dicFile = null;
	
	private File updatedDicFile = null;
	
	private AdvancedLookupDriver driver = null;

	// used to determine if white space separated query should allow fundamental (e.g. nl) or query based matching 
	private SpellChecker.Type dictionaryType = null; 
	
	private Locale locale = null;

	// dltj spell check session driver used for query verification (vs word suggestion)
	private SpellCheckerSession spellVerifyDriver = null;
	
	public ExtendedLookupDriver( File dicFile, SpellChecker.Type dictionaryType, Locale locale ) throws DLTException 
	{
		this.dicFile = dicFile;
		// The updated copy has the same file name but sits in the updated path. Its presence alone
		// marks this driver as out of date.
		this.updatedDicFile = new File( SpellChecker.getSpellQLUpdatedPath(), this.dicFile.getName() );
		
		this.dictionaryType = dictionaryType;
		this.locale = locale;
		
		this.initDriver( this.dicFile );
	}
	
	private synchronized void initDriver( File file ) throws DLTException
	{
		// Both drivers share one dictionary array, so they always read the same file version.
		Dictionary[] dictionarys = new Dictionary[] { new Dictionary( file ) };
		
		this.driver = new AdvancedLookupDriver( dictionarys );
		this.spellVerifyDriver = new SpellCheckerSession( dictionarys, 0, locale.toString() );
		
		// *** 	NOTE - Advanced Lookup Driver public instance fields configure 
		// 		   		the lookup implementation 
		// 		====------------------------------------------------------------------------------
		
		this.driver.allowExactMatch = true;
		
		// **	Tokenization mode depends on the dictionary type
		
		this.driver.whiteSpaceTokenization = this.dictionaryType.whitespaceTokenization;
		
		// **	Extra Ranking  
		// 		-------------------------------------------------------
		this.driver.extraRanking = this.dictionaryType.extraRanking;	
	}
	
	public File getDictionaryFile()
	{
		return this.dicFile;
	}
	
	/*
	 * is this lookup driver(dictionary file) current with the requested
	 * update level
	 * 
	 */
	public boolean isCurrent()
	{
		// Only a regular file counts; a directory with that name does not trigger a refresh.
		if( this.updatedDicFile.isFile() )
		{			
			// updated dic file exists, requires dictionary refresh			
			return false;
		}
		
		return true;
	}
	
	/*
	 * returns the suggestions for the query that have the same token count
	 * as the query, or null if there are none
	 */
	public String[] match( String query, int maxSuggestions ) throws DLTException
	{
		String[] suggestions = null;
		String[] filteredSuggestions = null;

		synchronized( this )
		{	
			// Driver access is synchronized on this object so tryRefreshDriver cannot dispose the
			// driver during a match.
			suggestions = this.driver.match( query, 2, maxSuggestions );
		}
		
		// any suggestions		
		if( null != suggestions )
		{
			if( suggestions.length == 0 )
			{
				// no suggestions
				return null;
			}
			
			// StringTokenizer splits on whitespace by default, so "new   york" counts as 2 tokens.
			int queryWordCnt = new StringTokenizer( query ).countTokens();
			
			ArrayList <String>filterList = new ArrayList <String>();
			
			// filter to suggestions with equal token length as parent token (this filters most misses caused by excessive whitespace)
			for( String suggestion : suggestions )
			{
				if( new StringTokenizer( suggestion ).countTokens() == queryWordCnt )
				{
					filterList.add(suggestion);
				}
			}
			
			// An empty filtered list is returned as null, the same as no suggestions.
			if( 0 == filterList.size() )
			{
				// 	no suggestion has the query's token count
				filteredSuggestions = null;
			}
			else
			{
				filteredSuggestions = filterList.toArray( new String[ filterList.size() ] );
			}
		}
			
		return filteredSuggestions;
	}
	
	/*
	 * NOTE - DLTException is not thrown when spelling not found.. 
	 * 
	 * returns the misspelled words (see MisspeltWord obj) found in the text,
	 * leaving out those that can be ignored
	 */
	public ArrayList <MisspeltWord>verify( String verifyText ) throws DLTException
	{
		List<MisspeltWord> misspeltWordsRemoteCheck = null;
		ArrayList <MisspeltWord>misspeltWordsLocalCheck = null;
		
		synchronized( this )
		{
		this.spellVerifyDriver.open();
		
		// the session is always closed, even if the check fails
		try
		{ 
			misspeltWordsRemoteCheck = this.spellVerifyDriver.checkSpelling( verifyText );
		}			
		finally
		{
			// **	LAST STEP !
			this.spellVerifyDriver.close();
		}
		}
		
		// filter to get similar behaviour to stop word filter
		misspeltWordsLocalCheck = new ArrayList <MisspeltWord>();
		
		// Kept entries stay in the order checkSpelling returned them.
		for( MisspeltWord misspeltWordsRemoteCheckEntry : misspeltWordsRemoteCheck )
		{				
			if( canIgnore(misspeltWordsRemoteCheckEntry) )
			{
				continue;							
			}
			
			// entry not ignored
			misspeltWordsLocalCheck.add( misspeltWordsRemoteCheckEntry );
		}
		
		return misspeltWordsLocalCheck;
	}
	
	private boolean canIgnore( MisspeltWord misspeltWord )
	{
		boolean ignoreWord = false;
		
		// misspelling types 1 and 104 are not reported
		switch (misspeltWord.type) 
		{
			case 1:
				ignoreWord = true;
			break;
					
			case 104:
				ignoreWord = true;
			break;
				
			// any other type is kept
			default :
				ignoreWord = false;
			break;
		}
					
		return ignoreWord;
	}
	
	/*
	 * will refresh the backing driver using the updated dictionary
	 * version
	 * 
	 * @return true if updated dictionary version was loaded, false 
	 *         if updated version of dictionary exists and could not
	 *         be locked or made current
	 *         
	 *         if updated version does not exist true is returned 
	 */
	public synchronized boolean tryRefreshDriver() throws DLTException
	{
		boolean lockAcquired = false;
						
		// With no updated file present nothing is changed, and true is returned.
		if( false == this.isCurrent() )
		{   
			try
			{
				// tryLock does not wait: if another thread holds the updated file's lock, false is
				// returned and the current dictionary stays loaded.
				lockAcquired = DictionaryFileLock.getInstance().tryLock( this.updatedDicFile );
							
				// The steps run in this order: dispose the driver, delete the old file, rename the
				// updated file into its place, then rebuild from the renamed file.
				if( lockAcquired )
				{
					// obtained lock - updated version exist
					this.driver.dispose();
								
					// delete old driver
					if( !this.dicFile.exists() || this.dicFile.delete() )
					{						
						// rename updated version to exiting version								
						if( this.updatedDicFile.renameTo( this.dicFile ) )
						{										
							// create new lookup driver using updated version
							this.initDriver( this.dicFile );
						}
						else
						{
							// The old file is already deleted at this point, so the driver is
							// rebuilt from the updated file, which stays in place.
							this.initDriver( this.updatedDicFile );
							return false;
						}
					}														
					else
					{										
						this.initDriver( this.dicFile );
						return false;
					}					
				}
				
				return lockAcquired;
			}
			finally
			{
				if( lockAcquired )
				{					
					// Release only when acquired, because unlocking a lock this thread does not
					// hold throws.
					DictionaryFileLock.getInstance().releaseLock( this.updatedDicFile );
				}						
			}
		}
		
		// dictionary is up to date
		return true;
	}	
	
	/**
	 * Only the lookup driver is disposed; verify opens and closes its session on each call.
	 */
	public synchronized void close()
	{	
		this.driver.dispose();
	}
}
