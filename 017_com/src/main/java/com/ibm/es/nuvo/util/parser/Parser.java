/*
 * Maps an XML stream onto a caller's object graph by walking a ParseTree in step with SAX events.
 * parse puts the root target on two stacks and runs the SAX parser with this handler. A start tag
 * that names a child of the current tree node makes that node current and pushes it. It then calls
 * the node's optional start method by reflection to choose the object that receives nested data,
 * and runs the node's rules. The matching end tag feeds the collected text to the rules, calls the
 * node's end method with the text converted to its parameter type, and steps back to the parent
 * node.
 */
package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.util.parser.rule.Rule;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Parser extends DefaultHandler
{
	private static final String copyright = "IBM Confidential " +
          "OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM " +
          "Corp. 2006, 2008. All Rights Reserved.The source code for this " +
          "program is not published or otherwise divested of its trade " +
          "secrets, irrespective of what has been deposited with the U.S. " +
          "Copyright Office.";

    /**
     * Tree nodes of the open matched elements, innermost on top; elements that match no node are
     * never pushed here.
     */
    private Stack<ParseTreeNode> stack = new Stack<ParseTreeNode>();
	/**
	 * Stack handed to rules through push, pop and peek; it starts with the parse target and is
	 * separate from objectStack, which the start and end methods use.
	 */
	private Stack<Object> targets = new Stack<Object>();
	private ParseTreeNode currentNode;
	/**
	 * Text of the most recently matched element, null until the first match; text inside nested
	 * unmatched elements is added to the enclosing matched element's buffer.
	 */
	private StringBuilder buffer;
	private SAXParser parser;
	private ParseTree tree;
	/**
	 * Receivers for reflective calls: each matched start tag pushes one entry and each matched end
	 * tag removes one, so the top is the object for the innermost open element.
	 */
	private Stack<Object> objectStack = new Stack<Object>();

	public Parser() throws ParseException
	{
		try 
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Turns off DTD loading, validation and external entity resolution, so only the given
			// stream is read; a factory that does not recognise one of these features fails here
			// and the constructor throws ParseException.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/validation", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = factory.newSAXParser();
		} 
		catch (ParserConfigurationException e) 
		{
			throw new ParseException("Cannot create parser", e);
		} catch (SAXException e) {
			throw new ParseException("Cannot create parser", e);
		}
	}
	
	/**
	 * The tree and current node are held on this instance, so parses on one Parser must not
	 * overlap; the finally block empties the stacks for the next call.
	 */
	public void parse(InputStream input, ParseTree tree, Object target) throws ParseException
	{
		this.tree = tree;
		this.currentNode = tree.getRoot();
		// The target goes on both stacks: objectStack for the reflective start and end methods,
		// targets for rules.
		objectStack.push(target);
		targets.push(target);
		try
		{
			parser.parse(input, this);
		}
		catch (IOException e)
		{
			throw new ParseException("Cannot parse document ", e);
		}
		catch (SAXException e)
		{
			throw new ParseException("Cannot parse document ", e);
		}
		finally
		{
			stack.clear();
			objectStack.clear();
			targets.clear();
		}		
	}

	@Override
	public void startDocument() throws SAXException 
	{
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) 
	{
		// Only children of the current node are candidates, so an element is matched by its place
		// under already matched ancestors; the stripped prefix lets <ns:item> match a node named
		// item.
		Vector children = currentNode.getChildren();
		String childName = stripNameSpace(qName);
		Iterator iter = children.iterator();
		while(iter.hasNext())
		{
			ParseTreeNode node = (ParseTreeNode) iter.next();
			if (node.getElementName().equals(childName))
			{
				// A fresh buffer per match drops any text that came before this tag.
				buffer = new StringBuilder();
				currentNode = node;
				stack.push(currentNode);
				try {
					// Runs before the rules and before the end tag, so objectStack already has
					// this element's receiver on top.
					dispatchStartElementMethod(currentNode);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (UnsupportedTypeException e) {
					e.printStackTrace();
				}
				List rules = node.getRules();
				if (rules != null)
				{
					try
					{
						Iterator ruleIter = rules.iterator();
						while(ruleIter.hasNext())
						{
							Rule rule = (Rule) ruleIter.next();
							// Each rule gets this parser so it can use the targets stack; begin
							// runs in list order with the tag's attributes.
							rule.setParser(this);
							rule.begin(attributes);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private String stripNameSpace(String elementName)
	{
		// For example "ns:item" gives "item"; a name without a colon, or with the colon first, is
		// returned unchanged.
		int index = elementName.indexOf(':');
		if (index > 0)
		{
			elementName = elementName.substring(index+1);
		}
		return elementName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		// An end tag that arrives while no matched element is open has nothing to close.
		if (stack.size() == 0)
		{
			return;
		}
		ParseTreeNode node = stack.peek();
		String tag = stripNameSpace(qName);
		// Only the top node's name can match, so end tags of elements that were never matched pass
		// through without effect.
		if (node.getElementName().equals(tag))
		{
			List rules = node.getRules();
			if (rules != null)
			{
				try
				{
					// chars is called only when text was collected; end then runs in reverse list
					// order, so the rule begun last ends first.
					if (buffer.length() > 0)
					{
						String content = buffer.toString();
						Iterator ruleIter = rules.iterator();
						while(ruleIter.hasNext())
						{
							Rule rule = (Rule) ruleIter.next();
							rule.chars(content);
						}
					}
					for (int i = rules.size() - 1; i >= 0; i--)
					{
						Rule rule = (Rule) rules.get(i);
						rule.end();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			// normal tree node
			if (currentNode.isTreeLeaf() && (currentNode.getEndElementMethodName() != null))
			{
				try {
					
					// Unlike failures in startElement, failures here abort the parse as a
					// SAXException, which parse turns into ParseException.
					dispatchMethod(node);
				} catch (ParseException e) {
					throw new SAXException("Cannot parse configuration ", e);
				} catch (UnsupportedTypeException e) {
					throw new SAXException("Cannot parse configuration ", e);
				}
			}
			else
			{
				// Removes the object pushed at start when no end method pops it.
				objectStack.pop();
			}
			// Returns to the parent node, or to the root once a top-level element closes, so the
			// next start tag searches the right children.
			stack.pop();
			if (stack.isEmpty()) 
			{
				currentNode = tree.getRoot();
			}
			else
			{
				currentNode = stack.peek(); 
			}
		}
	}

	/**
	 * Text that arrives before the first matched element is dropped because buffer is still null.
	 */
	public void characters(char[] ch, int start, int length) 
	{
		if(buffer != null)
		{
			buffer.append(ch, start, length);
		}
	}

	/**
	 * Pushes one object: with no start method the current receiver is repeated, so the end side
	 * can always remove one entry.
	 */
	private void dispatchStartElementMethod(ParseTreeNode node) throws ParseException, UnsupportedTypeException
	{
		String methodName = node.getStartElementMethodName();
		if (methodName == null)
		{
			objectStack.push(objectStack.peek());
		}
		else
		{
			Class[] parameterType = new Class[1];	
			parameterType[0] = Object.class;
			Object receiver = objectStack.peek();
			Method method = null;
			try {
				// getMethod finds only a public method whose single parameter is exactly Object;
				// the receiver is passed as its own argument.
				method = receiver.getClass().getMethod(methodName, parameterType);
			} catch (SecurityException e) {
				throw new ParseException("Cannot access method to set property ", e);
			} catch (NoSuchMethodException e) {
				throw new ParseException("Cannot find method " + methodName + " to set property", e);
			}
			Object[] methodArgs = new Object[1];
			methodArgs[0] = receiver;
			try {
				Object instance = method.invoke(receiver, methodArgs);
				if (instance == null) // means still same object;
				{
					instance = objectStack.peek();
				}
				// A non-null result, such as a newly built child object, becomes the receiver for
				// nested elements until this element ends.
				objectStack.push(instance);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Pops the receiver pushed at this element's start and passes it the element's text, converted
	 * to the node's parameter type.
	 */
	private void dispatchMethod(ParseTreeNode node) throws ParseException, UnsupportedTypeException
	{
		String methodName = node.getEndElementMethodName();
		Class[] parameterType = new Class[1];	
		parameterType[0] = node.getParameterType();
		Object receiver = objectStack.pop();
		Method method = null;
		try 
		{
			// The parameter type must match exactly, so a node typed int needs a method taking
			// int, not Integer.
			method = receiver.getClass().getMethod(methodName, parameterType);
		} 
		catch (SecurityException e) 
		{
			throw new ParseException("Cannot access method to set property ", e);
		} 
		catch (NoSuchMethodException e) 
		{
			throw new ParseException("Cannot find method " + methodName + " to set property", e);
		}
		Object[] methodArgs = new Object[1];
		
		// The untrimmed buffer is converted: with int, "42" becomes 42 and " 42" throws
		// NumberFormatException; with boolean, "true" in any case gives true and all other text
		// gives false.
		if (node.getParameterType() == String.class)
		{
			methodArgs[0] = buffer.toString();
		}
		else if (node.getParameterType() == int.class)
		{
			methodArgs[0] = new Integer(Integer.parseInt(buffer.toString()));
		}
		else if (node.getParameterType() == double.class)
		{
			methodArgs[0] = new Double(Double.parseDouble(buffer.toString()));
		}
		else if (node.getParameterType() == long.class)
		{
			methodArgs[0] = new Long(Long.parseLong(buffer.toString()));
		}
		else if (node.getParameterType() == boolean.class)
		{
			methodArgs[0] = new Boolean(Boolean.parseBoolean(buffer.toString()));
		}
		else
		{
			// Any other parameter type, including Integer or float, is rejected.
			throw new UnsupportedTypeException("does not support type " + node.getParameterType().toString());
		}
		try {
			method.invoke(receiver, methodArgs);
		} catch (IllegalArgumentException e) {
			throw new ParseException("Illegal argument for method " + methodName + " to set property", e);
		} catch (IllegalAccessException e) {
			throw new ParseException("Illegal access for method " + methodName + " to set property", e);
		} catch (InvocationTargetException e) {
			throw new ParseException("Invocation target for method " + methodName + " to set property", e);
		}
	}

	/**
	 * push, pop and peek work on the targets stack that rules use; pop and peek on an empty stack
	 * throw EmptyStackException.
	 */
	public void push(Object obj)
	{
		targets.push(obj);
	}
	
	public Object pop()
	{
		return targets.pop();
	}
	
	public Object peek()
	{
		return targets.peek();
	}
}
