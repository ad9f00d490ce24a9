/*
 * Describes one configurable mapping rule: an element name, optional attribute conditions, an
 * element action (ignore, inline or field), optional attribute-to-field actions and an optional
 * anchor attribute. The condition and attribute-action lists are created on first add and set back
 * to null when their last entry is removed, so their getters return null rather than an empty
 * list. Adding an entry whose key is already present replaces the older one. The nested types
 * carry the single conditions and actions, and their constructors reject any type or rule that
 * does not fit the chosen overload.
 */
package com.ibm.ilel.parser.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldMappingRule
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5724-V36 (c) Copyright Acme Software 2008, 2010 US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private String elementName;

    //element/attribute conditions
    private List<AttributeCondition> attributeConditions;

    //field name
    private ElementAction elementAction;
    private List<AttributeAction> attributeActions;

    //anchor target
    private AnchorAction anchorAction;
    
    /**
     * @return the elementName
     */
    public String getElementName()
    {
        return this.elementName;
    }

    /**
     * @param name the elementName to set
     */
    public void setElementName(final String name)
    {
        this.elementName = name;
    }

    /**
     * @return the attributeConditions
     */
    public List<AttributeCondition> getAttributeConditions()
    {
        // The list is wrapped, not copied, so a view taken earlier still shows later adds and
        // removes.
        return this.attributeConditions != null ? Collections.unmodifiableList(this.attributeConditions) : null;
    }

    /**
     * @param cond the attribute condition to add
     */
    public void addAttributeCondition(final AttributeCondition cond)
    {
        if (this.attributeConditions == null) {
            this.attributeConditions = new ArrayList<AttributeCondition>();
        }

        // Conditions are keyed by attribute name, and a replaced entry moves to the end: with
        // conditions [class, id], a new class condition gives [id, class']. Returning right after
        // changing the list ends the for-each loop before its iterator can see the change and
        // throw ConcurrentModificationException.
        for (final AttributeCondition a : this.attributeConditions) {
            if (a.getName().equals(cond.getName())) {
                this.attributeConditions.remove(a);
                this.attributeConditions.add(cond);
                return;
            }
        }
        this.attributeConditions.add(cond);
    }

    /**
     * Removes only the first condition with this name. The break stops the iteration just after
     * the removal, and an emptied list goes back to null so that getAttributeConditions reports
     * none.
     */
    public void removeAttributeCondition(final String name)
    {
        if (this.attributeConditions != null) {
            for (final AttributeCondition a : this.attributeConditions) {
                if (name.equals(a.getName())) {
                    this.attributeConditions.remove(a);
                    if (this.attributeConditions.size() == 0) {
                        this.attributeConditions = null;
                    }
                    break;
                }
            }
        }
    }

    /**
     * @param action the elementAction to set
     */
    public void setElementAction(final ElementAction action)
    {
        this.elementAction = action;
    }

    /**
     * @return the elementAction
     */
    public ElementAction getElementAction()
    {
        return this.elementAction;
    }

    /**
     * @param action the attribute action to add
     */
    public void addAttributeAction(final AttributeAction action)
    {
        if (this.attributeActions == null) {
            this.attributeActions = new ArrayList<AttributeAction>();
        }

        for (final AttributeAction a : this.attributeActions) {
            // Attribute actions are keyed by FieldNameRule equality, meaning the same type and the
            // same value. Two actions that set the same field therefore replace each other even
            // when they read their value from different attributes.
            if (a.getFieldNameRule().equals(action.getFieldNameRule())) {
                this.attributeActions.remove(a);
                this.attributeActions.add(action);
                return;
            }
        }
        this.attributeActions.add(action);
    }

    /**
     * Same pattern as removeAttributeCondition: only the first matching action is removed, the
     * loop breaks at once, and an emptied list becomes null.
     */
    public void removeAttributeAction(final FieldNameRule rule)
    {
        if (this.attributeActions != null) {
            for (final AttributeAction a : this.attributeActions) {
                if (rule.equals(a.getFieldNameRule())) {
                    this.attributeActions.remove(a);
                    if (this.attributeActions.size() == 0) {
                        this.attributeActions = null;
                    }
                    break;
                }
            }
        }
    }

    /**
     * @return the attributeActions
     */
    public List<AttributeAction> getAttributeActions()
    {
        return this.attributeActions != null ? Collections.unmodifiableList(this.attributeActions) : null;
    }

    /**
     * @param action the anchorAction to set
     */
    public void setAnchorAction(final AnchorAction action)
    {
        this.anchorAction = action;
    }

    /**
     * @return the anchorAction
     */
    public AnchorAction getAnchorAction()
    {
        return this.anchorAction;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        // Each present part is followed by a separator. For element p plus anchor attribute href
        // the builder holds "Element=p,AnchorAction=TargetAttribute=href, " before trimming.
        if (this.elementName != null) sb.append("Element=").append(this.elementName).append(",");
        if (this.attributeConditions != null) sb.append("AttributeConditions=").append(this.attributeConditions).append(", ");
        if (this.elementAction != null) sb.append("ElementAction=").append(this.elementAction).append(", ");
        if (this.attributeActions != null) sb.append("AttributeActions=").append(this.attributeActions).append(", ");
        if (this.anchorAction != null) sb.append("AnchorAction=").append(this.anchorAction).append(", ");
        String ret = sb.toString();
        // The last two characters are dropped only when there are at least two, so a rule with
        // nothing set prints as an empty string.
        if (ret.length() >= 2) ret = ret.substring(0, ret.length()-2);
        return ret;
    }

    /**
     * EXIST is the only rule built without a value; each of the other rules must be given one, as
     * the AttributeCondition constructors enforce.
     */
    public static enum MatchRule {
        EXIST, EXACT, PREFIX, SUFFIX, CONTAIN;
    }
    
    public static final class AttributeCondition
    {
        private String name;
        private MatchRule rule; //EXIST cannot have value, other rules must have
        private String value; //all values are lower case

        /**
         * This overload accepts only EXIST and leaves value null. Any other rule throws
         * IllegalArgumentException and must use the three-argument constructor.
         */
        public AttributeCondition(final String name, final MatchRule rule)
        {
            if (!rule.equals(MatchRule.EXIST)) {
                throw new IllegalArgumentException("Use the other ctor");
            }
            this.name = name;
            this.rule = rule;
        }

        public AttributeCondition(final String name, final MatchRule rule, final String value)
        {
            // The reverse check: EXIST is refused here, so every condition built by this overload
            // has a value.
            if (rule.equals(MatchRule.EXIST)) {
                throw new IllegalArgumentException("Use the other ctor");
            }
            this.name = name;
            this.rule = rule;
            // Storing the value lowercased means the original case of the configured value is not
            // kept.
            this.value = value.toLowerCase();
        }

        public String getName()
        {
            return this.name;
        }

        public MatchRule getRule()
        {
            return this.rule;
        }

        public String getValue()
        {
            return this.value;
        }

        @Override
        public String toString()
        {
            return "Name=" + this.name +
                ", MatchRule=" + this.rule + (value != null ? ", Value="+value : "");
        }
    }

    /**
     * Tells where a field name comes from. PLAIN is built without a value, while FIXED and
     * ATTRIBUTE must be given one, as the two constructors enforce.
     */
    public static final class FieldNameRule
    {
        public static enum Type {
            PLAIN, FIXED, ATTRIBUTE;
        }
        
        private Type type;
        private String value; //attribute name or the name of the fixed field

        public FieldNameRule(final Type type, final String value)
        {
            if (type.equals(Type.PLAIN)) {
                throw new IllegalArgumentException("Use the other ctor");
            }
            this.type = type;
            this.value = value;
        }

        public FieldNameRule(final Type type)
        {
            if (!type.equals(Type.PLAIN)) {
                throw new IllegalArgumentException("Use the other ctor");
            }
            this.type = type;
        }

        public final Type getType()
        {
            return this.type;
        }

        public String getValue()
        {
            return this.value;
        }

        @Override
        public boolean equals(final Object o)
        {
            // Values are compared null-safely, so two PLAIN rules, both with a null value, are
            // equal.
            if (o instanceof FieldNameRule) {
                final FieldNameRule other = (FieldNameRule)o;
                return this.type.equals(other.type)
                    && (this.getValue() == null ? other.getValue() == null : this.getValue().equals(other.getValue()));
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            // Consistent with equals: the type hash plus the value hash, or 0 for a null value.
            return this.type.hashCode() + (this.value != null ? this.value.hashCode() : 0);
        }

        @Override
        public String toString()
        {
            return "Type=" + this.type + (value != null ? ", Value="+value : "");
        }
    }

    /**
     * Base for element and attribute actions, holding the action type and an optional field-name
     * rule. Attribute actions always use FIELD.
     */
    public static class AbstractAction
    {
        public static enum Type
        {
            IGNORE, INLINE, FIELD
        }
        
        private Type type;
        private FieldNameRule rule;

        protected AbstractAction(final Type type, final FieldNameRule rule)
        {
            this.type = type;
            this.rule = rule;
        }

        public Type getType()
        {
            return this.type;
        }

        public FieldNameRule getFieldNameRule()
        {
            return this.rule;
        }

        @Override
        public String toString()
        {
            return "Type=" + this.type + (rule != null ? ", FieldNameRule="+rule : "");
        }
    }

    /**
     * The three flags start false and are set only through the protected setters, which the
     * subclass constructors call. IgnoreElementAction sets none of them. InlineElementAction sets
     * space and optionally paragraph end. FieldElementAction sets paragraph end and field end.
     */
    public static class ElementAction extends AbstractAction
    {
        private boolean isSpace;
        private boolean isParagraphEnd;
        private boolean isFieldEnd;

        protected ElementAction(final AbstractAction.Type type, final FieldNameRule rule)
        {
            super(type, rule);
        }

        protected void setSpace(final boolean isSpace)
        {
            this.isSpace = isSpace;
        }

        protected void setParagraphEnd(final boolean isParagraphEnd)
        {
            this.isParagraphEnd = isParagraphEnd;
        }

        protected void setFieldEnd(final boolean isFieldEnd)
        {
            this.isFieldEnd = isFieldEnd;
        }

        public boolean isFieldEnd()
        {
            return this.isFieldEnd;
        }

        public boolean isParagraphEnd()
        {
            return this.isParagraphEnd;
        }

        public boolean isSpace()
        {
            return isSpace;
        }

        @Override
        public String toString()
        {
            return super.toString() +
                ", IsSpace="+this.isSpace +
                ", IsParagraphEnd="+this.isParagraphEnd +
                ", IsFieldEnd="+this.isFieldEnd;
        }
    }
    
    public static final class IgnoreElementAction extends ElementAction
    {
        public IgnoreElementAction()
        {
            // An ignore action has no field-name rule, so getFieldNameRule returns null for it.
            super(Type.IGNORE, null/*no field name rule*/);
        }
    }
    
    public static final class InlineElementAction extends ElementAction
    {
        public InlineElementAction(final boolean addSpace)
        {
            super(Type.INLINE, null/*no field name rule*/);
            
            setSpace(addSpace);
        }
        
        /**
         * Chains to the one-argument constructor, so the space flag is set first and then
         * paragraph end. The one-argument form leaves paragraph end false.
         */
        public InlineElementAction(final boolean addSpace, final boolean isParagraphEnd)
        {
            this(addSpace);
            
            setParagraphEnd(isParagraphEnd);
        }
    }
    
    public static final class FieldElementAction extends ElementAction
    {
        /**
         * Field actions never set the space flag, so isSpace stays false for them.
         */
        public FieldElementAction(final FieldNameRule rule, final boolean isParagraphEnd, final boolean isFieldEnd)
        {
            super(Type.FIELD, rule);            
            
            setParagraphEnd(isParagraphEnd);
            setFieldEnd(isFieldEnd);
        }
    }
    
    public static final class AttributeAction extends AbstractAction
    {
        /**
         * The action's type is fixed to FIELD by the constructor, so only the field-name rule and
         * this optional attribute name vary between attribute actions.
         */
        private String valueAttr; //if not null holds the name of the attribute to get the value from

        public AttributeAction(final FieldNameRule rule, final String valueAttr)
        {
            super(Type.FIELD, rule);

            this.valueAttr = valueAttr;
        }

        public String getAttributeNameForValue()
        {
            return this.valueAttr;
        }

        @Override
        public String toString()
        {
            return super.toString() + ", AttrNameForValue="+this.valueAttr;
        }
    }

    /**
     * Holds only the name of an attribute, not its value; reading that attribute from an element
     * is left to the code using this rule.
     */
    public static final class AnchorAction
    {
        private String targetAttribute;

        public AnchorAction(final String targetAttribute)
        {
            this.targetAttribute = targetAttribute;
        }

        public String getTargetAttributeName()
        {
            return this.targetAttribute;
        }

        @Override
        public String toString()
        {
            return "TargetAttribute="+this.targetAttribute;
        }
    }

}
