/*
 * A leaf node for a facet refinement: a facet name (rootPath), the values to include, the values
 * to exclude, and a filter flag. toQueryString turns these into an expression such as name:(("a"
 * OR "b") AND NOT "c"), escaping each value. toLowerCase replaces both lists with lower-cased
 * copies. cloneTree gives the clone its own lists holding the same elements. The wildcard
 * validator reads both lists through getIncludes and getExcludes.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.parser.QueryParserBasics;
import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FacetRefineQueryNode extends QueryNodeImpl {
    private static final String COPYRIGHT = "Acme Confidential "
            + "OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = 1L;

    private boolean isFilter = false;

    private CharSequence rootPath;

    private List<CharSequence> includes = new LinkedList<CharSequence>();

    private List<CharSequence> excludes = new LinkedList<CharSequence>();

    public FacetRefineQueryNode(CharSequence facetName, CharSequence sequence) {
        rootPath = facetName;
        // The single value is added without any null or emptiness check.
        includes.add(sequence);
        setLeaf(true);
    }

    public FacetRefineQueryNode(CharSequence facetName, List<CharSequence> sequenceIncludes,
            List<CharSequence> sequenceExcludes) {
        super();
        // At least one list must be non-empty, and a null list counts as empty. Non-null lists are
        // stored by reference, so addInclude and addExclude write into the caller's lists.
        if ((null == sequenceIncludes || sequenceIncludes.size() == 0)
                && (null == sequenceExcludes || sequenceExcludes.size() == 0))
            throw new IllegalArgumentException("both includes and excludes of a facet"
                    + " refine query are empty");

        rootPath = facetName;
        if (null != sequenceExcludes) excludes = sequenceExcludes;
        if (null != sequenceIncludes) includes = sequenceIncludes;

        setLeaf(true);
    }

    protected CharSequence getTermEscapeQuoted(EscapeQuerySyntax escapeSyntaxParser,
            CharSequence term) {
        // The value is escaped as a STRING using the default locale. toQueryString adds the
        // surrounding double quotes afterwards.
        return escapeSyntaxParser
                .escape(term, Locale.getDefault(), EscapeQuerySyntax.Type.STRING);
    }

    public List<CharSequence> getIncludes() {
        return includes;
    }

    public List<CharSequence> getExcludes() {
        return excludes;
    }

    public void addInclude(CharSequence charSequence) {
        includes.add(charSequence);
    }

    public void addExclude(CharSequence charSequence) {
        excludes.add(charSequence);
    }

    public CharSequence getRootPath() {
        return rootPath;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public void toLowerCase() {
        includes = lowerCaseOneList(includes);
        excludes = lowerCaseOneList(excludes);
    }

    private List<CharSequence> lowerCaseOneList(List<CharSequence> list) {
        // An empty list is returned as the same instance. Otherwise a new LinkedList is built,
        // lowering one char at a time and reusing a single builder, which setLength(0) clears
        // before each value.
        if (list.size() == 0) return list;

        List<CharSequence> lowerIncludes = new LinkedList<CharSequence>();

        StringBuilder sb = new StringBuilder();
        for (CharSequence seq : list) {
            sb.setLength(0);
            for (int i = 0, l = seq.length(); i < l; i++) {
                sb.append(Character.toLowerCase(seq.charAt(i)));
            }
            lowerIncludes.add(sb.toString());
        }
        return lowerIncludes;
    }

    public String toString() {
        return "<facetrefine filter='" + isFilter() + "' refineby='"
                + toQueryString(QueryParserBasics.getEscapeSyntaxParser()) + "'/>";
    }

    public CharSequence toQueryString(EscapeQuerySyntax escapeSyntaxParser) {
        StringBuilder sb = new StringBuilder();
        // add the field name
        sb.append(rootPath).append(':');

        int sizeIn = includes.size();
        int sizeEx = excludes.size();

        // The whole value expression is wrapped in parentheses only when there are exclusions, so
        // the AND NOT stays grouped after the field prefix.
        boolean hasExclusions = sizeEx > 0;

        // if exclusions exist enclose the complete expression between brackets:
        // ( includes AND NOT excludes )
        if (hasExclusions) {
            sb.append("(");
        }

        // Facet field = to a set of values: [ "a" OR "b" OR "c" ]
        if (sizeIn > 0) {

            // More than one include gets its own parentheses around the OR chain. A single include
            // is written bare.
            boolean mfv = sizeIn > 1;
            String orSeparator = mfv ? "(" : "";

            for (CharSequence lit : includes) {

                CharSequence term = getTermEscapeQuoted(escapeSyntaxParser, lit);
                sb.append(orSeparator).append('"').append(term).append('"');
                orSeparator = " OR ";
            }
            if (mfv) {
                sb.append(")");
            }
        }

        // Facet field != to a set of values: [ NOT ( "a" OR "b" OR "c" ) ]
        if (sizeEx > 0) {

            // Example, with values that need no escaping: rootPath "color", includes [red, blue],
            // excludes [green] gives color:(("red" OR "blue") AND NOT "green"). With no includes
            // and excludes [x, y] the result is color:(NOT ("x" OR "y")).
            String exSep = sizeIn > 0 ? " AND NOT " : "NOT ";
            sb.append(exSep);
            boolean mfv = (sizeEx > 1) && hasExclusions;
            String andSeparator = mfv ? "(" : "";

            for (CharSequence lit : excludes) {

                CharSequence term = getTermEscapeQuoted(escapeSyntaxParser, lit);
                sb.append(andSeparator).append('"').append(term).append('"');
                andSeparator = " OR ";
            }
            if (mfv) {
                sb.append(")");
            }
        }

        if (hasExclusions) {
            sb.append(")");
        }

        // The result is returned as a String rather than the builder itself.
        return sb.toString();
    }

    /*
     * @see com.ibm.es.nuvo.search.query.tree.QueryNodeImpl#cloneTree()
     */
    @Override
    public QueryNode cloneTree() throws CloneNotSupportedException {
        FacetRefineQueryNode clone = (FacetRefineQueryNode) super.cloneTree();
        // rootPath is shared by reference. The clone's lists are new ArrayLists that hold the same
        // element objects, so adding to them leaves the original's lists unchanged.
        clone.rootPath = rootPath;
        clone.isFilter = isFilter;
        clone.includes = new ArrayList<CharSequence>();
        for (CharSequence s : this.includes)
            clone.includes.add(s);

        clone.excludes = new ArrayList<CharSequence>();
        for (CharSequence s : this.excludes)
            clone.excludes.add(s);

        return clone;
    }
}
