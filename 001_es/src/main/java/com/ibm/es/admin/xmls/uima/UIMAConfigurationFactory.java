/*
 * Builds a UIMA configuration object tree from an XML string and supplies the bean implementations
 * for building one by hand. The single shared instance is reached through the static getter.
 * createFromXML reads each Pear's five attributes into a bean and each Collection's three
 * attributes into a bean. It keeps each collection's XMLtoCAS and CAStoDB2 children as generic
 * list elements. A missing Pears or Collections section leaves that part null, and serialize then
 * writes nothing for it.
 */
package com.ibm.es.admin.xmls.uima;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.uima.impl.Collection;
import com.ibm.es.admin.xmls.uima.impl.Collections;
import com.ibm.es.admin.xmls.uima.impl.Pear;
import com.ibm.es.admin.xmls.uima.impl.Pears;
import com.ibm.es.admin.xmls.uima.impl.UIMAConfiguration;

import org.w3c.dom.Element;

/**
 * Reads uima.xml:
 * <pre>
 * &lt;UIMAConfiguration&gt;
 *   &lt;Pears&gt;&lt;Pear ID=".." Name=".." InstallDir=".." MainCompDesc=".." Classpath=".."/&gt;&lt;/Pears&gt;
 *   &lt;Collections&gt;
 *     &lt;Collection ID="pear id" COLID="collection id" CASToIndexFilename=".."&gt;
 *       &lt;XMLtoCAS&gt;&lt;Mapping Name=".." Filename=".."/&gt;&lt;/XMLtoCAS&gt;
 *       &lt;CAStoDB2&gt;...&lt;/CAStoDB2&gt;
 *     &lt;/Collection&gt;
 *   &lt;/Collections&gt;
 * &lt;/UIMAConfiguration&gt;
 * </pre>
 */
public class UIMAConfigurationFactory {
	/**
	 * The instance is created once at class load, and the private constructor prevents any further
	 * instances.
	 */
	private static UIMAConfigurationFactory factory = new UIMAConfigurationFactory();

	public static UIMAConfigurationFactory getUIMAConfigurationFactory() {
		return factory;
	}

	private UIMAConfigurationFactory() {
	}

	public IPear createPear() {
		return new Pear();
	}

	public IPears createPears() {
		return new Pears();
	}

	public ICollection createCollection() {
		return new Collection();
	}

	public ICollections createCollections() {
		return new Collections();
	}

	public IUIMAConfiguration createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		UIMAConfiguration config = new UIMAConfiguration();
		Element pearsElem = ListElement.child(root, "Pears");
		// With no Pears element, getPears on the result returns null, not an empty Pears.
		if (pearsElem != null) {
			IPears pears = createPears();
			Element[] p = ListElement.children(pearsElem, "Pear");
			for (int i = 0; i < p.length; i++) {
				IPear pear = createPear();
				pear.setID(ListElement.attr(p[i], "ID"));
				pear.setName(ListElement.attr(p[i], "Name"));
				pear.setInstallDir(ListElement.attr(p[i], "InstallDir"));
				pear.setMainCompDesc(ListElement.attr(p[i], "MainCompDesc"));
				pear.setClasspath(ListElement.attr(p[i], "Classpath"));
				// addpear keeps document order, so serialize writes the pears back in the order
				// they were read.
				pears.addpear(pear);
			}
			config.setPears(pears);
		}
		Element collsElem = ListElement.child(root, "Collections");
		if (collsElem != null) {
			ICollections colls = createCollections();
			Element[] c = ListElement.children(collsElem, "Collection");
			for (int i = 0; i < c.length; i++) {
				ICollection coll = createCollection();
				coll.setID(ListElement.attr(c[i], "ID"));
				coll.setCOLID(ListElement.attr(c[i], "COLID"));
				coll.setCASToIndexFilename(ListElement.attr(c[i], "CASToIndexFilename"));
				// XMLtoCAS and CAStoDB2 are copied as generic list elements rather than typed
				// beans, so this factory never reads the mapping entries inside them.
				coll.setXMLtoCAS(ListElement.fromDOM(ListElement.child(c[i], "XMLtoCAS")));
				coll.setCAStoDB2(ListElement.fromDOM(ListElement.child(c[i], "CAStoDB2")));
				colls.addCollection(coll);
			}
			config.setCollections(colls);
		}
		return config;
	}
}
