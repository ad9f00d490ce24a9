/*
 * Maps synonym-group XML onto a SynonymGroups object through linked element trackers: the root
 * element creates the result set, and each group element opens a fresh SynonymGroup that gathers
 * synonym text and joins the set when it closes.
 */
package com.ibm.es.nuvo.synonym.factory;

import com.ibm.es.nuvo.util.parser.ISAXElementTracker;
import com.ibm.es.nuvo.util.parser.SAXElementTracker;
import com.ibm.es.nuvo.util.parser.SAXXMLToObjectMapper;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;

public class SAXSynonymGroupsFactory extends SAXXMLToObjectMapper {

	private SynonymGroups request = null;
	private SynonymGroup curGroup = null;

	public SAXSynonymGroupsFactory() {
		super();
	}

	public ISAXElementTracker createSAXElementTrackerNetwork() {

		SAXElementTracker rootTracker = new SAXElementTracker( )
		{
			public void onStart( String uri, String localName, String qName, Attributes attributes  )
			{
				request = new SynonymGroups();
			}

		};
		rootTracker.trackElement( "synonymgroups", rootTracker );

		// When a new group is detected, create a new synonym group.
		SAXElementTracker sgTracker = new SAXElementTracker()
		{
			public void onStart( String uri, String localName, String qName, Attributes attributes  )
			{
				curGroup = new SynonymGroup();
			}
			public void onEnd(String uri, String localName, String qName, CharArrayWriter contents)
			{
				// Groups holding fewer than two synonyms are dropped silently here, since
				// SynonymGroups.add rejects them.
				request.add( curGroup );
				curGroup = null;
			}
		};
		rootTracker.trackElement("synonymgroup", sgTracker);

		SAXElementTracker serverTracker = new SAXElementTracker( )
		{
			public void onEnd(String uri, String localName, String qName, CharArrayWriter contents)
			{
				// Text is trimmed here and again by SynonymGroup.add, which also normalizes it and
				// ignores blanks.
				curGroup.add(contents.toString().trim());
			}
		};

		sgTracker.trackElement("synonym", serverTracker);

		return rootTracker;
	}

	/**
	 * Null until the root element starts; holds only groups already closed.
	 */
	public Object getObject() {
		return request;
	}
}
