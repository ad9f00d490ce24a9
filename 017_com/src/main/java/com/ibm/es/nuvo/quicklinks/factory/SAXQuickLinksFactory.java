/*
 * Builds a QuickLinks object tree from SAX parse events by wiring a tree of element trackers, each
 * of which creates or fills one model object when its element starts or ends. The fields hold the
 * object most recently built at each nesting level, so a child tracker attaches its result to
 * whatever its parent tracker last created. Nested elements therefore only land correctly when
 * they appear inside their parent element. getObject returns the root built by the latest
 * "quickLinks" element, or null on an instance where none has started.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import com.ibm.es.nuvo.util.parser.ISAXElementTracker;
import com.ibm.es.nuvo.util.parser.SAXElementTracker;
import com.ibm.es.nuvo.util.parser.SAXXMLToObjectMapper;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;

/**
 *  A Helper object for marshalling XML to QuickLinks.
 *  
 *  @see QuickLinks
 */
public class SAXQuickLinksFactory extends SAXXMLToObjectMapper {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Vendor Corp. "
			+ "2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private IQuickLinks request;

	private IQuickLink quickLink;
	
	private IPageLanguages pageLanguages;
	
	private IPageLanguage pageLanguage;
	
	private IKeywords keywords;
	
	private IKeyword keyword;
	
	public ISAXElementTracker createSAXElementTrackerNetwork() {
		// Each "quickLinks" start replaces request with a fresh QuickLinks, so a later root
		// element discards everything gathered before it.
		SAXElementTracker rootLevelElementTracker = new SAXElementTracker() {
			/**
			 * Called by SAXElementTracker when the "quickLinks"
			 * element is encountered
			 * 
			 * @see com.ibm.es.nuvo.util.parser.ISAXElementTracker#onStart(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
			 */
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				request = new QuickLinks();
			}
		};
		
		SAXElementTracker serviceLevelElementTracker = new SAXElementTracker() {
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				quickLink = new QuickLink();
				
				// getValue yields null for an absent attribute, and that null is passed straight
				// to the setters; rank stays an unparsed string.
				String url = attributes.getValue("url");
				String rank = attributes.getValue("rank");
				String id = attributes.getValue("ID");
				
				quickLink.setURL(url);
				quickLink.setRank(rank);
				quickLink.setID(id);

				// The link is added as soon as it starts, so its later child elements fill in the
				// same object through the quickLink field.
				request.addQuickLink(quickLink);
			}					
		};
		
		// The root tracker handles its own "quickLinks" element.
		rootLevelElementTracker.trackElement("quickLinks", rootLevelElementTracker);
		// Registers "quickLink" as a child of the root tracker, making serviceLevelElementTracker
		// the parent for all per-link elements below.
		rootLevelElementTracker.trackElement("quickLink", serviceLevelElementTracker);
		
		SAXElementTracker quickLinkTracker = new SAXElementTracker() {
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				pageLanguages = new PageLanguages();

				// A second "pageLanguages" element inside one link replaces the first through this
				// setter rather than merging with it.
				quickLink.setPageLanguages(pageLanguages);
			}
		};
		
		serviceLevelElementTracker.trackElement("pageLanguages", quickLinkTracker);
		
		quickLinkTracker.trackElement("pageLanguage", new SAXElementTracker(){
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				pageLanguage = new PageLanguage();

				String value = attributes.getValue("value");

				pageLanguage.setValue(value);
				
				// Appends to whichever PageLanguages the enclosing element created last.
				pageLanguages.addPageLanguage(pageLanguage);
			}
		});

		serviceLevelElementTracker.trackElement("title", new SAXElementTracker() {
			// Title is taken at element end, when contents holds the element's accumulated
			// character data.
			public void onEnd( String uri, String localName, String qName, CharArrayWriter contents) {
				quickLink.setTitle(contents.toString());
			}
		});
		
		serviceLevelElementTracker.trackElement("summary", new SAXElementTracker() {
			public void onEnd( String uri, String localName, String qName, CharArrayWriter contents) {
				quickLink.setSummary(contents.toString());
			}
		});

		SAXElementTracker keywordsTracker = new SAXElementTracker() {
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				keywords = new Keywords();
				
				String language = attributes.getValue("language");
				
				// Language is null when the attribute is missing.
				keywords.setLanguage(language);
				
				quickLink.setKeywords(keywords);
			}
		};
		
		serviceLevelElementTracker.trackElement("keywords", keywordsTracker);
		
		keywordsTracker.trackElement("keyword", new SAXElementTracker() {
			public void onStart(String uri, String localName, String qName, Attributes attributes) {
				keyword = new Keyword();
				
				String value = attributes.getValue("value");
				
				keyword.setValue(value);
				
				keywords.addKeyword(keyword);
			}
		});

		// Only the root is returned; the other trackers are reachable through the trackElement
		// registrations made above.
		return rootLevelElementTracker;
	}

	/**
	 * @see com.ibm.es.nuvo.util.parser.SAXXMLToObjectMapper#getObject()
	 */
	public Object getObject() {
		return request;
	}
}
