package com.ibm.es.nuvo.parser.xml;

import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.parser.XMLTextBuffers;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.SegmentHandler;
import com.ibm.ilel.parser.segment.Segment;

import java.io.IOException;
import java.io.StringReader;
import java.util.EmptyStackException;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NativeXMLSAXHandler extends DefaultHandler
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp.";

	// Property for external file processing
	public static final String HANDLE_EXTERNAL_FILES_PROP = "handleExternalFiles";
	
	// Property for controlling processing of skipped entities
	public static final String HANDLE_SKIPPED_ENTITIES_PROP = "handleSkippedEntities";
	
	// Property for the comma-separated list of tag names that contain the document title.
	public static final String TITLE_TAGNAME_PROP = "titleTagNameList";
	
	// The "title" field.
	// This field will contain the text of the first tag named by the TITLE_TAGNAME_PROP property.
	public static final String TITLE_FIELD_NAME = "title";
	
	// The "doctype" field - set to "text/xml" to mark that this document is an XML document.
	public static final String DOCTYPE_FIELD_NAME = "doctype";

	
		
	
	public NativeXMLSAXHandler(Properties props)
	{
		if (props != null)
		{
			// This section of code uses the property named by TITLE_TAGNAME_PROP to give the
			// names of the tags that contain the document title.
			String[] buf = new String[1];
			String[] tagNames;
			String propVal;
			propVal = props.getProperty(TITLE_TAGNAME_PROP);
			if (propVal == null)
			{
				this.titleTagNameList.add(TITLE_FIELD_NAME);
			}
			else
			{
				this.titleTagNameList = null;
				if (!StringUtils.noData(propVal, buf))
				{
					try
					{
						tagNames = buf[0].split(",", -1);
						LinkedList<String> tagNameList = new LinkedList<String>();
						int n = tagNames == null ? 0 : tagNames.length;
						for (int i = 0; i < n; ++i)
						{
							if (tagNames[i] == null || tagNames[i].length() <= 0)
								continue;
							tagNames[i] = tagNames[i].trim();
							if (tagNames[i] == null || tagNames[i].length() <= 0)
								continue;
							tagNameList.add(tagNames[i]);
						}
						if (tagNameList.size() > 0)
							this.titleTagNameList = tagNameList;
					}
					catch (Exception ex)
					{
						// Ignore this
					}
				}
			}

			// This section of code is for the file-reference processing property
			propVal = props.getProperty(HANDLE_EXTERNAL_FILES_PROP);
			if (!StringUtils.noData(propVal, buf))
				this.ignoreExternalFiles = !buf[0].equalsIgnoreCase("read");
			
			// This section of code is for the skipped-entity processing property
			propVal = props.getProperty(HANDLE_SKIPPED_ENTITIES_PROP);
			if (!StringUtils.noData(propVal, buf))
				this.ignoreSkippedEntities = !buf[0].equalsIgnoreCase("reject");
		}
		
	}
	
	
	
	/*
	 * 
	 * Set up highest level data (called from parser's parseText() method)
	 * 
	 */
	public void newDocument(String crawlURI_, String fieldSearchableURL_, Metadata metadata_)
	{
	}
	
	public void setSegmentHandler(SegmentHandler handler_)
	{
		this.parserHandler = handler_;
	}
	
	
	
	/*
	 * 
	 * SAX parser event methods.
	 * 
	 */
	@Override
	public void setDocumentLocator(Locator locator_)
	{
	}
	
	@Override
	public void startDocument()
		throws SAXException
	{
		this.tagStack.clear();
		this.textBuffers = new XMLTextBuffers();
		this.nextSerialNumber = 1;
		this.titleSegmentSent = false;
		this.tags.clear();
		try {
			// first segment
			this.parserHandler.addSegment(Segment.newSegment("doctype", "text/xml", 327680));
			// create a dummy tag to get the segmenter started
			this.parserHandler.addSegment(new XMLTagInfoSegment((new XMLTagInfo(textBuffers))));
		}
		catch (ParserException pe) {
			throw new NativeSAXHandlerException(pe);
		}
	}
	
	
	@Override
	public void endDocument()
		throws SAXException
	{
		try {
			
			for (XMLTagInfo tagEvent : this.tags) {
				this.parserHandler.addSegment(new XMLTagInfoSegment(tagEvent));
			}
			
			// last segment
			this.parserHandler.addSegment(new XMLTagInfoSegment(new XMLTagInfo(this.textBuffers)));
		}
		catch (ParserException pe) {
			throw new NativeSAXHandlerException(pe);
		}
	}
	
	
	@Override
	public void startElement(String uri_, String localName_, String qName_, Attributes atts)
		throws SAXException
	{
		
		// This method does not forward the event - it just stores necessary info.

		try {
			
			boolean isOverLim = (this.textBuffers.getTruncaterRemainingChars() <= 0L);
			
			int serialNumberForThisTag = this.nextSerialNumber;
			if (!isOverLim)
				this.nextSerialNumber++;
			
			XMLTagInfo xtp = new XMLTagInfo(serialNumberForThisTag);
			this.tags.add(xtp);
			xtp.setTagName(localName_);
			// buffer 0 is the main text buffer
			xtp.setTagTextStartPos(this.textBuffers.lengthOfXMLBuffer(0));
			xtp.setOverLimit(isOverLim);
			xtp.setDepth(this.tagStack.size());
			
			this.tagStack.push(xtp);
			
			this.checkForTitle(localName_, xtp);
			
			if (!xtp.isOverLimit()) {
				
				String name,value;
				for (int i = 0; i < atts.getLength(); i++) {
					
					name = atts.getLocalName(i);
					value = atts.getValue(i);
					
					xtp.addAttribute(this.textBuffers, name, value);
				}
			}
			
			if (!isOverLim)
				this.textBuffers.addToCharsUsedInNames(xtp.getNumberOfCharsInNames());
		}
		catch (IOException ioe) {
			// ignored - should not be an issue
		}
	}
	
	
	@Override
	public void endElement(String uri_, String localName_, String qName_)
		throws SAXException
	{
		
		// This method does not forward the event - it stores necessary info and sends the title segment.
		
		XMLTagInfo xtp;
		try {
			xtp = this.tagStack.pop();
			
			if (!xtp.getTagName().equals(localName_))
				throw new SAXException("Well-formedness violation: tag name mismatch: " + xtp.getTagName() + ", " + localName_);
			
			xtp.setNumChildren(nextSerialNumber - xtp.getSerialNumber() - 1);
			
			// If this tag is within the limit, then update the text-end position.
			if (!xtp.isOverLimit()) {
				
				// This is the end position of the tag's text.
				xtp.setTagTextEnd(this.textBuffers.lengthOfXMLBuffer(0));
				
				// If this is the tag identifying the title, extract it now
				if (xtp == this.titleTagInfo) {
					this.extractTitle();
					this.titleTagInfo = null;
				}
			}
		}
		catch (EmptyStackException ese) {
			throw new NativeSAXHandlerException(new ParserException(uri_, ese));
		}
		catch (ParserException pe) {
			throw new NativeSAXHandlerException(pe);
		}
	}
	
	
	
	/*
	 * 
	 * SAX parser event methods.
	 * 
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 *   These are for character data and event blocks and white space.
	 * 
	 */
	@Override
	public void characters(char[] ch_, int start_, int length_)
		throws SAXException
	{
		long remChars = this.textBuffers.getTruncaterRemainingChars();
		if (remChars < (long) length_)
			length_ = (int) remChars;
		/* We always put a blank character before the text if a preceding tag has not had its
		 * text broken up by tags or white space in this way.  This is not really correct; it means
		 * that solidly contiguous character data may be broken up into more than one word.  However,
		 * this is better than jamming tag names and following text into a single word.
		 */
		if (length_ > 0)
		{
			XMLTagInfo currentTag = null;
			if(this.tagStack != null && !this.tagStack.empty())
			{
				currentTag = this.tagStack.peek();
			}
			
			try
			{
				if(currentTag != null && !currentTag.isWhitespaceSeparatorPrepended() && this.textBuffers.lengthOfXMLBuffer(0) > 0)
				{
					this.textBuffers.appendToXMLBuffer(0, " ");
					currentTag.setWhitespaceSeparatorPrepended(true);
				}
				this.textBuffers.appendToXMLBuffer(0, new String(ch_, start_, length_));
			}
			catch (IOException ioe)
			{
				// Ignored - the data doesn't get added, which is okay in this case.
			}	
		}
	}
	
	
	
	@Override
	public InputSource resolveEntity(String publicID_, String systemID_)
		throws SAXException, IOException
	{
		if (this.ignoreExternalFiles)
		{
			InputSource inpsrc = new InputSource(systemID_);
			inpsrc.setPublicId(publicID_);
			inpsrc.setCharacterStream(new StringReader(" "));
			return inpsrc;
		}
		return null;
	}


	@Override
	public void skippedEntity(String name_)
		throws SAXException
	{
		if (!this.ignoreSkippedEntities)
			throw new SAXException("Skipped entity: " + name_);
	}
	

	/*
	 * 
	 * private methods
	 * 
	 */
	
	/*
	 * Remembers the given tag as the title tag if no title has been found yet and
	 * the tag name is in the list of title tag names.
	 */
	private void checkForTitle(String tagName_, XMLTagInfo xtp_)
	{
		if (this.titleSegmentSent || this.titleTagInfo != null || this.titleTagNameList == null) return;
		
		for (String nextName : this.titleTagNameList)
		{
			if (nextName.equalsIgnoreCase(tagName_))
			{
				this.titleTagInfo = xtp_;
				break;
			}
		}
	}
	

	private void extractTitle()
		throws ParserException
	{
		if (this.titleTagInfo == null) return;
		this.parserHandler.addSegment(Segment.newSegment("title", (this.textBuffers.getXMLBuffer(0)), this.titleTagInfo.getTagTextStartPos(), this.titleTagInfo.getTagTextLength(), 327680));
		this.titleSegmentSent = true;
	}

	
	
	
	
	/*
	 * 
	 * Private Members.
	 * 
	 */
	
	// Whether or not to ignore requests to process external files.
	private boolean ignoreExternalFiles = true;
	
	// Whether or not skipped entities should be ignored.
	private boolean ignoreSkippedEntities = true;
	
	// receives the segments produced while parsing
	private SegmentHandler parserHandler;
	
	private int nextSerialNumber;
	private Stack<XMLTagInfo> tagStack = new Stack<XMLTagInfo>();
	private XMLTextBuffers textBuffers;
	
	// Info about the last title tag.
	private XMLTagInfo titleTagInfo;
	
	// Tag names signifying titles.
	// Normally this will be "title"
	private LinkedList<String> titleTagNameList = new LinkedList<String>();

	// True if the title segment has been sent to the parser handler.
	private boolean titleSegmentSent;
	
	private List<XMLTagInfo> tags = new LinkedList<XMLTagInfo>();
}
