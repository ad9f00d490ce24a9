/*
 * Iterates over the XMLTagAnnotation structures of a CAS view and exposes each one as an
 * XMLLowLevelCASSupport.Tag. The traversal itself comes from AbstractCASIterator, which is given
 * the view and the type name. next delegates to it, then wraps the inherited address in a new Tag
 * or clears the tag once it returns false. All accessors read through that tag and return
 * Integer.MAX_VALUE, or null for the name, when no tag is current, both before the first next and
 * after the end.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

/*
 * XMLTagIterator	iterates	over	XMLTagAnnotation	annotations	in	the	
 * current	view.
 */




class XMLTagIterator extends AbstractCASIterator implements CASIterator
{
	//	===========================================================================
	//	Constants
	//	===========================================================================
    private static final  String  COPYRIGHT
	= "Licensed Materials - Property of Acme 5724-V36 "
        + "(c) Copyright Acme Corp. 2008, 2010 "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	//	===========================================================================
	//	Attributes
	//	===========================================================================
	private XMLLowLevelCASSupport xll;
    /**
     * Replaced on every next call; null when the iterator is not positioned on a tag.
     */
    private XMLLowLevelCASSupport.Tag tag;
	//	===========================================================================
	//	Methods & Accessors
	//	===========================================================================
    XMLTagIterator(CAS tcas)
    {
        // Builds a new support object, which resolves the type and feature codes for this CAS.
        this(new XMLLowLevelCASSupport(tcas));
    }
	//	===========================================================================
	//	Methods & Accessors
	//	===========================================================================
    XMLTagIterator(XMLLowLevelCASSupport xll)
    {
        // The view comes from xll so that positions found by the superclass and the codes used by
        // Tag belong to the same CAS.
        super(xll.getCurrentView(), "uima.tt.XMLTagAnnotation");
        this.xll = xll;
    }
	//	===========================================================================
	//	CASIterator	implementation
	//	===========================================================================
	@Override
	public int getBegin()	
	{
		// With no current tag, Integer.MAX_VALUE is returned, which is not below any real offset.
		return	(this.tag == null)?	Integer.MAX_VALUE:	this.tag.getTagAttrBegin();
	}
	//	===========================================================================
	//	CASIterator	implementation
	//	===========================================================================
	@Override
	public int getEnd()	
	{
		return	(this.tag == null)?	Integer.MAX_VALUE:	this.tag.getTagAttrEnd();
	}
	//	===========================================================================
	//	specific	to	TagIterator	
	//	===========================================================================
    public int getSerial()
    {
        return (this.tag == null)?    Integer.MAX_VALUE:    this.tag.getTagAttrSerial();
    }
	//	===========================================================================
	//	specific	to	TagIterator	
	//	===========================================================================
    public String getName()
    {
        // Unlike the int accessors, the name falls back to null rather than a sentinel.
        return (this.tag == null)?    null:    this.tag.getTagAttrName();
    }
	//	===========================================================================
	//	specific	to	TagIterator	
	//	===========================================================================
    public int getParent()
    {
        return (this.tag == null)?    Integer.MAX_VALUE:    this.tag.getTagParent();
    }
	//	===========================================================================
	//	specific	to	TagIterator	
	//	the	returned	object	will	become	invalid	when	the	iterator	is	advanced
	//	===========================================================================
    public XMLLowLevelCASSupport.Tag getTag()
    {
        return this.tag;
    }
	//	===========================================================================
	//	CASIterator	implementation
	//	===========================================================================
	/**
	 * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASIterator#next()
	 */
	@Override
	public boolean next()	{
		// The superclass advances and sets the inherited address field that the Tag is built from.
		final boolean	ret = super.next();
		if (ret)	{
            // The qualified creation binds the Tag to xll, so its reads use xll's codes and
            // low-level CAS.
            this.tag = this.xll.new Tag(this.address);
		}	else	{
            this.tag = null;
		}
		return	ret;
	}
}
