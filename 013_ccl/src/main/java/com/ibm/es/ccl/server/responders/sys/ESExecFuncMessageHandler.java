/*
 * Runs a requested native or Java function in a separate helper process and relays its result back
 * as a message reply. doMessage parses the XML payload into an ESExecFuncReq with the nested SAX
 * factory, opens a loopback listener, starts the helper with that listener's address and port, and
 * waits for it to connect back. Over that socket it sends a NUL-separated argument block, then a
 * framed call record whose argument bytes come from a second exchange with the requester, and
 * finally reads the helper's line-based result. initMessageHandler must run first so the timing
 * counter id is registered.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESServer;
import com.ibm.es.ccl.server.utils.ISAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXXMLToObjectMapper;
import com.ibm.es.ccl.server.utils.StreamStringGobblerThread;
import com.ibm.es.ccl.server.utils.TimedSocketAccept;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.CharArrayWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Logger;

import org.xml.sax.Attributes;

public class ESExecFuncMessageHandler extends ESMessageHandler
{
	/**
	 * Builds one ESExecFuncReq per parsed document: the root tracker's start callback creates the
	 * object, and each child tracker copies its element text into one field when that element
	 * ends, so elements missing from the XML leave their fields null.
	 */
	public static class ESExecFuncReqFactory extends SAXXMLToObjectMapper
	{
		private ESExecFuncReq request;

		public Object getObject()
		{
			return request;
		}

		public ISAXElementTracker createSAXElementTrackerNetwork()
		{
			SAXElementTracker root = new SAXElementTracker()
			{
				public void onStart(String uri, String localName, String qName, Attributes attributes)
				{
					request = new ESExecFuncReq();
				}
			};

			// The root registers itself for its own element so that its onStart creates the
			// request before any nested element's onEnd writes into it.
			root.trackElement("ESExecFuncReq", root);
			root.trackElement("ClassPath", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setClassPath(cdatabuffer.toString());
				}
			});
			root.trackElement("Domain", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setDomain(cdatabuffer.toString());
				}
			});
			root.trackElement("Function", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setFunction(cdatabuffer.toString());
				}
			});
			root.trackElement("InitialHeapSize", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setInitialHeapSize(cdatabuffer.toString());
				}
			});
			root.trackElement("JavaClass", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setJavaClass(cdatabuffer.toString());
				}
			});
			root.trackElement("LIBPATH", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setLIBPATH(cdatabuffer.toString());
				}
			});
			root.trackElement("LibType", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setLibType(cdatabuffer.toString());
				}
			});
			root.trackElement("MaxHeapSize", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setMaxHeapSize(cdatabuffer.toString());
				}
			});
			root.trackElement("Method", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setMethod(cdatabuffer.toString());
				}
			});
			root.trackElement("Password", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setPassword(cdatabuffer.toString());
				}
			});
			root.trackElement("PATH", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setPATH(cdatabuffer.toString());
				}
			});
			root.trackElement("SharedLibrary", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setSharedLibrary(cdatabuffer.toString());
				}
			});
			root.trackElement("UID", new SAXElementTracker()
			{
				public void onEnd(String uri, String localName, String qName, CharArrayWriter cdatabuffer)
				{
					request.setUID(cdatabuffer.toString());
				}
			});
			return root;
		}
	}

	private static Logger logger = Logger.getLogger(ESExecFuncMessageHandler.class.getPackage().getName());
	private ESExecFuncManager execManager;
	private ESServer server;
	private ESExecFuncReqFactory factory;
	/**
	 * Counter id from registerDatabase; it stays 0 until initMessageHandler runs.
	 */
	private int dbId;
	private String estaskprog;

	public ESExecFuncMessageHandler(ESExecFuncManager manager, String name)
	{
		super(manager, name);
		execManager = manager;
		server = execManager.getServer();
		factory = new ESExecFuncReqFactory();

		server = manager.getServer();

		// An ES_ESTASK_NAME system property overrides the helper program; otherwise an os.name
		// such as "Windows 10" lowercases to "windows 10", starts with "win" and picks estask,
		// while any other name picks estaskwrapper.
		estaskprog = System.getProperty("ES_ESTASK_NAME");
		if (estaskprog == null)
		{
			String osName = System.getProperty("os.name").toLowerCase();
			if (osName.startsWith("win"))
				estaskprog = "estask";
			else estaskprog = "estaskwrapper";
		}
	}

	private final ESExecFuncReq convertToObject(byte[] bytes)
	{
		// Decodes the payload with the platform default charset before SAX parsing; the cast
		// relies on getObject returning the request the factory just built.
		return (ESExecFuncReq) factory.mapXMLFrom(new StringReader(new String(bytes)));
	}

	public int doMessage(ESMessage msg) throws ESException
	{
		long t0 = System.currentTimeMillis();

		int exitCode = 0;
		Process p = null;
		Thread tout = null, terr = null;
		Socket socket = null;

		// Parsing sits outside the try, so anything it throws leaves doMessage directly instead of
		// producing the error reply below; a request without LibType throws inside the try at the
		// libType check instead.
		ESExecFuncReq execreq = convertToObject(msg.getPayload());

		try
		{
			StringBuffer outStringBuffer = new StringBuffer();
			StringBuffer errStringBuffer = new StringBuffer();
			byte[] objectbytes = null;

			ServerSocket ss = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
			int ssport = ss.getLocalPort();

			String[] cmd = new String[] { estaskprog, ss.getInetAddress().getHostAddress(),
					ssport + "", server.getLogsPath() };

			// LibType "java" in any letter case selects the jexec block; every other value selects
			// cexec.
			if (execreq.getLibType().equalsIgnoreCase("java"))
				objectbytes = getCmdLineforJavaProvider(execreq);
			else objectbytes = getCmdLineforCProvider(execreq);

			p = Runtime.getRuntime().exec(cmd);
			InputStream iostream = p.getInputStream();
			// Both output pipes are drained on their own threads so the child cannot stall on a
			// full pipe buffer.
			tout = new StreamStringGobblerThread(iostream, outStringBuffer);
			tout.start();

			InputStream errorstream = p.getErrorStream();
			terr = new StreamStringGobblerThread(errorstream, errStringBuffer);
			terr.start();

			p.getOutputStream();
			try
			{
				/* wait for estask to connect back */
				socket = TimedSocketAccept.getConnectedClientSocket(ss, 2000 * 1000);
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket
						.getInputStream()));
				DataOutputStream outDOS = new DataOutputStream(new BufferedOutputStream(socket
						.getOutputStream()));

				// The argument block goes out as a 4-byte big-endian length followed by the bytes.
				int aLen = objectbytes.length;
				outDOS.writeInt(aLen);
				outDOS.flush();
				outDOS.write(objectbytes);
				outDOS.flush();

				logger.info("executing Exec length=" + aLen + ", args=" + objectbytes);

				// An empty reply with error code 0, correlated to this handler, is sent before
				// waiting; the requester's next message supplies the argument data for the call.
				ESMessage irc = createResponseMsg(msg);
				irc.setCorrelaterequestorId(getResponder().getId(), getId());
				irc.setPayload(null);
				irc.setErrCode(0);
				sendResponseMsg(irc);

				ESMessage omsg = receiveResponseMsg(200 * 1000);
				byte[] bytes = omsg.getPayload();

				int length = bytes.length;

				// Frame length counts the 4-byte -1 marker, the 36-byte name field and the 4-byte
				// data length (44 bytes) plus the data, so 10 bytes of data gives 54.
				outDOS.writeInt(40 + length + 4);// message length

				outDOS.writeInt(-1);
				int l;
				// The call name is written as one low byte per char and zero-padded to 36 bytes; a
				// name over 36 characters makes the pad size negative, which throws and ends in
				// the generic error reply.
				if (execreq.getLibType().equalsIgnoreCase("java"))
				{
					outDOS.writeBytes(execreq.getMethod());
					l = execreq.getMethod().length();
				}
				else
				{
					outDOS.writeBytes(execreq.getFunction());
					l = execreq.getFunction().length();
				}
				outDOS.write(new byte[36 - l]);// name
				outDOS.writeInt(bytes.length);// var data length
				outDOS.flush();

				if (length > 0)
					outDOS.write(bytes);// var data
				outDOS.flush();

				// The helper answers in text lines: a first value that is parsed and discarded,
				// then the error flag, return code and result length; a missing or non-numeric
				// line throws NumberFormatException.
				Integer.parseInt(in.readLine());
				int error = Integer.parseInt(in.readLine());
				int return_code = Integer.parseInt(in.readLine());
				int object_len = Integer.parseInt(in.readLine());

				// Only on success is the helper's return code passed on as the reply's error code
				// and a final zero int written back; on error the helper's error value becomes the
				// reply code and nothing more is sent.
				if (error == 0)
				{
					if (object_len > 0)
					{
						// One more line before the raw result bytes is parsed and dropped;
						// readFully then needs exactly object_len bytes or throws EOFException.
						Integer.parseInt(in.readLine());
						byte[] ret_obj_bytes = new byte[object_len];
						in.readFully(ret_obj_bytes);
						omsg = createResponseMsg(msg);
						omsg.setErrCode(return_code);
						omsg.setPayload(ret_obj_bytes);
						sendResponseMsg(omsg);
					}
					else
					{
						omsg = createResponseMsg(msg);
						omsg.setErrCode(return_code);
						omsg.setPayload(null);
						sendResponseMsg(omsg);
					}

					outDOS.writeInt(0);
					outDOS.flush();
				}
				else
				{
					omsg = createResponseMsg(msg);
					omsg.setErrCode(error);
					omsg.setPayload(null);
					sendResponseMsg(omsg);
				}
			}
			catch (Exception e)
			{
				logger.severe("exception during executing Exec: " + e.getMessage());
				throw e;
			}
			finally
			{
				// Sockets close whether or not the exchange succeeded, and close failures are
				// swallowed so they cannot replace an exception already in flight.
				try
				{
					if (socket != null)
						socket.close();
					if (ss != null)
						ss.close();
				}
				catch (Throwable e)
				{

				}

			}
			// Blocks until the helper exits; its exit code is only logged, and this path returns 0
			// regardless.
			exitCode = p.waitFor();
			logger.info("a single shot process exit code=" + exitCode);

			return 0;

		}

		catch (Exception e)
		{
			// Any exception inside the try becomes a reply carrying the fixed code 251658506 with
			// the exception text as payload, and the handler still returns 0.
			ESMessage omsg = createResponseMsg(msg);
			omsg.setErrCode(251658506);
			omsg.setPayload(e.toString().getBytes());
			sendResponseMsg(omsg);
			return 0;
		}
		finally
		{

			// Elapsed wall time is added to the counter registered by initMessageHandler on each
			// exit from the try, including the error reply.
			long lineTime = System.currentTimeMillis() - t0;
			getResponder().incDatabaseCnt(dbId, lineTime);
		}
	}

	/**
	 * Responses dispatched to this method are ignored and 0 is returned.
	 */
	public int doResponse(ESMessage msg) throws ESException
	{
		return 0;
	}

	/**
	 * Builds the cexec argument block with each field followed by a NUL char; a null LIBPATH or
	 * PATH becomes the platform path separator, other null fields append the text "null", and the
	 * bytes use the default charset.
	 */
	private final byte[] getCmdLineforCProvider(ESExecFuncReq ereq)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("cexec");
		sb.append((char) 0);

		// Domain
		sb.append(ereq.getDomain());
		sb.append((char) 0);

		// UID
		sb.append(ereq.getUID());
		sb.append((char) 0);

		// Password
		sb.append(ereq.getPassword());
		sb.append((char) 0);

		// Shared Library
		sb.append(ereq.getSharedLibrary());
		sb.append((char) 0);

		// Function
		sb.append(ereq.getFunction());
		sb.append((char) 0);

		// Libpath
		if (ereq.getLIBPATH() == null)
			sb.append(File.pathSeparatorChar);
		else sb.append(ereq.getLIBPATH());
		sb.append((char) 0);

		/* GET PATH */
		if (ereq.getPATH() == null)
			sb.append(File.pathSeparatorChar);
		else sb.append(ereq.getPATH());
		sb.append((char) 0);
		return sb.toString().getBytes();
	}

	/**
	 * Same NUL-terminated layout with jexec first, adding Java class, class path and method, and
	 * ending with two heap sizes that default to "16" when absent.
	 */
	private final byte[] getCmdLineforJavaProvider(ESExecFuncReq ereq)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("jexec");
		sb.append((char) 0);

		// Domain
		sb.append(ereq.getDomain());
		sb.append((char) 0);

		// UID
		sb.append(ereq.getUID());
		sb.append((char) 0);

		// Password
		sb.append(ereq.getPassword());
		sb.append((char) 0);

		// JavaClass
		sb.append(ereq.getJavaClass());
		sb.append((char) 0);

		// ClassPath
		sb.append(ereq.getClassPath());
		sb.append((char) 0);

		// Method
		sb.append(ereq.getMethod());
		sb.append((char) 0);

		// Libpath
		if (ereq.getLIBPATH() == null)
			sb.append(File.pathSeparatorChar);
		else sb.append(ereq.getLIBPATH());
		sb.append((char) 0);

		/* GET PATH */
		if (ereq.getPATH() == null)
			sb.append(File.pathSeparatorChar);
		else sb.append(ereq.getPATH());
		sb.append((char) 0);

		// initialHeapSize
		if (ereq.getInitialHeapSize() == null)
			sb.append("16");
		else sb.append(ereq.getInitialHeapSize());
		sb.append((char) 0);

		// maxHeapSize
		if (ereq.getMaxHeapSize() == null)
			sb.append("16");
		else sb.append(ereq.getMaxHeapSize());
		sb.append((char) 0);
		return sb.toString().getBytes();
	}

	public int initMessageHandler() throws ESException
	{
		// Registers the timing counter under the name "Exec func"; doMessage records each call's
		// duration against this id.
		dbId = getResponder().registerDatabase("Exec func");
		return 0;
	}
}
