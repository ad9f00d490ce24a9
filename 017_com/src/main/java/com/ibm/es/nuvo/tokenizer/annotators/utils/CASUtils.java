/*
 * Helpers that build a UIMA analysis engine from a descriptor, load document text and default
 * DocumentAnnotation settings into a CAS, run the engine, and turn the CAS into XCAS text, files
 * or SAX events. createTAE produces the engine, createCAS or prepareCAS ready a CAS for it, and
 * the processCAS overloads run the engine and then serialize the same CAS. The compare, save and
 * load methods reuse the XCAS serialization for checks and persistence. The CSV methods flatten a
 * UIMA ProcessTrace into one appended row per processed input, written to a file named per thread.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.impl.LowLevelCAS;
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

/**
 * Tokenizer related helper functions for UIMA CAS handling and transformation.
 */
public class CASUtils {

    private static final String COPYRIGHT =
        "Exampleco Confidential"
                + " OCO Source Materials"
                + " Program Number: 5724-V36"
                + " (c) Copyright Exampleco Corp. 2006, 2008. All Rights Reserved."
                + "The source code for this program is not published "
                + "or otherwise divested of its trade secrets, "
                + "irrespective of what has been deposited with the U.S. "
                + "Copyright Office.";

    /**
     * Create tae.
     * 
     * @param aDescriptorFile
     *            descriptor file
     * @param dataPath
     *            datapath
     * @param heapsize
     *            heap size
     * @return UIMA analysis engine
     * @throws IOException
     *             exception
     * @throws InvalidXMLException
     *             inv xml exception
     * @throws ResourceInitializationException
     *             init exception
     */
    public static AnalysisEngine createTAE(
            final File aDescriptorFile,
            final String dataPath,
            final int heapsize)
            throws IOException, InvalidXMLException,
            ResourceInitializationException {

        // The descriptor is parsed into a specifier before any resource manager or tuning settings
        // exist, so a malformed file fails with InvalidXMLException before the engine is built.
        final XMLInputSource source = new XMLInputSource(aDescriptorFile);
        final ResourceSpecifier specifier =
            UIMAFramework.getXMLParser().parseResourceSpecifier(source);
        final ResourceManager rMgr = UIMAFramework.newDefaultResourceManager();
        // A null dataPath leaves the default resource manager's data path unchanged.
        if (dataPath != null) {
            rMgr.setDataPath(dataPath);
        }

        final Properties tuningSettings =
            UIMAFramework.getDefaultPerformanceTuningProperties();
        // Zero or negative heap sizes keep the framework's default initial CAS heap; only a
        // positive value, e.g. 500000, is written as the string "500000".
        if (heapsize > 0) {
            tuningSettings.setProperty("cas_initial_heap_size", Integer
                .toString(heapsize));
        }
        // The tuning properties reach the engine only through this map, under the
        // PERFORMANCE_TUNING_SETTINGS key.
        final HashMap<String, Object> additionalParms =
            new HashMap<String, Object>();
        additionalParms.put(
                "PERFORMANCE_TUNING_SETTINGS",
                tuningSettings);
        return UIMAFramework.produceAnalysisEngine(
                    specifier,
                    rMgr,
                    additionalParms);
    }

    /**
     * @param input_cas
     * @param text
     */
    public static void prepareCAS(final CAS input_cas, final String text) {

        // The document text is set before the DocumentAnnotation lookup below, which then edits
        // that annotation's features.
        input_cas.setDocumentText(text);

        LowLevelCAS llCas = input_cas.getLowLevelCAS();
        // ll_get on a fresh iterator returns the address of the first DocumentAnnotation in the
        // AnnotationIndex; every setter below writes to that one address.
        final int tcas_address =
            llCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex",
                llCas.ll_getTypeSystem().ll_getCodeForTypeName(
                    "uima.tcas.DocumentAnnotation")).ll_iterator().ll_get();

