/*
 * Steps through the XML tag annotations of a CAS and exposes the current one as an
 * XMLLowLevelCASSupport.Tag. AbstractCASIterator does the positioning for the tag type name. Each
 * next() wraps the address it reached in a Tag, and the getters read from that Tag.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

class XMLTagIterator extends AbstractCASIterator implements CASIterator
{
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private XMLLowLevelCASSupport xll;
	private XMLLowLevelCASSupport.Tag tag;
	XMLTagIterator(CAS cas)
	{
		this(new XMLLowLevelCASSupport(cas));
	}
	XMLTagIterator(XMLLowLevelCASSupport xll)
	{
		super(xll.getCurrentView(),"uima.tt.XMLTagAnnotation");
		this.xll = xll;
	}
	@Override
	public int getBegin()
	{
		// With no current tag, before the first next() or after the end, the int getters return
		// Integer.MAX_VALUE, which no real value exceeds, and getName returns null.
		return (tag==null ? Integer.MAX_VALUE : tag.getTagAttrBegin());
	}
	@Override
	public int getEnd()
	{
		return (tag==null ? Integer.MAX_VALUE : tag.getTagAttrEnd());
	}
	public int getSerial()
	{
		return (tag==null ? Integer.MAX_VALUE : tag.getTagAttrSerial());
	}
	public String getName()
	{
		return (tag==null ? null : tag.getTagAttrName());
	}
	public int getParent()
	{
		return (tag==null ? Integer.MAX_VALUE : tag.getTagParent());
	}
	public XMLLowLevelCASSupport.Tag getTag()
	{
		return tag;
	}
	@Override
	public boolean next()
	{
		boolean next = super.next();
		if (next)
		tag = xll.new Tag(address);
		else
		tag = null;
		return next;
	}
}
