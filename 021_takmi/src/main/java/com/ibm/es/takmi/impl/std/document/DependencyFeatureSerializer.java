/*
 * Writes a DependencyFeature as a feature element of type "dependency" holding one empty entry
 * element per DependencyFeatureElement, in array order. Each entry carries the element's category
 * and the occurrence IDs of its source and destination keyword elements as cat, src and dst. This
 * is the form DependencyFeatureHandler reads back, where src and dst are resolved against the
 * keyword feature.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.DependencyFeature;
import com.ibm.es.takmi.impl.common.document.DependencyFeatureElement;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * class: DependencyFeatureSerializer.
 */

public class DependencyFeatureSerializer implements FeatureSerializer {

    /**
     * staic var.
     */

    private static final int INDEX_ATTR_FEATURE_TYPE = 0;   // <feature type="..."/>
    /**
     * Positions of cat, src and dst in elementAttr; they follow the order in which the constructor
     * adds these attributes.
     */
    private static final int INDEX_ATTR_ENTRY_CAT = 0;      // <entry cat="..." src="..." dst="..."/>
    private static final int INDEX_ATTR_ENTRY_SRC = 1;      // <entry cat="..." src="..." dst="..."/>
    private static final int INDEX_ATTR_ENTRY_DST = 2;      // <entry cat="..." src="..." dst="..."/>

    /**
     * Serizlizer and Attributes.
     */

    private final XMLSerializer xmlSerializer;
    /**
     * Attribute sets built once and reused on every serialize call; the values in elementAttr are
     * overwritten for each entry.
     */
    private final AttributesImpl featureAttr;
    private final AttributesImpl elementAttr;

    /**
     * constructor.
     *
     */

    public DependencyFeatureSerializer(XMLSerializer xmlSerializer) {

        // A null serializer is refused at construction, so serialize uses the field without
        // checks.
        if (xmlSerializer == null) {
            throw new NullPointerException("Null XMLSerializer.");
        }

        this.xmlSerializer = xmlSerializer;
        this.featureAttr = new AttributesImpl();
        this.elementAttr = new AttributesImpl();

        featureAttr.addAttribute("", "type", "", "",
                                 "dependency");

        // Empty placeholders reserve slots 0 to 2 so that serialize can fill them with
        // setAttribute by index.
        elementAttr.addAttribute("", "cat", "", "", "");
        elementAttr.addAttribute("", "src", "", "", "");
        elementAttr.addAttribute("", "dst", "", "", "");

    }

    /**
     * get type.
     * @return type
     */

    public String getType() {
        return "dependency";
    }

    /**
     * get feature class.
     * @return Feature Class
     */

    public Class getFeatureClass() {
        return DependencyFeature.class;
    }

    /**
     * serialize.
     * @param feature feature
     * @throws InternalMilneException thrown exception
     */

    public void serialize(Feature feature) throws InternalMilneException {

        // check type
        if ("dependency" != feature.getType()) {
            throw new InternalMilneException("Tye type of the given feature ["
                                             + feature.getType() + "] is invalid.");
        }

        // cast
        DependencyFeature dependencyFeature = (DependencyFeature) feature;
        // An element array of length zero still produces an empty feature element.
        DependencyFeatureElement elements[] = dependencyFeature.getFeatureElements();

        try {

            // start feature elements
            xmlSerializer.startElement("", "feature", "", featureAttr);

            for (int i = 0; i < elements.length; ++i) {

                String cat = elements[i].getCategory();
                int src = elements[i].getSource().getOccurrenceID();
                int dst = elements[i].getDestination().getOccurrenceID();

                // An element with category "subj", source occurrence 3 and destination 7 yields
                // <entry cat="subj" src="3" dst="7"/>.
                elementAttr.setAttribute(INDEX_ATTR_ENTRY_CAT, "", "cat", "", "", cat);
                elementAttr.setAttribute(INDEX_ATTR_ENTRY_SRC, "", "src", "", "", Integer.toString(src));
                elementAttr.setAttribute(INDEX_ATTR_ENTRY_DST, "", "dst", "", "", Integer.toString(dst));

                // entry
                xmlSerializer.startElement("", "entry", "", elementAttr);

                // end entry
                xmlSerializer.endElement("entry");
            }

            // end feature element
            xmlSerializer.endElement("feature");

        } catch (SAXException saxe) {
            // SAX write errors are wrapped in InternalMilneException, the only exception this
            // method declares.
            throw new InternalMilneException(saxe);
        }
    }
}
