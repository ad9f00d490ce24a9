/*
 * Builds UIMA analysis engines from descriptor files, fills new CASes with document text and
 * DocumentAnnotation feature values through the low-level CAS API, runs engines and writes the
 * result as XCAS to strings, streams, SAX handlers or files, and compares CASes by their
 * serialized text. The usual order is createTAE, then createCAS (or the engine's newCAS plus
 * prepareCAS), then processCAS or timedProcess, then serialize, save or compare. It also turns a
 * ProcessTrace into a CSV fragment and appends it, with the input's uri and sizes, to a per-thread
 * file. The only shared state is the encoding constant.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.XCASDeserializer;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.ProcessTrace;
import org.apache.uima.util.ProcessTraceEvent;
import org.apache.uima.util.XMLInputSource;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class CASUtils
{

    /**
     * Used both to decode serialized bytes and to read a stored XCAS file in compareCAS, so both
     * sides of a comparison are decoded with the same charset.
     */
    private static final String DEFAULT_IO_ENCODING = "UTF-8";

    /**
     * @param taeDescriptorFile
     * @param initSize
     * @return
     * @throws IOException
     * @throws InvalidXMLException
     * @throws ResourceInitializationException
     */
    public static AnalysisEngine createTAE(File taeDescriptorFile, String uimaDataPath, int initSize )
        throws IOException, InvalidXMLException, ResourceInitializationException
    {
        // The descriptor is parsed into a ResourceSpecifier, which is the form
        // produceAnalysisEngine accepts.
        XMLInputSource in = new XMLInputSource(taeDescriptorFile);
        ResourceSpecifier specifier = UIMAFramework.getXMLParser()
            .parseResourceSpecifier(in);

        ResourceManager rsrcMgr = UIMAFramework.newDefaultResourceManager();
        // A null data path keeps the default resource manager's own data path.
        if( uimaDataPath != null) rsrcMgr.setDataPath(uimaDataPath);

        Properties perfProps = UIMAFramework.getDefaultPerformanceTuningProperties();
        // Any initSize of zero or less keeps the framework default heap size; for example, 100000
        // stores the string "100000" under cas_initial_heap_size.
        if (initSize > 0)
        {
            perfProps.setProperty("cas_initial_heap_size", Integer
                .toString(initSize));
        }

        HashMap<String, Object> props = new HashMap<String, Object>();
        // The tuning properties take effect only when passed under this key of the
        // additional-parameters map given to produceAnalysisEngine.
        props.put("PERFORMANCE_TUNING_SETTINGS", perfProps);

        AnalysisEngine tae = UIMAFramework.produceAnalysisEngine(specifier,
            rsrcMgr, props);

        return tae;
    }

    /**
     * @param tcas
     * @param text
     */
    public static void prepareCAS(CAS tcas, String text)
    {
        // Callers that give no fallback language get "en".
        prepareCAS(tcas, text, "en");
    }
    
    /**
     * @param tcas
     * @param text
     */
    public static void prepareCAS(CAS tcas, String text, String fallbackLanguage)
    {
        // The lookup below reads the first DocumentAnnotation from the annotation index, so the
        // text is set before that lookup.
        tcas.setDocumentText(text);
        LowLevelCAS llcas = tcas.getLowLevelCAS();

        // Get document annotation in cas
        LowLevelIndexRepository llir = llcas.ll_getIndexRepository();
        // The type and feature names are resolved to integer codes because the low-level API
        // addresses everything by code.
        int docAnType = llcas.ll_getTypeSystem().ll_getCodeForTypeName(
                "uima.tcas.DocumentAnnotation");

        LowLevelIterator llIter = llir.ll_getIndex("AnnotationIndex",
                docAnType).ll_iterator();

        // Only the first DocumentAnnotation in the index is updated; the code relies on there
        // being one.
        int docAnAddr = llIter.ll_get();

        // These DocumentAnnotation features must be declared in the engine's type system for the
        // codes to resolve.
        int useNgramForCJKFeatureCode = llcas.ll_getTypeSystem()
                .ll_getCodeForFeatureName(
                        "uima.tcas.DocumentAnnotation:useNgramForCJK");
        int indexAllLemmasFeatureCode = llcas
                .ll_getTypeSystem()
                .ll_getCodeForFeatureName(
                        "uima.tcas.DocumentAnnotation:indexAllLemmas");
        int fallbackLanguageFeatureCode = llcas
        		.ll_getTypeSystem()
        		.ll_getCodeForFeatureName(
        				"uima.tcas.DocumentAnnotation:fallbackLanguage");
        
        // Both flags start off (0) in every prepared CAS; setIndexAllLemmas can switch
        // indexAllLemmas on afterwards.
        llcas.ll_setIntValue(docAnAddr, useNgramForCJKFeatureCode,
                0);
        llcas.ll_setIntValue(docAnAddr, indexAllLemmasFeatureCode,
                0);
        // A null fallback language leaves that feature at whatever value it already had.
        if (fallbackLanguage != null) {
        	llcas.ll_setStringValue(docAnAddr, fallbackLanguageFeatureCode, fallbackLanguage);
        }
        
        // The document language is set to "en" whatever fallbackLanguage was given; the fallback
        // is kept only in the feature above.
        tcas.setDocumentLanguage("en");
    }
        
    /**
     * @param tae
     * @param text
     * @return
     * @throws ResourceInitializationException
     */
    public static CAS createCAS(AnalysisEngine tae, String text)
        throws ResourceInitializationException
    {
        // The CAS comes from the engine, so its type system holds the DocumentAnnotation features
        // that prepareCAS writes.
        CAS tcas = tae.newCAS();
        prepareCAS(tcas, text);
        return tcas;
    }

    /**
     * @param tae
     * @param tcas
     * @return
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static String processCAS(AnalysisEngine tae, CAS tcas)
        throws CASRuntimeException, AnalysisEngineProcessException
    {
        String outString;
        // The serialized bytes collect in baos through the buffered wrapper, and baos is read once
        // processCAS returns.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        processCAS(tae, tcas, bos);

        try
        {
            // The bytes are decoded as UTF-8; if that charset is unavailable, the platform default
            // is used instead.
            outString = baos.toString(DEFAULT_IO_ENCODING);
        }
        catch (UnsupportedEncodingException uee)
        {
            outString = baos.toString();
        }

        return outString;
    }

    /**
     * @param tae
     * @param tcas
     * @param os
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static void processCAS(AnalysisEngine tae, CAS tcas, OutputStream os)
        throws CASRuntimeException, AnalysisEngineProcessException
    {

        // Failures in process propagate to the caller, while IO or SAX failures during
        // serialization are only printed, so the caller may get partial or empty output without an
        // exception.
        tae.process(tcas);
        try
        {
            XCASSerializer.serialize(tcas, os);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (SAXException saxe)
        {
            saxe.printStackTrace();
        }
    }
    
    /**
     * @param tae
     * @param tcas
     * @param ch
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static void processCAS(AnalysisEngine tae, CAS tcas, ContentHandler ch)
        throws CASRuntimeException, AnalysisEngineProcessException
    {

        tae.process(tcas);
        try
        {
        	// This variant sends SAX events to the given handler instead of bytes, using a
        	// serializer built from the CAS's type system.
        	XCASSerializer xcas = new XCASSerializer(tcas.getTypeSystem());
            xcas.serialize(tcas, ch);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (SAXException saxe)
        {
            saxe.printStackTrace();
        }
    }
    
    /**
     * @param tcas
     * @return
     */
    public static String serializeCAS(CAS tcas)
    {
        // Stays null if serialization fails, so callers can get null back.
        String outString = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        try
        {
            XCASSerializer.serialize(tcas, bos);
            try
            {
                // encoding is a big consideration
                outString = baos.toString(DEFAULT_IO_ENCODING);
            }
            catch (UnsupportedEncodingException uee)
            {
                outString = baos.toString();
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (SAXException saxe)
        {
            saxe.printStackTrace();
        }
        return outString;
    }

    /**
     * @param tcas
     * @param ch
     * @return
     */
    public static boolean serializeCAS(CAS tcas, ContentHandler ch)
    {
    	// Becomes true only after the serializer completes without an IO or SAX exception.
    	boolean success = false;
        try
        {
        	XCASSerializer xcas = new XCASSerializer(tcas.getTypeSystem());
            xcas.serialize(tcas, ch);
            success = true;
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (SAXException saxe)
        {
            saxe.printStackTrace();
        }
        return success;
    }

    /**
     * @param tae
     * @param tcas
     * @throws AnalysisEngineProcessException
     */
    public static long timedProcess(AnalysisEngine tae, CAS tcas)
        throws AnalysisEngineProcessException
    {
        // Wall-clock milliseconds covering only the process call, not CAS creation or
        // serialization.
        long start = System.currentTimeMillis();
        tae.process(tcas);
        long end = System.currentTimeMillis();

        return end - start;
    }

    /**
     * @param casFile
     * @param cas
     * @throws FileNotFoundException
     * @throws IOException
     * @throws SAXException
     */
    public static void saveCAS(File casFile, CAS cas)
        throws FileNotFoundException, IOException, SAXException
    {
        // The file is overwritten, and the finally block closes it even if serialization throws.
        FileOutputStream fos = new FileOutputStream(casFile);
        try
        {
            XCASSerializer.serialize(cas, fos);
        }
        finally
        {
            fos.close();
        }
    }

    /**
     * @param casFile
     * @param cas
     */
    public static void loadCAS(File casFile, CAS cas)
    throws FileNotFoundException, IOException, SAXException
    {
        // The XCAS content is read into the CAS passed in, which must be able to hold the file's
        // types.
        FileInputStream fis = new FileInputStream(casFile);
        try
        {
            XCASDeserializer.deserialize(fis,cas);
        }
        finally
        {
            fis.close();
        }
    }
    
    /**
     * 
     * @param xCasFile
     * @param newCAS
     * @return boolean, TRUE on MATCH
     * @throws IOException
     */
    public static boolean compareCAS(File xCasFile, CAS newCAS)
        throws IOException
    {
        // The live CAS is serialized the same way as serializeCAS, so the stored file must have
        // been written in that form to match.
        String newXCas = serializeCAS(newCAS);

        BufferedReader reader = null;
        StringBuffer strBuf = new StringBuffer();

        try
        {
            reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(xCasFile), DEFAULT_IO_ENCODING));
            char[] buffer = new char[1024];
            // Characters are read in 1024-character chunks while the reader reports more input is
            // ready.
            while (reader.ready())
            {
                int numBytes = reader.read(buffer);
                strBuf.append(buffer, 0, numBytes);
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.close();
            }
        }
        String oldXCas = strBuf.toString();

        // This is an exact string comparison, so any difference in whitespace or attribute order
        // counts as a mismatch; a null newXCas gives false.
        return (oldXCas.equals(newXCas));
    }
    

    /**
     * @param oldCAS
     * @param newCAS
     * @return boolean, TRUE on MATCH
     */
    public static boolean compareCAS(CAS oldCAS, CAS newCAS)
    {
        // Both CASes go through the same serializer, so equal results mean identical XCAS text.
        String oldXCas = serializeCAS(oldCAS);
        String newXCas = serializeCAS(newCAS);

        return (oldXCas.equals(newXCas));
    }


    /**
     * Gets the address of an annotation with that type name at position 0 of a cas.
     * This assumes that the cas has only one occurrence of annotations of that type
     * 
     * @param llcas LowLevelCAS
     * @param annotName  annotation type name
     * @return address of desired annotation
     */
    protected static int getStandardAnnotationAddress(LowLevelCAS llcas, String annotName) {
    	// Like prepareCAS, this takes the first annotation of the type from AnnotationIndex.
    	LowLevelIndexRepository llir = llcas.ll_getIndexRepository();
        int anType = llcas.ll_getTypeSystem().ll_getCodeForTypeName(annotName);
        LowLevelIterator llIter = llir.ll_getIndex("AnnotationIndex", anType).ll_iterator();
    	return llIter.ll_get();
    }
    
    
    protected static int getCodeForFeatureName(LowLevelCAS llcas, String featName) {
        return llcas.ll_getTypeSystem().ll_getCodeForFeatureName(featName);
    }
    
    protected static void setCASIntValue(CAS cas, String typeName, String featName, int value) {
        LowLevelCAS llcas = cas.getLowLevelCAS();
        // The annotation address and the feature code are looked up again on every call, so each
        // setter works on any CAS without setup.
        llcas.ll_setIntValue(getStandardAnnotationAddress(llcas, typeName), getCodeForFeatureName(llcas, featName), value);
    }
    
    protected static void setCASStringValue(CAS cas, String typeName, String featName, String value) {
        LowLevelCAS llcas = cas.getLowLevelCAS();
        llcas.ll_setStringValue(getStandardAnnotationAddress(llcas, typeName), getCodeForFeatureName(llcas, featName), value);
    }

    
    /**
     * Sets "fallbackLanguage" feature of annotation type uima.tcas.DocumentAnnotation
     * @param cas CAS object to set doc annotation feature
     * @param lg  String language identifier
     */
    public static void setFallbackLanguage(CAS cas, String lg) {
        setCASStringValue(cas, "uima.tcas.DocumentAnnotation", "uima.tcas.DocumentAnnotation:fallbackLanguage", lg);
    }
    
    
    /**
     * Sets "indexAllLemmas" feature of annotation type uima.tcas.DocumentAnnotation
     * @param cas CAS object to set doc annotation feature
     * @param indexAllLemmas boolean flag to turn on(TRUE) or off(FALSE) "indexAllLemmas" feature 
     */
    public static void setIndexAllLemmas(CAS cas, boolean indexAllLemmas) {
        // The boolean is stored as 1 or 0, the same int form that prepareCAS writes.
        setCASIntValue(cas, "uima.tcas.DocumentAnnotation", "uima.tcas.DocumentAnnotation:indexAllLemmas", indexAllLemmas?1:0);
    }
    /**
     * Walks the events depth-first, writing each event's name and duration followed by a comma,
     * then its sub-events; an event A lasting 10 with sub-event B lasting 4 appends "A,10,B,4,".
     */
    public static void printEvents(StringBuilder sb, List<ProcessTraceEvent> ptevents) {
        for (ProcessTraceEvent pte : ptevents) {
        	List<String> events = new ArrayList<String>();
        	events.add(pte.getComponentName());
        	events.add(String.valueOf(pte.getDuration()));
        	
        	sb.append(CSVUtil.writeToCsv(events)).append(",");
        	
            List<ProcessTraceEvent> subevents = pte.getSubEvents();
            if (subevents != null) {
                printEvents(sb, subevents);
            }
        }
    }
 
    public static String processTraceToCSV(ProcessTrace pt) {
    	StringBuilder sb = new StringBuilder();
        List<ProcessTraceEvent> ptevents = pt.getEvents();
        // The first top-level event's duration is used as the total, so the trace needs at least
        // one event; with the example above the result is "Total time,10,A,10,B,4,".
        sb.append("Total time,").append(ptevents.get(0).getDuration()).append(",");
        printEvents(sb, ptevents);
        return sb.toString();
    }

    public static void writeProcessedToCSV(File outFile, CASTokenizerProcessInput tpi,
					       long orgSize, int textSize,
					       ProcessTrace pt) {
	BufferedWriter bw = null;
	String traceUri = tpi.getUri();
	// Inputs without a uri produce no line at all.
	if(traceUri == null ) return;
	try{
	    // The file is opened in append mode, so each call adds one line after what earlier calls
	    // wrote.
	    bw = new BufferedWriter(
				    new OutputStreamWriter(
							   new FileOutputStream(outFile,true),"UTF-8"));
	    // Each line holds the CSV-escaped uri, the current time in milliseconds, orgSize, textSize
	    // and the trace fields; the trace part ends with a comma.
	    bw.write(CSVUtil.writeToCsv(new String[] {traceUri}));
	    bw.write(",");
	    bw.write(String.valueOf(System.currentTimeMillis()));
	    bw.write(",");
	    bw.write(String.valueOf(orgSize));
	    bw.write(",");
	    bw.write(String.valueOf(textSize));
	    bw.write(",");
	    bw.write(processTraceToCSV(pt));
	    bw.write("\n");
	} catch(IOException e) {
	    // failures writing the trace line are ignored
	} finally{
	    try{
		// A failure while closing is ignored, in the same way as the write failures above.
		if(bw != null) bw.close();
		bw = null;
	    } catch(IOException ioe){
		bw = null;
	    }
	}
    }
    
    public static void writeProcessedToCSV(String basename, CASTokenizerProcessInput tpi,
					   int orgSize, int textSize,
					   ProcessTrace pt) {
	File baseFile = new File(basename);
	Thread curThread = Thread.currentThread();
	String fname = baseFile.getName();
	// The thread id is added to the file name, so "out/stats.csv" becomes "out/stats.csv.17" for
	// thread 17 and each thread appends to its own file.
	fname = fname + "." + curThread.getId();
	File outFile = new File(baseFile.getParent(),fname);
	// The int size is widened to long to fit the File overload.
	writeProcessedToCSV(outFile, tpi, (long)orgSize, textSize, pt);
    }
 
}
