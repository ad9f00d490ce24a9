/*
 * Encrypts the passwords in a CAS-to-JDBC mapping file. The bytes are parsed as XML, and the text
 * of each Password element not yet marked encrypted="true" is replaced by Cryption.encrypt of that
 * text and then marked. The document is written back to bytes with an identity transformer.
 */
package com.ibm.uima.consumer.cas2jdbc.cryption;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.ibm.es.oss.message.Codes;

/**
 * Encrypts the database passwords of a CAS-to-JDBC mapping file before it is stored: the text of
 * every Password element is replaced by its encrypted form and marked encrypted="true".
 */
public class ConfigurationCrypter {
	private static final int functionId = 0;

	public static byte[] encryptConfigurationFile(byte[] contents) throws BaseException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(contents));
			NodeList nl = doc.getElementsByTagName("Password");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				// Marked elements are skipped so that a second pass does not encrypt ciphertext
				// again; elements without the attribute, or with any other value, are encrypted.
				if (!"true".equals(e.getAttribute("encrypted"))) {
					e.setTextContent(Cryption.encrypt(e.getTextContent()));
					e.setAttribute("encrypted", "true");
				}
			}
			// The whole document is serialized, so elements other than Password come back in the
			// output too.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(doc), new StreamResult(out));
			return out.toByteArray();
		} catch (BaseException b) {
			throw b;
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
