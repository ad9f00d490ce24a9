package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The query terms a candidate fragment keeps when it is closed, and its overlap with others. */
public class FragmentImplTest {

	@Test
	public void aTermWhoseLaterOccurrenceIsCutKeepsItsCompleteOne() {
		FragmentImpl fragment = new FragmentImpl(0, 0);
		// a two-token term, complete in the fragment
		fragment.addQueryTerm(0, 2, 1f);
		fragment.decrementRemainingNumberOfHighlightTerms();
		fragment.decrementRemainingNumberOfHighlightTerms();
		// its next occurrence is cut after one token
		fragment.addQueryTerm(0, 2, 1f);
		fragment.decrementRemainingNumberOfHighlightTerms();
		fragment.finish();
		assertEquals(1, fragment.getNumberOfUniqueQueryTerms());
		assertEquals(true, fragment.getContainedQueryTerms().get(0));
	}

	@Test
	public void aFragmentOverlapsALongerOneThatEnclosesIt() {
		assertTrue(new FragmentImpl(5, 8).overlaps(new FragmentImpl(0, 10)));
	}
}
