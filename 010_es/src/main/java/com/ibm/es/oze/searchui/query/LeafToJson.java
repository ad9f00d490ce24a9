/*
 * Turns one leaf of a parsed query tree into a JSON object for the search UI's query-tree display.
 * Each constructor resolves a localized field-type label from the resource bundle and a display
 * value, usually the node's query text produced by a SiapiQueryTreeBuilder created without facets
 * or a searchable. Facet path nodes get a richer value: the taxonomy label, looked up first in the
 * bundle and then through the helper's taxonomy browsers, joined with the concept word.
 * toJsonString then emits the label, count, id and escaped value, replacing the label with the
 * option text when the option flag is set.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;
import com.ibm.es.oze.search.query.nodes.ConstraintQueryNode;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.facet.CategoryManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.search.facets.FacetsFactory;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.lucene.queryParser.core.nodes.AnyQueryNode;
import org.apache.lucene.queryParser.core.nodes.BoostQueryNode;
import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.nodes.FuzzyQueryNode;
import org.apache.lucene.queryParser.core.nodes.OpaqueQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricRangeQueryNode;
import org.apache.lucene.queryParser.core.nodes.PathQueryNode;
import org.apache.lucene.queryParser.core.nodes.ProximityQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.core.nodes.QuotedFieldQueryNode;
import org.apache.lucene.queryParser.standard.nodes.PrefixWildcardQueryNode;
import org.apache.lucene.queryParser.standard.nodes.WildcardQueryNode;

public class LeafToJson {
		/**
		 * These are resource bundle keys, not display text; each is passed to
		 * ResourceBundleManager.getMessage with the locale to get the label written as objLabel.
		 */
		public static final String QUERYTREE_FIELDTYPE_ANY = "querytree.fieldtype.any";
		public static final String QUERYTREE_FIELDTYPE_PROXIMITY = "querytree.fieldtype.proximity";
		public static final String QUERYTREE_FIELDTYPE_BOOST = "querytree.fieldtype.boost";
      public static final String QUERYTREE_FIELDTYPE_PARAMETRICRANGE = "querytree.fieldtype.parametricrange";
        public static final String QUERYTREE_FIELDTYPE_PARAMETRIC = "querytree.fieldtype.parametric";
        public static final String QUERYTREE_FIELDTYPE_CONSTRAINT = "querytree.fieldtype.constraint";
        public static final String QUERYTREE_FIELDTYPE_QUOTED = "querytree.fieldtype.quoted";
        public static final String QUERYTREE_FIELDTYPE_FUZZY = "querytree.fieldtype.fuzzy";
        public static final String QUERYTREE_FIELDTYPE_PREFIXWILDCARD = "querytree.fieldtype.prefixwildcard";
        public static final String QUERYTREE_FIELDTYPE_WILDCARD = "querytree.fieldtype.wildcard";
        public static final String QUERYTREE_FIELDTYPE_KEYWORD = "querytree.fieldtype.keyword";
        public static final String QUERYTREE_FIELDTYPE_FACET = "querytree.fieldtype.facet";
        public static final String QUERYTREE_FIELDTYPE_OPAQUE = "querytree.fieldtype.opaque";
        /**
         * This id for option query node.
         */
        public static final String QUERYTREE_FIELDTYPE_OPTION = "querytree.fieldtype.option";
		/**
		 * Localized label naming the kind of leaf; it becomes objLabel unless the option flag is
		 * set.
		 */
		private String					fieldType;
		private String					value;
		private int						resultCount;
		/**
		 * Identifier written into the JSON id field, so the UI can refer back to this leaf.
		 */
		private UUID					id;
		/**
		 * When true, the leaf is shown as an option: objLabel becomes the localized option text
		 * and objType becomes "option".
		 */
		private boolean					optionFlag;
		private Locale 					locale;
		private SiapiHelper     		helper;

		/**
		 * A leaf consists of fieldType and value. 
		 */
		public LeafToJson(String fieldType, String value, int resultCount, UUID id, Locale locale, SiapiHelper helper){
			// The option flag starts false; a caller must set it afterwards for option nodes.
			this.setFieldType(fieldType);
			this.setValue(value);
			this.setResultCount(resultCount);
			this.setId(id);
			this.setLocale(locale);
			this.setHelper(helper);
			this.setOptionFlag(false);
		}
		
		/**
		 * The typed constructors below differ only in the bundle key; each delegates to the
		 * general field-based constructor with the node's query text as the value.
		 */
		public LeafToJson(AnyQueryNode node, int resultCount, UUID id, Locale locale, SiapiHelper helper) {
		    this(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_ANY, locale), 
		                 new SiapiQueryTreeBuilder((FacetsFactory) null, null).getQueryText(node), resultCount, id, locale, helper);
        }
		
		public LeafToJson(ProximityQueryNode node, int resultCount, UUID id, Locale locale, SiapiHelper helper) {
            this(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_PROXIMITY, locale), 
                         new SiapiQueryTreeBuilder((FacetsFactory) null, null).getQueryText(node), resultCount, id, locale, helper);
        }
        
        public LeafToJson(BoostQueryNode node, int resultCount, UUID id, Locale locale, SiapiHelper helper) {
            this(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_BOOST, locale), 
                         new SiapiQueryTreeBuilder((FacetsFactory) null, null).getQueryText(node), resultCount, id, locale, helper);
        }
        
        public LeafToJson(ParametricRangeQueryNode node, int resultCount, UUID id, Locale locale, SiapiHelper helper) {
            this(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_PARAMETRICRANGE, locale), 
                         new SiapiQueryTreeBuilder((FacetsFactory) null, null).getQueryText(node), resultCount, id, locale, helper);
        }

		/**
		 * Picks the label by the node's runtime type; a node that is neither a field, path nor
		 * opaque node leaves the field type and value null. The helper argument is used only for
		 * path nodes.
		 */
		public LeafToJson(QueryNode node, int resultCount, UUID id, Locale locale, SiapiHelper helper) {
			this.setResultCount(resultCount);
			this.setId(id);
			this.setOptionFlag(false);
			this.setLocale(locale);
			
			SiapiQueryTreeBuilder treeBuilder = new SiapiQueryTreeBuilder((FacetsFactory) null, null);
			
			// Within field nodes, any subtype not matched below falls through to the keyword
			// label.
			if (node instanceof FieldQueryNode) {
			    if (node instanceof ParametricQueryNode) {
			        this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_PARAMETRIC, locale));
			        this.setValue(treeBuilder.getQueryText(node));
			    }
			    else if (node instanceof ConstraintQueryNode) {
			        this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_CONSTRAINT, locale));
                    this.setValue(treeBuilder.getQueryText(node));
                }
			    else if ( node instanceof QuotedFieldQueryNode) {
			        this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_QUOTED, locale));
			        String text = treeBuilder.getQueryText(node);
			        this.setValue(text);
			    }
			    else if (node instanceof FuzzyQueryNode) {
                   this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_FUZZY, locale));
                   this.setValue(treeBuilder.getQueryText(node));
                }
			    else if (node instanceof PrefixWildcardQueryNode) {
			        this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_PREFIXWILDCARD, locale));
                    this.setValue(treeBuilder.getQueryText(node));
			    }
			    else if (node instanceof WildcardQueryNode) {
                    this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_WILDCARD, locale));
                    this.setValue(treeBuilder.getQueryText(node));
                }
				else {
				    this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_KEYWORD, locale));
				    this.setValue(treeBuilder.getQueryText(node));
				}
			}
			else if (node instanceof PathQueryNode) {
			    
			    String facetStr = ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_FACET, locale);
				this.setFieldType(facetStr);
				// This plain query text is overwritten below by the "label : word" form.
				this.setValue(treeBuilder.getQueryText(node));
				
				List<PathQueryNode.QueryText> list = ((PathQueryNode)node).getPathElements();
				// the first path element contains the tree and tree name starting with '$'
				String inputFacet = list.get(0).getValue().toString();
				// Example: a first element "keyword$abc" splits into ["keyword", "abc"], giving
				// taxonomyType "keyword" and taxonomyId "$abc"; with no '$' in it the id stays
				// null.
				String[] paths = inputFacet.split("\\$");
				String taxonomyType = paths[0];
				String taxonomyId = null;
				if ( paths != null && paths.length >= 2 ) {
					taxonomyId = "$"+paths[1];
				}	 
				
				// the second path element contains the concept name starting with '$.'
				String queryWord = list.get(1).getValue().toString(); 
				// A concept starting with "$." is replaced by its bundle message only when the
				// bundle returns non-empty text; otherwise the raw word is shown.
				if (queryWord.indexOf("$.") == 0 && !ResourceBundleManager.getMessage(queryWord, locale).equals("")) {
				    queryWord = ResourceBundleManager.getMessage(queryWord, locale);
				}		
				
				StringBuffer sb = new StringBuffer("");
				// A bundle label for the taxonomy id takes priority; only when it is empty are the
				// taxonomy browsers consulted.
				String label = (taxonomyId !=null ) ? ResourceBundleManager.getMessage(taxonomyId, locale) : "";
				
				if ( !label.equals("")) {
					sb.append(label);
				} else {
					TaxonomyBrowser taxonomyBrowser = null;
					// The taxonomy type prefix chooses which helper browser resolves the id; any
					// other prefix leaves the browser null.
					if ( "date".equals(taxonomyType )) {
						taxonomyBrowser = helper.getDateTaxnomyBrowser();
					} else if ( "keyword".equals(taxonomyType)) {
						taxonomyBrowser = helper.getKeywordTaxnomyBrowser();
					} else if ( "subcategory".equals(taxonomyType) ) {
						taxonomyBrowser = helper.getSubCategoryTaxnomyBrowser();
					}

					// If no browser or no matching category is found, the raw first path element
					// is shown instead, e.g. "keyword$abc : word".
					if ( taxonomyBrowser != null && CategoryManager.getCategory(taxonomyBrowser, taxonomyId) !=null ) {
						sb.append(CategoryManager.getCategory(taxonomyBrowser, taxonomyId).getInfo().getLabel());
					} else {
					    sb.append(inputFacet);							
					}
				}
				sb.append(" : ");
				sb.append(queryWord);
				
				// The final value has the form "<taxonomy label> : <concept>".
				this.setValue(sb.toString());
			} else if(node instanceof OpaqueQueryNode) {
			    this.setFieldType(ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_OPAQUE, locale));
			    this.setValue(treeBuilder.getQueryText(node));
			}
		}
		
		/**
		 * Builds the JSON by hand; only the value passes through JsonBuilder.normalize, so the
		 * label, count and id are written as they are, and a null id prints as "null". Example for
		 * an unflagged leaf with count 5: {"nodeType" : "leaf", "objLabel" : "<label>", "count" :
		 * 5,"objType" : "", "id" : "<uuid>" , "value" : "<text>"}.
		 */
		public String toJsonString(){
			StringBuilder sb = new StringBuilder();
			
			sb.append("{\"nodeType\" : \"leaf\", \"objLabel\" : \"");
			sb.append( this.isOptionFlag() ? ResourceBundleManager.getMessage(QUERYTREE_FIELDTYPE_OPTION, locale):this.getFieldType());
			sb.append("\",");
			sb.append(" \"count\" : ");
			sb.append(this.getResultCount());
			sb.append(",");
			sb.append("\"objType\" : \"");
			sb.append( this.isOptionFlag() ? "option":"");
			sb.append("\",");
			sb.append(" \"id\" : \"");
			sb.append(this.getId());
			sb.append("\" , \"value\" : \"");
			sb.append(JsonBuilder.normalize(this.getValue()));
			sb.append("\"}");
									
			return sb.toString();
		}

		public String getValue() {
			return value;
		}

		public String getFieldType() {
			return fieldType;
		}

		public int getResultCount() {
			return resultCount;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public void setFieldType(String fieldType) {
			this.fieldType = fieldType;
		}
		
		public void setResultCount(int count) {
			this.resultCount = count;
		}
		
		public void setId(UUID id) {
			this.id = id;
		}
		
		public UUID getId() {
			return id;
		}
		
		public void setOptionFlag(boolean optionFlag) {
			this.optionFlag = optionFlag;
		}
		
		public boolean isOptionFlag() {
			return optionFlag;
		}
		
		public void setLocale(Locale locale) {
			this.locale = locale;
		}

		public Locale getLocale() {
			return locale;
		}

		public void setHelper(SiapiHelper helper) {
			this.helper = helper;
		}

		public SiapiHelper getHelper() {
			return helper;
		}

}
