/*
 * Maps XML elements and their attributes to field-mapping decisions. addRule wraps each
 * FieldMappingRule in a Rule, and match scans those Rules in insertion order, returning the first
 * whose element name and attribute conditions fit, or a shared default Rule otherwise. Each Rule
 * works out its Flags bits and ElementRuleType once from its element action at construction.
 * Callers then ask the matched Rule for field names and attribute-derived field entries, which
 * come from the FIELD_NAME rule type and the element's attributes.
 */
package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.FieldMappingRule.AbstractAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AnchorAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeCondition;
import com.ibm.ilel.parser.config.FieldMappingRule.ElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.InlineElementAction;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>Provides capability to translate XHTML content into fields.</p>
 *
 */
public class ParserFieldMapper 
{
    enum FIELD_NAME 
    {
        _plain
    }
    
    
    public static enum ElementRuleType
    {
        /**
         * Ignore the element.
         */
        IGNORE,
        /**
         * The element is inlined.
         */
        INLINE,
        /**
         * The element would generate a field.
         */
        FIELD  
    }
    
    /**
     * Built once per class load and returned by match whenever no added rule fits; it is never
     * placed in the rules list, so its matches method is never consulted.
     */
    private static Rule defaultRule = null;
    private static ElementAction defaultElementAction = new InlineElementAction(false, true);
    static {
        FieldMappingRule rule = new FieldMappingRule();
        rule.setElementAction(defaultElementAction);
        defaultRule = new Rule(rule);
    }
    
    /**
     * Order matters: match returns the first hit, so a rule added earlier shadows any later rule
     * that would also match.
     */
    private List<Rule> rules = new ArrayList<Rule>();

    
    public Rule match(String element, Attributes atts)
    {
        for (int i = 0; i < rules.size(); i++)
        {
            Rule rule = rules.get(i);
            if (rule.matches(element, atts))
            {
                return rule;
            }
        }
        // Callers therefore never get null from match; unmatched elements fall back to the default
        // inline action.
        return defaultRule;
    }
    
    public void addRule(FieldMappingRule rule)
    {
        rules.add(new Rule(rule));
    }
    
    /**
     * Yields the PLAIN constant "_plain", the configured fixed name, or the value of the attribute
     * whose name is the configured value. The result is null if that attribute is absent or the
     * type hits none of these cases.
     */
    private static String getFieldName(AbstractAction action, Attributes atts)
    {
        String fieldName = null;
        switch (action.getFieldNameRule().getType())
        {
            case PLAIN:
                fieldName = FIELD_NAME._plain.toString();
                break;
            case FIXED:
                fieldName = action.getFieldNameRule().getValue();
                break;
            case ATTRIBUTE:
                fieldName = atts.getValue(action.getFieldNameRule().getValue());
                break;
        }
        return fieldName;
    }
    
    public static class FieldEntry 
    {
        private String name;
        private String value;
        private int flags;
        
        FieldEntry(String name, String value, int flags) 
        {
            this.name = name;
            this.value = value;
            this.flags = flags;
        }
        
        /**
         * Gets the field name. 
         * @return the field name
         */
        String getName()
        {
            return name;
        }
        
        /**
         * Gets the field value.
         * @return the field value
         */
        String getValue()
        {
            return value;
        }
        
        int getFlags() 
        {
            return flags;
        }
        
