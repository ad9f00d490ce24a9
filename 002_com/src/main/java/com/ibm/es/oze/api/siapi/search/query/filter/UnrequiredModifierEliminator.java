/*
 * Query text filter that removes caret modifiers by the scan described below, then passes the
 * result to the next filter, or returns it when there is none.
 */
package com.ibm.es.oze.api.siapi.search.query.filter;

import com.ibm.siapi.SiapiException;

public class UnrequiredModifierEliminator extends AbstractQueryTextFilter {
    private enum UnrequiredModifier {
        CIRCUMFLEX("^");

        final String modifier;

        UnrequiredModifier(String modifier) {
            this.modifier = modifier;
        }
    }

    private static final String CLAUSE_BEGIN = "(";
    private static final String CLAUSE_END = ")";

    UnrequiredModifierEliminator(QueryTextFilter nextFilter) {
        super(nextFilter);
    }

    @Override
    public String apply(String queryText) throws SiapiException {
        // Null text is returned without reaching the next filter.
        if (queryText == null) {
            return queryText;
        }

        StringBuffer buf = new StringBuffer();
        for (UnrequiredModifier modifier : UnrequiredModifier.values()) {
            String modifierChar = modifier.modifier;
            // drops each modifier at the start of the text or after whitespace,
            // stopping at the first one that is not
            int index;
            // When no caret remains, indexOf gives -1 and the else branch copies the rest.
            // Example: "^a ^b c^d" drops the caret at 0, keeps "a " and drops the one at 3 after a
            // space, then finds 7 after c and copies "b c^d", giving "a b c^d".
            for (int current = 0; current < queryText.length(); current = index + 1) {
                index = queryText.indexOf(modifierChar, current);
                if ((index == 0)
                        || ((index > 0) && Character.isWhitespace(queryText.charAt(index - 1)))) {
                    buf.append(queryText.substring(current, index));
                } else {
                    buf.append(queryText.substring(current, queryText.length()));
                    break;
                }
            }
            queryText = buf.toString();
        }

        return nextFilter != null ? nextFilter.apply(queryText) : queryText;
    }

    /**
     * Prints a sample query before and after filtering, with no next filter.
     */
    public static void main(String[] args) throws Exception {
        String sampleQuery = "$language::en $languagy::ja term term2 $source::notes $language hoge:: text $source:hoge $language::pt ^($source::winfs)";
        UnrequiredModifierEliminator filter = new UnrequiredModifierEliminator(null);
        System.out.println(sampleQuery);
        System.out.println(filter.apply(sampleQuery));
    }
}
