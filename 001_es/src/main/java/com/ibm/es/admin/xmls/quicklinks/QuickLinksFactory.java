/*
 * Converts a quick-links XML string into an IQuickLinks object. Each QuickLink child becomes a
 * QuickLinks.QuickLink built from its Title, Summary, URL and Rank text plus optional language and
 * keyword lists, and all of them are wrapped in one QuickLinks. A single shared instance is handed
 * out through the static getter.
 */
package com.ibm.es.admin.xmls.quicklinks;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.quicklinks.impl.QuickLinks;

import org.w3c.dom.Element;

/**
 * Reads quicklinks.xml:
 * <pre>
 * &lt;QuickLinks&gt;
 *   &lt;QuickLink&gt;&lt;Title/&gt;&lt;Summary/&gt;&lt;URL/&gt;&lt;Rank/&gt;
 *     &lt;PageLanguages&gt;&lt;PageLanguage&gt;en&lt;/PageLanguage&gt;&lt;/PageLanguages&gt;
 *     &lt;Keywords&gt;&lt;Keyword&gt;..&lt;/Keyword&gt;&lt;/Keywords&gt;
 *   &lt;/QuickLink&gt;
 * &lt;/QuickLinks&gt;
 * </pre>
 */
public class QuickLinksFactory {
	/**
	 * This is created when the class loads, and the private constructor keeps it the only
	 * instance.
	 */
	private static QuickLinksFactory factory = new QuickLinksFactory();

	public static QuickLinksFactory getQuickLinksFactory() {
		return factory;
	}

	private QuickLinksFactory() {
	}

	public IQuickLinks createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		Element[] q = ListElement.children(root, "QuickLink");
		IQuickLink[] links = new IQuickLink[q.length];
		for (int i = 0; i < q.length; i++) {
			Element langs = ListElement.child(q[i], "PageLanguages");
			Element kws = ListElement.child(q[i], "Keywords");
			// A missing PageLanguages or Keywords element gives null rather than an empty list.
			// Rank stays raw text and is not parsed here.
			links[i] = new QuickLinks.QuickLink(
				childText(q[i], "Title"), childText(q[i], "Summary"),
				childText(q[i], "URL"), childText(q[i], "Rank"),
				langs == null ? null : new QuickLinks.PageLanguages(values(langs, "PageLanguage")),
				kws == null ? null : new QuickLinks.Keywords(values(kws, "Keyword")));
		}
		return new QuickLinks(links);
	}

	private static String childText(Element e, String name) {
		Element c = ListElement.child(e, name);
		// A missing child gives null, while a present but empty one gives an empty string.
		return c == null ? null : c.getTextContent();
	}

	private static QuickLinks.Value[] values(Element e, String name) {
		Element[] c = ListElement.children(e, name);
		QuickLinks.Value[] v = new QuickLinks.Value[c.length];
		for (int i = 0; i < c.length; i++) {
			v[i] = new QuickLinks.Value(c[i].getTextContent());
		}
		return v;
	}
}
