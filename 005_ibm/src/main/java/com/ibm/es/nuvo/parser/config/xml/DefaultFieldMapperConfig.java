/*
 * Builds the built-in field mapping rule lists for HTML and for SearchML documents, making a new
 * list on every call. createDefaultRule picks the builder from a type key. Each builder assembles
 * its rules from element names, attribute conditions, and element, attribute and anchor actions,
 * and uses the inline and paragraph helpers for the repeated cases. Wherever one element has both
 * a specific rule and a general rule, the specific rule is added first.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeCondition;
import com.ibm.ilel.parser.config.FieldMappingRule.FieldElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.FieldNameRule;
import com.ibm.ilel.parser.config.FieldMappingRule.IgnoreElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.MatchRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Create a default set of rules for all HTML and SearchML 
 * 
 * 
 */
public class DefaultFieldMapperConfig
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * This field name is shared by both rule sets to store a content type, taken either from meta
	 * content or from the document element's type attribute.
	 */
	private static final String CONTENT_TYPE = "contenttype";
	public static final String TITLE_FIELD_NAME = "title";
	
    /**
     * The key "html" gives the HTML rules and "stellent" gives the SearchML rules. Matching is
     * exact and case sensitive, so "HTML", any other key, or null all return null, and callers
     * must handle that.
     */
    static List<FieldMappingRule> createDefaultRule(String type)
	{
		if ( "html".equals(type) ) {
			return createDefaultHtmlMappingRule();
		} else if ( "stellent".equals(type) ) {
			return createDefaultSearchMLMappingRule();
		} else {
			return null;
		}
	}
	
	/**
	 * The rule matches by element name only and carries an InlineElementAction with isSpace; it
	 * sets no conditions and no field name.
	 */
	private static FieldMappingRule createInlineRule(String elem, boolean isSpace)
	{
		FieldMappingRule rule = new FieldMappingRule();
		
		rule.setElementName(elem);

		rule.setElementAction(new FieldMappingRule.InlineElementAction(isSpace));

		return rule;
	}
	
	/**
	 * Builds a FieldElementAction whose second flag is always true; isEnd is passed through
	 * unchanged.
	 */
	private static FieldMappingRule createParagraphRule(String elem, 
			String field, boolean isEnd)
	{
		FieldMappingRule rule = new FieldMappingRule();

		rule.setElementName(elem);

		// When a field name is given, the rule uses a FIXED name; for example ("h1", "head", true)
		// yields a FIXED rule named head with isEnd set to true.
		if ( field != null ) {
			FieldNameRule frule = 
				new FieldNameRule(FieldNameRule.Type.FIXED, field);
			rule.setElementAction(new FieldMappingRule.FieldElementAction(frule, true, isEnd));

		} else {
			// Without a field name, a PLAIN field-name rule is used, as for html, body and hr.
			FieldNameRule frule = new FieldNameRule(FieldNameRule.Type.PLAIN);
			rule.setElementAction(new FieldMappingRule.FieldElementAction(frule, true, isEnd));
		}
		return rule;
	}
    
	/**
	 * HTML is much more complicated.
	 */
	private static List<FieldMappingRule> createDefaultHtmlMappingRule()
	{
		// The list is new on each call, so a caller may change it without affecting other callers.
		ArrayList<FieldMappingRule> rules = new ArrayList<FieldMappingRule>();
		
		FieldMappingRule rule;
		
		// <a> with an href attribute also gets an anchor action
		rule = new FieldMappingRule();
		
		// This rule requires an href attribute to exist and adds an anchor action that reads href
		// on top of the inline action; it is added ahead of the unconditional a rule.
		rule.setElementName("a");
		rule.addAttributeCondition(new AttributeCondition("href", MatchRule.EXIST));
		rule.setElementAction(new FieldMappingRule.InlineElementAction(true));
		rule.setAnchorAction(new FieldMappingRule.AnchorAction("href"));
		
		rules.add(rule);
		
		// inline texts
		rules.add(createInlineRule("a", true));
		rules.add(createInlineRule("abbr", true));
		rules.add(createInlineRule("acronym", true));
		
		// The isSpace flag varies by tag: it is true for a, abbr, br, code and var, and false for
		// b, em, font and strong.
		rules.add(createInlineRule("b", false));
		rules.add(createInlineRule("br", true));
		rules.add(createInlineRule("big", false));
		rules.add(createInlineRule("cite", true));
		rules.add(createInlineRule("code", true));
		rules.add(createInlineRule("dfn", true));
		rules.add(createInlineRule("em", false));
		rules.add(createInlineRule("font", false));
		
		rules.add(createInlineRule("i", false));
		rules.add(createInlineRule("nobr", true));
		rules.add(createInlineRule("q", true));
		rules.add(createInlineRule("s", false));
		rules.add(createInlineRule("small", false));
		rules.add(createInlineRule("strike", false));
		rules.add(createInlineRule("strong", false));
		rules.add(createInlineRule("sub", false));
		rules.add(createInlineRule("super", false));
		rules.add(createInlineRule("tt", false));
		rules.add(createInlineRule("u", false));
		rules.add(createInlineRule("var", true));
		
		// title and h1 are elevated to fields
		rules.add(createParagraphRule("title", "title", true));
		rules.add(createParagraphRule("h1", "head", true));
		rules.add(createParagraphRule("html", null, false));
		rules.add(createParagraphRule("body", null, false));
		
		rules.add(createParagraphRule("hr",  null, false));
		
		// any element with class="access" is ignored
		rule = new FieldMappingRule();
		rule.addAttributeCondition(new AttributeCondition("class", MatchRule.EXACT, "access"));
		rule.setElementAction(new IgnoreElementAction());
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("script");
		rule.setElementAction(new IgnoreElementAction());
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("noscript");
		rule.setElementAction(new IgnoreElementAction());
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("style");
		rule.setElementAction(new IgnoreElementAction());
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("meta");
		// This content-type rule is added ahead of the generic meta rule. It requires http-equiv
		// to equal content-type exactly and copies the content attribute into the contenttype
		// field.
		rule.addAttributeCondition(new AttributeCondition("http-equiv", 
				MatchRule.EXACT, "content-type"));
		rule.addAttributeAction(new AttributeAction(
					new FieldNameRule(FieldNameRule.Type.FIXED,
						CONTENT_TYPE),
						"content"
					));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("meta");
		// For the generic meta rule, the field name comes from the element's name attribute and
		// the value from content; for example, name="keywords" content="x" puts x into the field
		// keywords.
		rule.addAttributeAction(new AttributeAction(
					new FieldNameRule(FieldNameRule.Type.ATTRIBUTE,
						"name"),
						"content"
					));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("base");
		// base's href will be stored in field "base"
		rule.addAttributeAction(new AttributeAction(
					new FieldNameRule(FieldNameRule.Type.FIXED,
						"base"),
						"href"
					));
		rules.add(rule);
		
		return rules;
	}
	
	/**
	 * Mapping rule set for Stellent Search ML documents
	 */
	private static List<FieldMappingRule> createDefaultSearchMLMappingRule()
	{
		ArrayList<FieldMappingRule> rules = new ArrayList<FieldMappingRule>();
		
		FieldMappingRule rule;
		
		// we will do contentfield, title, contenttype in this.
		rule = new FieldMappingRule();
		rule.setElementName("doc_content");
		// doc_content becomes a PLAIN field with isEnd false, in the same way as html and body in
		// the HTML rules.
		rule.setElementAction(new FieldElementAction(new FieldNameRule(FieldNameRule.Type.PLAIN), true, false));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("doc_property");
		// A doc_property whose type is exactly title goes to the fixed title field; this rule is
		// added ahead of the rule that names the field after any type value.
		rule.addAttributeCondition(new AttributeCondition("type", MatchRule.EXACT, "title"));
		rule.setElementAction(new FieldElementAction(new FieldNameRule(FieldNameRule.Type.FIXED, "title"), true, true));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("document");
		// When the document element has a type attribute, its value is copied into the contenttype
		// field.
		rule.addAttributeCondition(new AttributeCondition("type", MatchRule.EXIST));
		rule.addAttributeAction(new AttributeAction(new FieldNameRule(FieldNameRule.Type.FIXED, CONTENT_TYPE), "type"));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("doc_property");
		rule.addAttributeCondition(new AttributeCondition("type", MatchRule.EXIST));
		// A doc_property with any type attribute takes its field name from that attribute's value;
		// for example, type="author" gives the field author, with isEnd true.
		rule.setElementAction(new FieldElementAction(new FieldNameRule(FieldNameRule.Type.ATTRIBUTE, "type"), true, true));
		rules.add(rule);
		
		rule = new FieldMappingRule();
		rule.setElementName("p");
		rule.setElementAction(new FieldElementAction(new FieldNameRule(FieldNameRule.Type.PLAIN), true, false));
		rules.add(rule);
		
		// r is the only inline element in this set, and its isSpace is true.
		rules.add(createInlineRule("r", true));
		
		return rules;
	}
}
