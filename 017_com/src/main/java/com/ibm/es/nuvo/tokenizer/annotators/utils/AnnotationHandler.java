/*
 * Reads an XCAS-style XML document through SAX callbacks and collects one AnnotationInfo for each
 * direct child of the root CAS element. A small state machine moves from START to IN_CAS on the
 * root tag, to IN_ANNOTATOR on each child, and back to IN_CAS when that child closes. Reaching END
 * on the closing CAS tag makes any later tag an error. startDocument must run first because it
 * creates the result list and resets the state. An optional name filter limits which children are
 * kept, and getAnnotations returns the list once parsing ends.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AnnotationHandler extends DefaultHandler {
	private static final String COPYRIGHT = 
    	"Examplesoft Confidential OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or " +
    	"otherwise divested of its trade secrets, irrespective of what " +
    	"has been deposited with the U.S. Copyright Office.";
	
	/**
	 * START is before the root, IN_CAS is between children, IN_ANNOTATOR is inside one child, and
	 * END is after the root closes.
	 */
	private enum State {
		START, 
		IN_CAS, 
		IN_ANNOTATOR, 
		END
	}

	/**
	 * Names of the children to capture; while null, every child of CAS is captured.
	 */
	Vector<String> annotationList;
	AnnotationInfoList annotations;
	State docState;
	String currentAnnotation;
	/**
	 * Set only while inside a child that passed the filter; it stays null for filtered-out
	 * children, so nothing is added when they close.
	 */
	AnnotationInfo curAnnInfo;

	/**
	 * Called every time an end tag is found
	 * 
	 */
	public void endElement( 
		String uri, String localName, String qName) throws SAXException {
		
		switch (docState) {
		case IN_CAS:
			if (qName.equals("CAS"))
				docState = State.END;
			else
				throw 
					new SAXException("end tag to CAS expected");
			break;
		// Inside a child, end tags with other names come from nested elements and are ignored;
		// only the tag matching currentAnnotation closes the child.
		case IN_ANNOTATOR:
			if (currentAnnotation != null) {
				if (currentAnnotation.equals(qName)) {
					// Annotation ends. Add to List
					if (curAnnInfo != null){
						annotations.addAnnotationInfo(curAnnInfo);
						curAnnInfo = null;
					}
					currentAnnotation = null;
					docState = State.IN_CAS;
				}
			}
			else
				throw 
					new SAXException("annotation name is null");
			break;
		// A closing tag in START or END means it came before the root opened or after the root
		// closed.
		default:
			throw new SAXException("invalid state for closing tag" );
		}
	}
	
	/**
	 * Called every time a start tag is found
	 * 
	 */
	public void startElement(final String namespace, 
		final String localname, final String qname, 
		final Attributes attrs) throws SAXException 
	{
		switch (docState) {
			case START:
				if (qname.equals("CAS")) 
					docState = State.IN_CAS;
				else
					throw new SAXException(
						"invalid start tag - expect \"CAS\"");
				break;
				
			case IN_CAS:
				// Every child enters IN_ANNOTATOR even when the filter rejects it, so its nested
				// tags are skipped either way.
				docState = State.IN_ANNOTATOR;
				currentAnnotation = qname;
				
				// Check if annotator name is in 
				// the list of annotations to be captured
				if ( (annotationList == null) ||
					 (annotationList.contains(qname)) ) {
					curAnnInfo = new AnnotationInfo();
					curAnnInfo.setAnnotatorName(qname);
					
					// Save annotation attributes
					int attrCnt = attrs.getLength();
					for (int i = 0; i < attrCnt; i++) {
						String key = attrs.getQName(i);
						String val = attrs.getValue(i);
						
						// Only the value "1" sets indexed to true. begin and end go through the
						// String setters, so a value that does not parse leaves them at 0. For
						// example, begin="12" end="17" gives the range 12..17.
						if (key.equals("_indexed")) {
							curAnnInfo.setIndexed(
								val.equals("1") ? true : false);
						}
						else if (key.equals("begin")) {
							curAnnInfo.setBegin(val);
						}
						else if (key.equals("end")) {
							curAnnInfo.setEnd(val);
						}
						else {
							// Any other attribute is kept verbatim, keyed by its qualified name.
							curAnnInfo.addAttribute(key, val);
						}
					}
				}
				break;
				
			// Elements nested inside an annotation contribute nothing, not even their attributes.
			case IN_ANNOTATOR:
				break;
				
			default:
				throw new SAXException(
					"invalid state within startElement: " + 
					namespace + "/" + 
					qname + "/" + 
					qname); 
		}
	}

	/**
	 * Complete processing on the document
	 * 
	 */
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Begin document parsing
	 * 
	 */
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh list on each document, so a reused handler does not mix results from earlier
		// parses.
		annotations = new AnnotationInfoList();
		docState = State.START;
	}
	
	public void setAnnotationList(Vector<String> annList) {
		// Copies the given names, so later changes to annList do not affect the filter; annList
		// must not be null.
		this.annotationList = new Vector<String>();
		this.annotationList.addAll(annList);
	}
	
	/**
	 * Get the list of annotations
	 * 
	 * @return The annotations collected while parsing.
	 */
	public AnnotationInfoList getAnnotations() {
		// Null until startDocument has run.
		return annotations;
	}
}
