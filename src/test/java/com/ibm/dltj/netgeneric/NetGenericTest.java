/*
 * Tests the regular-expression network engine: each test builds one or more expressions into a
 * NetGenericImpl through a RegExBuilder and then walks the resulting net letter by letter. Words
 * are turned into transition indices by idx, so 'a' is index 4 and 'z' is 29, and newNet sizes the
 * net for exactly those 30 indices. lookup reads the payload stored under GLOSS at the end of a
 * walk. The tests also cover equal word endings sharing one node, save and load round trips,
 * adding to a loaded net, set operations, refusal of conflicting payloads and the enumeration
 * marks of subtraction nodes.
 */
package com.ibm.dltj.netgeneric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dltj.DLTException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** The network engine: regular expressions built into one shared, minimal net, saved and loaded. */
public class NetGenericTest {

	/**
	 * Transition index where each test stores a word's payload; it lies below idx('a') = 4, so it
	 * never clashes with a letter.
	 */
	static final int GLOSS = 3;

	/** The path to the net's entry. */
	static NetGeneric.IndexIterator entry() {
		// An iterator with no steps, so addRegEx attaches each expression directly at the net's
		// first node.
		return new NetGeneric.IndexIterator() {
			public boolean hasNext() {
				return false;
			}

			public int next() {
				throw new IllegalStateException();
			}
		};
	}

	static int idx(char c) {
		// Letters start at index 4, above the payload indices: 'a' gives 4 + 0 = 4 and 'c' gives 4
		// + 2 = 6.
		return 4 + c - 'a';
	}

	/** The payload at the end of word, -1 when the net does not hold the word. */
	static int lookup(NetGeneric net, String word) {
		// Walks from the first node one letter at a time and stops with -1 as soon as a letter has
		// no transition.
		int n = net.first_base();
		for (char c : word.toCharArray()) {
			if (!net.transitionPresent(n, idx(c)))
				return -1;
			n = net.transitionValue(n, idx(c));
		}
		// The last argument is the default, so a node reached without a GLOSS value also gives -1
		// (the case for "ca").
		return net.takeTransition(n, GLOSS, -1);
	}

	static RegExBuilder.RegExElement word(RegExBuilder b, String w) {
		RegExBuilder.RegExElement[] e = new RegExBuilder.RegExElement[w.length()];
		for (int i = 0; i < e.length; i++)
			e[i] = b.createTransition(idx(w.charAt(i)));
		return b.createConcatenation(e);
	}

	static NetGenericImpl newNet() {
		// 4 non-letter indices plus one index for each of the 26 letters, matching idx.
		return new NetGenericImpl(4 + 26);
	}

	@Test
	public void wordsLoopsAndMergedAdditionsShareOneNet() throws Exception {
		NetGenericImpl net = newNet();
		RegExBuilder b = new RegExBuilder(net, net);
		// All three alternatives share payload 7, so "cats" is stored alongside "cat" rather than
		// replacing it.
		b.addRegEx(b.createAlternation(new RegExBuilder.RegExElement[] { word(b, "cat"), word(b, "bat"), word(b, "cats") }),
				entry(), GLOSS, 7);
		// (a b*)* c: nested loops
		b.addRegEx(b.createConcatenation(b.createLoop(b.createConcatenation(word(b, "a"), b.createLoop(word(b, "b")))), word(b, "c")),
				entry(), GLOSS, 9);
		b.addRegEx(word(b, "dog"), entry(), GLOSS, 8);
		assertEquals(7, lookup(net, "cat"));
		assertEquals(7, lookup(net, "bat"));
		assertEquals(7, lookup(net, "cats"));
		// "ca" is only a prefix: the walk succeeds but its end node holds no payload.
		assertEquals(-1, lookup(net, "ca"));
		// "bats" fails because "b" can only be followed by "at", and "cats" is not an alternative
		// that starts with b.
		assertEquals(-1, lookup(net, "bats"));
		assertEquals(8, lookup(net, "dog"));
		assertEquals(9, lookup(net, "c"));
		assertEquals(9, lookup(net, "ac"));
		// "abbabac" splits into the loop rounds "abb", "ab" and "a", followed by the closing "c".
		assertEquals(9, lookup(net, "abbabac"));
		// Loop rounds alone, without the closing "c", reach no payload.
		assertEquals(-1, lookup(net, "abbb"));
		// Every loop round must start with "a", so a leading "b" has no transition.
		assertEquals(-1, lookup(net, "bc"));
		// equal ends are one node: after "bat" and after "cats" (both final, gloss 7, no continuation)
		int bat = net.first_base(), cats = net.first_base();
		for (char c : "bat".toCharArray())
			bat = net.transitionValue(bat, idx(c));
		for (char c : "cats".toCharArray())
			cats = net.transitionValue(cats, idx(c));
		// Both walks reach the same node id, which shows that equal endings are merged into a
		// single node.
		assertEquals(bat, cats);
		assertTrue(net.verifyConsistency());

		// Each word's payload, and -1 for words the net does not hold, must be the same after the
		// round trip.
		NetGenericImpl loaded = saveAndLoad(net);
		for (String w : new String[] { "cat", "bat", "cats", "dog", "c", "ac", "abc", "aabbbbac" })
			assertEquals(w, lookup(net, w), lookup(loaded, w));
		assertEquals(-1, lookup(loaded, "ab"));
	}

