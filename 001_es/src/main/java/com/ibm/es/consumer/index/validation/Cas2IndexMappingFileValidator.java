/*
 * Checks that a byte array parses as an XML document with a root element, and reports any failure
 * as a BaseException.
 */
package com.ibm.es.consumer.index.validation;

import com.ibm.es.oss.BaseException;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import com.ibm.es.oss.message.Codes;

/**
 * Checks a CAS-to-index mapping file: it must be well-formed XML with a root element.
 */
public class Cas2IndexMappingFileValidator {
	private static final int functionId = 0;

	public static void validateFile(byte[] contents) throws BaseException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External entities, external DTD loading and XInclude are off, and entity references
			// are left unexpanded, so parsing does not pull in outside content.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			Element root = dbf.newDocumentBuilder()
				.parse(new ByteArrayInputStream(contents)).getDocumentElement();
			if (root == null) throw new IllegalArgumentException("no root element");
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
