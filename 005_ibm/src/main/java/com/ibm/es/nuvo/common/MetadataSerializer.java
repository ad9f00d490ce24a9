/*
 * Turns objects of T to and from XML, leaving the element layout to subclasses through writeTo,
 * createInstance and prepareParseTree. The constructor builds one ParseTree that then drives every
 * deserialize. serialize and deserialize borrow an XMLTagger or Digester from a small pool of soft
 * references, synchronizing on the pool for each access, and return it in a finally block.
 */
package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.Digester;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

abstract class MetadataSerializer<T>
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
      "5724-V36 (c) Copyright Sample Vendor 2008, 2010 US " +
      "Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Sample Vendor.";

   private ParseTree parseTree;
   private SoftReferencePool<Digester> parsers;
   private SoftReferencePool<XMLTagger> taggers = new SoftReferencePool<XMLTagger>();

   public MetadataSerializer(){
      parsers = new SoftReferencePool<Digester>();
      // initialize parse tree
      parseTree = new ParseTree();
      // prepareParseTree runs inside this constructor, before any subclass fields are initialized,
      // so implementations cannot rely on them.
      prepareParseTree( parseTree );
   }

   protected abstract void writeTo( T obj, XMLTagger dest );

   protected abstract T createInstance();

   protected abstract void prepareParseTree( ParseTree tree );

   void serialize( OutputStream outs, T metadata )
      throws IOException
   {
      // reuse XMLTagger
      XMLTagger tagger = null;
      synchronized( taggers ){
         tagger = taggers.get();
         if( tagger == null ){
            // A new tagger is made when the pool is empty or all its references were cleared; a
            // reused one is reset first.
            tagger = new XMLTagger( false, 1024 );
         } else tagger.reset();
      }
      try {
         tagger.writeText( "<?xml version='1.0' encoding='UTF-8'?>", false );
         writeTo( metadata, tagger );
         // The whole document is built in memory and written in a single call as UTF-8, matching
         // the declared encoding.
         outs.write( tagger.getXML().getBytes("UTF-8") );
      } finally {
         synchronized( taggers ){
            taggers.add( tagger );
         }
      }
   }

   T deserialize( InputStream inputStream )
      throws ParserConfigurationException, SAXException, IOException
   {
      Digester parser = null;
      synchronized( parsers ){
         parser = parsers.get();
         if( parser == null ){
            parser = new Digester();
         }
      }
      try {
         // A fresh instance per call receives the method calls the parse tree maps from the XML.
         T metadata = createInstance();
         parser.parseTree( inputStream, parseTree, metadata );
         return metadata;
      } finally {
         synchronized( parsers ){
            parsers.add( parser );
         }
      }
   }

   /**
    * Keeps up to MAX_POOL_SIZE objects through soft references, so the garbage collector may
    * reclaim idle ones; it has no locking of its own, which is why callers synchronize on it.
    */
   static class SoftReferencePool<T>
   {
      private static int MAX_POOL_SIZE = 5;
      private List<SoftReference<T>> objs = new LinkedList<SoftReference<T>>();

      public SoftReferencePool()
      {
      }

      public void add( T obj )
      {
         // trim list if too big
         while( objs.size() >= MAX_POOL_SIZE )
         {
            // Drops from the head, so with 5 entries the oldest goes before the new one joins the
            // tail.
            objs.remove(0);
         }
         // add new object to the list
         objs.add( new SoftReference<T>( obj ) );
      }

      public T get()
      {
         T obj = null;
         // get obj from start, skipping freed references
         while( ( obj == null ) && ( objs.size() > 0 ) )
         {
            // Takes from the head and discards cleared references until a live one turns up or the
            // list runs out, in which case null is returned.
            SoftReference<T> ref = objs.remove(0);
            obj = ref.get();
         }
         return obj;
      }
   }
}
