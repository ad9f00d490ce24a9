/*
 * Copies a file byte for byte in 80-byte chunks, creating or overwriting dest.
 */
package com.ibm.es.crawler.migrate.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigFileUtil {

	public static void copyFile(String source, String dest) throws IOException {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		int read = -1;
		byte buf[] = new byte[80];
		try {
			fileInputStream = new FileInputStream(source);
			fileOutputStream = new FileOutputStream(dest);
			// read returns how many bytes it filled, which can be fewer than 80 on the last chunk,
			// so only that many are written.
			while ((read = fileInputStream.read(buf, 0, buf.length)) != -1) {
				fileOutputStream.write(buf, 0, read);
			}
			fileOutputStream.flush();
		} finally {
			// The nested finally closes the input even when closing the output throws.
			try {
				if (fileOutputStream != null)
					fileOutputStream.close();
			} finally {
				if (fileInputStream != null)
					fileInputStream.close();
			}
		}
	}
}
