package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.search.BooleanClause;

class MarkupBooleanNode implements MarkupNode {
    private MarkupNode[] containedMust;

    private MarkupNode[] containedMustNot;

	private MarkupNode[] containedShould;

	private int minNrShouldMatch;

	private boolean hasNoContent;

	private static final String COPYRIGHT = "Example Corp Confidential Source Materials " + "Program Number: 0000-000 "
			+ "(c) Copyright Example Corp. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade "
			+ "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The two arrays are parallel and anOccur must be at least as long as aContainedWithOccur. A
	 * clause whose occur is not MUST, MUST_NOT or SHOULD is dropped.
	 */
	MarkupBooleanNode(int aMinNrShouldMatch, MarkupNode[] aContainedWithOccur, BooleanClause.Occur[] anOccur) {
		minNrShouldMatch = aMinNrShouldMatch;
		ArrayList mustList = new ArrayList();
		ArrayList mustNotList = new ArrayList();
		ArrayList shouldList = new ArrayList();

		for (int i = 0; i < aContainedWithOccur.length; i++) {
			if (anOccur[i] == BooleanClause.Occur.MUST) {
				mustList.add(aContainedWithOccur[i]);
			} else if (anOccur[i] == BooleanClause.Occur.MUST_NOT) {
				mustNotList.add(aContainedWithOccur[i]);
			} else if (anOccur[i] == BooleanClause.Occur.SHOULD) {
				shouldList.add(aContainedWithOccur[i]);
			}
		}
		containedMust = (MarkupNode[]) mustList.toArray(new MarkupNode[mustList.size()]);
		containedMustNot = (MarkupNode[]) mustNotList.toArray(new MarkupNode[mustNotList.size()]);
		containedShould = (MarkupNode[]) shouldList.toArray(new MarkupNode[shouldList.size()]);
		// With no clauses at all, every check below reports YES straight away.
		hasNoContent = containedMust.length == 0 && containedMustNot.length == 0 && containedShould.length == 0;
	}

	/**
	 * Sets the status of the reporter to YES, POSSIBLY, or NO based on the MUST and SHOULD clauses. For
	 * POSSIBLY, the minimum df over the relevant clauses is reported together with its leaf to move.
	 */
	public void checkCandidateDocument(int docID, MarkupDocumentReporter reporter) throws ReporterException {
		if (hasNoContent) {
			reporter.setYesStatus();
			return;
		}
		int status = MarkupDocumentReporter.YES;
		int mustdf = Integer.MAX_VALUE;
		int shouldFirstPossible = Integer.MAX_VALUE;
		int mustFirstPossible = -1;
		MarkupLeafNode leafToMove = null;
		int nrShouldOK = 0;
		int nrShouldPOSSIBLY = 0; // Only used if minNrShouldMatch > 0

		for (int i = 0; i < containedMust.length; i++) {
			containedMust[i].checkCandidateDocument(docID, reporter);
			if (reporter.isYesStatus()) {
				continue;
			} else if (reporter.isNoStatus()) {
				// Across NO clauses the largest firstPossible is kept, because every MUST has to
				// match, so no document before it can qualify.
				if (mustFirstPossible < reporter.getFirstPossible())
					mustFirstPossible = reporter.getFirstPossible();
				status = MarkupDocumentReporter.NO;
			} else if (status == MarkupDocumentReporter.NO) {
				// don't set anything
			} else {
				if (reporter.getDf() < mustdf) {
					mustdf = reporter.getDf();
					leafToMove = reporter.getLeafToMove();
				}
				status = MarkupDocumentReporter.POSSIBLY;
			}
		}
		if (status == MarkupDocumentReporter.NO) {
			reporter.setNoStatus(mustFirstPossible);
			return;
		}
		// With no SHOULD required, the SHOULD clauses are never evaluated. MUST_NOT clauses are
		// not evaluated in this method at all.
		if (minNrShouldMatch == 0) {
			if (status == MarkupDocumentReporter.YES) {
				reporter.setYesStatus();
			} else /* status POSSIBLY */{
				reporter.setPossiblyStatus(mustdf, leafToMove);
			}
			return; // Not necessary to test the SHOULD's
		}
		// At this point, minNrShouldMatch > 0
		for (int i = 0; i < containedShould.length; i++) {
			containedShould[i].checkCandidateDocument(docID, reporter);
			if (reporter.isYesStatus()) {
				nrShouldOK++;
			} else if (reporter.isNoStatus()) {
				// Across NO SHOULD clauses the smallest firstPossible is kept. If no SHOULD is NO,
				// it stays Integer.MAX_VALUE.
				if (shouldFirstPossible > reporter.getFirstPossible())
					shouldFirstPossible = reporter.getFirstPossible();
			} else
			{
				nrShouldPOSSIBLY++;
				// When a MUST is only POSSIBLY, the MUST's leaf is the one moved, so a SHOULD df
				// is not used.
				if (status == MarkupDocumentReporter.YES) // only take the SHOULD's df & leafToMove when all MUST's are yes
				{
					if (mustdf > reporter.getDf()) {
						mustdf = reporter.getDf();
						leafToMove = reporter.getLeafToMove();
					}
				}
			}
		}
		if (status == MarkupDocumentReporter.YES)
		{
			if (nrShouldOK >= minNrShouldMatch) {
				reporter.setYesStatus();
				return;
			} else {
				// if there are still enough POSSIBLY to reach the minimum requirement: POSSIBLY / df.
				if (nrShouldOK + nrShouldPOSSIBLY >= minNrShouldMatch)
					reporter.setPossiblyStatus(mustdf, leafToMove);
				else
					reporter.setNoStatus(shouldFirstPossible);
				return;
			}
		} else // status POSSIBLY
		{
			if (nrShouldOK + nrShouldPOSSIBLY >= minNrShouldMatch)
				reporter.setPossiblyStatus(mustdf, leafToMove);
			else
				reporter.setNoStatus(shouldFirstPossible);
			return;
		}
	}

