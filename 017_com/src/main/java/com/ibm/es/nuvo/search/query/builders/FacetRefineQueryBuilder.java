/*
 * Builds a facet refinement query on the "_categories" field from a node's lists of included and
 * excluded categories, each resolved under the node's root path. The included and the excluded
 * categories are each combined as alternatives. The two groups are then joined so the included
 * categories must match and the excluded ones must not. A node with neither list yields null.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.search.query.lucene.FacetRefineQuery;
import com.ibm.es.nuvo.search.query.lucene.NegatedQuery;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;

import java.util.List;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class FacetRefineQueryBuilder {
    private final static long serialVersionUID = 1L;
    private static final String categoriesField = "_categories";
    /**
     * Builds the query matching any of the excluded facet categories
     *
     * @param node
     */
    private static Query getExcludes(FacetRefineQueryNode node)  {
        List<CharSequence> excludes = node.getExcludes();
        if (excludes != null && excludes.size() > 0) {
            if (excludes.size() == 1) {
                return new FacetRefineQuery(categoriesField, node.getRootPath().toString(), excludes.get(0).toString());
            }
            // Several excluded categories become SHOULD clauses, so a match on any one of them
            // counts as a match for the whole exclusion set.
            BooleanQuery query = new BooleanQuery();
            for (CharSequence e : excludes) {
                query.add(new FacetRefineQuery(categoriesField, node.getRootPath().toString(), e.toString()),
                        BooleanClause.Occur.SHOULD);
            }
            return query;
        }
        return null;
    }

    /**
     * Builds the query matching any of the included facet categories
     *
     * @param node
     */
    private static Query getIncludes(FacetRefineQueryNode node)  {
        List<CharSequence> includes = node.getIncludes();
        if (includes != null && includes.size() > 0) {
            if (includes.size() == 1) {
                return new FacetRefineQuery(categoriesField, node.getRootPath().toString(), includes.get(0).toString());
            }
            // Several included categories become SHOULD clauses, so a document in any of them is
            // kept. For example, includes [a, b] match a document in a or in b.
            BooleanQuery query = new BooleanQuery();
            for (CharSequence e : includes) {
                query.add(new FacetRefineQuery(categoriesField, node.getRootPath().toString(), e.toString()),
                        BooleanClause.Occur.SHOULD);
            }
            return query;
        }
        return null;
    }

    public static Query convert(FacetRefineQueryNode node) {
        Query includes = getIncludes(node);
        Query excludes = getExcludes(node);
        // With both lists, for example includes [a, b] and excludes [c], the result requires (a or
        // b) and also requires the negation of c.
        if (includes != null && excludes != null) {
//       	 AND
            BooleanQuery query = new BooleanQuery();
            query.add(includes, BooleanClause.Occur.MUST);
            query.add(new NegatedQuery(excludes), BooleanClause.Occur.MUST);
            return query;
        } else if (includes != null) {
            return includes;
        } else if (excludes != null) {
            // only excludes: wrap the negated excludes in a boolean query
            BooleanQuery query = new BooleanQuery();
            query.add(new NegatedQuery(excludes), BooleanClause.Occur.MUST);
            return query;
        }
        return null;
    }
}
