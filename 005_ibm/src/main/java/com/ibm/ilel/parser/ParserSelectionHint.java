package com.ibm.ilel.parser;

import java.io.InputStream;

/**
 * Information that is available during the process for deciding on the parser selection.
 * 
 */
public class ParserSelectionHint 
{
	/**
	 * Only the file name is final. The other fields are set once by HintBuilder.build through
	 * private setters.
	 */
	private final String fileName;
	
	/**
	 * The mime-type is the common metadata for most file systems and contents.
	 */
	private String mimeType;
	
	/**
	 * The file's original mime-type.
	 */
	private String knownMimeType;
	
	/**
	 * The document's unique identifier.
	 */
	private String uri;

	/**
	 * The content stream. This may be null in cases where the parsing activity does not apply to the
	 * content stream. For example, it might only apply to the metadata.
	 */
	private InputStream content;
	
	
	/**
	 * True if there is a content to be parsed, or false for otherwise.
	 */
	private boolean hasContentToBeParsed;
	
	/**
	 * Constructs a parser selection hint. This constructor is private; hints are created through
	 * {@link HintBuilder}.
	 * 
	 * @param fileName file name of the document.
	 * @param hasContent true if there is a content to be parsed, or false for otherwise.
	 */
	private ParserSelectionHint(String fileName, boolean hasContent) 
	{
		// Instances are created only by HintBuilder.
		this.fileName = fileName;
		this.hasContentToBeParsed = hasContent;
	}
	
	/**
	 * Gets the file name of the document.
	 * @return the file name of the document
	 */
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * Gets the content type of the document.
	 * @return the content type of the document
	 */
	public String getMimeType()
	{
		return mimeType;
	}
	
	/**
	 * Gets the file's original mime type.
     * 
	 * @return the file's original mime type
	 */
	public String getKnownMimeType()
	{
		return knownMimeType;
	}
	
	/**
	 * Gets an input stream to read the document content.
	 * 
	 * @return an input stream to read the document content
	 */
	public InputStream getContent()
	{
		return content;
	}
	
	/**
	 * Gets an URI of the document.
	 * @return an URI of the document
	 */
	public String getUri()
	{
		return uri;
	}
	
    /**
     * Returns true if there is a content of the document to be parsed.
     * 
     * @return true if there is a content of the document to be parsed
     */
    public boolean hasContentToBeParsed()
    {
        return hasContentToBeParsed;
    }
    
    /**
     * A one-way switch, and the only change possible after build. It clears the flag but keeps the
     * content stream, so getContent may still return a stream.
     */
    public void ignoreContent()
    {
        this.hasContentToBeParsed = false;
    }
    
    /**
     * These setters are private and called only from build, so a built hint cannot be changed
     * except by ignoreContent.
     */
    private void setUri(String uri)
    {
        this.uri = uri;
    }
    
    private void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }
    
    private void setKnownMimeType(String knownMimeType)
    {
        this.knownMimeType = knownMimeType;
    }
    
    private void setContent(InputStream content)
    {
        this.content = content;
    }
    
	/**
	 * Creates an builder for parser selection hints.
	 * 
	 * @param fileName file name for the document.
	 * @param hasContentToBeParsed true if there is a content to be parsed, or false for otherwise.
	 * @return builder for parser selection hints.
	 */
    public static HintBuilder newBuilder(String fileName, boolean hasContentToBeParsed) 
	{
		return new HintBuilder(fileName, hasContentToBeParsed);
	}
	
	/**
	 * Builder for a hint. This implements the builder pattern for hints.
	 *
	 */
	public static class HintBuilder 
	{
		/**
		 * All optional values start as null, and build copies them as they are.
		 */
		private String givenUri = null;

		private final String givenFileName;
		private String givenMimeType = null;
		private String givenKnownMimeType = null;
		private InputStream givenContent = null;
		/**
		 * Fixed at construction and independent of content(). A hint can claim content with a null
		 * stream, or deny content while holding one.
		 */
		private boolean hasContent;

		/**
         * Constructs a builder for a parser selection hint. This constructor is private; use
         * {@link ParserSelectionHint#newBuilder(String, boolean)}.
         * 
		 * @param fileName
		 *            file name of the document.
		 * @param hasContentToBeParsed
		 *            true if there is a content of the document to be parsed.
		 */
		private HintBuilder(String fileName, boolean hasContentToBeParsed) 
		{
			this.givenFileName = fileName;
			this.hasContent = hasContentToBeParsed;
		}

		/**
		 * Adds given document id (URI) to the hint that is being built.
		 * 
		 * @param uri the document URI.
		 * @return the builder
		 */
		public HintBuilder uri(String uri) 
		{
			// Each setter overwrites the previous value, so the last call wins. Returning the
			// builder allows chaining.
			this.givenUri = uri;
			return this;
		}
		
		/**
                 * Adds given mime type to the hint that is being built.
		 * 
		 * @param mimeType
		 *            the content type of input document.
		 * @return the builder
		 */
		public HintBuilder mimeType(String mimeType) 
		{
			this.givenMimeType = mimeType;
			return this;
		}
		
		/**
		 * Adds the file's original mime type to the hint that is being built.
		 * 
		 * @param knowMimeType the file's original mime type
		 * @return the builder
		 */
		public HintBuilder knownMimeType(String knowMimeType) 
		{
			this.givenKnownMimeType = knowMimeType;
			return this;
		}
		
		/**
		 * Adds given content to the hint that is being built.
		 * 
		 * @param content
		 *            the input stream to read the document content.
		 * @return the builder
		 */
		public HintBuilder content(InputStream content) 
		{
			this.givenContent = content;
			return this;
		}
		
		/**
		 * Constructs a parser selection hint with the content.
		 * 
		 * @return an hint created according to the specification
		 */
		public ParserSelectionHint build() 
		{
			// Each call creates a new hint. Hints built from the same builder share the same
			// InputStream object.
			ParserSelectionHint hint = new ParserSelectionHint(this.givenFileName, this.hasContent);
			hint.setUri(this.givenUri);
			hint.setMimeType(this.givenMimeType);
			hint.setKnownMimeType(this.givenKnownMimeType);
			hint.setContent(this.givenContent);
			return hint;
		}
	}
}
