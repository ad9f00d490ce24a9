/*
 * Maps an XML element, given by its name and SAX attributes, to an indexing rule. Each configured
 * FieldMappingRule is wrapped in a Rule, which works out a bit mask of Flags and an element rule
 * type once, when it is built. match tests the rules in the order they were added and returns the
 * first that matches, or a shared default rule built in the static block. Callers then ask the
 * chosen rule for a field name, an anchor target, or fields taken from attribute values.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.ilel.parser.config.FieldMappingRule;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;


public class ParserFieldMapper
{

    private static final String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    private static Rule defaultRule = null;

    /**
     * Also used in place of a configured rule's element action when that action is null.
     */
    private static FieldMappingRule.ElementAction defaultElementAction = new FieldMappingRule.InlineElementAction(false, true);
    
    static
    {
        // The empty rule has no element name and no conditions, so it would match any element;
        // match returns it only after every added rule has failed.
        FieldMappingRule ignoreRule = new FieldMappingRule();
        
        ignoreRule.setElementAction(defaultElementAction);
        
        defaultRule = new Rule(ignoreRule);
    }

    /**
     * The order in which rules are added sets their priority, because the first match wins.
     */
    private List<Rule> rules = new ArrayList<Rule>();


    public static class Rule
    {
        private FieldMappingRule rule;
        private int flags = 0;
        private List<FieldEntry> fields;
        /**
         * Stays IGNORE if the switch below matches none of its cases.
         */
        private ElementRuleType  elementRuleType = ElementRuleType.IGNORE;
        private FieldMappingRule.ElementAction elementAction;

        private Rule(FieldMappingRule rule)
        {
            this.rule = rule;
            elementAction = rule.getElementAction();
            if (elementAction == null)
            {
                elementAction = defaultElementAction;
            }
            
            // bit values as used by Flags
            flags = 0;
            // Example: an action that adds a space and has type INLINE gives flags FLAG_SPACE |
            // FLAG_INLINE.
            if (elementAction.isSpace())
            {
                flags |= Flags.FLAG_SPACE;
            }
            if (elementAction.isParagraphEnd())
            {
                flags |= Flags.FLAG_PARAGRAPH;
            }
            if (elementAction.isFieldEnd())
            {
                flags |= Flags.FLAG_FIELDEND;
            }
            
            switch (elementAction.getType())
            {
            case IGNORE:
                elementRuleType = ElementRuleType.IGNORE;
                flags |= Flags.FLAG_IGNORE;
                break;
            case INLINE:
                elementRuleType = ElementRuleType.INLINE;
                flags |= Flags.FLAG_INLINE;
                break;
            // FIELD adds no type flag, so a field rule is told apart by getElementRuleType and not
            // by its flags.
            case FIELD:
                elementRuleType = ElementRuleType.FIELD;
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

        /**
         * Returns null when the rule has no anchor action or when the element lacks the target
         * attribute.
         */
        public String getTargetURLForAnchor(Attributes attrs)
        {
            String target = null;

            FieldMappingRule.AnchorAction fieldRule = rule.getAnchorAction();
            if (fieldRule != null)
            {
                target = attrs.getValue(fieldRule.getTargetAttributeName());
            }

            return target;
        }

        public boolean matches(String ele, Attributes attrs)
        {
            if ((rule.getElementName() != null) &&
                !rule.getElementName().equalsIgnoreCase(ele))
            {
                return false;
            }

            if (rule.getAttributeConditions() != null)
            {
                for (FieldMappingRule.AttributeCondition cond : rule.getAttributeConditions())
                {
                    String attr = attrs.getValue(cond.getName());
                    if (attr == null)
                    {
                        return false;
                    }

                    boolean check;
                    switch (cond.getRule())
                    {
                    case EXIST:
                        check = true;
                        break;
                    case EXACT:
                        check = (cond.getValue().equalsIgnoreCase(attr));
                        break;
                    case PREFIX:
                        check = (attr.startsWith(cond.getValue()));
                        break;
                    case SUFFIX:
                        check = (attr.endsWith(cond.getValue()));
                        break;
                    // Any other condition rule is treated as a substring test.
                    default:
                        check = (attr.indexOf(cond.getValue()) >= 0);
                        break;
                    }
                    if (!check)
                    {
                        return false;
                    }
                }
            }

            return true;
        }

        public String getFieldNameForElement(Attributes attrs)
        {
            return getFieldName(elementAction, attrs);
        }

        /**
         * The same list is reused by every call on this Rule and cleared each time, so a caller
         * must finish with the result before calling again. An action is skipped when its field
         * name or its value attribute is null, and each entry gets flags 0.
         */
        public List<FieldEntry> getFields(Attributes attrs)
        {
            List<FieldMappingRule.AttributeAction> actions = rule.getAttributeActions();
            if ((actions == null) || (actions.size() == 0))
            {
                return null;
            }

            if (fields == null)
            {
                fields = new ArrayList<FieldEntry>();
            }
            else
            {
                fields.clear();
            }

            for (FieldMappingRule.AttributeAction action : actions)
            {
                String name = getFieldName(action, attrs);
                if (name != null)
                {
                    String value = attrs.getValue(action.getAttributeNameForValue());
                    if (value != null)
                    {
                        fields.add(new FieldEntry(name, value, 0));
                    }
                }
            }

            // Returns null, not an empty list, when no entries were collected.
            return (fields.size() > 0) ? fields : null;
        }
        
        public String toString()
        {
        	StringBuffer sb = new StringBuffer(32);
        	sb.append("Rule=").append(rule)
        	.append(", Flags=[").append(Flags.toString(flags)).append("]");
        	// Shows the fields from the last getFields call, if there was one.
        	if (fields != null)
        	{
        		sb.append(", Fields=").append(fields);
        	}
        	sb.append(", ElementRuleType=").append(elementRuleType);
        	sb.append(", ElementAction=").append(elementAction);
        	return sb.toString();
        }
    }

    /**
     * A field name and value pair; entries made by getFields always carry flags 0.
     */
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

        String getName()
        {
            return name;
        }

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
        	StringBuilder sb = new StringBuilder();
        	
        	sb.append(name).append(": [").append(Flags.toString(flags)).append("] \"").append(value).append("\"");
        	
        	return sb.toString();
        }
        
    }

    public static enum ElementRuleType
    {
        IGNORE,
        INLINE,
        FIELD
    };

    /**
     * Never returns null, because defaultRule is set in the static block before any instance
     * exists.
     */
    public Rule match(String ele, Attributes attrs)
    {
        Rule rule;

        int i;
        for (i = 0; i < rules.size(); i++)
        {
            rule = rules.get(i);
            if (rule.matches(ele, attrs))
            {
                return rule;
            }
        }

        return defaultRule;
    }

    public void addRule(FieldMappingRule rule)
    {
        rules.add(new Rule(rule));
    }

    /**
     * PLAIN gives the literal "_plain", FIXED gives the configured value, and ATTRIBUTE gives the
     * value of the attribute the rule names, or null if it is absent. Any other type gives null,
     * which makes getFields skip that action.
     */
    private static String getFieldName(FieldMappingRule.AbstractAction action, Attributes attrs)
    {
        String name;

        switch (action.getFieldNameRule().getType())
        {
        case PLAIN:
            name = "_plain";
            break;
        case FIXED:
            name = action.getFieldNameRule().getValue();
            break;
        case ATTRIBUTE:
            name = attrs.getValue(action.getFieldNameRule().getValue());
            break;
        default:
            name = null;
            break;
        }

        return name;
    }
}
