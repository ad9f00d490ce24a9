package com.ibm.es.oze.search.query.nodes;

import java.util.List;
import java.util.Locale;

import org.apache.lucene.queryParser.core.nodes.QueryNodeImpl;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

/**
 * A node to represent taxonomy queries.
 */
public class TaxonomyQueryNode extends QueryNodeImpl
{
	/**
	 * Taxonomy categories types
	 */ 
	public static enum TaxonomyType
	{
		SCOPE ("scopes"),
		RULE_BASED ("rulebased"),
		FLAG ("flag"),
		RANGE ("range"),
		KEYWORD ("keyword"),
		SUBCATEGORY ("subcategory"),
		SUBFACET ("subfacet"),
		FACET ("facet"),
		DATE ("date"),
		INVALID ("invalid");

		private String name;
		private TaxonomyType (String s)
		{
			name = s;
		}
		public String getName()
		{
			return name;
		}
		/**
		 * Matching is exact and case-sensitive. Unknown names and null map to INVALID.
		 */
		public static TaxonomyType getTaxonomyType(String name)
		{
			for(TaxonomyType type : values())
			{
				if (type.getName().equals(name))
				{
					return type;
				}
			}
			return INVALID;
		}
	};

	public static final class PathElement
	{
		public final CharSequence value;
		public final int begin;
		public final int end;

		public PathElement(CharSequence value, int begin, int end)
		{
			this.value = value;
			this.begin = begin;
			this.end = end;
		}
	}

	private static final long serialVersionUID = 1L;

	private final TaxonomyType type;
	private final String inputTaxonomyId;
	private String categoryId;
	private List<PathElement> pathElements;

	/**
	 * Creates a new TaxonomyQueryNode
	 *
	 * @param type
	 * @param categoryId
	 */
	public TaxonomyQueryNode(TaxonomyType type, String categoryId)
	{
		this.type = type;
		// Runs while inputTaxonomyId is still null. For INVALID it therefore stores null, and it
		// must stay after the type assignment.
		this.inputTaxonomyId = getTypeName();
		this.categoryId = categoryId;
		this.pathElements = null;
		setLeaf(true);
	}

	/**
	 * Creates a new TaxonomyQueryNode
	 *
	 * @param type
	 * @param inputTaxonomyId
	 * @param categoryId
	 */
	public TaxonomyQueryNode(TaxonomyType type, String inputTaxonomyId, String categoryId)
	{
		this.type = type;
		this.inputTaxonomyId = inputTaxonomyId;
		this.categoryId = categoryId;
		this.pathElements = null;
		setLeaf(true);
	}

	/**
	 * Creates a new TaxonomyQueryNode
	 *
	 * @param taxonomyId
	 * @param categoryId
	 */
	public TaxonomyQueryNode(String taxonomyId, String categoryId)
	{
		this.type = TaxonomyType.getTaxonomyType(taxonomyId);
		this.inputTaxonomyId = taxonomyId;
		this.categoryId = categoryId;
		// pathElements stays null, so categoryId must be non-null before toQueryString() is
		// called.
		setLeaf(true);
	}

	/**
	 * Creates a new TaxonomyQueryNode
	 *
	 * @param taxonomyId
	 * @param pathElements
	 */
	public TaxonomyQueryNode(String taxonomyId, List<PathElement> pathElements)
	{
		this.type = TaxonomyType.getTaxonomyType(taxonomyId);
		this.inputTaxonomyId = taxonomyId;
		// categoryId stays null, so toQueryString() uses the path form.
		this.pathElements = pathElements;
		setLeaf(true);
	}

	/**
	 * Return the taxonomy type (FACET SCOPE etc)
	 * @return TaxonomyType
	 * @see {@link TaxonomyType}
	 */
	public TaxonomyType getType()
	{
		return type;
	}

	/**
	 * Return taxonomy string type name
	 * @return String
	 */
	public String getTypeName()
	{
		// For INVALID, the raw input id is used, so an unknown taxonomy keeps its own name in the
		// query string.
		return (type != TaxonomyType.INVALID) ? type.getName() : inputTaxonomyId;
	}

	/**
	 * Return the cat Id in the taxonomy
	 *
	 * @return String
	 */
	public String getTaxonomyId()
	{
		return categoryId;
	}

	/**
	 * Return the taxonomy id before conversion to TaxonomyType
	 * @return String
	 */
	public String getInputTaxonomyId()
	{
		return inputTaxonomyId;
	}

	/**
	 * Set the category id
	 *
	 * @param categoryId
	 */
	public void setCategoryId(String categoryId)
	{
		// Setting a non-null id switches toQueryString() from the path form to the category form.
		this.categoryId = categoryId;
	}

	/**
	 * Get the path elements (path)
	 *
	 * @return
	 */
	public List<PathElement> getPathElements()
	{
		return pathElements;
	}

	/** {@inheritDoc} */
	@Override
	public CharSequence toQueryString(EscapeQuerySyntax escaper)
	{
		StringBuilder sb = new StringBuilder();
		String name = getTypeName();
		sb.append(name).append("::");

		// Path form: each element is escaped and quoted. Type facet with elements a and b gives
		// facet::/"a"/"b".
		if (categoryId == null)
		{
			for (PathElement elem : pathElements)
			{
				sb.append("/").append("\"").append(escaper.escape(elem.value, Locale.getDefault(), EscapeQuerySyntax.Type.STRING)).append("\"");
			}
			return sb.toString();
		}
		else
		{
			// The category id is appended unescaped, as in scopes::id.
			return sb.append(categoryId).toString();
		}
	}
}
