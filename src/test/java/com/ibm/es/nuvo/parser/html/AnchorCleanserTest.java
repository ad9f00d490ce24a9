package com.ibm.es.nuvo.parser.html;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.parser.XMLTagInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The anchor stage of the HTML parser: links resolved against the document or base URI,
 * fragments cut, links to the page itself and non-web schemes dropped.
 */
public class AnchorCleanserTest {

	/** the next stage: records the text of the segments it gets */
	static final class Recorder implements ParserHandler {
		final List<String> texts = new ArrayList<String>();

		public void startProcess() {
		}

		public void endProcess() {
		}

		public void startDocument(String uri, Metadata metadata) {
		}

		public void endDocument() {
		}

		public void addSegment(Segment seg) {
			texts.add(seg.getName() + "=" + seg.getText());
		}

		public void addXMLTagInfo(XMLTagInfo xmlTagInfo) {
		}

		public void startDescendant(String embeddedUri, Metadata metadata) {
		}

		public void endDescendant() {
		}
	}

	@Test
	public void resolvesAndFiltersLinks() throws Exception {
		Recorder next = new Recorder();
		AnchorCleanser stage = new AnchorCleanser(next);
		stage.startDocument("http://host.example/dir/page.html", new Metadata());
		for (String link : new String[] {"../other.html#sec", "mailto:a@b.example", "#top", "ftp://host.example/f", "sub/x.html"}) {
			stage.addSegment(Segment.newSegment("a", link, Flags.FLAG_TARGETURL));
		}
		stage.addSegment(Segment.newSegment("title", "not a link", 0));
		// a base element changes what later relative links resolve against, and is not passed on
		stage.addSegment(Segment.newSegment("base", "https://other.example/root/", 0));
		stage.addSegment(Segment.newSegment("a", "y.html", Flags.FLAG_TARGETURL));
		assertEquals(Arrays.asList("a=http://host.example/other.html", "a=http://host.example/dir/sub/x.html",
				"title=not a link", "a=https://other.example/root/y.html"), next.texts);
	}
}
