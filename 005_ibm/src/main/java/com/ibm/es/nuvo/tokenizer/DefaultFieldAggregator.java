package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.parser.XMLTextBuffers;
import com.ibm.es.nuvo.parser.xml.XMLTagInfoSegment;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserHandler;
import com.ibm.ilel.parser.segment.Segment;
import com.ibm.ilel.parser.segment.TextSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Parser handler that aggregates the parsed text segments into the
* document text, fields and anchors.
*/
public class DefaultFieldAggregator implements ParserHandler
{
	/** Copyright **/
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Initial capacity for documentText and textBuffer when none is given.
	 */
	private static final int DEfAULT_INITIAL_BUFFER_SIZE = 4096;

	/**
	 * Only meta field values pass through tmpBuffer, so a small start size is used.
	 */
	private static final int TMP_BUFFER_SIZE = 256;

	// Field list.
	protected List<Segment> fields;

	// Plain list.
	protected List<Segment> plain;
	
	// aggregated anchors information.
	protected List<Anchor> anchors;

	// flattened out field array
	protected List<com.ibm.ilel.tokenizer.TokenizerProcessInput.Field> metaFields;

	// content fields offsets
	protected List<com.ibm.ilel.tokenizer.TokenizerProcessInput.ContentField> contentFields;

	// Aggregated entire normalized text string, including the field values.
	protected NormalizedStringBuffer documentText;

	// capture temporary operation
	protected NormalizedStringBuffer tmpBuffer;

	// XML tag infos that carry no text buffers.
	protected LinkedList<XMLTagInfo> xmlTagInfoList;

	//  Holds text from the XMLParser via 
	//    public void addSegment(Segment segment);
	private StringBuilder textBuffer; 
	
	// State and control...
	
	private TextSegment previousSegment;
	private String currentTargetURL = null;
	private int currentStart;
	private int currentEnd;
	private Map<String,String> defaultValues;
	private Set<String> needDefault;
	private final String plainName;
	private final String paragraphBreak;
	private final Map<String, FieldDefinition> fdMap;
	private int plainEnd;

	/**
	 * Constructor DefaultFieldAggregator
	 * @param plainName
	 * @param paragraphBreak
	 * @param fdMap
	 */
	public DefaultFieldAggregator(String plainName, String paragraphBreak, Map<String, FieldDefinition> fdMap)
	{
		this(plainName,paragraphBreak,fdMap,DEfAULT_INITIAL_BUFFER_SIZE);
	}
	
	/**
	 * Constructor DefaultFieldAggregator
	 * @param plainName
	 * @param paragraphBreak
	 * @param fdMap
	 * @param initialBufferSize
	 */
	public DefaultFieldAggregator(String plainName, String paragraphBreak, Map<String, FieldDefinition> fdMap, int initialBufferSize)
	{
		this.plainName = plainName;
		// A null break becomes a single space; flush subtracts its length, so it must never be
		// null.
		if (paragraphBreak == null)
		{
			paragraphBreak = " ";
		}
		this.paragraphBreak = paragraphBreak;

		fields = new ArrayList<Segment>();
		plain = new ArrayList<Segment>();
		anchors = new ArrayList<Anchor>();
		metaFields = new ArrayList<com.ibm.ilel.tokenizer.TokenizerProcessInput.Field>();
		contentFields = new ArrayList<com.ibm.ilel.tokenizer.TokenizerProcessInput.ContentField>();
	
		// Aggregated entire normalized text string, including the field values.
		documentText = createNormalizedBuffer(initialBufferSize);
	
		// capture temporary operation
		tmpBuffer = createNormalizedBuffer(TMP_BUFFER_SIZE);
	
		// init...
		textBuffer = new StringBuilder(initialBufferSize);
	
		//
		//  Initialize ourselves to listen for our default value fields
		//
		for (FieldDefinition def : fdMap.values())
		{
			String defValue = def.getDefaultValue();
			if (defValue != null)
			{
				if (defaultValues == null)
				{
					defaultValues = new HashMap<String,String>();
				}
				
				defaultValues.put(def.getName(),defValue);
			}
		}
		
		if (defaultValues != null)
		{
			needDefault = new HashSet<String>();
		}
		
		this.fdMap = fdMap;
	}

	/**
	 * Factory method NormalizedStringBuffer
	 * @param capacitySuggestion
	 * @return NormalizedStringBuffer
	 */
	protected NormalizedStringBuffer createNormalizedBuffer(int capacitySuggestion)
	{
		return new NormalizedStringBufferType1(capacitySuggestion);
	}

