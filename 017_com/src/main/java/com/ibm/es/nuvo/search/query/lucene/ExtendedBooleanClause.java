/*
 * A BooleanClause that also records whether its occurrence modifier was written explicitly. The
 * flag can change after construction and appears in toString as a [exp=true] or [exp=false]
 * suffix. equals and hashCode are inherited, so the flag does not affect them.
 */
package com.ibm.es.nuvo.search.query.lucene;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Query;

public class ExtendedBooleanClause extends BooleanClause {
	private static final String copyright = "Acme Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2006, 2008. " + //$NON-NLS-1$
			"All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the " + //$NON-NLS-1$
			"U.S. Copyright Office."; //$NON-NLS-1$
	
	
	private static final long serialVersionUID = 1L;
	private boolean explicitModifier;
	
	public ExtendedBooleanClause(Query q, Occur occur, boolean explicitModifier) {
		super(q, occur);
		this.explicitModifier = explicitModifier;
	}
	
	public boolean hasExplicitModifier() {
		return this.explicitModifier;
	}
	
	public void setExplicitModifier(boolean value) {
		this.explicitModifier = value;
	}

	
	/**
	 * @see org.apache.lucene.search.BooleanClause#toString()
	 */
	@Override
	public String toString() {
		return super.toString() + "[exp=" + this.explicitModifier + "]";
	}
}
