/*
 * Runs one worker thread that serves UIMA analysis requests over a socket. It builds a text
 * analysis engine and one reusable CAS from a descriptor, then repeatedly waits for a client
 * connection, reads one message and answers it. A CAS message is deserialized into the shared CAS,
 * processed by the engine, serialized and written back. A metadata request is answered with the
 * engine's metadata as XML, and failures are sent back as exception messages. stopProcessor,
 * called from another thread, sets the stop flag and polls isStopped, which run clears on entry
 * and sets in its finally block; it closes the transport when its wait runs out. With skipTAE set,
 * no engine is built, and incoming CAS bytes are read but neither processed nor answered.
 */
package com.ibm.es.control.casprocessor.server;

import com.ibm.es.control.casprocessor.common.IComponentCasProcessorConstants;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.parser.parserservice.server.ParserServiceSocketTransport;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.TextAnalysisEngine;
import org.apache.uima.analysis_engine.metadata.AnalysisEngineMetaData;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.admin.CASMgr;
import org.apache.uima.cas.impl.CASCompleteSerializer;
import org.apache.uima.cas.impl.CASSerializer;
import org.apache.uima.cas.impl.Serialization;
import org.apache.uima.internal.util.SerializationUtils;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.resource.metadata.ProcessingResourceMetaData;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

