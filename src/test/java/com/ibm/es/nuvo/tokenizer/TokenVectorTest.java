package com.ibm.es.nuvo.tokenizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.configuration.FieldDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Token vectors read back from their serialized form, after an append, and as the result handler writes them.
 */
public class TokenVectorTest {

	@Test
	public void emptyVectorReadsBack() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new TokenVector());
		out.close();
		TokenVector tv = (TokenVector) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(tv.isEmpty());
	}

	/** A block that fits in the room the block before it left reads back after that block. */
	@Test
	public void laterBlockReadsBackAfterTheFirst() throws Exception {
		TokenVector first = new TokenVector(), second = new TokenVector(), both = new TokenVector();
		first.addToken(TToken.newToken("harbour", TToken.Type.ORIGINAL));
		second.addToken(TToken.newToken("ferry", TToken.Type.ORIGINAL));
		both.addToken(TToken.newToken("harbour", TToken.Type.ORIGINAL));
		both.addToken(TToken.newToken("ferry", TToken.Type.ORIGINAL));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		first.serialize(bytes);
		byte[] one = bytes.toByteArray();
		bytes.reset();
		// the first block without the end mark, then the second block and the end mark
		bytes.write(one, 0, one.length - 1);
		second.serialize(bytes);
		TokenVector tv = new TokenVector();
		tv.deserialize(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(both.toString(), tv.toString());
	}

	/** Delimiters with an increment and tokens with a payload keep their records when an append fills a block. */
	@Test
	public void appendedTokensSplitOverBlocksReadBack() {
		TokenVector tv = new TokenVector(), more = new TokenVector(), all = new TokenVector();
		for (int i = 0; i < 300; i++) {
			TToken t = TToken.newToken("word" + i, TToken.Type.ORIGINAL);
			tv.addToken(t);
			all.addToken(t);
		}
		for (int i = 0; i < 200; i++) {
			TToken d = TToken.newDelimiterToken("d\u0002", 3);
			TToken t = TToken.newToken("ferry" + i, TToken.Type.ORIGINAL);
			t.setPayload(new byte[] { 1, 2, 3 });
			more.addToken(d);
			more.addToken(t);
			all.addToken(d);
			all.addToken(t);
		}
		tv.appendTokenVector(more);
		assertEquals(all.toString(), tv.toString());
	}

	/** The xml tags vector of a document is the same whether or not the handler took a document before. */
	@Test
	public void xmlTagsOfTheNextDocumentStartAfresh() {
		Map<String, TokenVector> vectors = new HashMap<String, TokenVector>();
		DefaultResultHandler handler = new DefaultResultHandler(new HashMap<String, FieldDefinition>(), vectors, false);
		String[] tags = new String[2];
		for (int i = 0; i < 2; i++) {
			handler.startElement("title", null);
			handler.addToken("_plain", TToken.newToken("Harbour", TToken.Type.ORIGINAL), 0, 7, 1);
			handler.addToken("_plain", TToken.newToken("report", TToken.Type.ORIGINAL), 8, 14, 1);
			handler.endElement("title");
			tags[i] = vectors.get("_xmltags").toString();
			handler.reset();
			vectors.clear();
		}
		assertEquals(tags[0], tags[1]);
	}
}
