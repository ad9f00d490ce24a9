/*
 * Holds disambiguation rules keyed by their condition, with at most one rule per condition, and
 * converts them to and from an XML rule-book document. load reads a rule-book element that fixes
 * the tag handler, then one rule element per rule, parsing tags through that handler. save writes
 * the same attributes back, sorted by priority, so the file lists rules in rank order.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.DLT;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.tagger.TagHandler;
import com.ibm.dltj.tagger.feature.DefaultTagHandler;
import com.ibm.dltj.util.XMLWriter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class UnsupervisedRuleBook<T> extends DefaultResource {
	
	static String getCopyright() {
		return "\n\n(C) Copyright Sample Software Group 2003, 2009.\n\n";
	}
	
	/**
	 * The rule book
	 */
	private final Map<UnsupervisedRule.Condition<?, T>, UnsupervisedRule<T>> book = new HashMap<UnsupervisedRule.Condition<?, T>, UnsupervisedRule<T>>();

	/**
	 * Tag handler
	 */
	private TagHandler<T> handler;

	
	/**
	 * ID
	 */
	public static final String ID = "rule-book.xml";
	
	/**
	 * Constructs a rule book.
	 */
	public UnsupervisedRuleBook(){
		this(ID);
	}

	/**
	 * Constructs a rule book.
	 * @param id an id of the resource.
	 */
	public UnsupervisedRuleBook(String id) {
		super(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.dltj.tagger.impl.DefaultResource#load(java.io.DataInputStream)
	 */
	@Override
	public void load(DataInputStream in) throws IOException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();

			DefaultHandler saxHandler = new DefaultHandler() {
				@Override
				public void processingInstruction(String target, String data)
						throws SAXException {
					if ("languageware".equals(target)) {
						try {
							int b = data.indexOf("version=\"")
									+ "version=\"".length();
							data.substring(b, data.indexOf('"', b));
						} catch (NumberFormatException e) {
							throw new SAXException(Messages.getString(
									"error.schema.pi", target, data));
						}
					}
				}

				@SuppressWarnings("unchecked")
				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes) throws SAXException {
					// This element must come before any rule element, because rules parse their
					// tags through the handler set here; an unknown tag set or handler class ends
					// load with an IOException.
					if (qName.equals("rule-book")) {
						String tagset = null;
						String tagHandlerClass = null;
						String value;
						if ((value = attributes.getValue("tag-set")) != null)
							tagset = value;
						if ((value = attributes.getValue("tag-handler")) != null)
							tagHandlerClass = value;
						try {
							setHandler((TagHandler<T>) DLTTagHandlerFactory
									.createHandler(tagset, tagHandlerClass));
						} catch (IllegalArgumentException e) {
							throw new SAXException(e);
						}
					}

					if (qName.equals("rule")) {
						int contextLocation = 0;
						Object contextFeature = null;

						String value;
						if ((value = attributes.getValue("context-location")) != null) {
							// Any value other than next is read as the previous token; a missing
							// attribute leaves location 0.
							contextLocation = "next".equals(value) ? UnsupervisedRule.Condition.NEXT_TOKEN : UnsupervisedRule.Condition.PREVIOUS_TOKEN;
						}
						// context-tag is checked first, so a context-word beside it is ignored; a
						// tag becomes a parsed T while a word stays a String, which is how save
						// tells them apart.
						if ((value = attributes.getValue("context-tag")) != null) {
							contextFeature = (T) handler.parse(value);
						} else if ((value = attributes.getValue("context-word")) != null) {
							contextFeature = value;
						}

						Object target = null;
						if ((value = attributes.getValue("tag-candidate")) != null) {
							target = (T) handler.parse(value);
						}

						Object predicate = null;
						if ((value = attributes.getValue("tag-assignment")) != null) {
							predicate = (T) handler.parse(value);
						}

						// Defaults to 1; a non-numeric value throws NumberFormatException, which
						// is turned into an IOException below.
						int priority = 1;
						if ((value = attributes.getValue("priority")) != null) {
							priority = Integer.parseInt(value);
						}

						UnsupervisedRule.Condition condition = new UnsupervisedRule.Condition(
								contextFeature, contextLocation, target);
						UnsupervisedRule<T> rule = new UnsupervisedRule(
								condition, predicate, priority);
						// Going through add means a repeated condition keeps whichever rule has
						// the lower priority value.
						add(rule);
					}
				}
			};

			saxParser.parse(in, saxHandler);
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		} catch (NumberFormatException e) {
			throw new IOException(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.dltj.tagger.impl.DefaultResource#save(java.io.DataOutputStream)
	 */
	@Override
	public void save(DataOutputStream out) throws IOException {
		assert handler != null;
		try {
			// PrintWriter does not throw on write errors, so the checkError call at the end is
			// what reports them.
			PrintWriter pw = new PrintWriter(
					new OutputStreamWriter(out, "utf-8"));
			XMLWriter writer = new XMLWriter(pw);
			writer.writeStartDocument();
			writer.writeProcessingInstruction("languageware", "version=\""
					+ DLT.getStrVersion() + "\"");

			ArrayList<UnsupervisedRule<T>> rules = new ArrayList<UnsupervisedRule<T>>(
					book.values());
			// Ascending priority lists rules in the order the trainer numbered them, earliest
			// learned first.
			Collections.sort(rules, new Comparator<UnsupervisedRule<T>>() {
				public int compare(UnsupervisedRule<T> o1, UnsupervisedRule<T> o2) {
					return o1.priority() - o2.priority();
				}
			});

			writer.writeStartElement("rule-book");
			writer.writeAttribute("tag-set", handler.getType().getName());
			// The handler class is written only when it differs from the default; when the
			// attribute is missing, load passes null to the factory.
			if (handler.getClass() != DefaultTagHandler.class) {
				writer.writeAttribute("tag-handler", handler.getClass()
						.getName());
			}
			for (UnsupervisedRule<T> rule : rules) {
				UnsupervisedRule.Condition condition = rule.condition();
				writer.writeStartElement("rule");
				writer.writeAttribute("context-location",
						condition.location() == UnsupervisedRule.Condition.NEXT_TOKEN ? "next" : "prev");
				// A String feature is written as a context word and anything else as a tag printed
				// by the handler, matching the two attributes load reads.
				if (condition.feature() instanceof String) {
					writer.writeAttribute("context-word", (String) condition
							.feature());
				} else {
					writer.writeAttribute("context-tag", (String) handler
							.toString((T) condition.feature()));
				}
				writer.writeAttribute("tag-candidate", handler.toString((T) condition.chi()));
				writer.writeAttribute("tag-assignment", handler.toString(rule.predicate()));
				writer.writeAttribute("priority", Integer.toString(rule.priority()));
				writer.writeEndElement();
			}

			writer.writeEndElement();
			writer.writeEndDocument();
			writer.flush();
			if (pw.checkError())
				throw new IOException("Error writing rule book");
		} catch (DLTException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Unlike clear, close also drops the handler, so save needs a new handler set first.
	 */
	public void close() throws IOException {
		book.clear();
		handler = null;
	}

	/**
	 * Keeps the handler, so the book can be refilled and saved with the same tag set.
	 */
	public void clear() {
		book.clear();
	}

	public TagHandler<T> getHandler() {
		return handler;
	}

	public void setHandler(TagHandler<T> handler) {
		this.handler = handler;
	}

	public void add(UnsupervisedRule<T> rule) {
		// Against an existing rule of priority 2, a new rule of priority 1 replaces it, while a
		// new rule of priority 2 or 3 is discarded.
		UnsupervisedRule<T> dup = book.get(rule.condition());
		// a lower priority value wins over an existing rule
		if (dup == null || dup.priority() > rule.priority())
			book.put(rule.condition(), rule);
	}

	public UnsupervisedRule<T> get(
			UnsupervisedRule.Condition<?, T> condition) {
		return book.get(condition);
	}

	
	public int size() {
		return book.size();
	}
	
}