        // These three feature names must exist in the engine's type system, because their codes
        // are used directly for the low-level writes.
        final int ngram_feature =
            llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
                "uima.tcas.DocumentAnnotation:useNgramForCJK");
        final int allLemmas_feature =
            llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
                "uima.tcas.DocumentAnnotation:indexAllLemmas");
        final int langFeature =
            llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
                "uima.tcas.DocumentAnnotation:fallbackLanguage");

        // Defaults: n-gram handling for CJK is on (1), indexing of all lemmas is off (0), and
        // English is both the fallback and the document language; setIndexAllLemmas and
        // setFallbackLanguage can change the last two afterwards.
        llCas.ll_setIntValue(tcas_address, ngram_feature, 1);
        llCas.ll_setIntValue(tcas_address, allLemmas_feature, 0);
        llCas.ll_setStringValue(tcas_address, langFeature, "en");
        input_cas.setDocumentLanguage("en");
    }

    /**
     * @param aTAE
     * @param text
     * @return
     * @throws ResourceInitializationException
     */
    public static CAS createCAS(
            final AnalysisEngine aTAE,
            final String text) throws ResourceInitializationException {
        // The CAS comes from the engine so its type system has the features prepareCAS writes.
        final CAS result = aTAE.newCAS();
        prepareCAS(result, text);
        return result;
    }

    /**
     * @param aTAE
     * @param input_cas
     * @return
     * @throws TokenizerException
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static String processCAS(
            final AnalysisEngine aTAE,
            final CAS input_cas)
            throws TokenizerException, CASRuntimeException,
            AnalysisEngineProcessException {
        // The bytes are gathered in memory through a buffered wrapper, then decoded below.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        processCAS(aTAE, input_cas, new BufferedOutputStream(out));
        String result;
        try {
            result = out.toString("UTF-8");
        } catch (final UnsupportedEncodingException e) {
            // If UTF-8 is not accepted as a charset name, the platform default charset decodes the
            // bytes instead.
            result = out.toString();
        }
        return result;
    }

    /**
     * @param aTAE
     * @param input_cas
     * @param out
     * @throws TokenizerException
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static void processCAS(
            final AnalysisEngine aTAE,
            final CAS input_cas,
            final OutputStream out) throws TokenizerException,
            CASRuntimeException, AnalysisEngineProcessException {
        // The engine runs first, so the serialized XCAS holds the annotations it added.
        aTAE.process(input_cas);
        try {
            XCASSerializer.serialize(input_cas, out);
        } catch (final IOException e) {
            // Serialization errors are printed and not rethrown, so the caller cannot tell a
            // failed write from a successful one.
            e.printStackTrace();
        } catch (final SAXException e) {
            e.printStackTrace();
        }
    }
    /**
     * @param aTAE
     * @param input_cas
     * @param ch
     * @throws TokenizerException
     * @throws CASRuntimeException
     * @throws AnalysisEngineProcessException
     */
    public static void processCAS(
            final AnalysisEngine aTAE,
            final CAS input_cas,
            final ContentHandler ch) throws TokenizerException,
            CASRuntimeException, AnalysisEngineProcessException {
        aTAE.process(input_cas);
        try {
            // The serializer is built from this CAS's type system and sends SAX events to ch
            // rather than writing bytes.
            XCASSerializer xc = new XCASSerializer(input_cas.getTypeSystem());
            xc.serialize(input_cas, ch);
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param input_cas
     * @return the serialized CAS, or null on failure
     */
    public static String serializeCAS(final CAS input_cas) {
        // Stays null when serialization throws, which callers such as compareCAS receive as-is.
        String result = null;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final BufferedOutputStream bof = new BufferedOutputStream(out);
        try {
            XCASSerializer.serialize(input_cas, bof);
            try {
                result = out.toString("UTF-8");
            } catch (final UnsupportedEncodingException e) {
                result = out.toString();
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final SAXException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param input_cas
     * @param out
     * @return
     */
    public static boolean serializeCAS(
            final CAS input_cas,
            final ContentHandler out) {
        // True only when the SAX serialization finishes without IOException or SAXException.
        boolean result = false;
        try {
            final XCASSerializer xc =
                new XCASSerializer(input_cas.getTypeSystem());
            xc.serialize(input_cas, out);
            result = true;
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final SAXException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param aTAE
     * @param input_cas
     * @throws AnalysisEngineProcessException
     */
    public static long timedProcess(final AnalysisEngine aTAE, final CAS input_cas)
            throws AnalysisEngineProcessException {
        // Measures wall-clock milliseconds around process alone; nothing is serialized.
        final long start = System.currentTimeMillis();
        aTAE.process(input_cas);
        return System.currentTimeMillis() - start;
    }

    /**
     * @param out
     * @param input_cas
     * @throws FileNotFoundException
     * @throws IOException
     * @throws SAXException
     */
    public static void saveCAS(final File out, final CAS input_cas)
            throws FileNotFoundException, IOException, SAXException {
        // The stream is closed in the finally block even when serialization throws, and the
        // exception still reaches the caller.
        final FileOutputStream fos = new FileOutputStream(out);
        try {
            XCASSerializer.serialize(input_cas, fos);
        } finally {
            fos.close();
        }

    }

    /**
     * @param out
     * @param input_cas
     * @throws FileNotFoundException
     * @throws IOException
     * @throws SAXException
     */
    public static void loadCAS(final File out, final CAS input_cas)
            throws FileNotFoundException, IOException, SAXException {
        // Despite its name, out is the file read here; its XCAS content is deserialized into
        // input_cas, and the stream is closed in all cases.
        final FileInputStream fis = new FileInputStream(out);
        try {
            XCASDeserializer.deserialize(fis, input_cas);
        } finally {
            fis.close();
        }

    }

    /**
     * @param out
     * @param input_cas
     * @throws IOException
     */
    public static boolean compareCAS(final File out, final CAS input_cas)
            throws IOException {
        // The CAS is serialized first; if that returns null, the final equals yields false.
        final String cas = serializeCAS(input_cas);
        BufferedReader rin = null;
        final StringBuffer buff = new StringBuffer();
        try {
            rin = new BufferedReader(new FileReader(out));
            final char cbuff[] = new char[1024];
            int size;
            // Reads in 1024-char chunks for as long as the reader reports ready, accumulating the
            // file's text for an exact string comparison with the XCAS text.
            while (rin.ready()) {
                size = rin.read(cbuff);
                buff.append(cbuff, 0, size);
            }
        } finally {
            if (rin != null) {
                rin.close();
            }
        }
        return buff.toString().equals(cas);
    }

    /**
     * @param thiscas
     * @param input_cas
     */
    public static boolean compareCAS(final CAS thiscas, final CAS input_cas)
            {
        // Equality means identical XCAS strings; if the first serialization fails and returns
        // null, the equals call throws NullPointerException, while a failure of only the second
        // gives false.
        final String cas1 = serializeCAS(thiscas);
        final String cas2 = serializeCAS(input_cas);
        return cas1.equals(cas2);
    }

    /**
     * @param input_cas
     * @param anType
     * @return
     */
    protected static int getStandardAnnotationAddress(
            final LowLevelCAS input_cas,
            final String anType) {
        // Same lookup as in prepareCAS: the address of the first annotation of type anType in the
        // AnnotationIndex.
        return input_cas.ll_getIndexRepository().ll_getIndex(
                "AnnotationIndex",
                input_cas.ll_getTypeSystem().ll_getCodeForTypeName(anType))
                .ll_iterator().ll_get();
    }

    /**
     * @param input_cas
     * @param feature
     * @return
     */
    protected static int getCodeForFeatureName(
            final LowLevelCAS input_cas,
            final String feature) {
        return input_cas.ll_getTypeSystem().ll_getCodeForFeatureName(feature);
    }

    /**
     * @param input_cas
     * @param anType
     * @param feature
     * @param value
     */
    protected static void setCASIntValue(
            final CAS input_cas,
            final String anType,
            final String feature,
            final int value) {
        // The feature is written on the first annotation of anType, so for DocumentAnnotation it
        // changes the single document-level value.
        final LowLevelCAS llcas = input_cas.getLowLevelCAS();
        llcas.ll_setIntValue(
                getStandardAnnotationAddress(llcas, anType),
                getCodeForFeatureName(llcas, feature),
                value);
    }

    /**
     * @param input_cas
     * @param anType
     * @param feature
     * @param value
     */
    protected static void setCASStringValue(
            final CAS input_cas,
            final String anType,
            final String feature,
            final String value) {
        final LowLevelCAS llcas = input_cas.getLowLevelCAS();
        llcas.ll_setStringValue(
                getStandardAnnotationAddress(llcas, anType),
                getCodeForFeatureName(llcas, feature),
                value);
    }

    /**
     * @param input_cas
     * @param lang
     */
    public static void setFallbackLanguage(
            final CAS input_cas,
            final String lang) {
        // Overrides the "en" fallback language that prepareCAS sets.
        setCASStringValue(
                input_cas,
                "uima.tcas.DocumentAnnotation",
                "uima.tcas.DocumentAnnotation:fallbackLanguage",
                lang);
    }

    /**
     * @param input_cas
     * @param value
     */
    public static void setIndexAllLemmas(
            final CAS input_cas,
            final boolean value) {
        // Booleans are stored as ints: true becomes 1, false 0.
        setCASIntValue(
                input_cas,
                "uima.tcas.DocumentAnnotation",
                "uima.tcas.DocumentAnnotation:indexAllLemmas",
                value ? 1 : 0);
    }

    /**
     * Depth-first: each event appends its quoted component name, its own duration excluding
     * sub-events, and a comma, then its sub-events follow. Event A (10 ms own time) with sub-event
     * B (5 ms) gives "A",10,"B",5, with a trailing comma.
     */
    public static void printEvents(
            final StringBuilder builder,
            final List<ProcessTraceEvent> events) {
        for (final ProcessTraceEvent aEvent : events) {
            builder.append("\"").append(aEvent.getComponentName()).append("\",");
            builder.append(aEvent.getDurationExcludingSubEvents());
            builder.append(",");
            final List subEvents = aEvent.getSubEvents();
            if (subEvents != null) {
                printEvents(builder, subEvents);
            }
        }
    }

    /**
     * The total is the full duration of the first top-level event only; an empty event list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public static String processTraceToCSV(final ProcessTrace processTrace) {
        final StringBuilder builder = new StringBuilder();
        final List<ProcessTraceEvent> events = processTrace.getEvents();
        builder.append("Total time,").append(events.get(0).getDuration()).append(
                ",");
        printEvents(builder, events);
        return builder.toString();
    }

    /**
     * Appends one CSV line: trace URI, current time in milliseconds, the messagesize meta-field
     * text, size, then the trace columns.
     */
    public static void writeProcessedToCSV(
            final File outputFile,
            final TokenizerProcessInput input,
            final int size,
            final ProcessTrace processTrace) {
        BufferedWriter bw = null;
        final String messageIDstr = input.getTraceUri();
        // Inputs without a trace URI produce no row and do not create the file.
        if (messageIDstr == null) {
            return;
        }
        try {
            // The writer opens in append mode, so repeated calls add rows to one file.
            bw = new BufferedWriter(new FileWriter(outputFile, true));
            bw.write(messageIDstr);
            bw.write(",");
            bw.write(String.valueOf(System.currentTimeMillis()));
            bw.write(",");
            final List<Segment> mfs = input.getMetaFields();
            // Only the first meta-field named messagesize is written; with no such field, or no
            // meta-fields, the column stays empty between its commas.
            if (mfs != null)
            // Field of interest.
            {
                for (final Segment next : mfs) {
                    if (next.getName().equals("messagesize")) {
                        bw.write(next.getText());
                        break;
                    }
                }
            }
            bw.write(",");
            bw.write(String.valueOf(size));
            bw.write(",");
            bw.write(processTraceToCSV(processTrace));
            bw.write("\n");
        } catch (final IOException e) {
            // write failures are ignored
        } finally {
            // The writer is closed in every case, and close failures are dropped as write failures
            // are.
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (final IOException e) {
            }
        }
    }

    public static void writeProcessedToCSV(
            final String outputFile,
            final TokenizerProcessInput input,
            final int size,
            final ProcessTrace processTrace) {
        // Each thread writes its own file by suffixing its thread ID: "/tmp/stats.csv" on thread
        // 12 becomes "/tmp/stats.csv.12". For a bare name with no parent, getParent returns null
        // and the new file is resolved from the name alone.
        final File fin = new File(outputFile);
        final Thread tr = Thread.currentThread();
        final String extra = "." + tr.getId();
        final File fout =
            new File(fin.getParent(), (fin.getName() + extra));
        writeProcessedToCSV(fout, input, size, processTrace);
    }
}