	/** The net as load reads it back from what save wrote. */
	private static NetGenericImpl saveAndLoad(NetGenericImpl net) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		net.save(new DataOutputStream(bytes));
		return NetGenericImpl.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void aLoadedNetStaysConsistentWhenAWordIsAdded() throws Exception {
		NetGenericImpl net = newNet();
		RegExBuilder b = new RegExBuilder(net, net);
		// "cat" and "dog" are built before saving, and "cow" is added only after the net has been
		// loaded.
		b.addRegEx(b.createAlternation(word(b, "cat"), word(b, "dog")), entry(), GLOSS, 7);
		NetGenericImpl loaded = saveAndLoad(net);
		RegExBuilder lb = new RegExBuilder(loaded, loaded);
		lb.addRegEx(word(lb, "cow"), entry(), GLOSS, 8);
		assertEquals(7, lookup(loaded, "cat"));
		assertEquals(7, lookup(loaded, "dog"));
		assertEquals(8, lookup(loaded, "cow"));
		// Adding "cow" also writes into the node reached by "c", which the loaded net already
		// shares with "cat".
		assertTrue(loaded.verifyConsistency());
	}

	@Test
	public void intersectionSubtractionAndRepetition() throws Exception {
		NetGenericImpl net = newNet();
		RegExBuilder b = new RegExBuilder(net, net);
		RegExBuilder.RegExElement ab = b.createAlternation(word(b, "a"), word(b, "b"));
		// (a|b)(a|b) ~ ab
		b.addRegEx(b.createSubtraction(b.createConcatenation(ab, ab), word(b, "ab")), entry(), GLOSS, 1);
		assertEquals(1, lookup(net, "aa"));
		assertEquals(1, lookup(net, "ba"));
		assertEquals(-1, lookup(net, "ab"));
		// (a|c)c & ac
		NetGenericImpl net2 = newNet();
		RegExBuilder b2 = new RegExBuilder(net2, net2);
		// (a|c)c yields "ac" and "cc"; intersecting with "ac" keeps only "ac".
		b2.addRegEx(b2.createIntersection(b2.createConcatenation(b2.createAlternation(word(b2, "a"), word(b2, "c")), word(b2, "c")),
				word(b2, "ac")), entry(), GLOSS, 2);
		assertEquals(2, lookup(net2, "ac"));
		assertEquals(-1, lookup(net2, "cc"));
		// d{2,3}
		NetGenericImpl net3 = newNet();
		RegExBuilder b3 = new RegExBuilder(net3, net3);
		// Between 2 and 3 copies of "d": one copy and four copies both fall outside this range.
		b3.addRegEx(b3.createRepetition(word(b3, "d"), 2, 3), entry(), GLOSS, 4);
		assertEquals(-1, lookup(net3, "d"));
		assertEquals(4, lookup(net3, "dd"));
		assertEquals(4, lookup(net3, "ddd"));
		assertEquals(-1, lookup(net3, "dddd"));
	}

	@Test
	public void conflictingPayloadsAreRefused() throws Exception {
		NetGenericImpl net = newNet();
		RegExBuilder b = new RegExBuilder(net, net);
		b.addRegEx(word(b, "cat"), entry(), GLOSS, 1);
		try {
			// Adding the same word again with a different payload for GLOSS must throw
			// DLTException.
			b.addRegEx(word(b, "cat"), entry(), GLOSS, 2);
			fail();
		} catch (DLTException expected) {
		}
		assertEquals(1, lookup(net, "cat"));
		// After the refusal the net still has its first node, so the earlier word can still be
		// read.
		assertNotEquals(-1, net.first_base());
	}

	@Test
	public void aValueInsideAWordKeepsTheRestOfTheWordInTheBuildNodePath() throws Exception {
		NetGenericImpl net = newNet();
		RegExBuilder b = new RegExBuilder(net, net);
		// The int value is placed after "ca" in the expression and stores 5 under index 2 on the
		// node that "ca" reaches, while "t" continues the word from that same node.
		b.addRegExByBuildNode(b.createConcatenation(new RegExBuilder.RegExElement[] { word(b, "ca"), b.createIntValue(2, 5), word(b, "t") }),
				entry(), GLOSS, 7);
		assertEquals(7, lookup(net, "cat"));
		int ca = net.transitionValue(net.transitionValue(net.first_base(), idx('c')), idx('a'));
		// The value sits on the node after "ca", and the word's payload is still found at the end
		// of "cat".
		assertEquals(5, net.takeTransition(ca, 2, -1));
	}

	@Test
	public void aSubtractionResumedAfterItsRightSideRanOutGoesOnAsBefore() throws Exception {
		NetGenericImpl net = newNet();
		// (abc ~ c) ~ a, as transitions to assigned nodes
		BuildNode n = BuildNodeSubtractor.makeNodeSubtractor(
				BuildNodeSubtractor.makeNodeSubtractor(new RegExBuilder.RegExNode(new int[] { 4, 5, 6 }, new Object[] { 10, 11, 12 }),
						new RegExBuilder.RegExNode(new int[] { 6 }, new Object[] { 22 }), net),
				NonDeterministicNodeAdapter.createAdapter(new RegExBuilder.RegExNode(new int[] { 4 }, new Object[] { 30 }), net), net)
				.expandNode();
		n.startEnumeration();
		n.nextTransition();
		n.nextTransition();
		// The mark is taken while the enumeration stands at index 5, and the next step then moves
		// past the last index that the outer right side holds.
		Object mark = n.markEnumeration();
		n.nextTransition();
		String child = n.getChild().toString();
		// After resuming, the node must report the marked index and then step to the same index 6
		// and an equal child, as it did before the mark was used.
		n.resumeEnumeration(mark);
		assertEquals(5, n.getIndex());
		assertTrue(n.nextTransition());
		assertEquals(6, n.getIndex());
		assertEquals(child, n.getChild().toString());
	}
}
