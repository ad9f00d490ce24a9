/*
 * Supplies fresh UIMA CASes for one text processed by one analysis engine, one new CAS per
 * getDuplicateCAS call. In PROCESS_GEN mode each call creates a CAS and runs the engine again. In
 * SERIALIZE_GEN mode the engine runs once during construction and the result is kept as XCAS
 * bytes, which each call deserializes into a new CAS. The File constructors first read the whole
 * file into a string, and getDuplicateCAS reports failures by returning null instead of throwing.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.XCASDeserializer;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.resource.ResourceInitializationException;
import org.xml.sax.SAXException;

public class CASFactory {
	private static final String COPYRIGHT = 
    	"Examplesoft Confidential OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or " +
    	"otherwise divested of its trade secrets, irrespective of what " +
    	"has been deposited with the U.S. Copyright Office.";
	
	public enum Mode {SERIALIZE_GEN, PROCESS_GEN};
	
	
	/**
	 * The purpose of this class is to generate CAS object from the input, 
	 * and return a duplicate of that CAS per client request.
	 */
	
	private byte[] xCas;
	/**
	 * Used again on each getDuplicateCAS call, both to create CASes and, in PROCESS_GEN, to
	 * process them.
	 */
	private AnalysisEngine tae;
	String processText;
	
	private Mode genMode = Mode.PROCESS_GEN;
	
	/**
	 * Creates a CAS for the text, runs the engine on it and stores the serialized form in xCas for
	 * later deserialization.
	 */
	protected void generateXCas(AnalysisEngine aTae, String aText)
	throws	ResourceInitializationException, AnalysisEngineProcessException, SAXException, IOException
	{
		tae = aTae;
		CAS cas = createCAS(tae, aText);
		tae.process(cas);
		
		// Serialize CAS into XCAS
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XCASSerializer.serialize(cas, new BufferedOutputStream(out));
		xCas = out.toByteArray();
	}
	
	public CASFactory(AnalysisEngine aTae, File aTestFile) 
	throws 	SAXException, IOException, ResourceInitializationException, AnalysisEngineProcessException {
		this(aTae, aTestFile, Mode.PROCESS_GEN);
	}
	
	/**
	 * Reads the file line by line and appends "\n" after each line, so the text always ends with a
	 * newline and its line endings become "\n".
	 */
	public CASFactory(AnalysisEngine aTae, File aTestFile, Mode aGenMode) 
	throws 	SAXException, IOException, ResourceInitializationException, AnalysisEngineProcessException 
	{
		String text = null;
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(aTestFile));
			while(reader.ready()) {
				String line = reader.readLine();
				sb.append(line).append("\n");
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		text = sb.toString();
		tae = aTae;
		processText = text;
		genMode = aGenMode;
		
		// Only SERIALIZE_GEN runs the engine here, so its failures surface as exceptions from the
		// constructor. In PROCESS_GEN they appear later, as null from getDuplicateCAS.
		if (genMode == Mode.SERIALIZE_GEN) {
			generateXCas(aTae, text);
		}
	}
			
	public CASFactory(AnalysisEngine aTae, String aText) 
	throws 	SAXException, IOException, ResourceInitializationException, AnalysisEngineProcessException {
		this(aTae, aText, Mode.PROCESS_GEN);
	}
	
	public CASFactory(AnalysisEngine aTae, String aText, Mode aGenMode) 
	throws 	SAXException, IOException, ResourceInitializationException, AnalysisEngineProcessException {
		tae = aTae;
		processText = aText;
		genMode = aGenMode;
		
		if (genMode == Mode.SERIALIZE_GEN) {
			generateXCas(aTae, aText);
		}
	}
	
	/**
	 * Both generateXCas and the PROCESS_GEN branch create their CASes through this overridable
	 * hook.
	 */
	protected CAS createCAS(AnalysisEngine tae, String text)
	throws	ResourceInitializationException {		
		return CASUtils.createCAS(tae, text);
	}
	
	public CAS getDuplicateCAS() {
		
		switch (genMode) {
			case PROCESS_GEN: {
				CAS cas = null;
			
				try {
					// Each call builds and processes a new CAS, so results never share state
					// between callers.
					CAS newCas = createCAS(tae, processText);
					tae.process(newCas);
					cas = newCas;
				} catch (ResourceInitializationException e1) {
					return null;
				} catch (AnalysisEngineProcessException e) {
					return null;
				}
				return cas;
			}
				
			case SERIALIZE_GEN: {
				//Deserialize XCAS into CAS
				ByteArrayInputStream in = new ByteArrayInputStream(xCas);
				BufferedInputStream bIn = new BufferedInputStream(in);
				
				CAS cas = null;
				try {
					// An empty CAS with the engine's type system, which the deserializer then
					// fills.
					cas = tae.newCAS();
				} catch (ResourceInitializationException e2) {
					return null;
				}
				
				try {
					XCASDeserializer.deserialize(bIn, cas);
				} catch (IOException e) {
					return null;
				} catch (SAXException e1) {
					return null;
				}
				
				return cas;
			}
			
			// Any other mode yields null.
			default: {
				return null;
			}
		}
	}	
}

// End of CASFactory.java
