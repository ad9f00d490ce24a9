package com.ibm.es.nuvo.util.parser.rule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A Rule to use when the value of an attribute is to be set in a sub
  * component. The pattern for this value must be set accordingly and the
  * sub component that will hold the attribute must be at the top of the
  * parser's stack. Use the push rule for this.
  * <br><br>
  * <b>SubComponentRule Example</b>
  * <br>
  * Assumes that class ComponentA has a sub component ComponentB whose value
  * needs to be set.
  * The push rule pushes the subcomponent onto the stack and the
  * CallMethodRule then uses the pushed component to set the property.
  * <pre>&lt;componentA&gt;
  * &lt;componentB attrib="123"/&gt;
  * ...
  * parserForNuvo.addRule("componentA/componentB", new PushRule("componentB"));
  *&nbsp;
  * parserForNuvo.addRule("componentA/componentB", new SubComponentRule("setAttrib", new String[]{"attrib"}, null));
  *&nbsp;
  * public class ParserForNuvo {
  *    ...
  *    public void setComponentA(Object componentA){
  *        this.componentA = componentA;
  *    }
  *}
  * public class ComponentA {
  *    ...
  *    public void setComponentB(Object componentB){
  *        this.componentB = componentB;
  *    }
  *}
  * public class ComponentB {
  *    ...
  *    // attribute is set in sub component B on top of the parser stack
  *    public void setAttrib(String attribValue){
  *        this.attribValue = attribValue;
  *    }
  *}</pre>
  */
public class SubComponentRule extends CallMethodRule {

	private final static String copyright = "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited "  +
    "with the U.S. Copyright Office.";
    private boolean pushed = false;
    public SubComponentRule(String method) {
        super(method);
    }

    public SubComponentRule(String method,
                        String[] attributes,
                        Object[] defaultValues) {
        super(method, attributes, defaultValues);
    }


    protected Object invokeMethod(Method meth, Object obj, Object[] args)
    		throws IllegalAccessException, InvocationTargetException {
    	Object ok = super.invokeMethod(meth, obj, args);

    	// if the method returned an object, push it onto the parser stack
    	if (ok != null) {
    		pushed = true;
    		getParser().push(ok);
    	}

    	return(ok);
    }

    public void end() {
    	if (pushed) {
    		pushed = false;
    		getParser().pop();
    	}
    }
}
