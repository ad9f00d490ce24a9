package com.ibm.es.control.common;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;
import com.ibm.es.oss.message.Codes;

/**
 * Used to validate xml content and optionally validate
 * against a user defined schema.
 *
 */
public class XmlValidator
{

	/**
	* Error handler that records the last parse error
	*/
	public static class ValidateHandler extends DefaultHandler
	{
		/**
		 * error keeps only the most recent error or fatal error; each new one overwrites the
		 * previous one.
		 */
		boolean errorFlag = false;
		SAXException error = null;

		public ValidateHandler()
		{
		}
		/**
		* fatalError method is invoked when invalid xml syntax exists
		* @param spe - contains info on the SAX error encountered
		*/
		public void fatalError(SAXParseException spe)
		{
			errorFlag = true;
			error = spe;
		}
		/**
		 * Warnings are ignored and never mark the parse as failed.
		 */
		public void warning(SAXParseException spe)
		{
		}
		/**
				 * error method is invoked when a recoverable parse error occurs
				 * @param spe - contains info on the SAX error encountered
				 */
		public void error(SAXParseException spe)
		{
			error = spe;
			errorFlag = true;
		}

		/**
		* parseFailed
		* @return Boolean denoting if an error occurred
		*/
		public boolean parseFailed()
		{
			return errorFlag;
		}

		/**
		* getLastParseError accessor 
		* @return the last sax exception thrown
		*/
		public SAXException getLastParseError()
		{
			return error;
		}
	}

	/**
	 * Main entry point used to validate xml contents
	 * @param xmlContents
	 * @param schemaUrl
	 */
	public static void validateXml(String xmlContents, String schemaUrl) throws BaseException
	{
		final int functionId = 855640088;
		if (xmlContents == null)
		{
			BaseException bse = new BaseException(functionId, Codes.ES_ERR_INVALID_ARGUMENT);
			bse.getErrorMessage().addArgument("xmlcontents");
			throw bse;
		}
		// Without a schema, only well-formedness is checked. With a schema, schemaUrl must name a
		// file that exists locally.
		if (schemaUrl != null)
		{
			File schemaFile = new File(schemaUrl);
			if (!schemaFile.exists())
			{
				BaseException bse = new BaseException(functionId, Codes.ES_ERR_INVALID_ARGUMENT);
				bse.getErrorMessage().addArgument("schemaurl");
				throw bse;
			}
		}
		ByteArrayInputStream bis = null;
		try
		{
			// The text is encoded as UTF-8 bytes before it is given to the parser.
			bis = new ByteArrayInputStream(xmlContents.getBytes("UTF-8"));
			validateXmlFromSchema(bis, schemaUrl);
		}
		catch (BaseException bse)
		{
			// A BaseException from validation is rethrown unchanged. Anything else is wrapped,
			// with the schema path added as an argument.
			throw bse;
		}
		catch (Throwable t)
		{
			BaseException bse = new BaseException(functionId, Codes.ES_ERR_INVALID_ARGUMENT, t);
			bse.getErrorMessage().addArgument("validateXML: unknown err:schemaurl=" + schemaUrl);
			throw bse;
		}
	}

	private static void validateXmlFromSchema(InputStream xmlStream, String schemaUrl) throws BaseException
	{
		final int functionId = 855640089;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try
		{
			// external entities and DTDs are not resolved while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		}
		catch (ParserConfigurationException pce)
		{
			// parser does not support these features; continue with its defaults
		}

		// Schema validation needs namespace awareness, validating mode and the schema language.
		// These are set together with schemaSource, which JAXP interprets using schemaLanguage.
		if (schemaUrl != null)
		{
			factory.setNamespaceAware(true);
			factory.setAttribute(
				"http://java.sun.com/xml/jaxp/properties/schemaLanguage",
				"http://www.w3.org/2001/XMLSchema");
			factory.setValidating(true);
			factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", schemaUrl);
		}

		ValidateHandler handler = new ValidateHandler();
		DocumentBuilder builder = null;
		try
		{
			builder = factory.newDocumentBuilder();
		}
		catch (Throwable e)
		{
			BaseException bse = new BaseException(functionId, 50333695, e);
			bse.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw bse;
		}
		// The handler must be installed before parse so that error and fatalError calls are
		// recorded by it.
		builder.setErrorHandler(handler);

		// chainMsg holds at most one message, the last parse error recorded.
		MessageList chainMsg = new MessageList();
		try
		{
			// A fatal error is recorded by the handler before the parser throws SAXParseException.
			// That exception is therefore dropped here and reported through the handler below.
			builder.parse(xmlStream);
		}
		catch (SAXParseException spe)
		{
		}
		catch (Throwable t)
		{
			BaseException bse = new BaseException(functionId, 50333695, t);
			bse.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw bse;
		}
		if (handler.parseFailed())
		{
			
			SAXException pe = handler.getLastParseError();
			if (pe != null)
			{
				BaseException b = new BaseException(functionId, 50333695);
				b.getErrorMessage().addArgument(pe.toString());
				chainMsg.insertMessage(b.getErrorMessage());
			}
		}
		// Any recorded parse error ends as a CtrlException; with none recorded, the method returns
		// normally.
		if (chainMsg.count() > 0)
			throw new CtrlException(chainMsg);
	}

	/**
	 * main entry point used for unit validation
	 */
	public static void main(String[] args)
	{
		try
		{
			if (args.length < 1)
			{
				System.err.println(" usage: ValidateXML <xmlfilename> [schemafilename]");
				return;
			}
			String xmlFile = args[0];
			String schemaFile = null;
			if (args.length > 1)
			{
				// The schema file name is resolved under the SCHEMA_LOCATION system property.
				schemaFile = System.getProperty("SCHEMA_LOCATION") + "/" + args[1];
			}
			byte[] contents = FileUtility.getFile(xmlFile);
			String xmlContents = new String(contents,"UTF-8");
			validateXml(xmlContents, schemaFile);
		}
		catch (Throwable t)
		{
			System.err.println(" Unexpected exception in validateOf Xml ");
			t.printStackTrace();
		}
	}
}