        public String toString()
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append(this.name);
            buffer.append(": [");
            buffer.append(Flags.toString(this.flags));
            buffer.append("] \"");
            buffer.append(this.value);
            buffer.append("\"");
            return buffer.toString();
        }
    }
    
    /**
     * Immutable except for the fields list, which getFields rebuilds on every call.
     */
    public static class Rule 
    {
        private FieldMappingRule rule;
        private int flags = 0;
        private List<FieldEntry> fields;
        private ElementRuleType elementRuleType = ElementRuleType.IGNORE;
        private ElementAction elementAction;
        
        private Rule(FieldMappingRule rule)
        {
            this.rule = rule;
            this.elementAction = rule.getElementAction();
            
            // A rule without an element action falls back to the same default action the default
            // Rule uses, so elementAction is never null afterwards.
            if (this.elementAction == null) 
            {
                elementAction = defaultElementAction;
            }
            
            // Additional bits come from the action's booleans and the base bit from its type. For
            // example, space set with type INLINE gives FLAG_SPACE|FLAG_INLINE =
            // 0x00020000|0x00000200 = 0x00020200, which Flags.toString renders as "-l---w--".
            this.flags = 0;
            if (this.elementAction.isSpace()) 
            {
                this.flags |= Flags.FLAG_SPACE;
            }
            if (this.elementAction.isParagraphEnd()) 
            {
                this.flags |= Flags.FLAG_PARAGRAPH;
            }
            if (this.elementAction.isFieldEnd()) 
            {
                this.flags |= Flags.FLAG_FIELDEND;
            }
            
            switch (this.elementAction.getType()) 
            {
                case IGNORE:
                    this.elementRuleType = ElementRuleType.IGNORE;
                    this.flags |= Flags.FLAG_IGNORE;
                    break;
                case INLINE:
                    this.elementRuleType = ElementRuleType.INLINE;
                    this.flags |= Flags.FLAG_INLINE;
                    break;
                // FIELD adds no base flag, and an action type matching none of these cases leaves
                // the IGNORE default from the field initializer without FLAG_IGNORE.
                case FIELD:
                    this.elementRuleType = ElementRuleType.FIELD;
                    break;
            }
        }
        
        public int getFlags()
        {
            return flags;
        }

        public ElementRuleType getElementRuleType()
        {
            return elementRuleType;
        }
    
        
        public String getTargetURLForAnchor(Attributes atts)
        {
            AnchorAction aa = this.rule.getAnchorAction();
            if (aa != null)
            {
                return atts.getValue(aa.getTargetAttributeName());
            }
            return null;
        }

        /**
         * A null element name in the rule matches every element; otherwise names compare
         * case-insensitively. Every attribute condition must hold, and a null condition list is
         * treated as no conditions.
         */
        public boolean matches(String elementName, Attributes atts) 
        {
            if (this.rule.getElementName() != null 
                    && ! this.rule.getElementName().equalsIgnoreCase(elementName)) 
            {
                return false;
            }

            if (this.rule.getAttributeConditions() != null) 
            {
                for (AttributeCondition entry : this.rule.getAttributeConditions()) 
                {
                    String attributeValue = atts.getValue(entry.getName());
                    // A missing attribute fails every condition type, EXIST included.
                    if (attributeValue == null)
                    {
                        return false;
                    }
                    
                    boolean matches = false;
                    switch (entry.getRule())
                    {
                        case EXIST:
                            matches = true;
                            break;
                        case EXACT:
                            matches = entry.getValue().equalsIgnoreCase(attributeValue);
                            break;
                        case PREFIX:
                            // Only the attribute value is lowercased here, and the configured
                            // value is used as stored; with a lowercase configured value "img", an
                            // attribute "IMG_01" matches.
                            matches = attributeValue.toLowerCase().startsWith(entry.getValue());
                            break;
                        case SUFFIX:
                            matches = attributeValue.toLowerCase().endsWith(entry.getValue());
                            break;
                        default:
                            // Condition types not listed above fall through to a substring test on
                            // the lowercased attribute value.
                            matches = attributeValue.toLowerCase().indexOf(entry.getValue()) >= 0;
                            break;
                    }
                    
                    if (! matches)
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        
        /**
         * Gets the field name associated to the element.
         * 
         * @param atts attributes of the element.
         * @return the field name
         */
        public String getFieldNameForElement(Attributes atts)
        {
            return ParserFieldMapper.getFieldName(this.elementAction, atts);
        }
        
        /**
         * Gets the field name and value pairs associated to the element.
         * @param atts attributes of the element.
         * @return pairs of field name and value
         */
        @SuppressWarnings("deprecation")
        public List<FieldEntry> getFields(Attributes atts)
        {
            // Each attribute action becomes one entry only when both its field name and the
            // attribute named for its value are present; otherwise that action is skipped.
            List<AttributeAction> aas = this.rule.getAttributeActions();
            if (aas != null && aas.size() > 0) 
            {
                // The same list object is reused across calls, so a list returned earlier by this
                // Rule is cleared and refilled by the next call and must be consumed first.
                if (this.fields == null)
                {
                    this.fields = new ArrayList<FieldEntry>();
                }
                else
                {
                    this.fields.clear();
                }
                
                for (AttributeAction aa : aas)
                {
                    String name = ParserFieldMapper.getFieldName(aa, atts);
                    if (name != null)
                    {
                        String value = atts.getValue(aa.getAttributeNameForValue());
                        if (value != null)
                        {
                            this.fields.add(new FieldEntry(name, value, 0));
                        }
                    }
                }
                // Returns null rather than an empty list when no action produced an entry, and
                // also when the rule has no attribute actions.
                return fields.size() > 0 ? fields : null;
            }
            return null;
        }
        
        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer(32);
            sb.append("Rule=").append(this.rule).append(", Flags=[")
                    .append(Flags.toString(this.flags)).append("]");
            if (this.fields != null) {
                sb.append(", Fields=").append(this.fields);
            }
            sb.append(", ElementRuleType=").append(this.elementRuleType);
            sb.append(", ElementAction=").append(this.elementAction);
            return sb.toString();
        }

    }

    
}
