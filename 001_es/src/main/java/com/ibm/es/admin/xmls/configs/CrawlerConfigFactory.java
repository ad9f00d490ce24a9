/*
 * Builds crawler configuration objects from XML held in a string or a stream, through one shared
 * instance. Both entry points parse to a root element and pass it to create. create reads the
 * document limit and the plug-in, and keeps the root so CrawlerConfig can later read and change
 * that same DOM.
 */
package com.ibm.es.admin.xmls.configs;

import com.ibm.es.admin.xmls.configs.impl.CrawlerConfig;
import com.ibm.es.admin.xmls.configs.impl.PluginConfig;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads a data-source crawler configuration: NumberOfMaxDocuments (-1 when absent) and the
 * CrawlerPlugin element with its Classpath.
 */
public class CrawlerConfigFactory implements ICrawlerConfigFactory {
	private static CrawlerConfigFactory factory = new CrawlerConfigFactory();

	public static ICrawlerConfigFactory getCrawlerConfigFactory() {
		return factory;
	}

	private CrawlerConfigFactory() {
	}

	public ICrawlerConfig createFromXML(String xml) {
		return create(ListElement.parse(xml));
	}

	public ICrawlerConfig createFromXML(InputStream xml) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			// Turns off external entity and DTD loading and XInclude, so the parse reads only the
			// given stream.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			return create(dbf.newDocumentBuilder().parse(xml).getDocumentElement());
		} catch (Exception e) {
			// Everything inside the try is wrapped, so a non-numeric NumberOfMaxDocuments also
			// arrives here as a RuntimeException.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private static ICrawlerConfig create(Element root) {
		// text takes the first NumberOfMaxDocuments at any depth; a missing element gives -1, and
		// non-numeric text makes Long.parseLong throw.
		String max = ListElement.text(root, "NumberOfMaxDocuments");
		return new CrawlerConfig(max == null ? -1 : Long.parseLong(max),
			plugin(root, "CrawlerPlugin"), root);
	}

	static PluginConfig plugin(Element root, String name) {
		// The root itself matches when its tag equals name, otherwise the first descendant
		// anywhere does; with none found the plug-in is null.
		Element p = (Element) (root.getTagName().equals(name) ? root
			: root.getElementsByTagName(name).item(0));
		return p == null ? null : new PluginConfig(ListElement.text(p, "Classpath"));
	}
}
