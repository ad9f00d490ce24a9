/*
 * Rebuilds a highlight feature from SAX callbacks. A feature element of type "highlight" starts a
 * new HighlightFeature, and each kw element records a category, value and type. Each occ inside a
 * kw makes a separate KeywordFeatureElement that copies those three values and takes its ID and
 * offsets from the occ attributes; it is added to the feature when the occ closes. Closing a kw
 * checks the current element's occurrence ID. getFeature hands over the result and clears it so
 * the next feature element can start.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.HighlightFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * class: HighlightFeatureHandler.
 */

public class HighlightFeatureHandler extends FeatureXMLHandler {

    private static final String FEATURE = "feature";
    private static final String TYPE = "type";

    /**
     * kw carries the keyword's category, value and type; occ carries one occurrence's ID plus
     * begin/end and hyperbegin/hyperend offsets.
     */
    private static final String KW = "kw";
    private static final String CAT = "cat";
    private static final String VAL = "val";

    private static final String OCC = "occ";
    private static final String OCC_ID = "id";
    private static final String BEGIN = "begin";
    private static final String END = "end";

    private static final String HYPER_BEGIN = "hyperbegin";
    private static final String HYPER_END = "hyperend";

    /**
     * Current feature and keyword feature element during the parsing process.
     */
    protected HighlightFeature currentFeature;
    /**
     * Holds either the template from the last kw or the element of the last occ; it is not cleared
     * between keywords, and the next kw overwrites it.
     */
    private KeywordFeatureElement currentElement;

    /**
     * get the feature class.
     * @return feature class
     */

    public Class<?> getFeatureClass() {
        return HighlightFeature.class;
    }

    /**
     * get prerequisite feature type. This returns 'null', because
     * HightFeature has no prerequisite.
     *
     */

    public String getPrerequisiteFeatureType() {
        // A null prerequisite type makes DocumentHandler skip the prerequisite lookup, so
        // setPrerequisiteFeature is not invoked for this handler.
        return null;
    }

    /**
     * set prerequites feature.
     * @param prerequisiteFeature (prerequisite feature)
     */

    public void setPrerequisiteFeature(Feature prerequisiteFeature) {
        /** Must not be called since there is no prerequisite type. */
    }

    /**
     * on charcters.
     *
     */

    public void characters(char[] chars, int offset, int length)
        throws SAXException {
        /**  Nothing to do since this only has element structure. */
    }

    /**
     * construct highlight.
     *
     */

    public void startElement(String namespaceURI, String localName,
                             String rawName, Attributes atts) throws SAXException {

        if (namespaceURI == null || namespaceURI.length() == 0) {

            if (FEATURE.equals(localName)) {

                // check currentFeature
                if (currentFeature != null) {
                    // A feature not yet taken by getFeature would be lost, so a second feature
                    // element fails.
                    throw new SAXException("Please call getFeature before next call-back process.");
                }
                // get type
                String type = atts.getValue("", TYPE);
                if (type == null || !type.equals("highlight")) {
                    throw new SAXException("Invalid currentFeature for this FeatureHandler! type=" + type);
                }
                // get highlightFeature
                currentFeature = (HighlightFeature) getFeature();

            } else if (KW.equals(localName)) {

                // get cat, val, and type
                String cat = atts.getValue("", CAT);
                // None of these is checked; a null cat, val or type is passed on as is.
                String val = atts.getValue("", VAL);
                String type = atts.getValue("", TYPE);

                // make Featrue Element
                currentElement = new KeywordFeatureElement(cat, val, type);

            } else if (OCC.equals(localName)) {

                // An occ before any kw has no keyword attributes to copy and is rejected.
                if (currentElement == null) {
                    throw new SAXException("Invalid occurrence of occ.");
                }

                // new element for this occurrence, copying the keyword attributes
                currentElement = new KeywordFeatureElement(
                    currentElement.getCategory(), currentElement.getValue(),
                    currentElement.getType());

                String id = atts.getValue("", OCC_ID);
                String begin = atts.getValue("", BEGIN);
                String end = atts.getValue("", END);
                String hyperbegin = atts.getValue("", HYPER_BEGIN);
                String hyperend = atts.getValue("", HYPER_END);

                // All five attributes are required. Each is then parsed with Integer.parseInt, so
                // a non-numeric value throws NumberFormatException rather than SAXException.
                if (id == null || begin == null || end == null
                    || hyperbegin == null || hyperend == null) {
                    throw new SAXException("Invalid occ : (id,begin,end,hyperbegin,hyperend)=("
                                           + id + "," + begin + "," + end + "," + hyperbegin + "," + hyperend + ")");
                }

                // For id="2" begin="10" end="15" hyperbegin="12" hyperend="17", these five numbers
                // are set on the new element.
                currentElement.setOccurrenceID(Integer.parseInt(id));
                currentElement.setBegin(Integer.parseInt(begin));
                currentElement.setEnd(Integer.parseInt(end));
                currentElement.setHyperBegin(Integer.parseInt(hyperbegin));
                currentElement.setHyperEnd(Integer.parseInt(hyperend));
            }
        }
    }

    /**
     * end element.
     * @param namespaceURI as argument
     * @param localName as argument
     * @param rawName as argument
     * @throws SAXException exception
     */
    public void endElement(String namespaceURI, String localName, String rawName)
            throws SAXException {

        if (namespaceURI == null || namespaceURI.length() == 0) {
            // The occurrence is added only at its closing tag, after its attributes have been set;
            // errors from addElement are wrapped in SAXException.
            if (OCC.equals(localName)) {
                try {
                    // add
                    currentFeature.addElement(currentElement);
                } catch (Exception e) {
                    throw new SAXException(e);
                }
            } else if (KW.equals(localName)) {
                // check
                if (currentElement == null) {
                    // This fails only before any kw or occ has been seen; the next branch rejects
                    // a kw whose current element still holds INVALID_OCCURRENCE_ID.
                    throw new SAXException("Invalid keyword.");
                } else if (currentElement.getOccurrenceID() == KeywordFeatureElement.INVALID_OCCURRENCE_ID) {
                    throw new SAXException("Invalid keyword : (cat,val)=("
                                           + currentElement.getCategory() + "," +
                                           currentElement.getValue() + ")");
                }
            }
        }
    }

    /**
     * get Features.
     */
    public Feature getFeature() {
        // With nothing pending, an empty HighlightFeature is returned; startElement relies on this
        // to create each new feature, since currentFeature is null at that point.
        if (currentFeature == null) {
            return new HighlightFeature();
        } else {
            Feature f = currentFeature;
            // Clearing the field lets the next feature element pass the pending-feature check.
            currentFeature = null;
            return f;
        }
    }

    /**
     * get feature type.
     *
     */

    public String getFeatureType() {
        return "highlight";
    }
}
