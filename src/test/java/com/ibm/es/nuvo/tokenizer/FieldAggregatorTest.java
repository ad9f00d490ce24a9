package com.ibm.es.nuvo.tokenizer;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.parser.Segment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The fields and anchors the aggregator makes of a document's segments.
 */
public class FieldAggregatorTest {

	/** Link text keeps the target of the link entry before it, also when the two segments differ in their flags. */
	@Test
	public void linkTextKeepsItsTarget() throws Exception {
		InstallationFixture.get();
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(
			new ByteArrayInputStream("<config><collection><fields/></collection></config>".getBytes(StandardCharsets.UTF_8)),
			new ByteArrayInputStream("<ParserService Version=\"1.00\"></ParserService>".getBytes(StandardCharsets.UTF_8)));
		FieldAggregator aggregator = new FieldAggregator(cc);
		aggregator.startProcess();
		aggregator.startDocument("file:///harbour.html", null);
		aggregator.addSegment(Segment.newSegment(null, "file:///ferry.html", 0x80000));
		aggregator.addSegment(Segment.newSegment(null, "the ferry", 0x400));
		aggregator.endDocument();
		assertEquals(1, aggregator.getAnchors().size());
		assertEquals("file:///ferry.html", aggregator.getAnchors().get(0).target);
	}
}
