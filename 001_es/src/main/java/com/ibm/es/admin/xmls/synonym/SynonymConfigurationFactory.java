/*
 * Turns a synonym configuration XML string into an object tree and hands out the bean
 * implementations for building one by hand. A single shared instance is reached through the static
 * getter. createFromXML parses the document and copies each top-level synonym's five attributes
 * into a new bean. It turns each collection's nested synonym references into generic list
 * instances. A section missing from the XML leaves the matching part of the result null, and
 * serialize then omits it.
 */
package com.ibm.es.admin.xmls.synonym;

import com.ibm.es.admin.xmls.synonym.impl.Collection;
import com.ibm.es.admin.xmls.synonym.impl.Collections;
import com.ibm.es.admin.xmls.synonym.impl.Synonyms;
import com.ibm.es.admin.xmls.synonym.impl.Synonym;
import com.ibm.es.admin.xmls.synonym.impl.SynonymConfiguration;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.ListInstance;

import org.w3c.dom.Element;

/**
 * Reads the synonym configuration file:
 * <pre>
 * &lt;SynonymConfiguration&gt;
 *   &lt;Synonyms&gt;&lt;Synonym ID=".." Name=".." Description=".." Filename=".." Timestamp=".."/&gt;&lt;/Synonyms&gt;
 *   &lt;Collections&gt;&lt;Collection CollectionID=".."&gt;&lt;Synonyms&gt;&lt;Synonym ID=".."/&gt;&lt;/Synonyms&gt;&lt;/Collection&gt;&lt;/Collections&gt;
 * &lt;/SynonymConfiguration&gt;
 * </pre>
 */
public class SynonymConfigurationFactory {
	/**
	 * The instance is created eagerly when the class loads, and the private constructor keeps it
	 * the only one.
	 */
	private static SynonymConfigurationFactory factory = new SynonymConfigurationFactory();

	public static SynonymConfigurationFactory getSynonymConfigurationFactory() {
		return factory;
	}

	private SynonymConfigurationFactory() {
	}

	public ISynonym createSynonym() {
		return new Synonym();
	}

	public ISynonyms createSynonyms() {
		return new Synonyms();
	}

	public ICollection createCollection() {
		return new Collection();
	}

	public ICollections createCollections() {
		return new Collections();
	}

	public ISynonymConfiguration createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		SynonymConfiguration config = new SynonymConfiguration();
		Element dictsElem = ListElement.child(root, "Synonyms");
		// Without a Synonyms element, the configuration's synonyms stay null rather than becoming
		// an empty list.
		if (dictsElem != null) {
			ISynonyms dicts = createSynonyms();
			Element[] d = ListElement.children(dictsElem, "Synonym");
			for (int i = 0; i < d.length; i++) {
				ISynonym dict = createSynonym();
				dict.setID(ListElement.attr(d[i], "ID"));
				dict.setName(ListElement.attr(d[i], "Name"));
				dict.setDescription(ListElement.attr(d[i], "Description"));
				dict.setFilename(ListElement.attr(d[i], "Filename"));
				dict.setTimestamp(ListElement.attr(d[i], "Timestamp"));
				dicts.addSynonym(dict);
			}
			config.setSynonyms(dicts);
		}
		Element collsElem = ListElement.child(root, "Collections");
		if (collsElem != null) {
			ICollections colls = createCollections();
			Element[] c = ListElement.children(collsElem, "Collection");
			for (int i = 0; i < c.length; i++) {
				ICollection coll = createCollection();
				coll.setCollectionID(ListElement.attr(c[i], "CollectionID"));
				// Nested references are not turned into Synonym beans; each child is kept as a
				// list instance, and null is passed here where the top-level loop passes
				// "Synonym".
				Element[] entries = ListElement.children(ListElement.child(c[i], "Synonyms"), null);
				for (int j = 0; j < entries.length; j++) {
					coll.addSynonym(ListInstance.fromDOM(entries[j]));
				}
				colls.addCollection(coll);
			}
			config.setCollections(colls);
		}
		return config;
	}
}
