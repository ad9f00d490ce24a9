/*
 * Runs the document analysis of one collection in parallel. start parses the CPE descriptor once,
 * then starts one thread per write accessor; each thread builds its own analysis engines and CAS
 * from the shared specifiers. All threads pull from the single read accessor, whose
 * getNextDocument is synchronized, and thread i writes only to writeAccessors[i]. The static
 * resource manager is shared by every instance in the process. The constructor runs before start;
 * shutdown sets the volatile stop flag and closes the reader, which makes each thread leave its
 * loop at its next check or read.
 */
package com.ibm.es.cpm;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.control.casprocessor.server.CasProcessorSocketTransport;
import com.ibm.es.oss.BaseException;
import com.ibm.es.parser.ParserTokenizerException;
import com.ibm.es.parser.ParserUtilities;
import com.ibm.es.parser.parserservice.server.ParserDriverReadAccessor;
import com.ibm.es.parser.parserservice.server.ParserDriverWriteAccessor;
import com.ibm.es.parser.parserservice.server.RDSDocument;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.collection.EntityProcessStatus;
import org.apache.uima.collection.StatusCallbackListener;
import org.apache.uima.collection.impl.cpm.container.deployer.socket.ProcessControllerAdapter;
import org.apache.uima.collection.metadata.CpeCasProcessor;
import org.apache.uima.collection.metadata.CpeDescription;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.ProcessTrace;
import org.apache.uima.util.XMLInputSource;
import com.ibm.es.oss.message.Codes;

/**
 * The parser and tokenizer of one collection in the parser service. It runs one CPM thread per
 * write accessor: each takes the collection's documents from the read accessor, puts each into a
 * CAS (its content as the document text, its metadata as com.ibm.es.tt.DocumentMetaData), runs the
 * integrated CAS processors of the CPE descriptor on it and, when the collection has a PEAR, the
 * fenced CAS processor deployed through the control adapter (over CasProcessorSocketTransport),
 * then writes the result to its write accessor. The status listener hears of each document, of
 * the end of initialization of each thread and of the end of the collection.
 */
public class ParserTokenizerCPM {
	private static final int functionId = 855639071;
	/**
	 * Created lazily by staticInitialize and shared by all instances; the other code reaches it
	 * only through getResourceManager, so it is initialized before use.
	 */
	private static ResourceManager resourceManager = null;

	private final ParserDriverReadAccessor readAccessor;
	private final ParserDriverWriteAccessor[] writeAccessors;
	private final StatusCallbackListener listener;
	private final ProcessControllerAdapter fencedAdapter;
	private final String cpeDescriptorFile;
	private final String defaultLang;
	/**
	 * One slot per write accessor, filled by start.
	 */
	private final Thread[] threads;
	/**
	 * Volatile because shutdown sets it from another thread while the CPM threads read it in their
	 * loops.
	 */
	private volatile boolean stop = false;
	private int stellentPort = 0;
	private String stellentConfigDir = null;

	/** Sets up what all collections share: the resource manager (data path trevi.tokenizer.jedii.data.dir). */
	public static synchronized void staticInitialize() {
		// The synchronized null check makes concurrent callers create the manager once; without
		// the system property, setDataPath is not called.
		if (resourceManager == null) {
			resourceManager = UIMAFramework.newDefaultResourceManager();
			String dataPath = System.getProperty("trevi.tokenizer.jedii.data.dir");
			if (dataPath != null) {
				try {
					resourceManager.setDataPath(dataPath);
				} catch (java.net.MalformedURLException e) {
					new BaseException(functionId, 50336469, e);
				}
			}
		}
	}

	public static synchronized ResourceManager getResourceManager() {
		staticInitialize();
		return resourceManager;
	}

	public ParserTokenizerCPM(ParserDriverReadAccessor readAccessor, ParserDriverWriteAccessor[] writeAccessors,
			StatusCallbackListener listener, ProcessControllerAdapter fencedAdapter, ICollection uimaCollectionInfo,
			String cpeDescriptorFile, String defaultLang, String tokenizerPropertyFile, String xmlMappingPropertyFile,
			String htmlMetaTagsStoredFile, String collectionPropFile, String configDir, String parserTypesFile,
			byte[] defaultMetaData) {
		this.readAccessor = readAccessor;
		this.writeAccessors = writeAccessors;
		this.listener = listener;
		this.fencedAdapter = fencedAdapter;
		this.cpeDescriptorFile = cpeDescriptorFile;
		this.defaultLang = defaultLang;
		this.threads = new Thread[writeAccessors.length];
	}

