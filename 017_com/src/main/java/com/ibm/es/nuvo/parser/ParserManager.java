/*
 * Runs the parsing of a streamed document. parse wraps the handler through the registry, brackets
 * the work with startProcess and endProcess, and gathers the outcomes in a ParserResultImpl. Each
 * attempt takes a parser from the registry for the document, for each part of a compound document,
 * or for each part a parser reports through addDocumentPart, and releases it in a finally block.
 * Warnings build up in the result, and parse throws the first one only when no attempt finished
 * without a warning.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FieldMappingManager;
import com.ibm.es.nuvo.documentqueue.CompoundDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.indexer.DocumentStatusMessages;

import java.io.InputStream;
import java.util.Iterator;


public class ParserManager {

	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private ParserRegistry parserRegistry;
	
	private FieldMappingManager fieldMappingManager;

	public ParserManager(CollectionConfiguration configuration) {
		this.parserRegistry = new ParserRegistry(configuration);
		this.fieldMappingManager = configuration.getFieldMappingManager();
	}

	/**
	 * Returns the input unchanged when it is null or no field mapping manager is configured.
	 */
	public Metadata map(Metadata metadata) {
		if ((metadata != null) && (this.fieldMappingManager != null)) {
			metadata = this.fieldMappingManager.map(metadata);
		}
		return metadata;
	}

	public DocumentStatusMessages parse(
			StreamedDocument document,
			Metadata metadata,
			ParserHandler parserHandler) throws ParserException {
		// From here on, parserHandler refers to the wrapper, so endProcess in the finally block is
		// called on the wrapper too.
		parserHandler = parserRegistry.wrap(parserHandler);
		parserHandler.startProcess();
		try {
			ParserResultImpl result = new ParserResultImpl(parserHandler);

			parseDocument(document, metadata, result);

			DocumentStatusMessages messages = result.getMessages();

			// Example: the parent parses cleanly and one part warns, so the success count is 1 and
			// the messages are returned; if every attempt warned, the count is 0 and the first
			// warning is thrown.
			if ((messages != null) && (messages.size() > 0)
					&& (result.getSuccessCount() == 0)) {
				ParserException ex = result.getFirstException();
				throw ex;
			} else {
				return messages;
			}
		} finally {
			parserHandler.endProcess();
		}
	}

	public void close() {
		parserRegistry.dispose();
	}

	private boolean parseDocument(
			StreamedDocument document,
			Metadata metadata,
			ParserResultImpl result) {
		String uri = document.getUri();
		InputStream inputStream = document.getInputStream();

		// Callers of parse may pass metadata that is already mapped; parts are passed null, so
		// their own metadata is fetched and mapped here.
		if (metadata == null) {
			metadata = document.getMetadata();
			if ((metadata != null) && (fieldMappingManager != null)) {
				metadata = fieldMappingManager.map(metadata);
			}
		}

		// Despite its name, success is true when this attempt recorded a warning (see
		// checkSuccess).
		boolean success = parseDocument(uri, uri, metadata, inputStream, result);

		if ((document instanceof CompoundDocument)
				&& ParserRegistry.isCompoundDocumentSupported()) {
			Iterable<StreamedDocument> parts =
					((CompoundDocument) document).getParts();

			if (parts != null) {
				Iterator<StreamedDocument> iter = parts.iterator();
				while (iter.hasNext()) {
					// Checked before each part, so a TERMINATE_PROCESS warning stops the parts
					// that remain.
					if (result.isTerminateRequested()) {
						break;
					}
					StreamedDocument part = iter.next();
					// When a part's attempt recorded a warning, it is tried again with no input
					// stream, so the registry is asked for a parser with the has-stream flag
					// false.
					if (parseDocument(part, null, result)) {
						parseDocument(part.getUri(), part.getUri(), part.getMetadata(), null, result);
					}
				}
			}
		}

		return success;
	}

	private boolean parseDocument(
			String uri, 
			String fileName,
			Metadata metadata,
			InputStream inputStream, 
			ParserResultImpl result) {
		boolean success = true;
		result.setFileName(uri);

		Parser parser = parserRegistry.acquire(fileName, metadata, inputStream != null);

		if (parser != null) {
			try {
				parser.parse(uri, metadata, inputStream, result);
			} finally {
				// The parser is released even if parse throws.
				parserRegistry.release(parser);
			}

			success = result.checkSuccess();
		} else {
			// When no parser is found, a warning is recorded and checkSuccess clears the flag
			// without counting a success; the method returns its initial true.
			Message message = new Message("I0002E.NO_PARSER_FOUND");
			message.addArgument(uri);
			result.addWarning(new ParserException(message));
			result.checkSuccess();
		}

		return success;
	}

	/**
	 * Holds the state for one parse call: the warnings, the first exception, the count of attempts
	 * without a warning, and a termination request.
	 */
	private class ParserResultImpl extends ParserStage implements ParserResult {

		private DocumentStatusMessages messages;

		private int success;

		private boolean terminateRequest;

		private boolean warningAdded;

		private String currentFile;

		private ParserException firstException;

		ParserResultImpl(ParserHandler handler) {
			super(handler);
		}

		public void setFileName(String fileName) 
		{
			this.currentFile = fileName;
		}
		

		/**
		 * Parses a part reported by a running parser through the same two-step flow, and disposes
		 * of the part in every case, including after termination or an exception.
		 */
		public void addDocumentPart(ParserResult.DocumentPart part)
				throws ParserException {
			try {
				if (!terminateRequest) {
					if (ParserManager.this.parseDocument(part.getUri(),
					                  part.getFileName(),
					                  part.getMetadata(),
					                  part.getInputStream(), this)) {
						ParserManager.this.parseDocument(part.getUri(),
								      part.getFileName(),
								      part.getMetadata(), 
								      null, this);
					}
				}
			} finally {
				part.dispose();
			}
		}

		/**
		 * Messages are recorded under the file set by the latest attempt; the first warning is
		 * kept so that parse can throw it.
		 */
		public void addWarning(ParserException warning) {
			if (messages == null) {
				messages = new DocumentStatusMessages();
			}

			if (this.firstException == null) {
				this.firstException = warning;
			}
			
			messages.add(currentFile, warning);
			warningAdded = true;

			// Only later parts and later document parts are skipped; the parse now running goes
			// on.
			if (warning.getSuggestion() == ParserException.TERMINATE_PROCESS) {
				terminateRequest = true;
			}
		}

		public DocumentStatusMessages getMessages() {
			return messages;
		}

		/**
		 * Adds one success only if no warning was added since the last check, returns that warning
		 * flag, and clears it in finally after the return value is computed.
		 */
		boolean checkSuccess() {
			try {
				success += warningAdded ? 0 : 1;
				return warningAdded;
			} finally {
				warningAdded = false;
			}
		}

		int getSuccessCount() {
			return success;
		}

		boolean isTerminateRequested() {
			return terminateRequest;
		}

		ParserException getFirstException() {
			return this.firstException;
		}
	}
}
