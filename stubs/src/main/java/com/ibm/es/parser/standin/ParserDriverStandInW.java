/*
 * Stand-in (stubs/): the parser driver session of a collection, another program (a C++ engine)
 * that the controller starts through CCL. On startParser this plain stand-in asks the parser
 * service (session "parserservice") to start parsing the collection, sends it the documents that
 * the crawler stored (the collection's rds queue files, read with control/rds/RDSFileReader), takes
 * what comes back on the receive port and writes it to <storePath>/parsed.txt, in place of the
 * indexer's input. Stopping the session stops the collection's parsing in the parser service.
 */
package com.ibm.es.parser.standin;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.rds.RDSDocument;
import com.ibm.es.control.rds.RDSFileReader;
import com.ibm.es.control.rds.RDSFileWriter;
import com.ibm.es.oss.BaseException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import com.ibm.es.oss.message.Codes;

public class ParserDriverStandInW extends ComponentBaseW {
	private final Driver driver = new Driver();

	public ParserDriverStandInW() {
		component = driver;
		setComponent(component);
	}

	public int startParser(ESRequest request, ESResponse response) {
		try {
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());
			driver.startParser(params.getValue("storePath"));
			response.setRc(0);
			response.setContent(new CtrlMessageLong(0L).toBytes());
		} catch (BaseException e) {
			response.setRc(1001);
			response.setContent(new CtrlException(e.getMessages()).toBytes());
		} catch (Throwable e) {
			CtrlException ce = new CtrlException(0, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ce.toBytes());
		}
		return 0;
	}

	public int getPort(ESRequest request, ESResponse response) {
		response.setRc(0);
		response.setContent(new CtrlMessageLong(driver.sendPort).toBytes());
		return 0;
	}

	static class Driver extends ComponentBase {
		volatile long sendPort = 0;
		private String cid;

		void startParser(String storePath) throws Exception {
			cid = getSessionConfig().getCollectionConfig().getCollectionId();
			String dataDir = getSessionConfig().getCollectionConfig().getCollectionDataDir();
			CtrlBase parserService = (CtrlBase) getSystemConfig().getSessionClientStub("parserservice");
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("cid", cid);
			input.setValue("dir", getSessionConfigDir());
			CtrlMessageNameValuePairs ports = (CtrlMessageNameValuePairs) parserService.apiRequest("startParsing", input);
			parserService.release();
			sendPort = Long.parseLong(ports.getValue("sendport"));
			final Socket send = new Socket("127.0.0.1", (int) sendPort);
			final Socket receive = new Socket("127.0.0.1", Integer.parseInt(ports.getValue("receiveport0")));
			new File(storePath).mkdirs();
			final PrintStream out = new PrintStream(new FileOutputStream(new File(storePath, "parsed.txt"), true), true, "UTF-8");
			Thread receiver = new Thread() {
				public void run() {
					try {
						InputStream in = receive.getInputStream();
						while (true) {
							int type = int32(in);
							if (type == 1) {
								out.println("parsed " + string(in) + " id " + string(in) + " language " + string(in));
								out.println("  text: " + string(in).trim());
								int count = int32(in);
								for (int a = 0; a < count; a++) {
									out.println("  " + string(in) + " " + int32(in) + "-" + int32(in));
								}
							} else if (type == 2) {
								out.println("failed " + string(in) + " id " + string(in) + ": " + string(in));
							} else {
								break;
							}
						}
					} catch (Exception e) {
						out.println("receive ended: " + e);
					} finally {
						out.close();
					}
				}
			};
			receiver.start();
			OutputStream os = send.getOutputStream();
			RDSFileReader reader = new RDSFileReader();
			File[] files = reader.getQueueList(dataDir + File.separator + RDSFileWriter.FILE_WRITER_RDS_DIR, true);
			int id = 0;
			for (int i = 0; files != null && i < files.length; i++) {
				reader.open(files[i].getAbsolutePath());
				RDSDocument doc;
				while ((doc = reader.getDocument()) != null) {
					int32(os, 1);
					string(os, doc.getURI());
					int32(os, doc.getHttpCode());
					int32(os, doc.getFlags());
					string(os, "rds");
					string(os, Integer.toString(++id));
					bytes(os, doc.getMetadata());
					bytes(os, doc.getContent());
				}
				reader.pclose();
			}
			int32(os, 0);
			os.flush();
		}

		public void stop() throws BaseException {
			if (cid != null) {
				CtrlBase parserService = (CtrlBase) getSystemConfig().getSessionClientStub("parserservice");
				CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
				input.setValue("cid", cid);
				parserService.apiRequest("stopParsing", input);
				parserService.release();
			}
			super.stop();
		}
	}

	static void int32(OutputStream out, int v) throws Exception {
		for (int i = 0; i < 4; i++) {
			out.write(v & 0xFF);
			v >>= 8;
		}
	}

	static void bytes(OutputStream out, byte[] b) throws Exception {
		if (b == null) {
			b = new byte[0];
		}
		int32(out, b.length);
		out.write(b);
	}

	static void string(OutputStream out, String s) throws Exception {
		bytes(out, (s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
	}

	static int int32(InputStream in) throws Exception {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			int c = in.read();
			if (c < 0) {
				return 0;
			}
			v |= c << (i * 8);
		}
		return v;
	}

	static String string(InputStream in) throws Exception {
		int len = int32(in);
		if (len < 0) {
			return "";
		}
		byte[] b = new byte[len];
		new DataInputStream(in).readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
