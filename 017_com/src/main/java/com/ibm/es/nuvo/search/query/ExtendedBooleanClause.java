/*
 * A Lucene BooleanClause that also carries an explicit-modifier flag; the constructor sets it, a
 * setter may change it later, and toString appends it after the base text as "[exp=true]" or
 * "[exp=false]".
 */
package com.ibm.es.nuvo.search.query;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Query;

public class ExtendedBooleanClause extends BooleanClause
{
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$

    /**
	 * Default serial version UID
	 */
	private static final long serialVersionUID = 1L;

	private boolean explicitModifier;
	
	public ExtendedBooleanClause(Query query, Occur occur, boolean hasPlusMinus)
	{
		super(query, occur);
		
		explicitModifier = hasPlusMinus;
	}
	
	public boolean hasExplicitModifier()
	{
		return explicitModifier;
	}
	
	public void setExplicitModifier(boolean value)
	{
		explicitModifier = value;
	}
	
	public String toString()
	{
		return super.toString() + "[exp=" + explicitModifier + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
