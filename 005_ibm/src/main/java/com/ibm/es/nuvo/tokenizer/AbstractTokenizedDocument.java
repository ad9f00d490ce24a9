package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Fieldable;

/**
 * Document class that handles the token vector bundle 
 * 
 * @param <TV>
 *          concrete {@link AbstractTokenVector} type
 */
public abstract class AbstractTokenizedDocument<TV extends AbstractTokenVector>
		implements Serializable
{

	/**
	 * Field COPYRIGHT.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**  <code>serialVersionUID</code> */
	private static final long serialVersionUID = -9063101882158744584L;
	
	/** Version of token vector field without token vector types */
	protected static final int TOKENS_VERSION_1 = 1;
	
	/** 
	 * Current version:
	 *   - adds token vector type to fields
	 */
	protected static final int TOKENS_VERSION_2 = 2;

	/** Mapping tokenized field name to token vector object */
	protected Map<String, TV> fieldMap;

	/** The wrapped Lucene document */
	protected Document doc;
	
	/** 
	 * document field name for vectors storage 
	 */
	protected final String tvFieldName;
	
	/** 
	 * document field prefix to index fields with token vector index
	 */
	protected final String tvFieldPrefix;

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
	protected AbstractTokenizedDocument(String tvFieldName,
	                                    String tvFieldPrefix, Document doc, 
	                                    Map<String, TV> fieldMap)
	{
		// The map is kept by reference; loadTokenVectors puts into this same map.
		this.tvFieldName = tvFieldName;
		this.tvFieldPrefix = tvFieldPrefix;
		this.doc = doc;
		this.fieldMap = fieldMap;
	}

	/**
	 * Retrieves the token vector for document field.
	 * 
	 * @param field
	 *          field name to get token vector for
	 * @return a {@link TV} object 
	 *  specific to tokenizer or <code>null</code> if field is absent
	 */
	public TV getField(String field)
	{
		return fieldMap.get(field);
	}

	/**
	 * @return set of field names this document contains tokenized fields for
	 */
	public Set<String> getFieldNames()
	{
		// A live view: later loads and puts show up in it.
		return fieldMap.keySet();
	}

	/**
	 * @return a wrapped Lucene document with tokenized fields
	 */
	public Document getDocument()
	{
		return doc;
	}
	
	/**
	 * @return the {@link Map} of fields for the Tokenized document
	 */
	protected Map<String,TV> getFieldMap()
	{
		return fieldMap;
	}

	/**
	 * Factory method
	 * @return a new vector object 
	 */
	protected TV createTokenVector()
	{
		// Subclasses must override one of the two factory methods; otherwise the typed one ends
		// here and throws.
		throw new UnsupportedOperationException("Override createTokenVector(int)");
	}

	/**
	 * Factory method
	 * 
	 * @param tvType
	 * @return a new vector object
	 */
	protected TV createTokenVector(int tvType)
	{
		return createTokenVector();
	}

	/**
	 * Loads token vectors from a single document field
	 * 
	 * @param inflater
	 *          the inflater object used to uncompress vectors 
	 *          or <code>null</code> if token vectors are uncompressed  
	 * @return <code>true</code> if the document contained a field 
	 *         for token vectors
	 * @throws IOException          
	 */
	protected boolean loadTokenVectors(Inflater inflater) throws IOException
	{
		// No store field: returns false and leaves the map unchanged.
		if (doc.getField(tvFieldName) == null)
		{
			return false;
		}
		
		InputStream in = new DocumentFieldInputStream(doc, tvFieldName);
		if (inflater != null)
		{
			in = new InflaterInputStream(in, inflater);
		}

		StringBuffer buffer = new StringBuffer();
		
		// A positive first value is the legacy format, giving the length in chars of the first
		// field name; 0 means the versioned format written by storeTokenVectors.
		int fieldLength = Vint8.decode(in);
		if (fieldLength > 0)
		{
			// legacy format: each vector is preceded by its field name
			
			while (fieldLength > 0)
			{
				buffer.setLength(0);
				for (int i = 0; i < fieldLength; i++)
				{
					// disambiguate to unsigned char
					int h = in.read();
					int l = in.read();
					buffer.append((char) ( ((h<<8) | (l&0xff)) & 0xffff ));
				}
				
				// Legacy vectors carry no type, so type 0 is used.
				TV tokenVector = createTokenVector(0);
				tokenVector.deserialize(in);

				String name = buffer.toString();

				fieldMap.put(name, tokenVector);
				
				// The legacy list ends at the next length of 0 or less.
				fieldLength = Vint8.decode(in);
			}
		}
		else
		{
			int version = TOKENS_VERSION_1;
			try
			{
				// End of stream right after the leading 0 means nothing was stored; version 0 adds
				// no vectors but the method still returns true.
				version = Vint8.decode(in);
			}
			catch (EOFException e)
			{
				// no version follows: nothing stored
				version = 0;
			}

			switch (version)
			{
				case 0:
				{
					break;
				}
				case TOKENS_VERSION_1:  // version 1: token vector count
				case TOKENS_VERSION_2:  // version 2: token vector count and type
				{
			
					// Vectors are kept in stream order because the index fields refer to positions
					// in this list.
					int count = Vint8.decode(in);
		
					// token vectors in their original order
					ArrayList<TV> vectors = new ArrayList<TV>();
		
					for (int i = 0; i < count; i++)
					{
						int tvType;
						if (version >= TOKENS_VERSION_2)
						{
							// since version 2: stream contains vector type info
							tvType = Vint8.decode(in);
						}
						else
						{
							// TOKENS_VERSION_1: no type info
							tvType = 0;
						}

						TV vector = createTokenVector(tvType);
						vector.deserialize(in);
						// add to temporary reference list
						vectors.add(vector);
					}
		
					int prefixLength = this.tvFieldPrefix.length();		
					
					// Every field whose name has the prefix is decoded as a vint index; an index
					// beyond the vector count throws IndexOutOfBoundsException.
					for (Fieldable f : doc.getFields())
					{
						String name = f.name();
						if (name.startsWith(this.tvFieldPrefix))
						{
							// Stripping the prefix recovers the name used in tvFieldPrefix +
							// fieldName when storing.
							name = name.substring(prefixLength);
	
							//  CONSIDER: if f.isBinary() == false, we could
							//  have extended interface of FieldBase to 
							//  provide a view that doesn't allocate a new byte
							//  array
							ByteArrayInputStream bais = new ByteArrayInputStream(
								f.getBinaryValue(), 
								f.getBinaryOffset(), 
								f.getBinaryLength());
		
							try
							{
								int index = Vint8.decode(bais);
								fieldMap.put(name, vectors.get(index));
							}
							finally
							{
								bais.close();
							}
						}
					}
					break;
				}
				default:
				{
					// Versions above 2 are rejected; vectors read so far are not put into the map.
					throw new UnsupportedOperationException(
							"Unknown token vector version.");
				}
			}
		}

		in.close();
		return true;
	}

	/**
	 * Permanently disposes of token objects in this token document  
	 */
	public void close()
	{
		// Null entries are skipped; closed vectors stay in the map.
		for (Iterator<TV> it = fieldMap.values().iterator(); it.hasNext();)
		{
			TV curTokenVector = it.next();
			if (curTokenVector != null)
			{
				curTokenVector.close();
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		for (String name : fieldMap.keySet())
		{
			TV tokens = getField(name);
			sb.append("  <");
			sb.append(name);
			sb.append("> ");
			sb.append(tokens == null ? "null" : tokens.toString());
			sb.append("\n");
		}

		return sb.toString();
	}
	
	/**
	 * stream out a tokenized pre form
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Written as doc, entry count, then per entry name, vector type and data; readObject must
		// read in exactly this order.
		out.writeObject(doc);
		out.writeInt(fieldMap.size());
		for (Map.Entry<String, TV> e : fieldMap.entrySet())
		{
			out.writeUTF(e.getKey());
			out.writeInt(e.getValue().getTokenVectorType());
			e.getValue().serialize(out);
		}
	}

	/**
	 * Read back a tokenized pre form
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException 
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		this.doc = (Document) in.readObject();
		int len = in.readInt();
		// LinkedHashMap keeps the entries in the order they were written.
		this.fieldMap = new LinkedHashMap<String, TV>();
		for (int i=0; i < len; i++)
		{
			String key = in.readUTF();
			int type = in.readInt();
			// Needs createTokenVector(int) overridden, or deserialization throws
			// UnsupportedOperationException.
			TV tv = createTokenVector(type);
			tv.deserialize(in);
			this.fieldMap.put(key, tv);
		}
	}
	
}
