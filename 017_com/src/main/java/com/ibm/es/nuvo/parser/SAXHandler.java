package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns SAX events into Segments for a ParserHandler, using ParserFieldMapper rules to pick each
 * element's field and flags. Set the URI, metadata and handler before parsing.
 */
public class SAXHandler extends DefaultHandler {

	private static final String copyright =
		"Example Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private String uri;

	private Metadata metadata;

	private ParserHandler handler;

	/**
	 * Default state for the content outside any mapped element
	 */
	private static final State DEFAULT_STATE = new State(null, Flags.FLAG_PARAGRAPH);

	/**
	 * Current data state
	 */
	private State state;

	/**
	 * Stack of recent states as defined by container elements in the hierarchy
	 */
	private Stack<State> stateStack = new Stack<State>();

	private ParserFieldMapper mapper;

	public void setURL(String baseUrl, String relativeUrl) {
		setURI(baseUrl);
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	public void setParserHandler(ParserHandler handler) {
		this.handler = handler;
	}

	public SAXHandler(ParserFieldMapper mapper) {
		this.mapper = mapper;
	}

	/**
	 * SAX Handler Implementation
	 */
	@Override
	public void startDocument()
		throws SAXException {

		// Each parse starts from the default state with an empty stack, so one instance can handle
		// several documents.
		state = DEFAULT_STATE;

		stateStack.clear();
		try {
			handler.startDocument(uri, metadata);
		} catch (ParserException e) {
			throw new SAXHandlerException(e);
		}
	}

	/**
	 * SAX Handler Implementation
	 */
	@Override
	public void endDocument()
		throws SAXException {

		try {
			handler.endDocument();
		} catch (ParserException e) {
			throw new SAXHandlerException(e);
		}
	}

	private void startParagraph(int state)
		throws ParserException {

		if ((state & (Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND)) != 0 &&
			(this.state.flags & Flags.FLAG_IGNORE) == 0) {
			// Add implied paragraph segment declaration
			Segment seg = Segment.newSegment(
				this.state.field, this.state.flags | Flags.FLAG_PARAGRAPH);
			handler.addSegment(seg);
		}
	}

	private void endParagraph()
		throws ParserException {

		if ((this.state.flags & (Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND)) != 0 &&
			(this.state.flags & Flags.FLAG_IGNORE) == 0) {
			// Add implied paragraph segment declaration
			Segment seg = Segment.newSegment(
				this.state.field, this.state.flags);
			handler.addSegment(seg);
		}
	}

	/**
	 * SAX Handler Implementation
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
		throws SAXException {

		// Save previous state
		stateStack.push(state);

		// Do not start new state if in current field
		if ((this.state.flags & Flags.FLAG_IGNORE) != 0) {
			// The state was already pushed, so the matching endElement pops it and stack depth
			// always equals element depth.
			return;
		}

		try {

			boolean enclosing = false;

			// Try to match tag to specific field rule
			ParserFieldMapper.Rule rule = mapper.match(qName, attrs);

			if (rule != null) {

				// Add the field values supplied by the rule
				List<ParserFieldMapper.FieldEntry> fields = rule.getFields(attrs);
				if (fields != null) {
					for (Iterator<ParserFieldMapper.FieldEntry> it = fields.iterator();it.hasNext();) {
						ParserFieldMapper.FieldEntry field = it.next();
						// Ignore previous state and set flags
						int fldFlags = field.getFlags() | Flags.FLAG_FIELDEND | Flags.FLAG_PARAGRAPH;
						startParagraph(fldFlags);
						Segment seg = Segment.newSegment(field.getName(), field.getValue(), fldFlags);
						handler.addSegment(seg);
						startParagraph(fldFlags);
					}
				}

				switch (rule.getElementRuleType()) {

					case IGNORE:
						// Skip all content and element content until end of element
						startParagraph(rule.getFlags());
						// A null field with the rule's flags plus FLAG_IGNORE, the bit characters() and
						// startElement test, so content is dropped.
						this.state = new State(null, rule.getFlags() | Flags.FLAG_IGNORE);
						return;

					case INLINE:
						// Keep the current field mask and take the remaining flags from the rule
						int flags =
							(this.state.flags & Flags.MASK_BASE_TYPE) | (rule.getFlags() & Flags.MASK_ADDITIONAL_TYPE);
						// Example: current flags 0x10003 and rule flags 0x20005 give 0x20003.
						startParagraph(flags);
						this.state = new State(this.state.field, flags);
						enclosing = true;
						break;

					case FIELD:
						String newField = rule.getFieldNameForElement(attrs);
						if (newField != null) {
							startParagraph(rule.getFlags());
							this.state =
								new State(("_plain".equals(newField)) ? null : newField, rule.getFlags());
							enclosing = true;
						}
						break;

					default:
						break;
				}
			}

			if (enclosing) {

				// rule is non-null here, because enclosing is set only inside the rule branch.
				String url = rule.getTargetURLForAnchor(attrs);

				if (url != null) {
					// Mark Annotation boundary with empty annotation segment
					this.state.flags |= Flags.FLAG_ANCHORTEXT;
					// Preserve field value mask reported in rule
					Segment seg = Segment.newSegment(
						this.state.field, url, (this.state.flags & Flags.MASK_BASE_TYPE) | Flags.FLAG_TARGETURL);
					handler.addSegment(seg);
				}
			} else {
				// Unmatched elements share the parent's state object, so their text goes to the
				// parent's field.
				startParagraph(this.state.flags);
			}
		} catch (ParserException e) {
			throw new SAXHandlerException(e);
		}
	}

	/**
	 * SAX Handler Implementation
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException {

		try {
			// This must run before the pop, while the closing element's state is current. The
			// separator is likewise read from that state, and the space goes into the parent's
			// field.
			endParagraph();
			// FLAG_SPACE: element content is separated by a space
			boolean separator = (this.state.flags & Flags.FLAG_SPACE) != 0;
			this.state = stateStack.pop();

			if (separator &&
				(this.state.flags & Flags.FLAG_IGNORE) == 0) {
				char[] ch = { ' ' };
				Segment seg = Segment.newSegment(
					this.state.field, ch, 0, 1, this.state.flags & Flags.MASK_BASE_TYPE);
				handler.addSegment(seg);
			}
		} catch (ParserException e) {
			throw new SAXHandlerException(e);
		}
	}

	/**
	 * SAX Handler Implementation
	 */
	@Override
	public void characters(char ch[], int start, int length)
		throws SAXException {

		try {
			// Empty chunks and text under FLAG_IGNORE are dropped. Only the low 16 flag bits travel with
			// text.
			if (length > 0 &&
				(this.state.flags & Flags.FLAG_IGNORE) == 0) {
				Segment seg = Segment.newSegment(
					this.state.field, ch, start, length, this.state.flags & Flags.MASK_BASE_TYPE);
				handler.addSegment(seg);
			}
		} catch (ParserException e) {
			throw new SAXHandlerException(e);
		}
	}

	/**
	 * Push-pop state structure
	 */
	static class State {

		public String field;

		public int flags;

		public State(String field, int flags) {
			this.field = field;
			this.flags = flags;
		}
	}
}