	public void startDocument(String uri, Metadata metadata) throws ParserException
	{
		// currentStart -1 means no text is pending; documentText, metaFields and contentFields are
		// cleared in finalizeFields instead.
		textBuffer.setLength(0);
		previousSegment = null;
		currentStart = -1;
		currentEnd = 0;
		currentTargetURL = null;
		fields.clear();
		plain.clear();
		anchors.clear();
		if (needDefault != null)
		{
			// Every field with a default starts as needed; flush drops each name it emits text
			// for.
			needDefault.addAll(defaultValues.keySet());
		}
		xmlTagInfoList = null;
	} // startDocument()

	public void endDocument()
	{
		if (needDefault != null)
		{
			//
			//  check if we encountered this field; if not add it 
			//   defaultValue
			//
			if (previousSegment != null)
			{
				// remove field or name the last segment
				// was processed for
				needDefault.remove(previousSegment.getName());
			}
			// flush any still needed, we can not add new values
			//  as we iterate, so add them to a tmpSet first
			Set<String> tmp = needDefault;
			// Set to null while defaults are added so the flushes they cause do not remove from
			// the set being iterated.
			needDefault = null;

			for (String name : tmp)
			{
				// The 262144 flag makes the next addSegment flush, so each default becomes its own
				// segment.
				addSegment(Segment.newSegment(name, defaultValues.get(name), 262144));
			}
			needDefault = tmp;
		}
		
		// just let the last one through
		flush();

		//  let subclass take over and finalize fields
		finalizeFields();
	} // endDocument()

	public void addSegment(Segment segment)
	{
		if (segment instanceof TextSegment)
		{
			// Flushing here keeps text from incompatible segments, or from after a segment with
			// the 262144 flag, out of one run.
			if (!segment.compatible(previousSegment)
				|| (previousSegment != null && previousSegment.test(262144)))
			{
				flush();
			}
			TextSegment textSegment = (TextSegment) segment;
			if (textSegment.test(524288)) 
			{
				// Segments with the 524288 flag add no text; their text becomes the target for the
				// next flushed run.
				currentTargetURL = textSegment.getText();
			}
			else 
			{
				int len = textSegment.length();
				if (len > 0) 
				{
					// Only the first non-empty segment of a run sets the run start in textBuffer.
					if (currentStart < 0) 
					{
						currentStart = textBuffer.length();
					}
					textBuffer.append(textSegment);
				}
				if (textSegment.test(65536)
					|| textSegment.test(262144)) 
				{
					// The break is appended even after empty text; flush trims it from the run
					// end: with break " " and text "abc", the buffer holds "abc " and the run ends
					// at 3.
					textBuffer.append(paragraphBreak);
				}
			}
			// The run later takes its name, decimal value and flags from this last segment.
			previousSegment = textSegment;
		}
		else if (segment instanceof XMLTagInfoSegment)
		{
			addXMLTagInfo(((XMLTagInfoSegment)segment).getXMLTagInfo());
		}
	} // addSegment()

	/**
	 * Return list of anchors collected
	 * @return List<Anchor>
	 */
	public List<Anchor> getAnchors()
	{
		// These lists are reused and returned live; the next document replaces their contents.
		return anchors;
	} // getAnchors()

	/**
	 * Return fields array
	 * @return List<TokenizerProcessInput.Field>
	 */
	public List<com.ibm.ilel.tokenizer.TokenizerProcessInput.Field> getFields()
	{
		return metaFields;
	} // getFields()

	/** 
	 * Return the array of content fields assembled by the
	 * aggregator
	 * @return content fields list
	 */
	public List<com.ibm.ilel.tokenizer.TokenizerProcessInput.ContentField> getContentFields()
	{
		return contentFields;
	} // getContentFields()

	/**
	 * Return the normalized buffer aggregated
	 * @return documentText NormalizedStringBuffer
	 */
	public NormalizedStringBuffer getDocumentText()
	{
		return documentText;
	} // getDocumentText()
	
	
	/** 
	 * @return the position at which the plain text ends;
	 *         the plain text begins always at 0  
	 */
	public int getPlainTextEnd()
	{
		return plainEnd;
	}

	
	/**
	 * Null when the current document had no tag info without text buffers.
	 */
	public List<XMLTagInfo> getXMLTagInfoList()
	{
		return xmlTagInfoList;
	}
	
	public void addXMLTagInfo(XMLTagInfo newTagInfo)
	{
		if (newTagInfo == null)
		{
			return;
		}

		// Tag infos without buffers are kept; for the others only the text of buffer 0 goes on, as
		// an unnamed segment with the 65536 flag.
		XMLTextBuffers b = newTagInfo.getTextBuffers();
		if (b == null)
		{
			if (xmlTagInfoList == null)
			{
				xmlTagInfoList = new LinkedList<XMLTagInfo>();
			}
			xmlTagInfoList.add(newTagInfo);
		}
		else if (b != null)
		{
			CharSequence tb = b.getXMLBuffer(0);
			if (tb != null && tb.length() > 0)
			{

				addSegment(Segment.newSegment(		//a top level segment without a name
					null,
					tb,
					0,
					tb.length(),
					65536));
			}
		}

	}

