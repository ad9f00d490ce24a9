/*
 * Builds a SiapiQueryTreeBuilder over dynamic proxies of SearchFactory and Searchable, so that a
 * node's count is just the length of its query text. The test then removes one child of an ANY
 * node and checks that the node's count was taken again from its new text.
 */
package com.ibm.es.oze.search.query.builders;

import static org.junit.Assert.assertEquals;

import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.Searchable;

import java.lang.reflect.Proxy;

import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.junit.Test;

/** The query tree's edits and the hit counts it keeps for each node. */
public class SiapiQueryTreeBuilderTest {

	/** A searchable whose count for a query is the length of its text. */
	private static SiapiQueryTreeBuilder builder() {
		// Every SearchFactory call returns a Query proxy that uses the first argument as its text;
		// getText returns that text, and every other Query method returns null.
		SearchFactory factory = (SearchFactory) Proxy.newProxyInstance(SearchFactory.class.getClassLoader(),
			new Class<?>[] {SearchFactory.class}, (p, m, a) -> {
				String text = (String) a[0];
				return Proxy.newProxyInstance(Query.class.getClassLoader(), new Class<?>[] {Query.class},
					(q, qm, qa) -> "getText".equals(qm.getName()) ? text : null);
			});
		// Every Searchable call casts its first argument to Query and returns the length of its
		// text, so a query text of 12 characters counts 12.
		Searchable searchable = (Searchable) Proxy.newProxyInstance(Searchable.class.getClassLoader(),
			new Class<?>[] {Searchable.class}, (p, m, a) -> ((Query) a[0]).getText().length());
		return new SiapiQueryTreeBuilder(factory, searchable);
	}

	@Test
	public void removingOneOfTwoAnyChildrenRecountsTheAnyNode() throws Exception {
		SiapiQueryTreeBuilder builder = builder();
		QueryNode any = builder.setRootNode("( ferry fjord ) ANY 1");
		builder.removeNode(any.getChildren().get(1));
		// Equality with the length of the node's new text shows that the count was taken after the
		// removal and not kept from the text with two children.
		assertEquals(builder.getQueryText(any).length(), builder.getCount(any));
	}
}
