package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.parser.XMLTextBuffers;
import com.ibm.es.nuvo.plugin.MetadataPlugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;

/**
 * In-memory field aggregator.  This class buffers and aggregates the field segments received
 * from the parser during the parsing of a document.  The buffered segments are transferred over
 * to the tokenizer at the end of document parsing.  As soon as the document parsing is done,
 * this aggregator is reset for the parsing of a new document.
 *
 */
class FieldAggregator implements ParserHandler
{
	private static final String copyright = "Example Vendor proprietary source materials. All rights reserved.";
    
    private static final int INITIAL_BUFFER_SIZE = 1024 * 4;
    
    /** accumulated list of segments from a document */
    private List<Segment> fields = new ArrayList<Segment>();
    private List<Anchor> anchors = new ArrayList<Anchor>();

    /** buffer that contains the accumulated text of the current document */
    private NormalizedStringBuffer documentText = new NormalizedStringBufferType1(INITIAL_BUFFER_SIZE);
    
    /** segment previously received from the parser */
    private Segment previousSegment;
    
    /** start position of the current field in the buffer */
    private int currentStart;
    
    /** end position of the current field in the buffer */
    private int currentEnd;
    
    /** last target URL from link segment */
    private String currentTargetURL;
        
    /** input handed over to the tokenizer process */
    private TokenizerProcessInput processInput = null;
    
    private Map<String, FieldDefinition> fdMap;
    
    private List<Segment> tokenizedFields;
    private List<Segment> untokenizedFields;
    
    private StringBuilder textBuffer = new StringBuilder(INITIAL_BUFFER_SIZE);

    private Map<String, String> defaultValues;
    
    private Set<String> needDefault;
    
    private static FieldDefinition defaultDef = new FieldDefinition(null);
    
    private MetadataPlugin metadataPlugin;
    
    /** collection ID */
    private String collectionId;
    
    /** stream of input document */
    private InputStream documentInputStream;
    
    /** current document URI */
    private  String documentURI;
    
    private boolean isXMLMetadata;
    
    private static Boolean isCompoundDocumentSupported;
    
    static {
    	defaultDef.setFullTextSearchable(true);
    }
    
    /** parent uri stack for compound document */
    private Stack<String> parentUris;
    
    /** custom attributes for the indexing result handler **/
    private XMLAttr attr;
    
    /**
     * A constructor
     * @param cc
     */
    FieldAggregator(CollectionConfiguration cc) {
    	
        processInput = null;
    	
    	FieldDefinitions fdefs = cc.getFieldDefinitions();
        if(fdefs != null) {
        	fdMap = cc.getFieldDefinitions().getFieldDefinitions(FieldDefinitions.ALL);
        } else {
        	try {
				fdefs = FieldDefinitions.createDefault();
				fdMap = fdefs.getFieldDefinitions(FieldDefinitions.ALL);
			} catch (ExtendedException e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Loggers.logger.log(Level.SEVERE, e);
				}
			}
        }
        
        // defaultValues and needDefault stay null when no field defines a default, which turns off
        // all default handling.
        for(FieldDefinition fd : fdMap.values()) {
            if(fd.getDefaultValue() != null) {
                if(defaultValues == null) {
                    defaultValues = new HashMap<String,String>();
                }
                defaultValues.put(fd.getName(), fd.getDefaultValue());
            }
        }
        
        tokenizedFields = new ArrayList<Segment>();
        untokenizedFields = new ArrayList<Segment>();
        
        if(defaultValues != null) {
            needDefault = new HashSet<String>();
        }
        
        this.collectionId = cc.getId();
        this.documentInputStream = null;    //by default not set
        
