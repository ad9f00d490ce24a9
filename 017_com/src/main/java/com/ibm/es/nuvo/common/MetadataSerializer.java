/*
 * Turns an object into a UTF-8 XML document and back, with subclasses defining the element layout
 * through three hooks. The constructor builds one parse tree via prepareParseTree; serialize fills
 * a borrowed XMLTagger through writeTo, while deserialize uses a borrowed Parser and that tree to
 * fill a fresh createInstance result.
 */
package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 * MetadataSerializer is a Helper class which implements the serialization and
 * deserialization of a "metadatapart" XML element.
 * 
 * The parseTree does not need to be created in the calling (owning) class
 */
abstract class MetadataSerializer<T> {

  private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private ParseTree parseTree;

  private SoftReferencePool<Parser> parsers;

  private SoftReferencePool<XMLTagger> taggers = new SoftReferencePool<XMLTagger>();

  protected abstract void writeTo(T object, XMLTagger xmlTagger);

  protected abstract T createInstance();

  protected abstract void prepareParseTree(ParseTree parseTree);

  /**
   * prepareParseTree runs inside the superclass constructor, before subclass field initializers,
   * so an override must not depend on its own instance fields.
   */
  public MetadataSerializer() {
    parsers = new SoftReferencePool<Parser>();
    parseTree = new ParseTree();
    prepareParseTree(parseTree);
  }

  void serialize(OutputStream stream, T object) throws IOException {
    XMLTagger xmlTagger = null;
    // The pool has no locking of its own, so every get and add here is wrapped in a block on that
    // pool.
    synchronized (taggers) {
      xmlTagger = taggers.get();
      if (xmlTagger == null)
        xmlTagger = new XMLTagger(false, 1024);
      else
        xmlTagger.reset();
    }
    try {
      xmlTagger.writeText("<?xml version='1.0' encoding='UTF-8'?>", false);
      writeTo(object, xmlTagger);
      stream.write(xmlTagger.getXML().getBytes("UTF-8"));
    } finally {
      // The tagger returns to the pool even if writing fails; a reused tagger is reset before its
      // next use.
      synchronized (taggers) {
        taggers.add(xmlTagger);
      }
    }
  }

  T deserialize(InputStream stream) throws ParseException {
    Parser parser = null;
    synchronized (parsers) {
      parser = parsers.get();
      if (parser == null)
        parser = new Parser();
    }
    try {
      T result = createInstance();
      parser.parse(stream, parseTree, result);
      return result;
    } finally {
      synchronized (parsers) {
        parsers.add(parser);
      }
    }
  }

  static class SoftReferencePool<T> {

    private static int MAX_POOL_SIZE = 5;

    private List<SoftReference<T>> objs = new LinkedList<SoftReference<T>>();

    public SoftReferencePool() {
    }

    public void add(T obj) {
      // When the pool is full, the oldest entries are dropped from the head before the new one
      // goes on the tail.
      while (objs.size() >= MAX_POOL_SIZE) {
        objs.remove(0);
      }

      objs.add(new SoftReference<T>(obj));
    }

    public T get() {
      T result = null;
      // Cleared soft references are skipped until a live object turns up or the list is empty;
      // null tells the caller to build a new one.
      while (result == null && objs.size() > 0) {
        result = objs.remove(0).get();
      }
      return result;
    }
  }
}