	/** Port and configuration directory of the document filter session (0: none running). */
	public void initStellent(int port, String configDir) throws BaseException {
		this.stellentPort = port;
		this.stellentConfigDir = configDir;
	}

	/** Starts the CPM threads. */
	public synchronized void start() throws CpmFatalException {
		final List specifiers;
		try {
			// Parsed once for all threads; any failure, even an Error, becomes a CpmFatalException
			// carrying the stack trace, and then no thread is started.
			specifiers = readCasProcessors();
		} catch (Throwable e) {
			CpmFatalException fe = new CpmFatalException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			fe.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw fe;
		}
		for (int i = 0; i < threads.length; i++) {
			// A final copy of i, so each anonymous thread keeps its own slot number.
			final int index = i;
			threads[i] = new Thread("ParserTokenizerCPM " + i) {
				public void run() {
					runThread(index, specifiers);
				}
			};
			threads[i].start();
		}
	}

	/** Asks the CPM threads to end; each ends the collection for its part when it is done. */
	public void shutdown() {
		// Setting stop before closing the reader lets threads whose read fails because of the
		// close leave quietly, since read failures are logged only while stop is false.
		stop = true;
		readAccessor.close(functionId);
	}

	/** The descriptors of the CPE's integrated CAS processors, in their order. */
	private List readCasProcessors() throws Exception {
		List result = new ArrayList();
		File cpeFile = new File(cpeDescriptorFile);
		CpeDescription cpe = UIMAFramework.getXMLParser().parseCpeDescription(new XMLInputSource(cpeFile));
		CpeCasProcessor[] processors = cpe.getCpeCasProcessors().getAllCpeCasProcessors();
		for (int i = 0; i < processors.length; i++) {
			// Only processors deployed as integrated are loaded in this process; all others in the
			// descriptor are skipped here.
			if (!"integrated".equals(processors[i].getDeployment())) {
				continue;
			}
			// The component descriptor's location is resolved to an absolute URL through the
			// shared resource manager before its specifier is parsed.
			URL url = processors[i].getCpeComponentDescriptor().findAbsoluteUrl(getResourceManager());
			result.add(UIMAFramework.getXMLParser().parseResourceSpecifier(new XMLInputSource(url)));
		}
		return result;
	}

	private void runThread(int index, List specifiers) {
		List engines = new ArrayList();
		CAS cas = null;
		Socket remote = null;
		CasProcessorSocketTransport transport = null;
		try {
			// These are the type system sources for the CAS: each engine's metadata, the
			// DocumentMetaData types that ParserUtilities.initMetaData needs, and the fenced
			// processor's metadata when present. The CAS is built from all of them so every
			// component's types exist in it.
			List metadata = new ArrayList();
			for (int i = 0; i < specifiers.size(); i++) {
				AnalysisEngine ae = UIMAFramework.produceAnalysisEngine((ResourceSpecifier) specifiers.get(i),
					getResourceManager(), null);
				if (ae.getConfigParameterValue("Language") != null) { // the language set by hand: the collection's
					ae.setConfigParameterValue("Language", defaultLang == null ? "x-unspecified" : defaultLang);
					ae.reconfigure();
				}
				engines.add(ae);
				metadata.add(ae.getMetaData());
			}
			TypeSystemDescription metaTypes = UIMAFramework.getXMLParser().parseTypeSystemDescription(
				new XMLInputSource(ParserTokenizerCPM.class.getResource("/com/ibm/es/tt/DocumentMetaDataTypeSystem.xml")));
			metadata.add(metaTypes);
			if (fencedAdapter != null) {
				// Connects this thread's transport to the first URL the adapter returns; without
				// an adapter, remote stays null, which process uses to skip the remote step.
				URL[] urls = fencedAdapter.deploy("casprocessor", writeAccessors.length);
				transport = new CasProcessorSocketTransport();
				remote = transport.connect(urls[0], 0);
				metadata.add(transport.getProcessingResourceMetaData(remote));
			}
			cas = CasCreationUtils.createCas(metadata, null, getResourceManager());
		} catch (Throwable e) {
			new BaseException(functionId, 50336469, e);
			listener.aborted();
			destroy(engines, remote);
			return;
		}
		// Sent once per thread, after its engines and CAS exist.
		listener.initializationComplete();
		try {
			// The loop ends on stop, on a failed read, or when getNextDocument returns null at the
			// end of the stream or after close. The finally then frees the engines and socket and
			// reports collectionProcessComplete once for this thread.
			while (!stop) {
				RDSDocument doc;
				try {
					doc = readAccessor.getNextDocument();
				} catch (Throwable e) {
					// A read that fails after shutdown is expected from the close and is not
					// logged.
					if (!stop) {
						new BaseException(functionId, 50336469, e);
					}
					break;
				}
				if (doc == null) {
					break;
				}
				// The CAS is reused for every document of the thread; reset drops the previous
				// document's text, metadata and annotations.
				cas.reset();
				Exception failure = null;
				try {
					process(index, doc, cas, engines, transport, remote);
				} catch (Exception e) {
					ParserTokenizerException pe = new ParserTokenizerException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
					pe.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
					pe.setDocumentURL(doc.getURI());
					pe.setThrottleID(doc.getThrottleID());
					pe.setDocID(doc.getDocumentID());
					failure = pe;
				}
				// Called for every document read, with isException true only when processing
				// threw.
				listener.entityProcessComplete(cas, new Status(failure));
			}
		} finally {
			destroy(engines, remote);
			listener.collectionProcessComplete();
		}
	}

