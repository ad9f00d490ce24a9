/*
 * Runs a UIMA text analysis engine, built from an aggregated annotator descriptor under the
 * install path, over source text and turns the result into a list of query elements. The
 * constructor builds the engine and one CAS that every later call reuses. Each analyzeCode call
 * resets that CAS, adds an InputDocInfo record holding the artifact file type, sets the text and
 * processes it. It then hands the CAS to an extractor created from a caller-supplied class.
 * Because the engine and CAS are shared, concurrent calls would interfere.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas.QueriesTypes;
import com.ibm.supa.linker.search.querys.elements.IdentifierQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.TaeDescription;
import org.apache.uima.analysis_engine.TextAnalysisEngine;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class CodeSyntaxScanner {
	
	//Members
	private TextAnalysisEngine mTae;		//Tea (Text Analysing Engine) for analyzing input doc of some type
	private CAS mTcas;						//common analyzis structure.
	private String mArtifact;					//file type of the analyzed document
	

	public CodeSyntaxScanner(String artifact) {
		super();
		// The engine is built before mArtifact is assigned, which works because the artifact is
		// only read later, in analyzeCode.
		initCodeSyntaxTeaAndCreateNewCas();
		mArtifact = artifact;
	}
	private void initCodeSyntaxTeaAndCreateNewCas() {
		
		// If any step fails, the exception is only printed, mTae and mTcas stay null, and a later
		// analyzeCode call throws NullPointerException.
		try {
			final String installPath = GlobalConfiguration.getConfiguration().getInstallPath();
			File codeSyntaxTaeDescriptorFile = new File(installPath, 
					"lib"+File.separator+"linker"+File.separator+"desc"+File.separator+"annotator"+File.separator+"CodeAggregatedAnnotatorDescriptor.xml");
			XMLInputSource in = new XMLInputSource(codeSyntaxTaeDescriptorFile);
			TaeDescription taeDesc = UIMAFramework.getXMLParser().parseTaeDescription(in);
			
			ResourceManager rsrcMgr = UIMAFramework.newDefaultResourceManager();
			// The engine resolves the descriptor's annotator classes through this class's loader.
			rsrcMgr.setExtensionClassPath(getClass().getClassLoader(), "", true);
			
			mTae = UIMAFramework.produceTAE(taeDesc,rsrcMgr, java.util.Collections.<String, Object>singletonMap(org.apache.uima.resource.Resource.PARAM_PERFORMANCE_TUNING_SETTINGS, UIMAFramework.getDefaultPerformanceTuningProperties()));
			mTcas = mTae.newCAS();
		} catch (IOException xmlEx) {
			xmlEx.printStackTrace();
		} catch (InvalidXMLException ioEx) {
			ioEx.printStackTrace();
		} catch (ResourceInitializationException resEx) {
			resEx.printStackTrace();
		}
		
	}
	/**
	 * The buffer is sized by available() and filled by a single read, then decoded with the
	 * platform default charset; returns null when the file cannot be opened or read.
	 */
	public static String pathToDocContent(String DocPath){
		try (FileInputStream fis = new FileInputStream(DocPath)) {
			int x = fis.available();
			byte[] codeB = new byte[x];
			fis.read(codeB);
			return new String(codeB);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return null;	
	}
	public LinkedList<QueryElement> analyzeCode(String codeText, String collectionId, 
		HashMap<QueriesTypes, Boolean> queriesConstraints, Class<?> cls) {
		
			// reset drops the previous text and all its feature structures, so InputDocInfo has to
			// be added again on every call, before process runs the annotators that may read it.
			mTcas.reset();
			initCasInputDocInfo();
			mTcas.setDocumentText(codeText);
			try {
				mTae.process(mTcas);
			} catch (AnalysisEngineProcessException e) {
				e.printStackTrace();
				// A processing failure gives an empty list, whereas an extractor that cannot be
				// instantiated gives null.
				return new LinkedList<QueryElement>();
			}
			return getQueries(collectionId, queriesConstraints, cls);	
	}
	private LinkedList<QueryElement> getQueries(String collectionId, 
		HashMap<QueriesTypes, Boolean> queriesConstraints, Class<?> cls) {
		
			// cls is instantiated as the extractor that turns the CAS into queries
			try { 
				// cls needs an accessible no-argument constructor and must implement
				// ExtractCodeQueryElementsFromCas; a wrong type throws an uncaught
				// ClassCastException.
				ExtractCodeQueryElementsFromCas cToQ = (ExtractCodeQueryElementsFromCas)cls.newInstance();
				cToQ.init(mTcas, collectionId);
				LinkedList<QueryElement> queries = cToQ.getQueries(queriesConstraints);
				// Skipped if getQueries throws.
				cToQ.releaseResources();
				return queries;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		return null;
		
	}
	private void initCasInputDocInfo() {
		TypeSystem ts =  mTcas.getTypeSystem();
		// The name must exist in the engine's type system, or the next line fails on a null type.
		Type tInputDocInfo = ts.getType("com.ibm.supa.type.InputDocInfo");
		Feature fFileType = tInputDocInfo.getFeatureByBaseName("fileType");
		FeatureStructure fs  = mTcas.createFS(tInputDocInfo);
		fs.setFeatureValueFromString(fFileType, mArtifact);
		// Indexing the structure is what lets annotators find it while iterating the CAS.
		mTcas.getIndexRepository().addFS(fs);
		
	}
	/**
	 * For a SubWordQueryElement wrapping identifier foo, this prints
	 * "SubWordQueryElement->IdentifierQueryElement (foo)". Every other element is cast to
	 * IdentifierQueryElement.
	 */
	public static void printQueries(LinkedList<QueryElement> results) {
		String cName;
		for (QueryElement result: results)
		{
			cName = result.getClass().getSimpleName();
	
			if(SubWordQueryElement.class == result.getClass())
			{
				SubWordQueryElement convResSubW = (SubWordQueryElement)result;
				IdentifierQueryElement convRes = (IdentifierQueryElement) convResSubW.subElement();
				System.out.println(cName + "->" + convRes.getClass().getSimpleName() + " (" + convRes.identifier() + ")");
			}
			else
			{
				IdentifierQueryElement convRes = (IdentifierQueryElement)result;
				System.out.println(cName + " (" +convRes.identifier() + ")");
			}
		}
		
	}

	@Override
	public void finalize() throws Throwable{
		mTae.destroy();
	}
}
