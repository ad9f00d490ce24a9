/*
 * Checks the rules BaseQueryImpl keeps for its sort key, sort order and returned attributes, read
 * through the BaseQuery interface. The default sort key is docdate. A rejected value throws and
 * leaves the earlier setting in place, and attribute types above 10 are refused.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.api.search.BaseQuery;
import com.ibm.es.nuvo.common.ExtendedException;
import org.junit.Test;

public class BaseQueryImplTest {

	@Test
	public void sortKeyAndReturnedAttributeRules() throws Exception {
		BaseQueryImpl impl = new BaseQueryImpl();
		BaseQuery query = impl;
		assertEquals("docdate", query.getSortKey());

		impl.setSortKey("Relevance");
		assertEquals("Relevance", query.getSortKey());
		try {
			impl.setSortKey("title");
			fail("an unsupported sort key must be rejected");
		} catch (ExtendedException expected) {
			assertEquals("Relevance", query.getSortKey());
		}
		try {
			impl.setSortOrder(2);
			fail("only the orders 0 and 1 are accepted");
		} catch (ExtendedException expected) {
			assertEquals(0, query.getSortOrder());
		}

		assertFalse(query.isAttributeReturned(3));
		query.setReturnedAttribute(3, true);
		assertTrue(query.isAttributeReturned(3));
		try {
			// 11 is rejected with a RuntimeException rather than ExtendedException, and attribute
			// 11 still reads as not returned.
			query.setReturnedAttribute(11, true);
			fail("attribute types beyond 10 are rejected");
		} catch (RuntimeException expected) {
			assertFalse(query.isAttributeReturned(11));
		}
	}
}
