/*
 * Turns a flag refinement node into a FlagsQuery by resolving each included and excluded flag name
 * to a Tag through the namespace's tag manager. An unknown name stops the conversion with an
 * invalid-flag-name error instead of being skipped.
 */
package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.TagManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.lucene.FlagsQuery;
import com.ibm.es.nuvo.search.query.tree.FlagRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.search.Query;

public class FlagRefineQueryBuilder {
    private final static long serialVersionUID = 1L;

    /**
     * Resolves the names in list order, and the first name with no matching tag throws, so a
     * partial list is never returned.
     */
    private static List<Tag> getTags(String namespace, List<CharSequence> flags) throws ExtendedException {
        List<Tag> result = new ArrayList<Tag>();
        final TagManager tagManager = ManagerFactory.getTagManagerFor(namespace);
        for (CharSequence n : flags) {
            final Tag tag = tagManager.getTagByName(n.toString());
            if (tag == null) {
                throw new QueryNodeParseException(new Message("S0238E.INVALID_FLAG_NAME", new Object[]{n.toString()}));
            } else {
                result.add(tag);
            }
        }
        return result;
    }


    public static Query convert(String namespace, FlagRefineQueryNode node) throws QueryNodeException {
        try {
            return new FlagsQuery(getTags(namespace, node.getIncludes()), getTags(namespace, node.getExcludes()));
        } catch (QueryNodeException q) {
            // pass through
            throw q;
        } catch (ExtendedException e) {
            // Other ExtendedExceptions from the tag lookup are wrapped in a QueryNodeException to
            // fit this method's declared exception.
            throw new QueryNodeException(e);
        }
    }

}
