/*
 * Holds the binary recognizer's settings in static fields and fills them from an XML stream.
 * loadConfiguration maps element paths to the instance setters, which write the shared static
 * fields, so one load changes the settings for every caller. Each signature element appends a
 * MagicNumber to the signatures list, and getSignaturesTrie later builds its lookup trie from that
 * list. toXML writes the current static state back out in the same element layout.
 */
package com.ibm.es.nuvo.parser.binary;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * This class holds the configuration of the binary recognizer
 */

public class  BinaryRecognizerConfig {
    
    // default encoding detection confidence
    private static final int DEFAULT_ENCODING_DETECTION_CONFIDENCE = 30;
    /**
     * Caps how many leading bytes the recognizer examines; it reads the smaller of this and its
     * buffer's length.
     */
    private static final int DEFAULT_DATA_BUFFER_SIZE = 2000;

    /**
     * Stays null until the first signature element is parsed; the recognizer treats null as a
     * failed init and throws.
     */
    private static ArrayList<MagicNumber> signatures = null;
    private static Trie signaturesTrie = null;
      
    /**
     * Compared with the detector's match confidence: a match at or above it sets the encoding, one
     * below it is only noted in the comments.
     */
    private static int encodingDetectionConfidence = DEFAULT_ENCODING_DETECTION_CONFIDENCE;
    private static int dataBufferSize = DEFAULT_DATA_BUFFER_SIZE;
    
    
    /**
     * @return file signatures configured for the matcher
     */
    public static ArrayList<MagicNumber> getSignatures() {
	return signatures;
    }
    
    /**
     * Trie implementation for signatures, built on first use
     * @return the signatures trie
     */
    public static Trie getSignaturesTrie() {
	    // Built only once, on first call, so signatures added afterwards by another load never
	    // reach the cached trie.
	    if(signaturesTrie == null) {
	    signaturesTrie = new Trie();
	    for(MagicNumber item:signatures) {
		signaturesTrie.addWord(item);
	    }	    
	}
	return signaturesTrie;    
    }
    
    /**
     * Creates BinaryRecognizerConfig object from the configuration stream
     * @param is - XML configuration stream
     * @return BinaryRecognizerConfig object
     * @throws ParseException
     */
    public static BinaryRecognizerConfig loadConfiguration(InputStream is) throws ParseException {        
        final Parser parser = new Parser();
        final ParseTree tree = new ParseTree();
        
	// set parameters
	tree.addSetSubcomponent("/binaryRecognizer/parameters",  "setParameters");
	// The element's text is passed as a String, so the numeric setters parse it and fail on
	// non-numeric text.
	tree.addCallMethod("/binaryRecognizer/parameters/encodingDetectionConfidence", "setEncodingDetectionConfidence");
	tree.addCallMethod("/binaryRecognizer/parameters/textBufferSize", "setTextBufferSize");	
    
	// buildFileSignature returns the new MagicNumber, which is the object the nested name,
	// mimeType, magic_number and start_position setters are meant for.
	tree.addSetSubcomponent("/binaryRecognizer/signatures/signature",  "buildFileSignature");
	tree.addCallMethod("/binaryRecognizer/signatures/signature/name", "setName");
	tree.addCallMethod("/binaryRecognizer/signatures/signature/mimeType", "setMimeType");
	tree.addCallMethod("/binaryRecognizer/signatures/signature/magic_number", "setSignature");
	tree.addCallMethod("/binaryRecognizer/signatures/signature/start_position", "setStart");
                
        // The instance carries no fields of its own; it only gives the parser a target for the
        // setter calls, so reloading appends signatures to the existing list rather than replacing
        // it.
        final BinaryRecognizerConfig list = new BinaryRecognizerConfig();
        parser.parse(is, tree, list);
                                
        return list;
    }
    
