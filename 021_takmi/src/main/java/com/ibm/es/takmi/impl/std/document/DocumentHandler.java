package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Document;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.DocumentImpl;
import com.ibm.es.takmi.impl.common.document.FeatureHandler;
import com.ibm.es.takmi.impl.common.document.XMLDocumentHandler;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * <p>
 * DocumentHandler: The class for reading the mimlDocument.
 * </p>
 *
 */

public class DocumentHandler extends XMLDocumentHandler {

    /**
     * XML Elements.
     *
     */
    public static final String DOC = "doc";
    public static final String TITLE = "title";
    public static final String INPUT = "input";
    public static final String HYPER_INPUT = "hyperInput";
    public static final String SUMMARY = "summary";
    public static final String FEATURE = "feature";

    /**
     * Feature handlers keyed by feature type.
     */
    private Map typeToFeatureHandlerMap = new HashMap();

    /**
     * Non-null while inside a <feature> of a known type. Every start and end tag then goes to this
     * handler instead of the document-level dispatch.
     */
    private FeatureXMLHandler currentFeatureHandler;

    /**
     * Only ever null or one of the element-name constants above, which is why the == comparisons
     * against those constants hold.
     */
    private String              currentStatus;
    private StringBuffer        cdataBuffer;
    private DocumentImpl                   mimlDocument;

    /**
     * Constructor.
     *
     * @throws InternalMilneException
     *             exception
     */
    public DocumentHandler() throws InternalMilneException {
        super();

        // set feature handler
        setFeatureHandler(new StandardFeatureHandler());
        // Handlers are keyed by feature type, one per type. The dependency handler needs the
        // keyword feature to be in the document already.
        setFeatureHandler(new KeywordFeatureHandler());
        setFeatureHandler(new HighlightFeatureHandler());
        setFeatureHandler(new OverlayFeatureHandler());
        setFeatureHandler(new DependencyFeatureHandler());
        setFeatureHandler(new ReputationFeatureHandler(
                new String[]{"arg1", "arg2", "pred"}));
        setFeatureHandler(new TextListFeatureHandler());

        // status data
        cdataBuffer = new StringBuffer();
        currentFeatureHandler = null;
        currentStatus = null;
    }

    /**
     * Register a feature handler for its feature type.
     * @param featureHandler feature handler
     */

    public void setFeatureHandler(FeatureXMLHandler featureHandler) {

        if (featureHandler == null) {
            throw new NullPointerException("Null FeatureHandler.");
        }

        // A later registration for the same type replaces the earlier handler.
        if (typeToFeatureHandlerMap.containsKey(featureHandler.getFeatureType())) {
            // an existing handler of the same type is replaced
        }

        // put
        typeToFeatureHandlerMap.put(featureHandler.getFeatureType(), featureHandler);
    }

