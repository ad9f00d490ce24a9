/*
 * Wraps one pending index change: either a Document to add or update, or a bare URI with a
 * delete-or-update flag. toUpdate and toDelete are always opposites, and getURI reads the URI from
 * the Document when one is present, else from the stored string.
 */
package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.api.index.Document;

public class InyoDocument{
  private static final String sourceClass  = InyoDocument.class.getName();
  
  private Document doc;
  private boolean update;
  private String uri;

   public InyoDocument(Document d){
     InyoTracer.entering(sourceClass, "InyoDocument");
     doc = d;
     update = true;
     uri = null;
     InyoTracer.exiting(sourceClass, "InyoDocument");
   }

   public InyoDocument(String u, boolean delete){
     InyoTracer.entering(sourceClass, "InyoDocument");
     uri = u;
     doc = null;
     // delete true gives a deletion; false gives an update known only by URI, with no Document.
     update = !delete; //if delete is true, update is false 
     InyoTracer.exiting(sourceClass, "InyoDocument");
   }

   public Document getDocument(){
     InyoTracer.entering(sourceClass, "getDocument");
     return doc;
   }

   public boolean toUpdate(){
     InyoTracer.entering(sourceClass, "toUpdate");
     return update;
   }

   public boolean toDelete(){
     InyoTracer.entering(sourceClass, "toDelete");
     return !update;
   }

   public String getURI(){
     InyoTracer.entering(sourceClass, "getURI");
     if(doc != null){
       return doc.getUri();
     }
     return uri;
   }
}
