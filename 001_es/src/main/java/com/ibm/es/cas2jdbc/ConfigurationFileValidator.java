package com.ibm.es.cas2jdbc;

import com.ibm.es.oss.BaseException;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Checks a CAS-to-JDBC mapping file: it must be well-formed XML with a root element.
 */
public class ConfigurationFileValidator {
	private static final int functionId = 0;

	public static void validateConfiguration(byte[] contents) throws BaseException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(contents)).getDocumentElement();
			if (root == null) throw new IllegalArgumentException("no root element");
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, 117440536, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
