/*
 * Stand-in (stubs/): the parser driver, another program (a C++ engine) that feeds a collection's
 * stored documents to the parser service and hands the parsed results on to the indexer. This plain
 * stand-in connects to the ports that the parser service's startParsing returned, sends the given
 * files as documents and prints what comes back.
 */
package com.ibm.es.parser.standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ParserDriverStandIn {

	/** Usage: ParserDriverStandIn sendport receiveport file... (the parser service on 127.0.0.1) */
	public static void main(String[] args) throws Exception {
		Socket send = new Socket("127.0.0.1", Integer.parseInt(args[0]));
		Socket receive = new Socket("127.0.0.1", Integer.parseInt(args[1]));
		OutputStream out = send.getOutputStream();
		for (int i = 2; i < args.length; i++) {
			File f = new File(args[i]);
			int32(out, 1);
			string(out, f.toURI().toString());
			int32(out, 200);
			int32(out, 0);
			string(out, "file");
			string(out, Integer.toString(i - 1));
			bytes(out, new byte[0]);
			bytes(out, Files.readAllBytes(f.toPath()));
		}
		int32(out, 0);
		out.flush();
		InputStream in = receive.getInputStream();
		for (int n = 2; n < args.length; n++) {
			int type = int32(in);
			if (type == 1) {
				System.out.println("parsed " + string(in) + " id " + string(in) + " language " + string(in));
				String text = string(in);
				System.out.println("  text: " + (text.length() > 60 ? text.substring(0, 60) + "..." : text));
				int count = int32(in);
				System.out.println("  annotations: " + count);
				for (int a = 0; a < count; a++) {
					System.out.println("    " + string(in) + " " + int32(in) + "-" + int32(in));
				}
			} else if (type == 2) {
				System.out.println("failed " + string(in) + " id " + string(in) + ": " + string(in));
			} else {
				System.out.println("end of results");
				break;
			}
		}
		send.close();
		receive.close();
	}

	private static void int32(OutputStream out, int v) throws Exception {
		for (int i = 0; i < 4; i++) {
			out.write(v & 0xFF);
			v >>= 8;
		}
	}

	private static void bytes(OutputStream out, byte[] b) throws Exception {
		int32(out, b.length);
		out.write(b);
	}

	private static void string(OutputStream out, String s) throws Exception {
		bytes(out, s.getBytes(StandardCharsets.UTF_8));
	}

	private static int int32(InputStream in) throws Exception {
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

	private static String string(InputStream in) throws Exception {
		int len = int32(in);
		if (len < 0) {
			return null;
		}
		byte[] b = new byte[len];
		new DataInputStream(in).readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
