/*
 * Turns dictionary configuration XML into an object tree and offers create methods for building
 * one by hand. createFromXML reads only direct children of the root. Each Dictionary under
 * Dictionaries becomes a Dictionary with its five attributes. Each Collection under Collections
 * gets its CollectionID and one generic entry per child element of its Dictionaries. A missing
 * section leaves that property null rather than empty, so serialize later leaves it out.
 */
package com.ibm.es.admin.xmls.dictionary;

import com.ibm.es.admin.xmls.dictionary.impl.Collection;
import com.ibm.es.admin.xmls.dictionary.impl.Collections;
import com.ibm.es.admin.xmls.dictionary.impl.Dictionaries;
import com.ibm.es.admin.xmls.dictionary.impl.Dictionary;
import com.ibm.es.admin.xmls.dictionary.impl.DictionaryConfiguration;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.ListInstance;

import org.w3c.dom.Element;

/**
 * Reads the dictionary configuration file:
 * <pre>
 * &lt;DictionaryConfiguration&gt;
 *   &lt;Dictionaries&gt;&lt;Dictionary ID=".." Name=".." Description=".." Filename=".." Timestamp=".."/&gt;&lt;/Dictionaries&gt;
 *   &lt;Collections&gt;&lt;Collection CollectionID=".."&gt;&lt;Dictionaries&gt;&lt;Dictionary ID=".."/&gt;&lt;/Dictionaries&gt;&lt;/Collection&gt;&lt;/Collections&gt;
 * &lt;/DictionaryConfiguration&gt;
 * </pre>
 */
public class DictionaryConfigurationFactory {
	private static DictionaryConfigurationFactory factory = new DictionaryConfigurationFactory();

	public static DictionaryConfigurationFactory getDictionaryConfigurationFactory() {
		return factory;
	}

	private DictionaryConfigurationFactory() {
	}

	public IDictionary createDictionary() {
		return new Dictionary();
	}

	public IDictionaries createDictionaries() {
		return new Dictionaries();
	}

	public ICollection createCollection() {
		return new Collection();
	}

	public ICollections createCollections() {
		return new Collections();
	}

	public IDictionaryConfiguration createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		DictionaryConfiguration config = new DictionaryConfiguration();
		Element dictsElem = ListElement.child(root, "Dictionaries");
		if (dictsElem != null) {
			IDictionaries dicts = createDictionaries();
			Element[] d = ListElement.children(dictsElem, "Dictionary");
			for (int i = 0; i < d.length; i++) {
				IDictionary dict = createDictionary();
				// Each absent attribute becomes null through ListElement.attr and is skipped when
				// the dictionary is serialized.
				dict.setID(ListElement.attr(d[i], "ID"));
				dict.setName(ListElement.attr(d[i], "Name"));
				dict.setDescription(ListElement.attr(d[i], "Description"));
				dict.setFilename(ListElement.attr(d[i], "Filename"));
				dict.setTimestamp(ListElement.attr(d[i], "Timestamp"));
				dicts.addDictionary(dict);
			}
			config.setDictionaries(dicts);
		}
		Element collsElem = ListElement.child(root, "Collections");
		if (collsElem != null) {
			ICollections colls = createCollections();
			Element[] c = ListElement.children(collsElem, "Collection");
			for (int i = 0; i < c.length; i++) {
				ICollection coll = createCollection();
				coll.setCollectionID(ListElement.attr(c[i], "CollectionID"));
				// A missing Dictionaries element gives an empty array here, so that collection
				// gets no entries and its list stays null. The null name accepts every child
				// element, whatever its tag.
				Element[] entries = ListElement.children(ListElement.child(c[i], "Dictionaries"), null);
				for (int j = 0; j < entries.length; j++) {
					// Each entry keeps its tag and all its attributes, e.g. Dictionary with ID d1
					// becomes an entry with key ID and value d1.
					coll.addDictionary(ListInstance.fromDOM(entries[j]));
				}
				colls.addCollection(coll);
			}
			config.setCollections(colls);
		}
		return config;
	}
}
