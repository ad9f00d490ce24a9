/*
 * Parses a page whose head carries an attribute and one robots meta tag, and checks that the
 * parsed fields hold that tag alone.
 */
package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.crawler.web.parser.doc.Field;
import com.ibm.es.nuvo.crawler.web.parser.doc.HTMLParsedDocument;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The stream parser keeps the meta tags of the head. */
public class HtmlStreamParserTest {

	@Test
	public void metaTagsOfAHeadWithAttributesAreKept() throws Exception {
		String html = "<html><head profile=\"p\"><meta name=\"robots\" content=\"noindex\"></head><body>x</body></html>";
		HTMLParsedDocument doc = HtmlStreamParser.parse(html.getBytes("UTF-8"), "http://h/", "UTF-8");
		List<String> names = new ArrayList<String>();
		for (Field f : doc.getFields()) {
			names.add(f.getName());
		}
		// Comparing the list's string form checks count and order together, so any extra field
		// fails.
		assertEquals("[robots]", names.toString());
	}
}
