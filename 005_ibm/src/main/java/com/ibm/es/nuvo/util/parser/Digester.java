/*
 * Walks an XML document with SAX and turns the elements it recognizes into calls on a target
 * object, guided by a ParseTree of element paths. parseTree puts the target on the stacks and
 * starts the parser. Each element that matches a child of the current tree node becomes the
 * current node, gets a fresh text buffer and pushes an object from its start method. At its end
 * tag the node's rules and end method receive the text, and the previous node and buffer come
 * back. Its state is in instance fields, so an instance runs one parse at a time.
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

public class Digester extends DefaultHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
			"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
	private Stack<ParseTreeNode> stack = new Stack<ParseTreeNode>();
	private Stack<Object> targets      = new Stack<Object>();
	private Stack<StringBuilder> buffers   = new Stack<StringBuilder>();
	private ParseTreeNode currentNode;
	/**
	 * Text of the innermost matched element; null before the first match, so characters drops text
	 * outside any matched element.
	 */
	private StringBuilder buffer;
	private SAXParser parser;
	private ParseTree tree;
	/**
	 * Objects for start and end methods: each matched start pushes exactly one entry and each
	 * matched end removes one, so the target stays at the bottom.
	 */
	private Stack<Object> objectStack = new Stack<Object>();

	public void init() throws ParserConfigurationException, SAXException {
		SAXParserFactory instance = SAXParserFactory.newInstance();
		
		// Turns off external DTD loading, validation and external entity resolution before the
		// parser is built; a factory that does not recognize one of these features makes init
		// throw.
		instance.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);
		instance.setFeature("http://xml.org/sax/features/validation",
				false);
		// Do not resolve external entities
		instance.setFeature("http://xml.org/sax/features/external-general-entities",
				false);
		instance.setFeature("http://xml.org/sax/features/external-parameter-entities",
				false);
		
		parser = instance.newSAXParser();
	}
	
	public void parseTree(InputStream is, ParseTree tree, Object target) throws ParserConfigurationException, SAXException, IOException {
		if(parser == null)
			init();
		
		this.tree         = tree;
		this.currentNode  = tree.getRoot();
		objectStack.push(target);
		targets.push(target);
		
		try {
			parser.parse(is, this);
		} finally {
			stack.clear();
			objectStack.clear();
			targets.clear();
			buffers.clear();
		}
	}
	
	public void startDocument () throws SAXException
	{
		super.startDocument();
	}
	
  public void startElement (String namespaceURI, String localname, String qName, Attributes attributes)
          throws SAXException
  {
    // Only children of the current tree node are candidates, and elements that match nothing
    // change no state. With path a/b, the b inside <a><x><b> still matches, and the text of x goes
    // into a's buffer.
    Vector<ParseTreeNode> children = currentNode.getChildren();
    ParseTreeNode node;
    qName = stripNameSpace(qName);
    
    for(Iterator<ParseTreeNode> it = children.iterator(); it.hasNext();) {
      node = it.next();
      if (node.getElementName().equals(qName))
      {
        buffers.push(buffer);
        buffer = new StringBuilder();
        currentNode = node;
        stack.push(currentNode);

        //Dispatch method
        dispatchStartElementMethod(currentNode);
        
       // The start method is dispatched before the begin rules, which run in the order added, each
       // handed this parser so it can use push, pop and peek.
       List<Rule> rules = node.getRules();
         if (rules != null) {
           try {
             for (Rule rule : rules) {
               rule.setParser(this);
               rule.begin(attributes);
             }
           } catch (Exception e) {
             throw new SAXException("Could not apply begin rule.",e);
           }
         }
        }
      }
    }
	
	private String stripNameSpace(String qName) {
		int l = qName.indexOf(':');
		// Requires the colon past position 0: ns:item becomes item, while :item is kept whole.
		if(l > 0) {
			qName = qName.substring(l + 1);
		}
		return qName;
	}

	public void endElement (String namespaceURI, String localname, String qName)
			throws SAXException {

		if(stack.size() == 0)
			return;
		
		ParseTreeNode node = stack.peek();
		qName = stripNameSpace(qName);
		
		if(node.getElementName().equals(qName)) {
			List<Rule> rules = node.getRules();
			if (rules != null) {
				try {
					if (buffer.length() > 0) {
						String value = buffer.toString();
						for (Rule rule : rules) {
							rule.chars(value);
						}
					}
					
					// End rules run in reverse of the begin order, so the last rule added finishes
					// first.
					for (int i = rules.size() - 1; i >= 0;i--)
					{
					  Rule rule = rules.get(i);
				    rule.end();
					}
	
				} catch (Exception e) {
					throw new SAXException("Could not apply chars/end rule.",e);
				}
			}
			
			// currentNode equals the stack top here, since startElement and the restore below keep
			// them in step; dispatchMethod pops the start object itself, so only one pop happens
			// per end.
			if(currentNode.isTreeLeaf() && currentNode.getEndElementMethodName() != null) {
				try {
					dispatchMethod(node);
				} catch (UnsupportedTypeException e) {
					throw new SAXException("Cannot parse configuration ", e);
				}
			} else {
				// Removes the object pushed at start when no end method pops it.
				objectStack.pop();
			}

			stack.pop();
			if(stack.isEmpty())
				currentNode = tree.getRoot();
			else 
				currentNode = stack.peek();
			
			if(!buffers.isEmpty())
				buffer = buffers.pop();
		}
	}

	public void characters (char ch[], int start, int length)
	{
		if(buffer != null)
			buffer.append(ch, start, length);
	}

	private void dispatchStartElementMethod(ParseTreeNode node) {
		Method m = null;

		String methodName = node.getStartElementMethodName();
		if(methodName == null) {
			// With no start method the current object is pushed again, so the pop at the end tag
			// still balances.
			objectStack.push(objectStack.peek());
			return;
		}
		
		//Dispatch the method
		Class<?>[] parameterTypes = new Class[1];  
        // The method must be public, have this name and take exactly one Object parameter; it is
        // looked up on the runtime class of the top object.
        parameterTypes[0] = Object.class;
		Object o = objectStack.peek();
			
		try {
			m = o.getClass().getMethod(methodName, parameterTypes);
		} catch (SecurityException e) {
			throw new IllegalArgumentException("Cannot access method to set property ", e);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("Cannot find method " + methodName + " to set property", e);
		}
		     
		Object[] parameters = new Object[1];  
		parameters[0] = o;
			
		try {
			Object resultObject = m.invoke(o, parameters);
			// A void or null-returning method leaves the current object in place, because the same
			// object is pushed again.
			if(resultObject == null) {
				resultObject = objectStack.peek();
			}
			
			objectStack.push(resultObject);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("Could not call method : " + methodName);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException("Could not call method : " + methodName);
		}

		return;
	}
	
	private void dispatchMethod(ParseTreeNode node) throws UnsupportedTypeException {

		Method m = null;

		String methodName = node.getEndElementMethodName();

		//Dispatch the method
		Class<?>[] parameterTypes = new Class[1];  
        // The lookup uses the node's parameter type, so a node typed int needs a method taking a
        // primitive int, not Integer.
        parameterTypes[0] = node.getParameterType();
        
		Object o = objectStack.pop();

		try {
			m = o.getClass().getMethod(methodName, parameterTypes);
		} catch (SecurityException e) {
			throw new IllegalArgumentException("Cannot access method to set property ", e);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("Cannot find method " + methodName + " to set property", e);
		}
		     
		Object[] parameters = new Object[1];  
		
		// Text is converted without trimming: for an int node, text 42 gives Integer 42, while
		// text with surrounding spaces makes parseInt throw NumberFormatException, which
		// endElement does not wrap. Boolean text other than true, in any case, gives false.
		if(node.getParameterType() == String.class) {
			parameters[0] = buffer.toString();
		} else  if(node.getParameterType() == int.class) {
			parameters[0] = new Integer(Integer.parseInt(buffer.toString()));
		} else  if(node.getParameterType() == double.class) {
			parameters[0] = new Double(Double.parseDouble(buffer.toString()));
		} else  if(node.getParameterType() == long.class) {
			parameters[0] = new Long(Long.parseLong(buffer.toString()));
		} else  if(node.getParameterType() == boolean.class) {
			parameters[0] = new Boolean(Boolean.parseBoolean(buffer.toString()));
		} else {
			throw new UnsupportedTypeException("does not support type " + node.getParameterType().toString());
		}
		
		try {
			m.invoke(o, parameters);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Illegal argument for method " + methodName + " to set property", e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("Illegal access for method " + methodName + " to set property", e);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException("Invocation target for method " + methodName + " to set property", e);
		}
	}

	public void push(Object obj) {
		targets.push(obj);
	}

	public Object pop() {
		return targets.pop();
	}

	public Object peek() {
		return targets.peek();
	}
}
