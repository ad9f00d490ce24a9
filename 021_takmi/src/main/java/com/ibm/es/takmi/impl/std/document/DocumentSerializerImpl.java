package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Document;
import com.ibm.es.takmi.document.DocumentSerializer;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;

import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *
 * <p>
 * Title: DocumentSerializer implementation
 * </p>
 *
 * <p>
 * Description: implemenatation of DocumentSerializer
 * </p>
 *
 */
public class DocumentSerializerImpl implements DocumentSerializer {

    /**
     * serizlizer and List of feature-serializer, etc.
     */

    private final XMLSerializer xmlSerializer;
    /**
     * True only for the stream and writer constructors. With a caller-supplied XMLSerializer,
     * startDocument and endDocument are left to the caller, so several documents can be written
     * into one output.
     */
    private boolean isInnerOutputStream;
    private final List featureSerializerList; // feature serializer
    private final AttributesImpl docAttr;     // Maybe only id attr

    /**
     * Constructor.
     *
     * @param xmlSerializer
     *            -
     *
     */

    public DocumentSerializerImpl(XMLSerializer xmlSerializer) {

        if (xmlSerializer == null) {
            throw new NullPointerException("Null XMLSerializer.");
        }

        this.xmlSerializer = xmlSerializer;
        this.featureSerializerList = new ArrayList();
        this.docAttr = new AttributesImpl();
        // One placeholder attribute is created, so serialize can overwrite index 0 with the id of
        // each document.
        this.docAttr.addAttribute("", "", "", "", "");

        // register standard feature serializers
        setFeatureSerializer(new StandardFeatureSerializer(xmlSerializer));
        // Features are written in this order. Keyword comes before dependency, which
        // DocumentHandler relies on, because the dependency feature's prerequisite must already be
        // parsed.
        setFeatureSerializer(new KeywordFeatureSerializer(xmlSerializer));
        setFeatureSerializer(new HighlightFeatureSerializer(xmlSerializer));
        setFeatureSerializer(new OverlayFeatureSerializer(xmlSerializer));
        setFeatureSerializer(new DependencyFeatureSerializer(xmlSerializer));
        setFeatureSerializer(new ReputationFeatureSerializer(xmlSerializer));
        setFeatureSerializer(new TextListFeatureSerializer(xmlSerializer));
    }

    /**
     * Constructor.
     *
     * @param ostream OutputStream
     * @param isIndent whether the indent is attached or not
     * @param indentSize the number of spaces for indent
     *
     * @see #DocumentSerializerImpl( Writer, boolean, int )
     */
    public DocumentSerializerImpl(OutputStream ostream, boolean isIndent, int indentSize) {
        this(new XMLSerializer());

        // set the outputstream
        this.xmlSerializer.setOutputByteStream(ostream);
        OutputFormat format = new OutputFormat();
        format.setIndenting(isIndent);
        // For example, isIndent true with indentSize 2 indents each nesting level by two spaces.
        format.setIndent(indentSize);
        this.xmlSerializer.setOutputFormat(format);

        this.isInnerOutputStream = true;
    }

    /**
     * Constructor.
     *
     * @param ostream OutputStream
     * @see #DocumentSerializerImpl( Writer )
     */
    public DocumentSerializerImpl(OutputStream ostream) {
        this(ostream, false, 0);
    }

    /**
     * Constructor.
     *
     * @param writer Writer
     * @param isIndent whether the indent is attached or not
     * @param indentSize the number of spaces for indent
     * @see #DocumentSerializerImpl( OutputStream, boolean, int )
     */
    public DocumentSerializerImpl(Writer writer, boolean isIndent, int indentSize) {
        this(new XMLSerializer());
        // set the writer
        this.xmlSerializer.setOutputCharStream(writer);
        OutputFormat format = new OutputFormat();
        format.setIndenting(isIndent);
        format.setIndent(indentSize);

        this.xmlSerializer.setOutputFormat(format);

        this.isInnerOutputStream = true;
    }

    /**
     * Constructor.
     *
     * @param writer Writer
     * @see #DocumentSerializerImpl( OutputStream )
     */
    public DocumentSerializerImpl(Writer writer) {
        this(writer, false, 0);
    }

    /**
     * Register a feature serializer.
     *
     * @param featureSerializer FeatureSerializer
     */
    public void setFeatureSerializer(FeatureSerializer featureSerializer) {
        if (featureSerializer == null) {
            throw new NullPointerException("Null FeatureSerializer.");
        }
        // Serializers are appended without a duplicate check. Two serializers for the same feature
        // class would both write that feature.
        this.featureSerializerList.add(featureSerializer);
    }

    /**
     * serialize.
     * @param mimlDocument mimlDocument
     * @throws InternalMilneException thrown exception
     */

    public void serialize(Document mimlDocument) throws InternalMilneException {

        try {

            // start document
            if (isInnerOutputStream) {
                xmlSerializer.startDocument();
            }

            // serialize docID
            String id = mimlDocument.getDocumentID();
            docAttr.setAttribute(0, "", "id", "", "", id);

            // doc
            xmlSerializer.startElement("", "doc", "", docAttr);

            // title
            String title = mimlDocument.getTitle();
            // title is written as escaped character data
            xmlSerializer.startElement("title", null); // no attributes
            // title and input are always written, as empty elements when null. hyperInput and
            // summary are left out entirely when null.
            char[] titleChars;
            if (title == null) {
                // empty title
                titleChars = new char[0];
            } else {
                titleChars = title.toCharArray();
            }
            xmlSerializer.characters(titleChars, 0, titleChars.length);
            xmlSerializer.endElement("title");

            // input
            String input = mimlDocument.getInput();
            // input is written as escaped character data
            xmlSerializer.startElement("input", null); // no attributes
            char[] inputChars;
            if (input == null) {
                // empty input
                inputChars = new char[0];
            } else {
                inputChars = input.toCharArray();
            }
            xmlSerializer.characters(inputChars, 0, inputChars.length);

            xmlSerializer.endElement("input");

            // hyperInput
            String hyperInput = mimlDocument.getHyperInput();
            if (hyperInput != null) {
                // hyperInput is written as escaped character data
                xmlSerializer.startElement("hyperInput", null); // no attributes
                char[] hyperInputChars = hyperInput.toCharArray();
                xmlSerializer.characters(hyperInputChars, 0, hyperInputChars.length);
                xmlSerializer.endElement("hyperInput");
            }

            // summary
            String summary = mimlDocument.getSummary();
            if (summary != null) {
                // summary is written as escaped character data
                xmlSerializer.startElement("summary", null); // no attributes
                char[] summaryChars = summary.toCharArray();
                xmlSerializer.characters(summaryChars, 0, summaryChars.length);
                xmlSerializer.endElement("summary");
            }

            // get feature
            int n = featureSerializerList.size();
            FeatureSerializer featureSerializer;
            Feature feature;
            for (int i = 0; i < n; ++i) {
                // find each feature
                featureSerializer = (FeatureSerializer) featureSerializerList.get(i);
                // The lookup is by the serializer's feature class. A document without that feature
                // just skips it.
                feature = mimlDocument.getFeature(featureSerializer.getFeatureClass());
                if (feature != null) {
                    // if found then serialize the feature
                    featureSerializer.serialize(feature);
                } else {
                    // ignore
                }
            }

            // end document
            xmlSerializer.endElement("doc");

            if (isInnerOutputStream) {
                xmlSerializer.endDocument();
            }

        } catch (SAXException saxe) {
            throw new InternalMilneException(saxe);
        }
    }
}