	/**
	 * Returns true if all MUST spans can be advanced to this doc and at least minNrShouldMatch SHOULD spans
	 * can. MUST_NOT spans are advanced too, but do not affect the result.
	 */
	public boolean advanceSpansToDoc(int docID) throws IOException {
		int nrShouldOK;

		for (int i = 0; i < containedMust.length; i++) {
			// The first failing MUST returns at once, so later MUST, MUST_NOT and SHOULD spans
			// stay where they were.
			if (!containedMust[i].advanceSpansToDoc(docID)) {
				return false;
			}
		}
		for (int i = 0; i < containedMustNot.length; i++) {
			containedMustNot[i].advanceSpansToDoc(docID); // ignore Yes or no
		}
		nrShouldOK = 0;
		// Every SHOULD is advanced, even after minNrShouldMatch is already reached.
		for (int i = 0; i < containedShould.length; i++) {
			MarkupNode node = containedShould[i];
			if(node.advanceSpansToDoc(docID))
				nrShouldOK++;
		}
		return nrShouldOK >= minNrShouldMatch;
	}

	/**
	 * Tests the MUST, MUST_NOT, and SHOULD clauses against the span occurrence and sets the reporter to YES,
	 * NEVER, NO, POSSIBLY, or pending. When pending, the number of SHOULD clauses still needed is stored in
	 * the span occurrence.
	 */
	public void testNextSpanOccurrence(MarkupSpanOccurrence mso, MarkupTwigReporter reporter) throws IOException {
		try {
			// subResult ranks the MUST and MUST_NOT outcome: 2 means all decided, 1 means at least
			// one POSSIBLY, and 3 means some pending with no POSSIBLY. POSSIBLY always overrides
			// pending.
			int subResult = 2; // 2 = unknown, 1 = possibly, 3 = pending
			int mustdf = Integer.MAX_VALUE;
			MarkupLeafNode leafToMove = null;
			int indexIntoNPIB;

			if (hasNoContent) {
				reporter.setYesStatus();
				return;
			}
			// This index is read before any child is tested. The pending case at the end writes the
			// needed count back at this index.
			indexIntoNPIB = mso.indexIntoNPIB();
			// The needed count is reset to 0, so if this test does not end pending,
			// testEndingOpenSpanOccurrence treats no SHOULD as required.
			mso.setNumofNeededPendingInBoolean(0);
			for (int i = 0; i < containedMust.length; i++) // This is the must
			{
				containedMust[i].testNextSpanOccurrence(mso, reporter);
				if (reporter.isYesStatus()) {
					continue;
				}
				if (reporter.isNeverStatus()) /* never */{
					reporter.setNeverStatus();
					return;
				}
				if (reporter.isNoStatus()) /* Current span out of doc ...or other reason */{
					reporter.setNoStatus();
					return;
				}
				if (reporter.isPossiblyStatus()) {
					if (reporter.getDf() < mustdf) {
						mustdf = reporter.getDf();
						leafToMove = reporter.getLeafToMove();
					}
					subResult = 1;
				} else if (subResult == 2)
					/* only fill for the first pending occurence */
					subResult = 3; /* unless there's possibly */
			}
			for (int i = 0; i < containedMustNot.length; i++) {
				containedMustNot[i].testNextSpanOccurrence(mso, reporter);
				// A matching MUST_NOT rules out this occurrence. NEVER and NO from a MUST_NOT are
				// both ignored.
				if (reporter.isYesStatus()) {
					reporter.setNoStatus();
					return;
				}
				if (reporter.isNeverStatus()) /* never: ignore */{
				} else if (reporter.isNoStatus())
				{
				} else if (reporter.isPossiblyStatus()) {
					if (reporter.getDf() < mustdf) {
						mustdf = reporter.getDf();
						leafToMove = reporter.getLeafToMove();
					}
					subResult = 1;
				} else if (subResult == 2)
					/* only fill for the first pending occurence */
					subResult = 3; /* unless there's possibly */
			}
			if (minNrShouldMatch == 0) {
				switch (subResult) {
				case 1: // possibly
					reporter.setPossiblyStatus(mustdf, leafToMove);
					break;
				case 2: // unknown
					reporter.setYesStatus();
					break;
				default:
					reporter.setPendingSpanStatus();
					break;
				}
				return; // Not necessary to test the Should's
			}
			int nrShouldOK = 0;
			int nrShouldPossibly = 0;
			int nrShouldPending = 0;
			int nrShouldNever = 0;
			for (int i = 0; i < containedShould.length; i++)
			{
				containedShould[i].testNextSpanOccurrence(mso, reporter);
				if (reporter.isYesStatus()) {
					nrShouldOK++;
				} else if (reporter.isNeverStatus()) /* never */{
					nrShouldNever++;
				} else if (reporter.isNoStatus())
				{
				} else if (reporter.isPossiblyStatus()) {
					nrShouldPossibly++;
					// SHOULD df is used only when no MUST or MUST_NOT clause is POSSIBLY.
					if (subResult != 1) {
						if (reporter.getDf() < mustdf) {
							mustdf = reporter.getDf();
							leafToMove = reporter.getLeafToMove();
						}
					}
				} else
					nrShouldPending++;
			}
			// The order of checks matters. YES needs every MUST and MUST_NOT decided. NEVER means
			// too few SHOULDs can ever match: with 3 SHOULDs, 2 NEVER and minNrShouldMatch 2, only
			// 1 is left, which is fewer than 2.
			if (subResult == 2 && nrShouldOK >= minNrShouldMatch)
				reporter.setYesStatus();
			else if (containedShould.length - nrShouldNever < minNrShouldMatch)
				reporter.setNeverStatus();
			else if (nrShouldOK + nrShouldPossibly + nrShouldPending < minNrShouldMatch/* all no */)
				reporter.setNoStatus();
			else
			{
				if (subResult == 1 || nrShouldPossibly > 0)
					reporter.setPossiblyStatus(mustdf, leafToMove);
				else
				{
					reporter.setPendingSpanStatus();
					// This stores how many more SHOULDs must match. For example, minNrShouldMatch
					// 3 with 1 YES stores 2.
					mso.setNumofNeededPendingInBoolean(indexIntoNPIB, minNrShouldMatch - nrShouldOK);
				}
			}
		}
		catch (Exception e) {
		    // Every exception, including an IOException thrown by a child, is rethrown as a new
		    // IOException that carries only the message. The cause is not attached.
		    e.printStackTrace();
		    throw new IOException(e.getMessage());
		}
	}

