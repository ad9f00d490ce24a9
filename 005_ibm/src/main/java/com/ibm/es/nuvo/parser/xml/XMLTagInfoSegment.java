package com.ibm.es.nuvo.parser.xml;

import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.ilel.parser.segment.Segment;

/**
 * An XMLtagInfo segment is used by the XML parser to communicate document
 * XML and field data to the DefaultFieldAggregator
 */
public class XMLTagInfoSegment extends Segment
{

	/**
	 * Field COPYRIGHT.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private XMLTagInfo xti;

	/**
	 * Constructor XMLTagInfoSegment
	 * @param xti
	 */
	XMLTagInfoSegment(XMLTagInfo xti)
	{
		// The base segment gets null and 0; DefaultFieldAggregator recognizes this type by class
		// and reads only the tag info, never segment text.
		super(null,0);
		this.xti = xti;
	}

	/** 
	 * Return the object this segment contains (or null if none)
	 * @return object
	 */
	public XMLTagInfo getXMLTagInfo()
	{
		// Null when built with null; addXMLTagInfo ignores a null tag info.
		return xti;
	}

}
