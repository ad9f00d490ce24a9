/*
 * Checks the text normalizers against fixed inputs and expected strings: the type-1 and type-2
 * buffers, an NFC builder and the whitespace-removing writer. Each test builds a fresh normalizer,
 * feeds it one string and compares the whole result.
 */
package com.ibm.es.nuvo.normalizer;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

import com.ibm.es.nuvo.normalizer.unicode.Form;
import com.ibm.es.nuvo.normalizer.unicode.UnicodeNormalizedStringBuilder;

/**
 * Text normalization through the two normalizing buffers: type 1 (NFKC from norm.dat, space
 * compaction, the type-I map) and type 2 (lower-casing, the type-II map).
 */
public class NormalizedStringBufferTest {

	@Test
	public void type1NfkcCompositionSpacesAndMap() {
		NormalizedStringBufferType1 b = new NormalizedStringBufferType1();
		// The double space after the first word comes out single, and the base letter followed by
		// a combining accent comes out as one precomposed character.
		b.append("\uFB01ne  \u2018cafe\u0301\u2019 \uFF21\u00BD \u1100\u1161\u11A8");
		assertEquals("fine 'caf\u00e9' A1\u20442 \uAC01", b.toString());
	}

	@Test
	public void type2LowerCaseAndMap() {
		NormalizedStringBufferType2 b = new NormalizedStringBufferType2();
		// The sharp s turns into two letters, so the output is one character longer than the input
		// word.
		b.append("Stra\u00DFe \u039F\u0394\u039F\u03A3");
		assertEquals("strasse \u03bf\u03b4\u03bf\u03c3", b.toString());
	}

	@Test
	public void nfcStarterNotComposedPastUncombinedMark() {
		UnicodeNormalizedStringBuilder b = new UnicodeNormalizedStringBuilder(Form.NFC);
		b.append("\u0B47\u0316\u0B3E");
		assertEquals("\u0B47\u0316\u0B3E", b.toString());
	}

	@Test
	public void cjWhitespaceKeptAfterOneCharWord() throws Exception {
		StringWriter out = new StringWriter();
		CJWhitespaceCharRemovalWriter w = new CJWhitespaceCharRemovalWriter(out);
		w.write("x \u5B57");
		w.close();
		assertEquals("x \u5B57", out.toString());
	}
}
