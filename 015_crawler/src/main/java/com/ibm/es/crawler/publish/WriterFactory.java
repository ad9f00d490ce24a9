/*
 * Creates a Writer by reflection from a package name and a writer name, loading the class
 * "<package>.<name>Writer". A null or empty argument falls back to the matching default, so the
 * no-argument form loads DEFAULT_PKG_NAME + ".RDSWriter". Each of the three reflection failures is
 * wrapped in a WriterFactoryException with an error code.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public class WriterFactory
{
	/**
	 * These defaults are public, static and not final, so changing one at runtime affects every
	 * later call.
	 */
	public static String DEFAULT_PKG_NAME = "com.ibm.es.crawler.publish";
	public static String DEFAULT_WRITER_NAME = "RDS";
	public static String WRITER_SUFFIX = "Writer";

	/**************************************************************************
	 * createWriter()
	 **************************************************************************/
	public static Writer createWriter() throws WriterFactoryException {

		Writer w;
		w = WriterFactory.createWriter(DEFAULT_PKG_NAME, DEFAULT_WRITER_NAME);

		return w;
	}

	/**************************************************************************
	 * createWriter()
	 **************************************************************************/
	public static Writer createWriter(String pkgName, String writerName) throws WriterFactoryException {

		int	messageId = 0x240002E0;
		String		errorCode = "";
		String		errorText = "";

		String pn;
		String wn;

		// Package and name fall back independently. For example, ("", "StdOut") resolves to
		// DEFAULT_PKG_NAME + ".StdOutWriter".
		if ((pkgName == null) || (pkgName.equals(""))) {
			 pn = WriterFactory.DEFAULT_PKG_NAME;
		} else {
			 pn = pkgName;
		}
		if ((writerName == null) || (writerName.equals(""))) {
			 wn = WriterFactory.DEFAULT_WRITER_NAME;
		} else {
			 wn = writerName;
		}
		String fullClassName = pn + "." + wn + WriterFactory.WRITER_SUFFIX;
		try {
			Class c = Class.forName(fullClassName);
			Writer w;
			// newInstance needs an accessible no-argument constructor. A loaded class that does
			// not implement Writer fails this cast with a ClassCastException, which the catches
			// below do not map.
			w = (Writer) c.newInstance();
			return w;

		} catch (IllegalAccessException iae) {
			// Access and instantiation failures both map to ERROR_WRITER_CANNOT_BE_CREATED, while
			// a missing class maps to ERROR_WRITER_NOT_FOUND.
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "IllegalAccessException : " + fullClassName);
			throw new WriterFactoryException(PublisherException.ERROR_WRITER_CANNOT_BE_CREATED, message, 
											 0, iae.toString(), iae);

		} catch (ClassNotFoundException cnfe) {
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "ClassNotFoundException : " + fullClassName);
			throw new WriterFactoryException(PublisherException.ERROR_WRITER_NOT_FOUND, message, 
											 0, cnfe.toString(), cnfe);

		} catch (InstantiationException ie) {
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "InstantiationException : " + fullClassName);
			throw new WriterFactoryException(PublisherException.ERROR_WRITER_CANNOT_BE_CREATED, message, 
											 0, ie.toString(), ie);
		}
	}
}
