/*
 * Maps mimetype strings and file extensions to normalized values read once from mimetypes.xml in
 * the configuration directory. The first normalize call builds the single instance, whose
 * constructor SAX-parses the file through MimetypeConfigReader into a raw key-to-value map and
 * then follows one level of chaining into mimetypeMaps. Lookups lowercase the input, try it as a
 * key, and retry with a leading '.' when it looks like a bare extension. If the file cannot be
 * read or parsed, the error is logged, mimetypeMaps stays empty and every lookup returns null.
 */
package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Utility class responsible for mapping mimetypes to a set of internal defined values.
 */
public final class MimetypeNormalizer
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private final static String MIMETYPES_FILE = "mimetypes.xml";
	/**
	 * Built lazily by the synchronized accessor below, so the file is parsed once even when
	 * several threads make the first call together.
	 */
	private static MimetypeNormalizer instance = null;
	
	private synchronized static MimetypeNormalizer instance()
	{
		if (instance == null)
		{
			instance = new MimetypeNormalizer();
		}
		return instance;
	}

	public static String normalize(String mimetype)
	{
		if (mimetype == null)
			return null;
		
		// All mimetype mappings are translated in lowercase.
		mimetype = mimetype.toLowerCase();
		
		// Keys were lowercased when stored, so input in any case matches; values keep the case
		// used in the file.
		String mmap = instance().mimetypeMaps.get(mimetype);
		if (mmap != null)
			return mmap;
		
		// maybe it is a file extension; try adding a '.' to the beginning of the string
		if (mimetype.length() > 0 // must not be empty string
		    && mimetype.charAt(0) != '.' // must not start with '.'
		    && mimetype.indexOf('/') == -1) // forward slash is not allowed
		{
			// Example: "PDF" lowercases to "pdf", misses, and has no '.' or '/', so ".pdf" is
			// looked up next; "application/pdf" skips this retry because of its slash.
			StringBuilder buffer = new StringBuilder();
			buffer.append('.');
			buffer.append(mimetype);
			mmap = instance().mimetypeMaps.get(buffer.toString());
			if (mmap != null)
				return mmap;
		}
		
		return null;
	}
	
	private final Map<String, String> mimetypeMaps = new HashMap<String, String>();
	
	private MimetypeNormalizer()
    {
		Map<String, String> rawMaps = new HashMap<String, String>();
		// The path is read from the configuration once, at first use; later changes to it are not
		// seen because the instance is never rebuilt.
		String path = GlobalConfiguration.getConfiguration().getConfigPath();
		String file = path + File.separator + MIMETYPES_FILE;

		try
		{
			// A missing file raises FileNotFoundException, an IOException, which the handler below
			// catches; the map then stays empty.
			InputStream stream = new BufferedInputStream(new FileInputStream(file));
			if (stream != null)
			{
				// The reader parses the whole stream inside its constructor and fills rawMaps as a
				// side effect; the reader object itself is not kept.
				new MimetypeConfigReader(stream, rawMaps);
				stream.close();
			}
			
			// resolve one level of indirection: a mapped value that is itself a key
			for (Map.Entry<String, String> entry: rawMaps.entrySet())
			{
				// Example: rawMaps {".htm"→"text/html", "text/html"→"html"} yields ".htm"→"html"
				// and "text/html"→"html"; a chain a→b→c→d gives a→c, since only one hop is
				// followed.
				String key = entry.getKey();
				String map = entry.getValue();
				String canonicalMap = rawMaps.get(map);
				if (canonicalMap != null)
					mimetypeMaps.put(key, canonicalMap);
				else
					mimetypeMaps.put(key, map);
			}
		}
		catch (ParserConfigurationException pce)
		{
			// Failures are logged, not thrown, so the singleton is still kept; the resolution loop
			// was skipped, leaving mimetypeMaps empty.
			Loggers.logger.log(new NormalizerConfigurationException(file, pce));
		}
		catch (SAXException se)
		{
			Loggers.logger.log(new NormalizerConfigurationException(file, se));
		}
		catch (IOException ioe)
		{
			Loggers.logger.log(new NormalizerConfigurationException(file, ioe));
		}
    }

	/**
	 * SAX handler that tracks which of three mapping sections it is in (section) and which element
	 * it is inside (state); each group element names a target through its Name attribute, the text
	 * of its child elements is collected into list, and all of them are mapped to that Name when
	 * the group ends.
	 */
	private static class MimetypeConfigReader extends DefaultHandler
	{
		// Definition of states
		final private static int P  = 0x01;
		/**
		 * The state codes only need to be distinct; each leaf code is its group-element code plus
		 * one, and characters() tests only the three leaf codes.
		 */
		final private static int PP = 0x10;
		final private static int EXM = PP << 2;
		final private static int EXMMT = EXM << 4;
		final private static int EXMEX = EXMMT + 1;
		final private static int MN = 0x50;
		final private static int MNNM = MN << 4;
		final private static int MNMT = MNNM + 1;
		final private static int SM = 0x60;
		final private static int SMMM = SM << 4;
		final private static int SMCT = SMMM + 1;
		
		private Map<String, String> mappings;

		private int section, state;
		/**
		 * Holds the text of the current leaf element; SAX may deliver it over several characters()
		 * calls, so it is appended to and cleared when each leaf starts.
		 */
		private StringBuilder value = new StringBuilder();

		private String mimetype;
		private List<String> list = new ArrayList<String>();
		
		private MimetypeConfigReader(InputStream is, Map<String, String> mmaps) 
		  throws ParserConfigurationException, SAXException, IOException
		{
			this.mappings = mmaps;
			this.section = P;
			this.state = P;
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both external-entity features off, the parser does not fetch external entity
			// content while reading the file.
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			sp.parse(is, this);
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
		{
			// Matching uses qName, so an element written with a namespace prefix matches no
			// branch; unknown tags leave section and state unchanged.
			String tag = qName;
			if ("Mimetypes".equals(tag))
			{
				section = PP;
				state = PP;
			}
			else if ("ExtensionMapping".equals(tag))
			{
				section = EXM;
				state = EXM;
			}
			else if ("MappedMimetype".equals(tag) && section == EXM)
			{
				// The third section reuses the element name MappedMimetype, so the section test
				// picks this branch; a missing Name attribute yields null, and map() later skips
				// the group.
				state = EXMMT;
				mimetype = atts.getValue("Name");
				list.clear();
			}
			else if ("Extension".equals(tag) && section == EXM)
			{
				state = EXMEX;
				value.setLength(0);
			}
			else if ("MimetypeNormalization".equals(tag))
			{
				section = MN;
				state = MN;
			}
			else if ("NormalizedMimetype".equals(tag) && section == MN)
			{
				state = MNNM;
				mimetype = atts.getValue("Name");
				list.clear();
			}
			else if ("Mimetype".equals(tag) && section == MN)
			{
				state = MNMT;
				value.setLength(0);
			}
			else if ("StellentMapping".equals(tag))
			{
				section = SM;
				state = SM;
			}
			else if ("MappedMimetype".equals(tag) && section == SM)
			{
				state = SMMM;
				mimetype = atts.getValue("Name");
				list.clear();
			}
			else if ("Contenttype".equals(tag) && section == SM)
			{
				state = SMCT;
				value.setLength(0);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			String tag = qName;
			// Ending a section returns to the top-level code, so a child tag met outside its
			// section matches no branch.
			if ("ExtensionMapping".equals(tag))
			{
				section = P;
				state = P;
			}
			else if ("MappedMimetype".equals(tag) && section == EXM)
			{
				state = EXM;
				// Each extension in the group becomes a key for this group's Name; a later group
				// that repeats a key overwrites the earlier entry.
				map(list, mimetype);
			}
			else if ("Extension".equals(tag) && section == EXM)
			{
				list.add(value.toString());
				state = EXMMT;
			}
			else if ("MimetypeNormalization".equals(tag))
			{
				section = P;
				state = P;
			}
			else if ("NormalizedMimetype".equals(tag) && section == MN)
			{
				state = MN;
				map(list, mimetype);
			}
			else if ("Mimetype".equals(tag) && section == MN)
			{
				list.add(value.toString());
				state = MNNM;
			}
			else if ("StellentMapping".equals(tag))
			{
				section = P;
				state = P;
			}
			else if ("MappedMimetype".equals(tag) && section == SM)
			{
				state = SM;
				map(list, mimetype);
			}
			else if ("Contenttype".equals(tag) && section == SM)
			{
				list.add(value.toString());
				state = SMMM;
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int len) throws SAXException
		{
			// Text is kept only inside leaf elements, so whitespace between group elements never
			// reaches value.
			switch (state)
			{
			case EXMEX:
			case MNMT:
			case SMCT:
				value.append(ch, start, len);
				break;
			}
		}
		
		private void map(List<String> from, String to)
		{
			// Empty groups and blank or missing Names add nothing; keys are lowercased to match
			// normalize, and values are stored as written.
			if (!from.isEmpty() && to != null && to.length() > 0)
			{
				for (int i = 0; i < from.size(); ++i)
				{
					mappings.put(from.get(i).toLowerCase(), to);
				}
			}
		}
	}
		

}