public class CasProcessorThread extends Thread implements
		IComponentCasProcessorConstants {
	private static final String ES_FILE = "CasProcessorThread.java";
	/**
	 * Set by stopProcessor. run checks it before and while polling for a connection, and
	 * getNextCas uses it to tell a requested stop from a read failure.
	 */
	private boolean stop = false;
	/**
	 * Starts true, so a thread that never ran counts as stopped. run sets it false on entry and
	 * true in its finally block after destroying the engine.
	 */
	private boolean isStopped = true;
	private final boolean skipTAE;
	/**
	 * Created once in init and reused for every request: each incoming CAS is deserialized into
	 * it, processed and serialized back, so only this thread may use it.
	 */
	private CAS inCAS = null;
	private TextAnalysisEngine tae = null;
	private final ParserServiceSocketTransport socketTransport;
	private ProcessingResourceMetaData processingResourceMetaData = null;
	private static final int STOP_WAIT_INTERVAL = 3000;
	private final String descFile;
	private final ResourceManager resourceManager;
	private boolean isInitCompleted = false;

	/**
	 * When bSkipTAE is true, the descriptor and resource manager are dropped, so init builds
	 * nothing and only marks itself complete.
	 */
	public CasProcessorThread(String descFile, ResourceManager mgr,
			ParserServiceSocketTransport transport, boolean bSkipTAE)
			throws ResourceInitializationException {
		this.skipTAE = bSkipTAE;
		this.socketTransport = transport;
		if (!skipTAE) {
			this.descFile = descFile;
			this.resourceManager = mgr;
		} else {
			this.descFile = null;
			this.resourceManager = null;
		}
	}

	/**
	 * Runs on this thread at the start of run. It parses the descriptor and builds the engine with
	 * the shared resource manager, then creates the CAS from the engine's processing metadata so
	 * its types match what the engine expects. Any failure is rethrown as
	 * ResourceInitializationException and leaves isInitCompleted false.
	 */
	private void init() throws ResourceInitializationException {
		try {
			if (!skipTAE) {
				//intializing TAE
				XMLInputSource in = new XMLInputSource(descFile);
				ResourceSpecifier specifier = UIMAFramework.getXMLParser()
						.parseResourceSpecifier(in);

				this.tae = UIMAFramework.produceTAE(specifier, resourceManager,
						null);

				this.processingResourceMetaData = this.tae
						.getProcessingResourceMetaData();

				ArrayList metadataList = new ArrayList();
				metadataList.add(this.processingResourceMetaData);
				this.inCAS = CasCreationUtils.createCas(metadataList, null,
						this.resourceManager);

			}
			// The starting component polls this flag through isInitComplete. A thread whose init
			// throws never sets it, so the caller keeps waiting until its own timeout.
			isInitCompleted = true;

		} catch (Throwable e) {
			ResourceInitializationException rEx = new ResourceInitializationException(
					e);
			throw rEx;
		}
	}

	public boolean isStopped() {
		return isStopped;
	}
	
	public boolean isInitComplete(){
		return isInitCompleted;
	}
	
	public ParserServiceSocketTransport getSocketTransport(){
		return socketTransport;
	}

	/**
	 * Waits in STOP_WAIT_INTERVAL steps until run has finished, and logs a warning and closes the
	 * transport if waitTime runs out first. For example, waitTime 8000 allows sleeps at elapsed 0,
	 * 3000 and 6000, so the warning comes after about 9000 ms. A waitTime of zero or less skips
	 * waiting entirely. Errors are logged and never thrown.
	 */
	public void stopProcessor(long waitTime) {
		int functionId = 855640009;

		try {
			long elapsedTime = 0L;
			stop = true;
			System.out.println("In stopProcessor for " + this.getName());
			while (true) {
				if (isStopped) {
					break;
				}
				if (elapsedTime < waitTime) {
					sleep(STOP_WAIT_INTERVAL);
					elapsedTime += STOP_WAIT_INTERVAL;
				}
				// wait time has been expired
				else {
					Message msg = new Message(Message.LevelWarning, functionId,
							50337298, ES_FILE, 0);
					msg.addArgument(waitTime);
					msg.addArgument(this.getName());
					AuditLogger.log(msg);
					try {
						System.out.println("Calling transport close for "
								+ this.getName());
						socketTransport.close(functionId);
						System.out.println("Called transport close for "
								+ this.getName());
					} catch (Throwable e) {
						//ignore transport close error
						CtrlException.logStackTrace(e);
					}
					break;
				}
			}
			System.out.println("Stopped thread " + this.getName());
		} catch (Throwable e) {
			//ignore stop error
			CtrlException.logStackTrace(e);
		} finally {
			// The transport is closed in every case, including after a normal stop.
			socketTransport.close(functionId);
		}
	}

	/**
	 * Sends an exception message: the EXCEPTION_MSG_TYPE code, then the text encoded with the
	 * platform default charset. Write failures are only logged, so callers go on even if the
	 * client never receives the error.
	 */
	private void writeException(String errString) {
		try {
			byte[] bytes = errString.getBytes();
			System.out.println("Sending msg type = 3");
			socketTransport.writeInt32Raw(EXCEPTION_MSG_TYPE);
			System.out.println("Sending msg length = " + bytes.length);
			socketTransport.writeByteArray(bytes, bytes.length);
			System.out.println("Sent errString = " + errString);
		} catch (Throwable e) {
			//ignore error while exception
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * Formats the error message first, so the client receives the formatted text.
	 */
	private void writeException(BaseException b) {
		try {
			// get the error message out with format
			MessageFormatter.format(b.getErrorMessage(), null);
			writeException(b.getErrorMessage().getFormattedMessage());
		} catch (Throwable e) {
			//ignore error while exception
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * The client receives the full stack trace text of the throwable.
	 */
	private void writeException(Throwable e) {
		writeException(BaseException.throwableStackTrace(e));
	}

	//read a serialized cas, accepting only the classes that make up a cas
	private static Object deserializeCas(byte[] bytes) throws IOException,
			ClassNotFoundException {
		// The anonymous subclass checks each class named in the stream before it is resolved. A
		// payload naming any class outside the set accepted by isCasSerializationClass fails with
		// InvalidClassException instead of being instantiated.
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
				bytes)) {
			protected Class resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isCasSerializationClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"unexpected class in serialized cas");
				}
				return super.resolveClass(desc);
			}
		};
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}

	/**
	 * Accepts java.lang.String, classes directly in the package of CASCompleteSerializer, and
	 * arrays of these or of primitives. Array names are unwrapped first: "[[I" strips to "I", a
	 * primitive descriptor, and is accepted, while "[Ljava.lang.String;" unwraps to
	 * java.lang.String. A class in a subpackage is rejected because another dot follows the
	 * package prefix.
	 */
	private static boolean isCasSerializationClass(String name) {
		String elem = name;
		boolean isArray = false;
		while (elem.startsWith("[")) {
			elem = elem.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (elem.length() == 1) {
				// A single letter left after the brackets is a primitive element type in JVM
				// descriptor form.
				return "ZBCSIJFD".indexOf(elem) >= 0;
			}
			if (elem.startsWith("L") && elem.endsWith(";")) {
				elem = elem.substring(1, elem.length() - 1);
			} else {
				return false;
			}
		}
		if ("java.lang.String".equals(elem)) {
			return true;
		}
		// The prefix keeps its trailing dot, so a class in org.apache.uima.cas.impl passes, but a
		// package that only shares the leading text does not.
		String pkg = CASCompleteSerializer.class.getName();
		pkg = pkg.substring(0, pkg.lastIndexOf('.') + 1);
		return elem.startsWith(pkg) && elem.indexOf('.', pkg.length()) < 0;
	}

	//read input cas
	private boolean getNextCas() {
		// Returns true only when a CAS message was read in full and, unless skipTAE is set, loaded
		// into inCAS. Metadata requests, bad types and empty lengths return false, so run goes
		// back to waiting for a connection. IOExceptions are only logged; any other failure is
		// sent to the client as an exception message.
		int functionId = 855640013;
		boolean bReadCas = false;

		try {

			byte[] bytes = null;
			int msgType = 0;
			try {
				msgType = socketTransport.readInt32();
			} catch (IOException e) {
				// A read failure after stop was set is treated as the expected end of work and
				// logged as information rather than rethrown.
				if (stop) {
					Message msg = new Message(Message.LevelInformational,
							functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
					msg.addArgument("Received stop signal.");
					AuditLogger.log(msg);
					return false;
				}
				throw e;
			}

			System.out.println("Received msgType = " + msgType);
			// A type of zero or less closes the socket without a reply.
			if (msgType > 0) {
				// message type 4: metadata request
				if (msgType == PROCESSING_METADATA_MSG_TYPE) {
					// The reply echoes the request type, then the engine metadata serialized as
					// XML. With skipTAE nothing is sent, because no engine exists.
					if (!skipTAE) {
					socketTransport.writeInt32Raw(msgType);
					AnalysisEngineMetaData md = this.tae
							.getAnalysisEngineMetaData();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					md.toXML(baos);
					bytes = baos.toByteArray();
					System.out.println("Sending processing metadata, length = "
							+ bytes.length);
					socketTransport.writeByteArray(bytes, bytes.length);
					}
				// message type 2: incoming cas
				} else if (msgType != CAS_MSG_TYPE) {
					// Any type other than metadata or CAS is answered with an exception message,
					// and the socket is closed.
					BaseException be = new BaseException(functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO);
					be.getErrorMessage().addArgument(
							"Received invalid message type "
									+ Integer.toString(msgType) + ".");
					writeException(be);
					socketTransport.closeSocket(functionId);
				} else {
					int msgLen = socketTransport.readInt32();
					System.out.println("Received cas length = " + msgLen);
					// A zero or negative length is answered with an exception message, and no
					// content is read.
					if (msgLen <= 0) {
						BaseException be = new BaseException(functionId,
								50334681);
						writeException(be);
					} else {
						bytes = new byte[msgLen];
						socketTransport.readContent(bytes, msgLen);
						System.out
								.println("readContent cas of length = "
										+ msgLen);
						if (!skipTAE) {
							// The bytes go through the class-checking reader first;
							// deserializeCASComplete then loads the result into the reused CAS.
							CASCompleteSerializer serializer = (CASCompleteSerializer) deserializeCas(bytes);
							Serialization.deserializeCASComplete(serializer,
									(CASMgr) inCAS);
						}

						bReadCas = true;
						System.out.println("returning cas from getNextCas.");
					}
				}
			} else {
				socketTransport.closeSocket(functionId);
			}
		} catch (IOException e) {
			CtrlException.logStackTrace(e);
		} catch (Throwable e) {
			writeException(e);
		}
		return bReadCas;
	}

	//process incoming cas if any and return output cas
	public void run() {
		int functionId = 855640014;

		// Cleared before init, so stopProcessor keeps waiting while this thread is still starting.
		isStopped = false;

		try {

			System.out.println("Initialize processor thread " + this.getName());
			init();
			System.out.println("started processor thread " + this.getName());
			byte[] bytes;
			// The short open timeout and the sleep between attempts keep the stop flag checked
			// regularly while no client connects.
			socketTransport.setOpenTimeOut(1000);
			while (!stop) {
				while (!stop && !socketTransport.open(functionId)) {
					Thread.sleep(1000);
				}
				if (stop) {
					System.out.println("stop received " + this.getName());
					return;
				}
				
				// got a new socket
				System.out.println("accepted connection on " + this.getName());
				// Each accepted connection carries one request; when no CAS was read, the loop
				// goes back to accepting.
				if (!getNextCas())
					// no cas was read from this connection
					continue;
				// In skip mode the CAS bytes were already consumed, and no reply is sent.
				if (skipTAE)
					continue;

				try {
					System.out.println("Calling tae.process");
					this.tae.process(inCAS);
					System.out.println("Called tae.process");

					// The reply is the CAS_MSG_TYPE code, then the Java-serialized CASSerializer
					// of the processed CAS.
					CASSerializer serializer = Serialization
							.serializeCAS(inCAS);
					bytes = SerializationUtils.serialize(serializer);

					System.out.println("Sending msg type = 2");
					socketTransport.writeInt32Raw(CAS_MSG_TYPE);
					System.out.println("Sending cas of length "
							+ bytes.length);
					socketTransport.writeByteArray(bytes, bytes.length);
					System.out.println("Sent cas of length " + bytes.length);
				} catch (IOException e) {
					// A transport failure drops this request, and the loop continues with the next
					// accept.
					CtrlException.logStackTrace(e);
					// next accept
				} catch (Throwable e) {
					System.out.println("In here.");
					// Engine or serialization errors are reported to the client instead of ending
					// the thread.
					writeException(e);
				}
			}
		} catch (Throwable e) {
			CtrlException.logStackTrace(e);
		} finally {
			System.out.println("Destroy TAE for " + this.getName());
			// Runs even when init failed, so the engine is destroyed only if it was created.
			// isStopped is set last, so stopProcessor sees it only after cleanup.
			if (this.tae != null)
				this.tae.destroy();
			System.out.println("Setting isStopped for " + this.getName());
			isStopped = true;
		}
	}

}