	/**
	 * Sets NO if a relevant MUST clause is NO or a relevant MUST_NOT clause is YES. Otherwise sets YES if no
	 * SHOULD clauses are needed or enough SHOULD clauses are YES, and NO if not.
	 */
	public void testEndingOpenSpanOccurrence(MarkupSpanOccurrence mso, MarkupTwigReporter reporter) {
		if (hasNoContent) {
			reporter.setYesStatus();
			return;
		}
		int nrShouldYes = 0;
		// This is the count stored by testNextSpanOccurrence. 0 means YES once the MUST and
		// MUST_NOT checks pass.
		int nrShouldNeeded = mso.getNumofNeededPendingInBoolean();

		for (int i = 0; i < containedMust.length; i++) { // This is the must
			containedMust[i].testEndingOpenSpanOccurrence(mso, reporter);
			// A child that reports irrelevant is skipped for MUST and MUST_NOT. For SHOULD, only
			// YES is counted.
			if (!reporter.isIrrelevantStatus() && reporter.isNoStatus()) {
				reporter.setNoStatus();
				return;
			}
		}
		for (int i = 0; i < containedMustNot.length; i++) {
			containedMustNot[i].testEndingOpenSpanOccurrence(mso, reporter);
			if (!reporter.isIrrelevantStatus() && reporter.isYesStatus()) {
				reporter.setNoStatus();
				return;
			}
		}
		if (nrShouldNeeded == 0) {
			reporter.setYesStatus();
			return;
		}
		for (int i = 0; i < containedShould.length; i++) {
			containedShould[i].testEndingOpenSpanOccurrence(mso, reporter);
			if (reporter.isYesStatus()) {
				nrShouldYes++;
				// This returns as soon as enough SHOULDs are YES, so the remaining SHOULD clauses
				// are not tested.
				if (nrShouldYes >= nrShouldNeeded) {
					reporter.setYesStatus();
					return;
				}
			}
		}
		reporter.setNoStatus();
	}

