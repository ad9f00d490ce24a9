/*
 * Checks that a byte array parses as an XML document with a root element, and turns any failure
 * into a BaseException.
 */
package com.ibm.es.cas2jdbc;

import com.ibm.es.oss.BaseException;

import java.io.ByteArrayInputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import com.ibm.es.oss.message.Codes;

/**
 * Checks a CAS-to-JDBC mapping file: it must be well-formed XML with a root element.
 */
public class ConfigurationFileValidator {
	private static final int functionId = 0;

	public static void validateConfiguration(byte[] contents) throws BaseException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Secure processing is on, and external entities and external DTD loading are off, so
			// parsing does not fetch outside entities or DTDs.
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(contents)).getDocumentElement();
			if (root == null) throw new IllegalArgumentException("no root element");
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
