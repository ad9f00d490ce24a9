/*
 * Rebuilds a dependency feature from SAX callbacks. A feature element of type "dependency" starts
 * a new DependencyFeature. Each entry element then turns its cat, src and dst attributes into a
 * DependencyFeatureElement that links two elements of the keyword feature passed in through
 * setPrerequisiteFeature. The keyword feature must be set before any entry arrives. getFeature
 * must be called after each feature element to hand over the result and clear the state for the
 * next one.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.DependencyFeature;
import com.ibm.es.takmi.impl.common.document.DependencyFeatureElement;
import com.ibm.es.takmi.impl.common.document.KeywordFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * class: depency Feature.
 */

public class DependencyFeatureHandler extends FeatureXMLHandler {

    /**
     * Element and attribute names checked against localName and the entry attributes; they match
     * the names DependencyFeatureSerializer writes.
     */
    private static final String FEATURE = "feature";
    private static final String ENTRY = "entry";
    private static final String CAT = "cat";
    private static final String SRC = "src";
    private static final String DST = "dst";

    /**
     * prerequisite keyword feature and currentFeature.
     */

    private KeywordFeature keywordFeature;
    /**
     * Holds the feature being built from the opening feature element until the next getFeature
     * call; non-null means a feature is still pending.
     */
    private DependencyFeature currentFeature;

    /**
     * get Feature class.
     *
     */

    public Class getFeatureClass() {
        return DependencyFeature.class;
    }

    /**
     * get prerequisite feature type.
     *
     */

    public String getPrerequisiteFeatureType() {
        return "keyword";
    }

    /**
     * set prerequisite feature.
     *
     */

    public void setPrerequisiteFeature(Feature prerequisiteFeature) {

        // Only a feature whose type is "keyword" is kept; null or any other type leaves the stored
        // keyword feature unchanged.
        if ((prerequisiteFeature != null)
            && prerequisiteFeature.getType().equals(getPrerequisiteFeatureType())) {
            keywordFeature = (KeywordFeature) prerequisiteFeature;
        }
    }

    /**
     * on charancter.
     *
     */

    public void characters(char[] chars, int offset, int length)
        throws SAXException {

    }

    /**
     * construct depend features.
     *
     */

    public void startElement(String namespaceURI, String localName,
                             String rawName, Attributes atts) throws SAXException {

        // Elements with a non-empty namespace are ignored.
        if (namespaceURI == null || namespaceURI.length() == 0) {

            if (FEATURE.equals(localName)) {

                // check currentFeature
                if (currentFeature != null) {
                    // A second feature element before getFeature would drop the pending feature,
                    // so it is rejected.
                    throw new SAXException("Please call getFeature before next call-back process.");
                }

                // getType
                String type = atts.getValue("", "type");
                if (type == null || !type.equals("dependency")) {
                    throw new SAXException("Invalid currentFeature for this FeatureHandler! type=" + type);
                }

                // make Featrue
                currentFeature = new DependencyFeature();

            } else if (ENTRY.equals(localName)) {

                // get cat
                String cat = atts.getValue("", CAT);
                String srcID = atts.getValue("", SRC);
                String dstID = atts.getValue("", DST);

                // All three attributes are required; a missing one is reported with the values
                // seen, e.g. (cat,src,dst)=(subj,3,null).
                if (cat == null || srcID == null || dstID == null) {
                    throw new SAXException("Invalid entry : (cat,src,dst)=("
                                           + cat + "," + srcID + "," + dstID + ")");
                }

                // get Element from keywordFeature
                int src = Integer.parseInt(srcID);
                // A non-numeric src or dst throws NumberFormatException from parseInt rather than
                // SAXException.
                int dst = Integer.parseInt(dstID);

                // The serializer writes keyword occurrence IDs into src and dst, so for src="3"
                // dst="7" the keyword elements for 3 and 7 are fetched; a null result for either
                // stops the parse.
                KeywordFeatureElement srcElement = keywordFeature.getFeatureElement(src);
                if (srcElement == null) {
                    throw new SAXException("Corresponding src KeywordFeatureElement of ID "
                                           + src + " does not exist.");
                }

                KeywordFeatureElement dstElement = keywordFeature.getFeatureElement(dst);
                if (dstElement == null) {
                    throw new SAXException("Corresponding dst KeywordFeatureElement of ID "
                                           + dst + " does not exist.");
                }

                // make Featrue Element
                try {
                    DependencyFeatureElement element = new DependencyFeatureElement(
                        cat, srcElement, dstElement);
                    currentFeature.addFeatureElement(element);
                } catch (InternalMilneException e) {
                    // Failures from building or adding the element are rethrown as SAXException,
                    // so the parser stops with the cause attached.
                    throw new SAXException(e);
                }
            }
        }
    }

    /**
     * end Element.
     *
     */

    public void endElement(String namespaceURI, String localName, String rawName)
        throws SAXException {

    }

    /**
     * get Features.
     *
     */

    public Feature getFeature() {
        // With nothing pending, an empty DependencyFeature is returned, so callers never get null;
        // otherwise the pending feature is returned and the field is cleared, which lets the next
        // feature element start.
        if (currentFeature == null) {
            return new DependencyFeature();
        } else {
            Feature f = currentFeature;
            currentFeature = null;
            return f;
        }
    }

    /**
     * get feature type.
     *
     */

    public String getFeatureType() {
        return "dependency";
    }
}