	/**
	 * Passes the pre-processing on to all MUST, MUST_NOT, and SHOULD clauses.
	 * 
	 * @see com.ibm.es.nuvo.markup.search.MarkupNode#preProcessTree(com.ibm.es.nuvo.markup.search.MarkupContainsNode, java.util.ArrayList)
	 */
	public void preProcessTree(MarkupContainsNode node, ArrayList loocalPendings) {
		for (int i = 0; i < containedMust.length; i++) {
			containedMust[i].preProcessTree(node, loocalPendings);
		}
		for (int i = 0; i < containedMustNot.length; i++) {
			containedMustNot[i].preProcessTree(node, loocalPendings);
		}
		for (int i = 0; i < containedShould.length; i++) {
			containedShould[i].preProcessTree(node, loocalPendings);
		}
	}

	protected boolean getHasNoContent() {
		return hasNoContent;
	}

	public String toString(int tabs) {
		String ret = " BooleanQueryNode : \n";
		for (int i = 0; i < containedMust.length; i++) {
			ret += (BooleanQueryToString.indentToString(tabs + 2)
					+ BooleanQueryToString.OccurToString(BooleanClause.Occur.MUST) + " " + (containedMust[i]
					.toString(tabs + 8)) + "\n");
		}
		for (int i = 0; i < containedMustNot.length; i++) {
			ret += (BooleanQueryToString.indentToString(tabs + 2)
					+ BooleanQueryToString.OccurToString(BooleanClause.Occur.MUST_NOT) + " " + (containedMustNot[i]
					.toString(tabs + 8)) + "\n");
		}
		for (int i = 0; i < containedShould.length; i++) {
			ret += (BooleanQueryToString.indentToString(tabs + 2)
					+ BooleanQueryToString.OccurToString(BooleanClause.Occur.SHOULD) + " " + (containedShould[i]
					.toString(tabs + 8)) + "\n");
		}
		return ret;
	}

	@Override
	public String toString() {
		return toString(0);
	}
	public int countNumofSubBooleans() {
		// The count starts at 1 for this node, then adds each child's count.
		int i = 1;
		for (int j = 0; j < containedMust.length; j++) {
			i += containedMust[j].countNumofSubBooleans();
		}
		for (int j = 0; j < containedMustNot.length; j++) {
			i += containedMustNot[j].countNumofSubBooleans();
		}
		for (int j = 0; j < containedShould.length; j++) {
			i += containedShould[j].countNumofSubBooleans();
		}
		return i;
	}
}