	/** 
	 * Turns the pending text of the text buffer into a field or plain
	 * segment and prepares for the next one.
	 */
	private void flush()
	{
		// Nothing pending.
		if (currentStart < 0)
		{
			return;
		}
		
		currentEnd = textBuffer.length();
		
		//  clean up the end of the field
		//  Un-append the extra characters if we're ending a paragraph or token
		if (previousSegment != null)
		{
			if (previousSegment.test(262144)
				|| previousSegment.test(65536))
			{
				// Trims the break that addSegment appended after the last segment; it stays in
				// textBuffer but out of the segment range.
				currentEnd -= paragraphBreak.length();
			}
		}

		// An empty run makes no segment, but the anchor target is still cleared below.
		if (currentEnd > currentStart) {
			// Make a segment.
			Segment newSegment = null;
			newSegment = Segment.newSegment(
				previousSegment.getName(),
				textBuffer,
				currentStart,
				currentEnd - currentStart,
				previousSegment.getDecimalValue(),
				previousSegment.getFlags());

			// The target attaches only when the run's last segment has the 1024 flag.
			boolean anchortext = currentTargetURL != null
				&& previousSegment.test(1024);

			if (anchortext)
			{
				newSegment.setAnchor(currentTargetURL);
			}

			// Named segments other than plainName become fields; unnamed ones and plainName go to
			// plain text.
			if (newSegment.getName() != null && !newSegment.getName().equals(plainName)) // field.
			{
				TextSegment ts;
				if ((ts = newSegment.as(TextSegment.class)) != null)
				{
					if (ts.length() > 0)
					{
						fields.add(newSegment);
					}
				}
				else
				{
					fields.add(newSegment);
				}
			}
			else
			// plain
			{
				plain.add(newSegment);
			}
			
			currentStart = -1;

			// Field was generated, so remove it to signal
			// not having to generate the 'default' one
			if (needDefault != null && previousSegment.getName() != null)
			{
				needDefault.remove(previousSegment.getName());
			}
		}
		// A target URL applies to at most one flush.
		currentTargetURL = null;
	} // flush()

	/**
	 * Builds the document text, the anchor list, the meta fields and
	 * the content fields from the collected segments
	 */
	protected void finalizeFields()
	{
		metaFields.clear();
		contentFields.clear();

		// The plain text goes first into the document text.
		documentText.setLength(0);
		for (Segment segment : plain)
		{
			int start = documentText.length();
			// Assumes plain holds only TextSegments.
			documentText.append((TextSegment) segment);
			int end = documentText.length();
			boolean anchortext = segment.test(1024)
				&& segment.getAnchor() != null;
				
			if (anchortext)
			{
				// Anchor offsets are documentText positions, end exclusive.
				anchors.add(new Anchor(segment.getAnchor(),start,end));
			}
			// Trailing breaks after plain segments count toward plainEnd.
			if (segment.test(262144) || segment.test(65536))
			{
				documentText.append(paragraphBreak);
			}

		}
		plainEnd = documentText.length();
		
		// Analyzable fields follow the plain text, each preceded by a
		// paragraph break; the other fields become meta fields.
		for (Segment segment : fields)
		{
			if (segment instanceof TextSegment)
			{

				TextSegment text = (TextSegment) segment;
				final String name = text.getName();
				FieldDefinition def;
				if ((def = fdMap.get(name)) != null
				  && def.isAnalyzable())
				{
					
					// Terminate any prevous text
					documentText.append(paragraphBreak);

					// Append the requested field
					int start = documentText.length();
					documentText.append((TextSegment) segment);
					int end = documentText.length();

					contentFields.add(new com.ibm.ilel.tokenizer.TokenizerProcessInput.ContentField(
												name,
												text.getDecimalValue(),
												start,
												end));
				}
				else
				{
					// Goes as a special metatag
					
					tmpBuffer.setLength(0);
					// Fields absent from fdMap or not analyzable become meta fields with trimmed
					// text; non-text field segments are dropped.
					tmpBuffer.append(text.getText());
					
					metaFields.add(new com.ibm.ilel.tokenizer.TokenizerProcessInput.Field(name, tmpBuffer.toString().trim(), text
							.getDecimalValue()));
				}
			}
		}
	
	} // finalizeFields()

	public void addWarning(ParserException exception)
	{
	}
}
