/*
 * Identifies a spell checker by type, language and country, so it can serve as a cache key. The
 * constructor normalizes its inputs, and equals, hashCode and toString all read the same three
 * fields.
 */
package com.ibm.es.nuvo.spell;

import java.util.Locale;

public class SpellCheckerLookupKey
{

	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				
	
	private SpellChecker.Type type = null;
	
	private String language = null;
	
	private String country = null;
	
	public SpellCheckerLookupKey( SpellChecker.Type type, String language, String country )
	{
		// A null type falls back to SpellChecker.NaturalLanguage, so the type field is never null
		// after construction.
		if( null != type ) this.type = type;
		else this.type = SpellChecker.NaturalLanguage;
		
		// Null language and country become "" and are lowercased with the fixed Locale.US, so
		// ("EN", "US") and ("en", "us") give equal keys whatever the default locale is.
		if( null == language ) language = "";
		this.language = language.toLowerCase( Locale.US );
			
		if( null == country ) country = "";
		this.country = country.toLowerCase( Locale.US );
	}
	
	/*
	 * lookup keys are considered equal based on these fields 
	 *  
	 * @param key
	 * @return true if type, language, country are equivalent
	 */
	public boolean equals( SpellCheckerLookupKey key )
	{
		return ( this.type.equals( key.type ) &&
				 this.language.equals( key.language ) &&
				 this.country.equals( key.country ) 
				);
	}
	
	public boolean equals( Object obj )
	{	
		// A null or foreign object fails the instanceof test and yields false before the typed
		// overload runs.
		return( ( obj instanceof SpellCheckerLookupKey ) && equals( (SpellCheckerLookupKey)obj ) );
	} 

	/**
	 * The hash comes from the joined string of type, language and country, for example "type en
	 * us".
	 */
	public int hashCode()
	{
		// hash the string form, which combines type, language and country
		
		return toString().hashCode();
	}

	
	public String getLanguage()
	{
		return this.language;
	}
	
	public String getCountry()
	{
		return this.country;
	}

	public SpellChecker.Type getType()
	{
		return this.type;
	}
	
	public String toString()
	{
		return this.type.toString() + " " + this.language + " " + this.country;
	}
}
