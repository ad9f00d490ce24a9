package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Fieldable;

/**
 * <code>AbstractIndexableDocument</code> is a generic bundle for token vectors
 * which can be indexed with Lucene.  
 * 
 * @param <TV>
 *          concrete {@link AbstractTokenVector} type
 */
public abstract class AbstractIndexableDocument<TV extends AbstractTokenVector>
		extends AbstractTokenizedDocument<TV> implements Serializable
{

	/**
	 * Field COPYRIGHT.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** <code>serialVersionUID</code>: */
	private static final long serialVersionUID = 4785081718487419142L;

	/** Max size of compressed token vector store in the datastore */
	private final int tvFieldSize;
	
	/**
	 * Default chunk size for the token vector store field: 256 * 1024 = 262144 bytes.
	 */
	private static final int TOKENS_FIELD_SIZE = 256 * 1024;

	/**
	 * Creates an empty token document with specified field names
	 * 
	 * @param tvFieldName
	 *          for the whole token vector store
	 * @param tvFieldPrefix
	 *          prefix for field-specific token vector indexes
	 * @param doc
	 *          the document to wrap
	 * @param fieldMap
	 *          field-tokens map
	 */
	protected AbstractIndexableDocument(String tvFieldName,
	                                    String tvFieldPrefix, Document doc, 
	                                    Map<String, TV> fieldMap)
	{
		this(tvFieldName, tvFieldPrefix, doc, fieldMap, TOKENS_FIELD_SIZE);
	}
	
	/**
	 * Creates an empty token document with specified field names
	 * 
	 * @param tvFieldName
	 *          for the whole token vector store
	 * @param tvFieldPrefix
	 *          prefix for field-specific token vector indexes
	 * @param doc
	 *          the document to wrap
	 * @param fieldMap
	 *          field-tokens map
	 * @param maxTvFieldSize
	 *          max chunk size in bytes in the store (<code>TOKENS_FIELD_SIZE</code> by default)
	 */
	protected AbstractIndexableDocument(String tvFieldName,
	                                    String tvFieldPrefix, Document doc, 
	                                    Map<String, TV> fieldMap,
	                                    int maxTvFieldSize)
	{
		super(tvFieldName, tvFieldPrefix, doc, fieldMap);
		// Passed on to DocumentFieldOutputStream as the max chunk size each time storeTokenVectors
		// runs.
		this.tvFieldSize = maxTvFieldSize;
	}
	

	/**
	 * Adds the non-empty token vectors as fields to the wrapped document.
	 * 
	 * @param manipulator
	 *          called on each generated field, may be <code>null</code>
	 */
	public void addPreTokenizedFields(FieldManipulator manipulator)
	{
		// Entries whose vector is null or empty add no field.
		for (Map.Entry<String, TV> e : getFieldMap().entrySet())
		{
			String fieldName = e.getKey();
			TV tokens = e.getValue();
			if (tokens != null && !tokens.isEmpty())
			{
				String indexFieldName = getSearchableFieldName(fieldName);
				if (indexFieldName == null)
				{
					//  this field can not be interpreted by the domain-specific 
					//  document logic; just store the tokens but do 
					//  not index the field
					continue;
				}
				
				// The vector is put into read mode 1 and begin() is called before the Field takes
				// it; Anchor.toString uses mode 4 for its own iteration.
				tokens.setReadMode(AbstractTokenVector.MODE_INDEXER);
				tokens.begin();
				Field f = generateField(indexFieldName, tokens);
				
				AbstractTokenVector.Header header = tokens.getHeader();
				int flags = (header != null) ? header.getFlags() : 0;
				
				// Bit 1 of the header flags turns norms off; a missing header counts as no flags
				// set.
				if ((flags & 1) != 0)
				{
					f.setOmitNorms(true);
				}

				// The manipulator runs after omitNorms is set, so it can override it, and before
				// the field joins the document.
				if (manipulator != null)
				{
					manipulator.manipulate(f, fieldName);
				}

				doc.add(f);
			}
		}
	}

	/**
	 * Get searchable index field name for a given field name. 
	 * 
	 * @param fieldName
	 *          abstract domain-specific field name
	 * @return match for the searchable indexed field name
	 */
	protected String getSearchableFieldName(String fieldName)
	{
		// Identity by default; an override returning null keeps that field out of the index.
		return fieldName;
	}

	/**
	 * Hook for subclasses that build the indexed Field differently.
	 */
	protected Field generateField(String fieldName, TV tokens)
	{
		return new Field(fieldName, tokens);
	}

	/**
	 * Stores token vectors in a single document field
	 * 
	 * @param deflater
	 *          the deflater object used to compress vectors 
	 *          or <code>null</code> to store them uncompressed  
	 */
	public void storeTokenVectors(Deflater deflater)
	{

		// Stream layout: vint 0, vint version, vint count of non-null vectors, then for each
		// vector its vint type and serialized data. loadTokenVectors reads a leading non-zero
		// value as a legacy field name length, so the first 0 must stay.
		OutputStream out = new DocumentFieldOutputStream(doc, tvFieldName, tvFieldSize);
		
		int tvVersion = TOKENS_VERSION_2;

		try
		{
			if (deflater != null)
			{
				// A deflater may be reused across documents, so it is reset before each store.
				deflater.reset();
				out = new DeflaterOutputStream(out, deflater);
			}

			Vint8.encode(0, out); //  in version 1, this enter token
			                      //  vectors count currently unused

			//   version 2: token vector counter
			Vint8.encode(tvVersion, out); //  current version
			
			// The count must equal the number of vectors written below, which skips null entries.
			int empty = 0;
			for (TV tv : fieldMap.values())
			{
				if (tv == null)
				{
					empty ++;
				}
			}
			Vint8.encode(fieldMap.size() - empty, out);
			
			// Each non-null vector also gets a field named tvFieldPrefix + fieldName holding its
			// vint position c in the stream; loadTokenVectors uses that value as a list index.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(4);
			int c = 0;
			for (Map.Entry<String, TV> e : fieldMap.entrySet())
			{
				String fieldName = e.getKey();
				TV tokens = e.getValue();
				if (tokens != null)
				{
					// store vector index 
					//  in a field for fast searching 
					baos.reset();
					// c counts only non-null vectors, so the stored index matches stream order:
					// with map {a=v, b=null, c=w}, a gets 0 and c gets 1.
					Vint8.encode(c ++, baos);
					Field f = new Field(tvFieldPrefix + fieldName, baos
							.toByteArray());
					doc.add(f);

					Vint8.encode(tokens.getTokenVectorType(), out);
					tokens.serialize(out);
				}
			}
			// Closing finishes the deflate data and closes the field stream underneath; the store
			// is incomplete without it.
			out.close();
		}
		catch (IOException e)
		{
			// TODO Handle IO exception
		}

	}

	/**
	 * Clears all token vector fields from the wrapped Lucene document
	 */
	public void clearStoredTokenVectors()
	{
		// Prefix matching also removes any other field whose name begins with tvFieldName.
		removeFieldsByPrefix(doc, tvFieldName);
		removeFieldsByPrefix(doc,tvFieldPrefix);
	}
	
	/**
	 * Removes all document fields with specified prefix from the document.
	 * 
	 * @param document
	 * @param prefix
	 */
	protected void removeFieldsByPrefix(Document document, String prefix)
	{
		// Fields are removed through the list's iterator so removal during the loop does not throw
		// ConcurrentModificationException.
		for (Iterator<Fieldable> i = document.getFields().iterator(); i.hasNext();)
		{
			Fieldable field = i.next();
			if (field != null
			  && field.name() != null
			  && field.name().startsWith(prefix))
			{
				i.remove();
			}
		}
	}

	/**
	 * The manipulate() method is called on each generated Lucene Field
	 * This is used to specify attributes such as indexed, omitNorms
	 * and omitTf 
	 */
	public static interface FieldManipulator
	{
		public void manipulate(Field f, String name);
	}
	
}
