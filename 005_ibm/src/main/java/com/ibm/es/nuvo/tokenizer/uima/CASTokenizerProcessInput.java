/*
 * Holds a document's text, languages, URI, document part and field lists for tokenizing, and
 * writes them to or reads them from a byte stream. serialize writes a varint version, then the
 * text, the default and known languages, the document part, the supplemental text begin, the URI,
 * the meta fields and the content fields; deserialize reads them back in exactly that order, so
 * the two methods must change together. Strings go through UTF16CharacterStream, while counts and
 * offsets are Vint8 varints. The XML tag info and the annotation indexing specs live only in
 * memory and are never serialized.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.util.UTF16CharacterStream;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CASTokenizerProcessInput extends TokenizerProcessInput {

    /**
     * Written first by serialize. deserialize accepts only the value 1 and throws
     * IllegalArgumentException for any other, so raising this needs a matching case there.
     */
    private static final int SERIALIZE_VERSION = 1;
    public static final int FLAG_META = 0;
    public static final int FLAG_CONTENT = 1;
    
    /**
     * Kept in memory only; getXMLTagInfo returns null rather than an empty iterator while this is
     * unset.
     */
    private List<XMLTagInfo> xmlTagInfoList;
    private AnnotationIndexingSpecs annotationIndexingSpecs;

    private String uri;

    private int documentPart;

	/**
	 * Leaves every field at its default; deserialize later assigns the text, languages, document
	 * part, offset, URI and both field lists.
	 */
	public CASTokenizerProcessInput() {        
    }

    /**
     * Creates the TokenizerProcessInput with the content of the given document and the known and default languages
     *
     * @param textToBeTokenized input string
     * @param knownLanguage     the known language
     * @param defaultLanguage   the default language
     */
    public CASTokenizerProcessInput(CharSequence textToBeTokenized, String knownLanguage, String defaultLanguage) {
        super(textToBeTokenized, knownLanguage, defaultLanguage);
    }

    public AnnotationIndexingSpecs getAnnotationIndexingSpecification() {
        return annotationIndexingSpecs;
    }

    public Iterator<XMLTagInfo> getXMLTagInfo() {
        // Each call returns a new iterator over the list given to setXMLTagInfo.
        return xmlTagInfoList == null ? null : xmlTagInfoList.iterator();
    }

    public void setXMLTagInfo(List<XMLTagInfo> tagInfoList) {
        this.xmlTagInfoList = tagInfoList;
    }

    public void setAnnotationIndexingSpecification(AnnotationIndexingSpecs annotationIndexingSpecs) {
        this.annotationIndexingSpecs = annotationIndexingSpecs;
    }

    /** @deprecated the timezone is ignored */
    @Deprecated
    public void setTimezone(String timezone) {
        // no-op
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getDocumentPart() {
        return documentPart;
    }

    public void setDocumentPart(int documentPart) {
        this.documentPart = documentPart;
    }

	/**
	 * The write order here defines the stream format read by deserialize.
	 */
	public void serialize(OutputStream out) throws IOException {
		// Write as V int
		Vint8.encode(SERIALIZE_VERSION, out);

		// Write text.
        UTF16CharacterStream.serialize(this.text, out);

		// Write defaultLanguage, knownLanguage.
		serialize(this.defaultLanguage, out);
		// The default language is written before the known one, the reverse of the constructor's
		// argument order, and deserialize reads them in this same order.
		serialize(this.knownLanguage, out);
        Vint8.encode(this.documentPart, out);

        // Inherited offset, stored as a varint like documentPart.
        Vint8.encode(this.supplementalTextBegin, out);

		serialize(this.uri, out);

        // A null list is written as a count of 0, so after a round trip it comes back as an empty
        // list, not null.
        serializeFields(this.fields, out);
        serializeContentFields(this.contentFields, out);
	}

	public void deserialize(InputStream in) throws IOException {
        // Read as V int
		int version = Vint8.decode(in);
		// The version is checked before anything else is read, so a stream in an unknown format
		// fails without touching this object's fields.
		switch (version) {
		case 1:
			break;
		default:
			throw new IllegalArgumentException("Unknown version : " + version);
		}

		// read text string.
		this.text = UTF16CharacterStream.deserialize(in);
		// read defaultLanguage, knownLanguage
		this.defaultLanguage = deserializeString(in);
		this.knownLanguage = deserializeString(in);

        this.documentPart = Vint8.decode(in);

        this.supplementalTextBegin = Vint8.decode(in);

        this.uri = deserializeString(in);

        // Always a new ArrayList, even when the stored count is 0.
        this.fields = deserializeFields(in);

        this.contentFields = deserializeContentFields(in);
    }

	/**
	 * Each meta field takes three strings: name, value, and the decimal in its toString form or
	 * null.
	 */
	private static final void serializeFields(List<TokenizerProcessInput.Field> fields, OutputStream out) throws IOException {
        if (fields != null) {
            Vint8.encode(fields.size(), out);
            for (TokenizerProcessInput.Field field : fields) {
				serialize(field.getName(), out);
				serialize(field.getValue(), out);
				String decimalString = (field.getDecimalValue() != null) ? (field.getDecimalValue().toString()) : null;
				serialize(decimalString, out );
			}
		} else {
			Vint8.encode(0, out);
		}
	}

	private static final List<TokenizerProcessInput.Field> deserializeFields(InputStream in) throws IOException {
		int num = Vint8.decode(in);
		ArrayList<TokenizerProcessInput.Field> ret = new ArrayList<TokenizerProcessInput.Field>();

		for (int i = 0; i < num; i++) {
            String name = deserializeString(in);
            String value = deserializeString(in);
            // The decimal comes back through Decimal.parseDecimal from the string form written by
            // serializeFields.
            Decimal decimalValue = Decimal.parseDecimal(deserializeString(in));

			ret.add(new TokenizerProcessInput.Field(name, value, decimalValue));
		}

		return ret;
	}

	/**
	 * Unlike meta fields, a content field has no value string: it is written as name, decimal
	 * string, then begin and end as varints.
	 */
	private static final void serializeContentFields(List<TokenizerProcessInput.ContentField> fields, OutputStream out) throws IOException {
        if (fields != null) {
            Vint8.encode(fields.size(), out);
            for (TokenizerProcessInput.ContentField field : fields) {
                serialize(field.getName(), out);
                String decimalString = (field.getDecimalValue() != null) ? (field.getDecimalValue().toString()) : null;
                serialize(decimalString, out );
                Vint8.encode(field.getBegin(), out);
                Vint8.encode(field.getEnd(), out);
            }
        } else {
            Vint8.encode(0, out);
        }
	}

	private static final List<TokenizerProcessInput.ContentField> deserializeContentFields(InputStream in) throws IOException {
		int num = Vint8.decode(in);
		ArrayList<TokenizerProcessInput.ContentField> ret = new ArrayList<TokenizerProcessInput.ContentField>();

		for (int i = 0; i < num; i++) {
            String name = deserializeString(in);
            Decimal decimalValue = Decimal.parseDecimal(deserializeString(in));
            // begin is read before end, matching the write order in serializeContentFields.
            int begin = Vint8.decode(in);
            int end = Vint8.decode(in);

            ret.add(new TokenizerProcessInput.ContentField(name, decimalValue, begin, end));
        }

        return ret;
	}

	/*
	 * Writes the given string (which may be null) to the output stream.
	 */
	protected static void serialize(String s, OutputStream out) throws IOException {
        UTF16CharacterStream.serialize(s, out);
    }

	/*
	 * Reads a string written by serialize(String, OutputStream); returns null for a null string.
	 */
	protected static String deserializeString(InputStream in)
			throws IOException {
        CharSequence chars = UTF16CharacterStream.deserialize(in);
		return (null != chars) ? chars.toString() : null;
	}
}
