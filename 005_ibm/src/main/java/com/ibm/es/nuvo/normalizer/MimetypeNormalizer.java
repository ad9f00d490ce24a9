/*
 * Holds one shared map from lowercased extensions or mime types to normalized mime types, filled
 * by loadConfig from an XML file. loadConfig parses the file with a SAX handler into a temporary
 * map, then resolves each value one step through that same map before merging into the shared map.
 * Repeated loads add or overwrite entries but never remove them. normalize lowercases the key and,
 * on a miss, retries a bare extension name with a leading '.'.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class MimetypeNormalizer {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Shared by all callers: loadConfig writes its map and normalize reads it.
	 */
	private static MimetypeNormalizer instance = new MimetypeNormalizer();
	
	private final Map<String, String> mimetypeMaps = new HashMap<String, String>();
		
	private static synchronized MimetypeNormalizer instance() {
		return instance;
	}
	
	public static String normalize(String key){
		if(key == null){
			return null;
		}
		// map() stores keys lowercased, so the lookup lowercases too.
		key = key.toLowerCase();
		String normalized = instance().mimetypeMaps.get(key);
		if(normalized != null){
			return normalized; 
		}
		//Only when the key starts not with '.' and doesn't
		//contain '/', we add a '.' beginning of the key,
		//because extension names usually have a '.' beginning,
		//but sometimes they doesn't (Stellent config for example)
		if(key.length() > 0 && key.charAt(0) != '.' && key.indexOf('/') == -1){
			StringBuilder buf = new StringBuilder();
			buf.append('.').append(key);
			return instance().mimetypeMaps.get(buf.toString());
		}
		return null;
	}
	
	private MimetypeNormalizer(){	
	}

	public static synchronized void loadConfig(String configFilePath) throws IOException, ParserConfigurationException, SAXException{
		// Collects the entries of all three sections; a key repeated across groups keeps the value
		// parsed last.
		Map<String, String> mappings = new HashMap<String, String>();
		String mimetypeCfg = configFilePath;
		InputStream in = new BufferedInputStream(new FileInputStream(mimetypeCfg));
		if(in != null){
			new MimetypeConfigReader(in, mappings);
			in.close();
		}
		
		Iterator<Map.Entry<String, String>> exts = mappings.entrySet().iterator();
		while(exts.hasNext()){
			Map.Entry<String, String> entry = exts.next();
			String key = entry.getKey();
			String mime = entry.getValue();
			// One step only: with ".doc" mapped to type A and A mapped to B, ".doc" is stored as
			// B, even if B is itself mapped further.
			String normalized = mappings.get(mime);
			if(normalized != null){
				// The shared map is not cleared, so entries from earlier loads remain unless
				// overwritten.
				instance.mimetypeMaps.put(key, normalized);
			} else {
				instance.mimetypeMaps.put(key, mime);
			}
		}
	}
	
	/**
	 * Tracks the enclosing section and current element with distinct int codes; P means outside
	 * any section.
	 */
	private static class MimetypeConfigReader extends DefaultHandler {
		private static final int P = 0x01;
		private static final int PP = 0x10;
		private static final int EXM = 0x40;
		private static final int EXMMT = 0x400;
		private static final int EXMEX = 0x401;
		private static final int MN = 0x50;
		private static final int MNNM = 0x500;
		private static final int MNMT = 0x501;
		private static final int SM = 0x60;
		private static final int SMMM = 0x600;
		private static final int SMCT = 0x601;
		
		private Map<String, String> mappings;
		/**
		 * Text of the current leaf element, reset when the element starts.
		 */
		private StringBuilder value = new StringBuilder();
		/**
		 * Keys collected for the current group, cleared when the group starts.
		 */
		private List<String> list = new ArrayList<String>();
		private String mimetype;
	    private int state = P;
	    /**
	     * Tells the two MappedMimetype groups apart, since that element name appears in two
	     * sections.
	     */
	    private int section = P;
	    
		private MimetypeConfigReader(InputStream input, Map<String, String> maps) throws ParserConfigurationException, SAXException, IOException {
			this.mappings = maps;
			
		    SAXParserFactory factory = SAXParserFactory.newInstance ();	    
		    //external entities and DTDs are not resolved
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    SAXParser parser = factory.newSAXParser ();
		    parser.parse (input, this);
		}
		
		/**
		 * Matches on the qualified name with case-sensitive equals; unknown elements leave the
		 * state unchanged.
		 */
		public void startElement (String uri, String localName, String qname, Attributes atts) throws SAXException {
			String name = qname;
			if("Mimetypes".equals(name)){
				state = PP;
				section = PP;
			} else if("ExtensionMapping".equals(name)){
				state = EXM;
				section = EXM;
			} else if("MappedMimetype".equals(name) && section == EXM){
				state = EXMMT;			
				// Missing Name attribute gives null, and map() then skips the whole group.
				mimetype = atts.getValue("Name");
				list.clear();
			} else if("Extension".equals(name) && section == EXM){
				state = EXMEX;
				value.setLength(0);
			} else if("MimetypeNormalization".equals(name)){
				state = MN;
				section = MN;
			} else if("NormalizedMimetype".equals(name) && section == MN){
				state = MNNM;			
				mimetype = atts.getValue("Name");
				list.clear();
			} else if("Mimetype".equals(name) && section == MN){
				state = MNMT;
				value.setLength(0);
			} else if("StellentMapping".equals(name)){
				state = SM;
				section = SM;
			} else if("MappedMimetype".equals(name) && section == SM){
				state = SMMM;			
				mimetype = atts.getValue("Name");
				list.clear();
			} else if("Contenttype".equals(name) && section == SM){
				state = SMCT;
				value.setLength(0);
			}
				
		}
		public void endElement(String uri, String localName, String qname) throws SAXException {
			String name = qname;
			// A closing leaf adds its text to list; a closing group maps every collected key to
			// the group's Name.
			if("ExtensionMapping".equals(name)){
				state = P;
				section = P;
			} else if("MappedMimetype".equals(name) && section == EXM){
				state = EXM;
				map(list, mimetype);
			} else if("Extension".equals(name) && section == EXM){
				// Text is stored untrimmed, so whitespace inside the element becomes part of the
				// key.
				list.add(value.toString());
				state = EXMMT;				
			} else if("MimetypeNormalization".equals(name)){
				state = P;
				section = P;
			} else if("NormalizedMimetype".equals(name) && section == MN){
				state = MN;
				map(list, mimetype);
			} else if("Mimetype".equals(name) && section == MN){
				list.add(value.toString());
				state = MNNM;				
			} else if("StellentMapping".equals(name)){
				state = P;
				section = P;
			} else if("MappedMimetype".equals(name) && section == SM){
				state = SM;
				map(list, mimetype);
			} else if("Contenttype".equals(name) && section == SM){
				list.add(value.toString());
				state = SMMM;				
			}			
			
		}
		
		/**
		 * SAX may deliver one element's text in several calls, so it is appended rather than
		 * assigned.
		 */
		public void characters(char ch[], int start, int length) throws SAXException {
			switch(state){
			case EXMEX:
			case MNMT:
			case SMCT:
				value.append(ch, start, length);
				break;
			default :		
			}
		}
		
		private void map(List<String> keyList, String mappedValue){
			// A group with no keys or an empty or missing Name adds nothing; keys are lowercased,
			// values kept as written.
			if(!keyList.isEmpty() && mappedValue != null && mappedValue.length() > 0 ){
				for(int i = 0;i < keyList.size(); i++){
					mappings.put(keyList.get(i).toLowerCase(), mappedValue);
				}
			}
		}
		
	}
}
