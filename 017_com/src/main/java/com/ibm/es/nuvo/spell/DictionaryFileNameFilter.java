package com.ibm.es.nuvo.spell;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter to only return the names of a specific dictionary file type
 */
public class DictionaryFileNameFilter implements FilenameFilter
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				


	private String fileNameMatchPattern = null;
	
	/**
	 * The prefix is inserted as regex text, so any metacharacters in it are interpreted. For
	 * prefix "dict" and a null language the pattern matches names like "dict-en-US.dic".
	 */
	public DictionaryFileNameFilter( String dictionaryNamePrefix, String languagePattern )
	{
		if( null == dictionaryNamePrefix )
		{
			throw new NullPointerException( "dictionaryNamePrefix" );
		}
		
		if( null == languagePattern )
		{
			// match any two letter lower case language code
			languagePattern = "[a-z][a-z]";
		}
		
		// form the match pattern using the language code
		fileNameMatchPattern = dictionaryNamePrefix + "\\-" + languagePattern + "\\-" + "[A-Z][A-Z]" + "\\.dic";
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 * 
	 * file argument ignored
	 */
	public boolean accept(File dir, String name)
	{
		// String.matches requires the whole name to match, so "dict-en-US.dic.bak" is rejected.
		return name.matches( fileNameMatchPattern );
	}
}