        metadataPlugin = GlobalSystem.getSingleInstance().getMetadataPluginClassLoader().getMetadataPlugin();
    }
    
    List<Anchor> getAnchors() {
    	return anchors;
    }
    
    public void startProcess() {
    	isXMLMetadata = false;
    }
    
    public void endProcess() {
    }

    public void startDocument(String uri, Metadata metadata) throws ParserException {
    	textBuffer.setLength(0);
        previousSegment = null;
        currentStart = currentEnd = 0;
        currentTargetURL = null;
        this.fields.clear();
        this.anchors.clear();
        // A fresh input per document keeps XML tag info from carrying over.
        this.processInput = new TokenizerProcessInput();
        if(needDefault != null) {
            needDefault.addAll(defaultValues.keySet());
        }
        documentURI = uri;
    }

    public void endDocument() {
        if(needDefault != null) {
            if(previousSegment != null) {
                // The last received segment has not been flushed yet, so its name is removed here
                // to keep it from also getting a default.
                needDefault.remove(previousSegment.getName());
            }
            Set<String> tmp = needDefault;
            // The set is detached while defaults are added, because addSegment calls flush, which
            // removes names from needDefault and would change the set during iteration. It is
            // restored for the next document.
            needDefault = null;
            
            
            for(String key : tmp) {
            	// Default segments get FLAG_FIELDEND, so addSegment flushes before each following
            	// segment and every default becomes its own field.
            	addSegment(Segment.newSegment(key,defaultValues.get(key), Flags.FLAG_FIELDEND));
            }
            needDefault = tmp;
        }
        flush();
        callMetadataPlugin();
        createFields();
        // Every later document of the process takes the XML metadata path in createFields until
        // startProcess resets this.
        isXMLMetadata = true;
    }
    
    
    /**
     * Calls the metadata plugin if exists and exchanges the field list with what the plugin returns.
     */
    private void callMetadataPlugin() {
    	if(metadataPlugin != null) {
    		MetadataPluginArgImpl mpArgs = new MetadataPluginArgImpl(fields);
    		mpArgs.setCollectionId(collectionId);    		
    		mpArgs.setDocumentInputStream(documentInputStream);
    		
    		try {
				// The field list is replaced only when execute returns true. Any Throwable is
				// logged with the document URI and the original fields are kept.
				if(metadataPlugin.execute(mpArgs)) {
					this.fields = mpArgs.getAllSegments();
				}
    		} catch(Throwable t) {
    			Loggers.logger.log(Level.WARNING, new Message("P7010W.MD_PLUGIN_EXECUTE_ERROR", metadataPlugin.getClass().getName(), documentURI, t.getMessage()));
    		}
    	}
    }

    public void addSegment(Segment incoming) {
    	
        // Compatible consecutive segments accumulate into one field. A previous segment flagged
        // FLAG_FIELDEND always ends its field.
        if(!incoming.compatible(previousSegment) ||
                (previousSegment != null && previousSegment.test(Flags.FLAG_FIELDEND))) {
            flush();
        }
        
        // a link entry segment carries the target URL of the following link text
        if(incoming.test(Flags.FLAG_TARGETURL)) {
        	// The URL is attached only to the next flushed field whose segment is flagged FLAG_ANCHORTEXT.
        	// flush clears it either way, except when flushing this link entry segment itself.
        	currentTargetURL = incoming.getText();
        } else {
	        if(incoming.length() > 0) {
	            textBuffer.append(incoming);
	        }
	        //An empty parapgraph just add "\n\n"
	        if(incoming.test(Flags.FLAG_PARAGRAPH) || incoming.test(Flags.FLAG_FIELDEND)) {
	            textBuffer.append("\n\n");
	        }
        }
        previousSegment = incoming;
    }

    public void addXMLTagInfo(XMLTagInfo xmlTagInfo) throws ParserException {
        processInput.addXMLTagInfo(xmlTagInfo);
        createSegmentsFromXMLBuffers();
    }
    
    TokenizerProcessInput getTokenizerProcessInput() {
        
        // Valid only after endDocument, because createFields builds documentText and the field
        // lists.
        processInput.setText(documentText);
        processInput.setFields(tokenizedFields, untokenizedFields);
        processInput.setFieldDefinitions(fdMap);
        return processInput;
    }
    
    private void flush() {
        // exclude the trailing break appended after the previous segment
        currentEnd = textBuffer.length();
        if(previousSegment != null) {
        	if(previousSegment.test(Flags.FLAG_PARAGRAPH) || previousSegment.test(Flags.FLAG_FIELDEND)) {
        		currentEnd = currentEnd - "\n\n".length();
        	}
        }
        
        // If nothing is emitted, currentStart stays put. For example, an empty segment flagged
        // FLAG_PARAGRAPH leaves "\n\n", currentEnd is 0 and nothing is emitted. A following "x" is then
        // flushed as "\n\nx" with length 3.
        if(currentEnd > currentStart) {
        	Segment frag = Segment.newSegment(previousSegment.getName(), textBuffer, currentStart, currentEnd - currentStart,
        			previousSegment.getNumericValue(),previousSegment.getFlags());
        	boolean isLink = (currentTargetURL != null && previousSegment.test(Flags.FLAG_ANCHORTEXT));
            if(isLink) {
            	frag.setAnchor(currentTargetURL);
            }
            
            this.fields.add(frag);
            // The next field starts after the trailing break, since currentStart takes the full
            // buffer length.
            currentStart = textBuffer.length();
            
            // A named field counts as present only if it produced text; otherwise it still
            // receives its default value.
            if(needDefault != null) {
                if(previousSegment.getName() != null) {
                    needDefault.remove(previousSegment.getName());
                }
            }
        }
        if(previousSegment == null || !previousSegment.test(Flags.FLAG_TARGETURL)) {
            currentTargetURL = null;
        }
    }
    
    private void createSegmentsFromXMLBuffers() {
        XMLTextBuffers buffers = processInput.getXMLTextBuffers();
        if(buffers != null) {
            CharSequence buf = buffers.getXMLBuffer(0);
            if(buf != null && buf.length() > 0) {
                addSegment(Segment.newSegment(null, buf, 0, buf.length(), Flags.FLAG_PARAGRAPH));
            }
        }
    }
    
    
    /**
     * Rebuilds documentText and both field lists from fields. Plain text (unnamed or "_plain") is
     * written first, then named fields.
     */
    private void createFields() {
    	if (isCompoundDocumentSupported()) {
			if(attr != null) {
			    attr.clear();
			}
			// In XML metadata mode, named fields leave the field list. Those with a definition are
			// recorded in attr and those without are dropped; unnamed and "_plain" segments stay.
			if(isXMLMetadata) {
			    //remove the tranformed results but register them to the attr list
			    LinkedList<Segment> tmp = new LinkedList<Segment>();
			    for(Segment s: fields) {
			        String name = s.getName();
			        if(name != null && !name.equals("_plain")) {
			            if(getDefinition(s) != null) {
			                if(attr == null) {
			                    attr = new XMLAttr();
			                }
			                attr.add(name, s.getText());
			            }
			        } else {
			            tmp.add(s);
			        }
			    }
			    fields = tmp;
			}
    	}
    	tokenizedFields.clear();
    	untokenizedFields.clear();
    	this.documentText.setLength(0);
    	
    	List<Segment> plains = new ArrayList<Segment>();
    	List<Segment> namedFields = new ArrayList<Segment>();
    	
    	for(Segment seg : fields) {
    		FieldDefinition fd = getDefinition(seg);
    		if(fd == null) {
    			//do not add to either list
    		} else if(seg.getName() == null || "_plain".equals(seg.getName())) {
    			plains.add(seg);
    		} else {
    			namedFields.add(seg);
    		}
    	}
    	
    	//materialize plain fields first
    	materialize(plains);
    	//now add named fields
    	materialize(namedFields);
    	
    	//add final break at the end of named fields
    	if(isCompoundDocumentSupported()) {
    	    this.documentText.append("\n\n");
    	}
    }
    
    
    /**
     * Appends each full-text searchable segment to documentText and merges runs of adjacent
     * segments with the same name into one tokenized field. Other segments go to untokenizedFields
     * unchanged.
     */
    private void materialize(List<Segment> fields) {
    	int start = 0;
    	int end = 0;
    	String prevName = null;
    	
    	for(Segment seg: fields) {
    		FieldDefinition fd = getDefinition(seg);
    		int paraStart = this.documentText.length();
    		int paraEnd = this.documentText.length();
    		boolean added = false;
    		if(fd != null) {
    			boolean fullTextSearchable = fd.isFullTextSearchable();
    			if(fullTextSearchable) {
    				//look at field name
    				if((end - start) > 0 && (end != paraStart || ((prevName != null) ? !prevName.equals(seg.getName()) : seg.getName() != null))) {
    					tokenizedFields.add(Segment.newSegment(prevName, this.documentText, start, end - start,0));
    					start = this.documentText.length();
    				}
					// Starts a new run at the current end of documentText, both for the first
					// segment and after an emitted run.
					if(start >= end) {
						start = this.documentText.length();
					}
					this.documentText.append(seg);
    				prevName = seg.getName();
    				end = this.documentText.length();
    				paraEnd = end;
    				added = true;
    			}
    		} 
    		if(!added) {
    			untokenizedFields.add(seg);
    		}
    		
    		//build anchor
    		boolean isLink = (seg.test(Flags.FLAG_ANCHORTEXT) && seg.getAnchor() != null); 
            if(isLink) {
            	
            	// The anchor spans the segment's text in documentText (empty when it was not added).
            	anchors.add(new Anchor(seg.getAnchor(), paraStart, paraEnd));
            }
    		if(seg.test(Flags.FLAG_PARAGRAPH) || seg.test(Flags.FLAG_FIELDEND)) {
    			this.documentText.append("\n\n");
    		}
    	}
    	if((end - start) > 0) {
    		tokenizedFields.add(Segment.newSegment(prevName, this.documentText, start, end - start,0));
    	}
    }
    
    private FieldDefinition getDefinition(Segment seg) {
    	// Unnamed segments use the full-text default definition. Named segments without a
    	// definition return null, and callers drop them.
    	return (seg.getName() != null) ? fdMap.get(seg.getName()) : defaultDef;
    }
    
    public List<Segment> getFields() {
    	return this.fields;
    }
    
    public StringBuilder getTextBuffer() {
    	return this.textBuffer;
    }
    
    public NormalizedStringBuffer getDocumentText() {
    	return this.documentText;
    }

	/**
    * @param documentInputStream set input stream of document
    */
	public final void setDocumentInputStream(InputStream documentInputStream) {
	    this.documentInputStream = documentInputStream;
	}

    public void startDescendant(String uri2, Metadata metadata) {
        // Pushes the current document as parent and makes the descendant the current URI.
        // endDescendant restores the parent.
        if(documentURI != null) {
            if(parentUris == null) {
                parentUris = new Stack<String>(); 
            }
            parentUris.push(documentURI);
        }
        documentURI = uri2;
    }

    public void endDescendant() {
        if(parentUris != null && parentUris.size() > 0) {
            documentURI = parentUris.pop();
        }
    }
    
    /**
     * For example, parentUris [a, b] and documentURI c give "a:b:c".
     */
    String getFullUri() {
        StringBuilder sb = new StringBuilder(64);
        if(parentUris != null) {
            for(String uri: parentUris) {
                sb.append(uri).append(":");
            }
        }
        sb.append(documentURI);
        return sb.toString();
    }

    IndexingResultHandler.Attributes getXMLAttributes() {
        return attr;
    }
    
    private static final boolean isCompoundDocumentSupported() {
		if (FieldAggregator.isCompoundDocumentSupported == null) {
			ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
			try {
				// Read once and cached in a static field. Missing release info or a read error
				// leaves the feature off.
				isCompoundDocumentSupported = releaseInfo != null?releaseInfo.getValueAsBoolean("System", "CompoundDocumentSupported", false):false; 
			} catch (ExtendedException e) {
				isCompoundDocumentSupported = false;
			}
		}
		return isCompoundDocumentSupported.booleanValue();
	}
    
    private static class XMLAttr extends ArrayList<Map.Entry<String, String>> implements IndexingResultHandler.Attributes{

        private static final long serialVersionUID = -1196998555021270493L;
        
        private transient Iterator<Map.Entry<String, String>> it;
        private transient Map.Entry<String, String> current;
        
        public void add(final String name2, final String value2) {
            add(new Map.Entry<String, String>() {
                public String getKey() {
                    return name2;
                }
                public String getValue() {
                    return value2;
                }
                public String setValue(String value) {
                    throw new UnsupportedOperationException("Not implemented");
                }});
        }
        
        public String getName() {
            return current.getKey();
        }

        public String getValue() {
            return current.getValue();
        }

        /**
         * The iterator is created on the first call. Adding entries after that makes the iterator
         * fail until clear resets the cursor.
         */
        public boolean next() {
            if( it == null) {
                it = iterator();
            }
            current = it.hasNext() ? it.next(): null; 
            return current != null;
        }
        
        public void clear() {
            super.clear();
            it = null;
            current = null;
        }
    }
}