	private void process(int index, RDSDocument doc, CAS cas, List engines, CasProcessorSocketTransport transport,
			Socket remote) throws Exception {
		byte[] content = doc.getContent();
		// Content is decoded as UTF-8; null content gives an empty text instead of a failure.
		cas.setDocumentText(content == null ? "" : new String(content, StandardCharsets.UTF_8));
		// x-unspecified is used when the collection has no default language.
		cas.setDocumentLanguage(defaultLang == null ? "x-unspecified" : defaultLang);
		ParserUtilities.initMetaData(cas, doc);
		// Engines run in CPE descriptor order, each seeing the annotations of those before it; the
		// remote processor runs after all of them.
		for (int i = 0; i < engines.size(); i++) {
			((AnalysisEngine) engines.get(i)).process(cas);
		}
		if (remote != null) {
			transport.process(remote, cas);
		}
		// Annotations are flattened into triples of type name, begin and end, as writeDocument
		// reads them: an annotation of type T over 0 to 5 adds the name of T, 0 and 5. The
		// document annotation is left out.
		List annotations = new ArrayList();
		FSIterator it = cas.getAnnotationIndex().iterator();
		while (it.hasNext()) {
			AnnotationFS a = (AnnotationFS) it.next();
			if (a.getType().getName().equals(CAS.TYPE_NAME_DOCUMENT_ANNOTATION)) {
				continue;
			}
			annotations.add(a.getType().getName());
			annotations.add(Integer.valueOf(a.getBegin()));
			annotations.add(Integer.valueOf(a.getEnd()));
		}
		// The language is read back from the CAS, so a language set by an engine reaches the
		// parser driver.
		writeAccessors[index].writeDocument(doc, cas.getDocumentLanguage(), cas.getDocumentText(), annotations.toArray());
	}

	private void destroy(List engines, Socket remote) {
		// Destroys the engines, then closes the socket; a close failure is ignored.
		for (int i = 0; i < engines.size(); i++) {
			((AnalysisEngine) engines.get(i)).destroy();
		}
		if (remote != null) {
			try {
				remote.close();
			} catch (Throwable e) {
				// closing only
			}
		}
	}

	/** The outcome of one document. */
	private static class Status implements EntityProcessStatus {
		/**
		 * Null for a processed document; otherwise it is the single exception that getExceptions
		 * and getStatusMessage report.
		 */
		private final Exception failure;

		Status(Exception failure) {
			this.failure = failure;
		}

		public boolean isException() {
			return failure != null;
		}

		public String getStatusMessage() {
			return failure == null ? "processed" : failure.toString();
		}

		public List getExceptions() {
			return failure == null ? Collections.EMPTY_LIST : Collections.singletonList(failure);
		}

		public List getFailedComponentNames() {
			return Collections.EMPTY_LIST;
		}

		/**
		 * No timing is kept, and documents are never reported as skipped.
		 */
		public ProcessTrace getProcessTrace() {
			return null;
		}

		public boolean isEntitySkipped() {
			return false;
		}
	}
}
