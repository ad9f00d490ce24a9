/*
 * Tests indexing and querying of one very large document. The constructor builds a
 * 1,000,000-character block; startTesting resets the collection, repeats that block into a
 * 12,000,007-character document ending in a marker word, adds it, and queries for the marker. The
 * test passes only when the top hit's key equals the fixed primary key. main hands its first
 * argument to initTest and exits with 1 or 2 on init or test failure.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/// tests indexing and querying a single huge (12 mb) file

public class TestHugeFiles extends BaseCascadeTest {
    /**
     * One million ASCII characters, built once and reused for every megabyte of the document.
     */
    private String _megabyteString;  

    /**
     * Appended once at the end; the repeated pattern never contains "unique", so a match can only
     * come from that tail.
     */
    private static final String UNIQUE_STRING = " unique";

    /**
     * Key of the huge document, checked against the top query hit.
     */
    private static final String PRIMARY_KEY = "pk_huge_file";
    
    public static void main(String [] args)
  {
    System.out.println("TestHugeFiles::main entry");

    TestHugeFiles test = new TestHugeFiles();
    
    if (!test.initTest(args[0]))
    {
      System.out.println("TestHugeFiles::main Error in initTest");
      System.out.println("TestHugeFiles::main Exiting...");
      System.exit(1);
    }
    System.out.println("TestHugeFiles::main initTest completed successfully");

    if (!test.startTesting())
    {
      System.out.println("TestHugeFiles::main Error in testHugeFile");
      System.out.println("TestHugeFiles::main Exiting...");
      System.exit(2);
    }
    System.out.println("TestHugeFiles::main Test completed successfully!!!");
  }
  
  private TestHugeFiles()
  {
      // Cut to its first 100 characters, and each loop step then adds "item"+i plus those
      // characters.
      String pattern = "lets go home because we can not let anyone else find what we were lokking for except that it might be something completely else ";
      pattern = pattern.substring(0,100);
      
      StringBuffer buffer = new StringBuffer();
      for(int i = 0 ; i < 10000; i++)
      {
          buffer.append("item"+i);
          buffer.append(pattern);
      }
      
      // 10000 steps of at least 105 characters give over 1,050,000 characters, so cutting to
      // exactly 1,000,000 never runs past the end.
      _megabyteString = buffer.toString().substring(0,1000000);
  }
  
  private boolean startTesting()
  {
    // Runs once, for 12, which counts copies of _megabyteString.
    for (int i = 12; i <= 12 ; i++)
    {
      System.out.println("TestHugeFiles::startTesting for size = " + i + " mb");

      // The reset comes before the add, so it cannot remove the document under test.
      resetCollection();
      
      IndexableDocument hugeFile = createHugeFile(i);
      System.out.println("TestHugeFiles::startTesting adding the doc");
      if (!addDocument(hugeFile))
      {
        System.out.println("TestHugeFiles::startTesting failed to add huge file: size = " + i + " mb");
        return(false);
      }
      
      System.out.println("TestHugeFiles::startTesting quering doc");
      if (!queryHugeFile())
      {
        System.out.println("TestHugeFiles::startTesting failed to add huge file: size = " + i + " mb");
        return(false);
      }
      
    }
    System.out.println("tTestHugeFiles::startTesting est huge file ended completely ");
    return(true);
  }
  
  private IndexableDocument createHugeFile(long sizeInMB)
  {
      StringBuffer buffer = new StringBuffer();
      
      // With sizeInMB 12 this yields 12,000,000 characters, and the marker adds 7 more.
      for (int i = 0 ; i < sizeInMB; i++)
      {
          buffer.append(_megabyteString);
      }
      
      String content = buffer.toString();
      content = content + UNIQUE_STRING;
      
      IndexableDocument doc = null;
      try
      {
          doc = new IndexableDocument(PRIMARY_KEY.getBytes("UTF-8"), "en_us", " en_GB");
          // The content is all ASCII, so any ASCII-compatible platform charset encodes it as
          // 12,000,007 bytes.
          doc.setTextualData(content.getBytes(), "UTF-8");
      } catch (UnsupportedEncodingException e)
      {
          e.printStackTrace();
      }
      
      return(doc);
  }
  
  private boolean queryHugeFile()
  {
      try
      {
          // Queries in en_US for the marker text.
          Query query = _server.getQueryInstance(_collectionConfig, "en_US", UNIQUE_STRING);
          
            query.setSortbyScore(100, 1); 
            ArrayList<SearchResult> results = (ArrayList<SearchResult>)query.execute();

            byte[] docId = null;
            
            // Only the first hit is checked, so the document must rank first. An empty result list
            // throws IndexOutOfBoundsException, which this catch does not cover.
            docId = results.get(0).getDocId();
          
          // Key bytes are decoded with the platform charset and compared with the ASCII
          // PRIMARY_KEY.
          String id = new String(docId);
          if (id.equals(PRIMARY_KEY))
          {
              return(true);
          }
          
          System.out.println("Wrong primary key?");
          return(false);
      } catch (GeneralClientException e)
      {
          // A client exception prints its trace and falls through to return false.
          e.printStackTrace();
      }
      return(false);
  }
  

}
