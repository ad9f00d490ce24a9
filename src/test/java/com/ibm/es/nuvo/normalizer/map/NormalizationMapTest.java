/*
 * Loads a small rule file from memory and checks that blank lines and indented comment lines do
 * not stop a later rule from loading.
 */
package com.ibm.es.nuvo.normalizer.map;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Loading a character map rule file.
 */
public class NormalizationMapTest {

	@Test
	public void blankAndIndentedCommentLinesAreSkipped() throws Exception {
		NormalizationMap map = new NormalizationMap();
		// Keys and values are hex code points: 0042 is B, and 62 63 give b and c.
		map.load(new ByteArrayInputStream("0041=61\n   \n  // note\n0042=62 63\n".getBytes(StandardCharsets.UTF_8)));
		assertArrayEquals("bc".toCharArray(), map.match('B'));
	}
}
