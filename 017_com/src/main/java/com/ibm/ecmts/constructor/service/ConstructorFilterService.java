package com.ibm.ecmts.constructor.service;

import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.FormattedMessage;
import com.ibm.ecmts.common.IMessage;
import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.Parser;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.ParserRegistry;
import com.ibm.es.nuvo.parser.TextTruncatedException;
import com.ibm.es.nuvo.parser.UnsupportedFormatException;
import com.ibm.es.nuvo.tokenizer.DocumentWriter;
import com.ibm.es.nuvo.tokenizer.PostTokenizeAnalyzer;
import com.ibm.es.nuvo.tokenizer.TokenizerPool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class implements a filter service for the indexing agent
 */
public class ConstructorFilterService implements IFilterService {
	private CollectionConfiguration collectionConfiguration;
	private ParserRegistry parserRegistry;

	/**
	 * This constructs a filter service with the given parameters
	 * 
	 * @param config
	 *            The collection configuration
	 * @param parserRegistry
	 *            The registry the parsers are acquired from
	 */
	public ConstructorFilterService(CollectionConfiguration config,
			ParserRegistry parserRegistry) {
		this.collectionConfiguration = config;
		this.parserRegistry = parserRegistry;
	}

	/**
	 * Throws a FilterServiceException, with the failure as its cause, when no parser is found,
	 * parsing fails or the input cannot be closed. Truncated text is still returned. The input
	 * stream is always closed.
	 */
	public InputStream extractText(InputStream input,
			FilterServiceMetaData filterMetadata) throws FilterServiceException {
		String documentURI = null;
		InputStream filterText = null;
		String knownContentType = null;
		String knownCharset = null;
		String mimeType = null;
		String extension = null;
		String name = null;
		if (filterMetadata != null) {
			documentURI = filterMetadata.getProperty(FilterProperty.NAME);
			knownContentType = filterMetadata
					.getProperty(FilterProperty.CONTENT_TYPE);
			knownCharset = filterMetadata.getProperty(FilterProperty.ENCODING);
			mimeType = filterMetadata.getProperty(FilterProperty.MIME_TYPE);
			extension = filterMetadata.getProperty(FilterProperty.EXTENSION);
			name = filterMetadata.getProperty(FilterProperty.NAME);
		}

		// documentURI and name both come from NAME, so this yields "" whenever NAME is absent.
		if (documentURI == null) {
			if (name == null) {
				documentURI = "";
			} else {
				documentURI = name;
			}
		}

		TokenizerPool pool = GlobalSystem.getSingleInstance()
				.getTokenizerPool();
		PostTokenizeAnalyzer pta = new PostTokenizeAnalyzer(null);
		// A fresh writer per call keeps text from earlier documents out of the result.
		DocumentWriter documentWriter = new DocumentWriter(
				collectionConfiguration, pool, pta, null);
		documentWriter.resetDocument();

		Metadata md = new Metadata();
		// A null or empty content type is sent as "ContentType" set to UNKNOWN. Otherwise it is
		// sent as "KnownContentType".
		if (knownContentType == null || knownContentType.equals("")) {
			md.set("ContentType",
					ContentTypes.getContentTypeasString(ContentTypes.ContentType.UNKNOWN));
		} else {
			md.set("KnownContentType", knownContentType);
		}
		if (mimeType != null) {
			md.set("mime.type", mimeType);
		}
		if (extension != null) {
			md.set("extension", extension);
		}
		if (knownCharset != null) {
			md.set("KnownCharset", knownCharset);
		} else {
			// A missing charset is passed to the registry as "unknown".
			md.set("KnownCharset", "unknown");
		}

		// Acquired outside the try. It is released in the inner finally only once a parser was
		// found.
		Parser parser = parserRegistry.acquire(null, md, input);

		Throwable error = null;
		try {
			if (parser == null) {
				Message msg = new Message("I0002E.NO_PARSER_FOUND");
				msg.addArgument(documentURI);
				// Caught by the Throwable clause below, and thrown on as the cause of a
				// FilterServiceException.
				throw new IndexerException(msg);
			} else {

				try {
					parser.parse(documentURI, md, input,
							parserRegistry.wrap(documentWriter));

					// getBytes uses the platform default charset. A TextTruncatedException skips
					// this line; the text extracted so far is returned from its handler.
					filterText = new ByteArrayInputStream(documentWriter.getDocumentText().toString().getBytes());

				} finally {
					parserRegistry.release(parser);
				}
			}
		} catch (TextTruncatedException e) {
			filterText = new ByteArrayInputStream(documentWriter.getDocumentText().toString().getBytes());
		} catch (UnsupportedFormatException e) {
			error = e;
		} catch (MalformedEncodingException e) {
			error = e;
		} catch (MalformedFormatException e) {
			error = e;
		} catch (ParserIOException e) {
			e.printStackTrace();
			error = e;
		} catch (ParserException e) {
			e.printStackTrace();
			error = e;
		} catch (Throwable ex) {
			error = ex;
		} finally {
			// Close input stream.
			if (input != null) {
				try {
					input.close();
				} catch (IOException ex) {
					if (error == null) {
						error = ex;
					}
				}
			}
		}
		if (error != null) {
			throw new FilterServiceException(new FormattedMessage("FILTER_TEXT_FAILED:" + error,
					IMessage.MessageType.ERROR, FormattedMessage.UNDEFINED_MESSAGE_CODE), error);
		}
		return filterText;
	}
}