    /**
     * Creates textual representation of the configuration
     * @return XML formatted representation of the configuration
     */
    public static String toXML() {
        final XMLTagger tagger = new XMLTagger();
        tagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        tagger.endPI();
        tagger.writeText("\n");
        tagger.startElement("binaryRecognizer");
        tagger.writeText("\n");

	tagger.startElement("parameters");
	tagger.writeText("\n");	

	tagger.startElement("encodingDetectionConfidence");
	tagger.writeText(getEncodingDetectionConfidence()+"");
	tagger.endElement("encodingDetectionConfidence");
	tagger.writeText("\n");	
	tagger.endElement("parameters");
	tagger.writeText("\n");	
	
	// The text buffer size goes in a second parameters element of its own, not in the one above.
	tagger.startElement("parameters");
	tagger.writeText("\n");	

	tagger.startElement("textBufferSize");
	tagger.writeText(getTextBufferSize()+"");
	tagger.endElement("textBufferSize");
	tagger.writeText("\n");	
	tagger.endElement("parameters");
	tagger.writeText("\n");	
	
	if(signatures != null) {
	    tagger.startElement("signatures");
	    for(int i = 0; i < signatures.size(); i++) {
		MagicNumber item = signatures.get(i);
		tagger.startElement("signature");
		tagger.writeText("\n");	
		if(item.getName() != null) {
		  tagger.startElement("name");
		  tagger.writeText(item.getName());
		  tagger.endElement("name");
		  tagger.writeText("\n");	
		}
		if(item.getMimeType() != null) {
		  tagger.startElement("mimeType");
		  tagger.writeText(item.getMimeType());
		  tagger.endElement("mimeType");
		  tagger.writeText("\n");	
		}
		// Written for every signature, even when the name, MIME type or magic number is null.
		tagger.startElement("start_position");
		tagger.writeText(item.getStart()+"");
		tagger.endElement("start_position");
		  tagger.writeText("\n");	
		if(item.getSignature() != null) {
		tagger.startElement("magic_number");
		  String signature = "";
		  // Pairs hex digits into space-separated bytes: for bytes 0x4D 0x5A the digits "4d5a"
		  // become "4d 5a ", with a trailing space.
		  char[] hexChars = bytesToHex(item.getSignature());
		  for(int j=0; j < hexChars.length; j++) {
		      if(j%2 != 0) {
			  signature = signature + hexChars[j] + " "; 
		      } else {
			  signature = signature + hexChars[j]; 
		      }
		  }
		  tagger.writeText(signature);
		  tagger.endElement("magic_number");
		  tagger.writeText("\n");	
		}
		tagger.endElement("signature");
		tagger.writeText("\n");	
	    }

	    tagger.endElement("signatures");
	    tagger.writeText("\n");	
	}
	
        tagger.endElement("binaryRecognizer");
        tagger.writeText("\n");
        return tagger.getXML();
    }

    
   /**
     * Returns this configuration object for the parameters subcomponent
     */
    public BinaryRecognizerConfig setParameters() {
        return this;
    }

    /**
     * Encoding detection confidence threshold
     */
    public static int getEncodingDetectionConfidence() {
	return encodingDetectionConfidence;
    }

    /**
     * Buffer size used for matching
     * @return the buffer size
     */
    public static int getTextBufferSize() {
	return dataBufferSize;
    }

    
    /**
     * Sets the buffer size used for matching
     * @param textBufferSize
     */
    public void setTextBufferSize(String textBufferSize) {
	// Applies to every later recognizer, since the field is static.
	dataBufferSize = Integer.parseInt(textBufferSize);
    }
    
    
    public void setEncodingDetectionConfidence(String encodingDetectionConfidence) {
	BinaryRecognizerConfig.encodingDetectionConfidence = Integer.parseInt(encodingDetectionConfidence);
    }
        
    /**
     * This method will create a new MagicNumber in the signature list,
     * returned for later setting
     * @return MagicNumber
     */
    public MagicNumber buildFileSignature() {
	// Created lazily on the first signature element, so a configuration with no signatures leaves
	// the list null.
	if(signatures == null) {
	    signatures = new ArrayList<MagicNumber>();
	}

	MagicNumber item = new MagicNumber();
	signatures.add(item);
	return item;
    }
    
    
    private final static char[] kDigits =
    {'0', '1', '2', '3', '4', '5', '6', '7',
	'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   public static char[] bytesToHex(byte[] raw) {
	int length = raw.length;
	char[] hex = new char[length * 2];
	for (int i = 0; i < length; i++)
	{
	    // Maps a signed byte to 0..255: -1 becomes 255, giving high index 15 and low index 15,
	    // which write "ff".
	    int value = (raw[i] + 256) % 256;
	    int highIndex = value >> 4;
	    int lowIndex = value & 0x0f;
	    hex[i * 2 + 0] = kDigits[highIndex];
	    hex[i * 2 + 1] = kDigits[lowIndex];
	}
	return hex;
    }
}