    /**
     * Concrete callback process for characters.
     *
     * @param ch an array of char
     * @param start -
     * @param length -
     *
     * @exception SAXException exception
     */
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        // status check
        if (currentStatus == TITLE
        || currentStatus == INPUT
        || currentStatus == HYPER_INPUT
        || currentStatus == SUMMARY) {
            // character data
            cdataBuffer.append(ch, start, length);
        } else if (currentStatus == FEATURE) {
            // feature handler if it exists
            if (currentFeatureHandler != null) {
                currentFeatureHandler.characters(ch, start, length);
            }
        }
    }

    /**
     * Concrete callback process for start document.
     * <p>
     *
     * This method resets document information.
     *
     * @exception SAXException exception
     * @see #endDocument
     */
    public void startDocument() throws SAXException {
        // A fresh document for each parse. Text and feature state is reset separately in
        // endDocument.
        mimlDocument = new DocumentImpl();
    }

    /**
     * Concrete callback process for end document.
     *
     * This method resets feature information.
     *
     * @exception SAXException exception
     * @see #startDocument
     */
    public void endDocument() throws SAXException {
        // The built document is kept here, so getDocument can still collect it after parsing.
        cdataBuffer = new StringBuffer();
        currentFeatureHandler = null;
        currentStatus = null;
    }

    /**
     * Concrete callback process for start element.
     *
     * This method switches the docuemnt information and
     * the feature information by extracting the namespaceURI, localName, and
     * rawName under the condition that the currentFeatureHandler does not exist.
     * Otherwise, the FeatureHandler of the given currentFeatureHandler is used
     * for processing the element of the Feature.
     *
     * @param uri one of namespaceURI, localName, and rawName
     * @param localName one of namespaceURI, localName, and rawName
     * @param qName one of namespaceURI, localName, and rawName
     * @param attributes attributes for building feature
     *
     * @exception SAXException exception
     * @see #startElement
     */
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        // Document-level dispatch runs only outside a feature, so tags nested in a feature are
        // never taken as title, input and so on.
        if (currentFeatureHandler == null
        && (uri == null || uri.length() == 0)) {
            if (DOC.equals(localName)) {
                String id = attributes.getValue("", "id");
                // Every doc must carry an id.
                if (id == null) {
                    throw new SAXException("No id is specified in the doc.");
                }
                mimlDocument.setDocumentID(id);

                currentFeatureHandler = null;
            } else if (TITLE.equals(localName)) {
                currentStatus = TITLE;
                currentFeatureHandler = null;
            } else if (INPUT.equals(localName)) {
                currentStatus = INPUT;
                currentFeatureHandler = null;
            } else if (HYPER_INPUT.equals(localName)) {
                currentStatus = HYPER_INPUT;
                currentFeatureHandler = null;
            } else if (SUMMARY.equals(localName)) {
                currentStatus = SUMMARY;
                currentFeatureHandler = null;
            } else if (FEATURE.equals(localName)) {
                // read feature type
                String type = attributes.getValue("", "type");
                if (type == null) {
                    throw new SAXException("No type is specified in the doc id=" + mimlDocument.getDocumentID());
                }
                // Status becomes FEATURE even for an unknown type. endElement therefore still
                // resets it at </feature>, and characters drops the content because no handler
                // exists.
                currentStatus = FEATURE;
                currentFeatureHandler = (FeatureXMLHandler) typeToFeatureHandlerMap.get(type);
                if (currentFeatureHandler == null) {
                    // cannot handle
                } else {
                    // check prerequisite type
                    String prerequisiteType =
                        currentFeatureHandler.getPrerequisiteFeatureType();
                    // The prerequisite feature must already be stored in mimlDocument. Its
                    // <feature> element therefore has to come earlier in the document, or parsing
                    // fails.
                    if (prerequisiteType != null) {
                        if (typeToFeatureHandlerMap.containsKey(prerequisiteType)) {
                            // get the hander
                            FeatureHandler prerequisiteFeatureHandler =
                                (FeatureHandler) typeToFeatureHandlerMap.get(prerequisiteType);
                            Feature prerequisiteFeature =
                                mimlDocument.getFeature(prerequisiteFeatureHandler
                                                        .getFeatureClass());
                            if (prerequisiteFeature == null) {
                                // no prerequisite feature -- cannot handle
                                throw new SAXException("Prerequisite feature of type[" + prerequisiteType
                                        + "] is not found before parsing the "
                                        + "Feature of type[" + currentFeatureHandler.getFeatureType() + "].");
                            } else {
                                // set the prerequisite feature into current feature handler
                                currentFeatureHandler.setPrerequisiteFeature(prerequisiteFeature);
                            }
                        } else {
                            // cannot handle
                            throw new SAXException("Prerequisite type[" + prerequisiteType
                                    + "] for type[" + currentFeatureHandler.getFeatureType()
                                    + "] is not found.");
                        }
                    }
                }
            }
        }

        // The <feature> start tag itself is forwarded too, so the feature handler checks the type
        // and starts its feature.
        if (currentFeatureHandler != null) {
            currentFeatureHandler.startElement(uri, localName, qName, attributes);
        }
    }

    /**
     * Concrete callback process for end element.
     *
     * This method processes the document information by extracting the localName
     * under the condition that the currentFeatureHandler exists for the processing.
     * Otherwise, the FeatureHandler of the given currentFeatureHandler is used
     * for processing the element of the Feature.
     *
     * @param uri one of namespaceURI, localName, and rawName
     * @param localName one of namespaceURI, localName, and rawName
     * @param qName one of namespaceURI, localName, and rawName
     *
     * @exception SAXException exception
     * @see #endElement
     */
    public void endElement(String uri, String localName, String qName)
    throws SAXException {

        if (currentFeatureHandler != null) {
            // The feature handler sees the end tag before the feature is collected.
            currentFeatureHandler.endElement(uri, localName, qName);

            // Only the closing </feature> collects the feature. End tags of nested elements do
            // not.
            try {
                // store the feature if it exists
                if (FEATURE.equals(localName) && FEATURE == currentStatus) {
                    Feature feature = currentFeatureHandler.getFeature();
                    if (feature != null) {
                        mimlDocument.setFeature(feature);
                    } else {
                        // ignore
                    }
                }
            } catch (Exception e) {
                throw new SAXException("Failed to extract a feature from "
                        + "FeatureHandler of type "
                        + currentFeatureHandler.getFeatureType() + ".");
            } finally {
                // Cleared even when collecting failed, so later tags return to document-level
                // dispatch.
                if (FEATURE.equals(localName) && FEATURE == currentStatus) {
                    currentFeatureHandler = null;
                }
            }
        }

        if (uri == null || uri.length() == 0) {
            // Each text element stores the buffered characters and starts a new buffer. An end tag
            // that does not match the open element is ignored.
            if (TITLE.equals(localName) && TITLE == currentStatus) {
                mimlDocument.setTitle(new String(cdataBuffer));
                cdataBuffer = new StringBuffer();
                currentStatus = null;
            } else if (INPUT.equals(localName) && INPUT == currentStatus) {
                mimlDocument.setInput(new String(cdataBuffer));
                cdataBuffer = new StringBuffer();
                currentStatus = null;
            } else if (HYPER_INPUT.equals(localName) && HYPER_INPUT == currentStatus) {
                mimlDocument.setHyperInput(new String(cdataBuffer));
                cdataBuffer = new StringBuffer();
                currentStatus = null;
            } else if (SUMMARY.equals(localName) && SUMMARY == currentStatus) {
                mimlDocument.setSummary(new String(cdataBuffer));
                cdataBuffer = new StringBuffer();
                currentStatus = null;
            } else if (FEATURE.equals(localName) && FEATURE == currentStatus) {
                cdataBuffer = new StringBuffer();
                currentStatus = null;
            }
        }
    }

    /**
     * Get the document information.
     * @return MIMLdocument
     */
    public Document getDocument() {
        // Hands the document over and clears it, so a second call before the next parse returns
        // null.
        Document m = mimlDocument;
        mimlDocument = null;
        return m;
    }

    /**
     * Test.
     * @param args args
     * @throws Exception exception
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("Usage : java DocumentHandler mimlFile encoding");
            System.exit(1);
        }
        String filename = args[0];
        String encoding = args[1];

        System.out.println("Start.");

        // input source
        BufferedInputStream is = new BufferedInputStream(new FileInputStream(filename));
        InputSource source = new InputSource(is);
        source.setEncoding(encoding);

        // parser
        XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
        // do not resolve external entities
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External general and parameter entities are not fetched while reading the input file.
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentHandler handler = new DocumentHandler();
        parser.setContentHandler(handler);

        // parse
        parser.parse(source);

        // get mimlDocument
        Document doc = handler.getDocument();

        // check
        String docid = doc.getDocumentID();
        String title = doc.getTitle();
        String input = doc.getInput();
        System.out.println("docid=" + docid);
        System.out.println("title=" + title);
        System.out.println("input=" + input);

        // end
        System.out.println("Done.");
    }
}
