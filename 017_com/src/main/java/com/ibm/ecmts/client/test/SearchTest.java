/*
 * Command-line search client that parses host, port, token, collection and query options and
 * treats the last argument as the search text. It connects to the text search server and runs one
 * query against the named collection in one of three modes. Regular mode prints each hit's score,
 * key and summary, selectivity mode prints the server's cost and estimate figures, and scalar mode
 * checks one given document id against the text. A connection error ends the run with its message,
 * and a query error is printed in place of the success line.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.SelectivityResult;
import com.ibm.ecmts.client.api.TextSearchServer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SearchTest {
    private static final String copyright = "Exampleco Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Exampleco Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    
    /**
     * Mode selectors; exactly one applies per run, and regular search is the default.
     */
    public static final int REGULAR_SEARCH = 0;
    public static final int SELECTIVIRY_SEARCH = 1;
    public static final int SCALAR_SEARCH = 2;
    
    public static void usage() 
    {
      String use = "SearchTest [options] \n" +
      "  where options are  --host / -h  <hostname> \n" +
      "                    --port / -p  <port>     \n" +
      "                    --auth / -a  <authtoken> \n" +
      "                    --col / -c  <collection id> \n" +
      "                    --noscore  / -ns  \n" +
      "                    --lang / -lng <locale> \n" +
      "                    --doclimit / -dl <number> \n" +
      "                    --selectivity / -s \n" +
      "                    --scalar / -sr <docId>\n" +
      "                    --useSynonym / -us \n" +
      "                    --ProximityScoring / -ps \n" +
      "                    --docId / -doc  <document id> \n" ;
       
      System.err.println(use);
    }

    public static void main (String [] args) 
      throws UnsupportedEncodingException
    {
      String  host = null;
      int     port = -1;
      String  token = null;
      String col = null;
      int mode = REGULAR_SEARCH;
      byte[] docId = null;
      String searchText = null;
      boolean scoreWanted = true;
      String lang = null;
      int resultLimit = 0;
      boolean useSynonyms = false;
      boolean proximityScoring = false;

      // Fewer than seven arguments prints usage and returns; "-h host -p 8080 -c col text" is
      // exactly seven.
      if (args.length < 7) {
        usage();
        return;
      } 
     
      // Options with a value read args[i+1] and step i past it, while flags use one token. Tokens
      // that match no option, such as the search text, are skipped, and a later option overrides
      // an earlier one, so the last of -s and -sr decides the mode.
      for (int i = 0; i<args.length; i+=1) {
        if (args[i].equalsIgnoreCase("--host") ||
            args[i].equalsIgnoreCase("-h")) {
          host = args[i+1];
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--port") ||
            args[i].equalsIgnoreCase("-p")) {
          port = Integer.parseInt(args[i+1]);
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--col") ||
                args[i].equalsIgnoreCase("-c")) {
              col = args[i+1];
              i+=1;
            }
        else if (args[i].equalsIgnoreCase("--auth") ||
            args[i].equalsIgnoreCase("-a")) {
          token = args[i+1];
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--col") ||
                args[i].equalsIgnoreCase("-c")) {
          col = args[i+1];
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--noscore") ||
                args[i].equalsIgnoreCase("-ns")) {
          scoreWanted = false;
        }
        else if (args[i].equalsIgnoreCase("--lang") ||
                args[i].equalsIgnoreCase("-lng")) {
          lang = args[i+1];
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--doclimit") ||
                args[i].equalsIgnoreCase("-dl")) {
          // The result limit is applied below only when it is above zero; zero or a negative value
          // leaves the query's own limit.
          resultLimit = new Integer(args[i+1]);
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--selectivity") ||
                args[i].equalsIgnoreCase("-s")) {
          mode = SELECTIVIRY_SEARCH;
        }
        else if (args[i].equalsIgnoreCase("--scalar") ||
                args[i].equalsIgnoreCase("-sr")) {
          mode = SCALAR_SEARCH;
          // The id is kept as UTF-8 bytes because scalar search takes ids as byte arrays.
          docId = args[i+1].getBytes("UTF-8");
          i+=1;
        }
        else if (args[i].equalsIgnoreCase("--useSynonym") ||
                args[i].equalsIgnoreCase("-us")) {
          useSynonyms = true;
        }
        else if (args[i].equalsIgnoreCase("--ProximityScoring") ||
                args[i].equalsIgnoreCase("-ps")) {
          proximityScoring = true;
        }
      }

      // The search text is always the last argument, so "... -c col hello" searches for hello.
      searchText = args[args.length-1];

      TextSearchServer server = null;     
      try {
        // The third constructor argument is null. A GeneralClientException here prints its message
        // and ends main before any query.
        server = new TextSearchServer(host, port, null, token);
      } catch (GeneralClientException ex) {
        System.out.println(ex.getLocalizedMessage());
        return;
      }

      CollectionConfiguration collConfig = new CollectionConfiguration(col);
      
      try {
    	  // The language argument is null. Setters below run only when an option changed the
    	  // default, so the Query otherwise keeps its own settings.
    	  Query query = server.getQueryInstance(collConfig, null , searchText);
    	  if (!scoreWanted) {
    		  query.setScoreWanted(false);
    	  }
    	  if (resultLimit > 0) {
    		  query.setResultLimit(resultLimit);
    	  }
        if (useSynonyms){
            query.setUseSynonym(true);
        }
        if(proximityScoring){
            query.setproximityScoring(true);
        }
    	  List results = null;
         
          switch (mode) {
		      // default falls through to the regular case, so any unlisted mode value runs a
		      // regular search.
		      default:
		      case REGULAR_SEARCH:
		          System.out.println("Running regular search");
		            ArrayList<byte[]> scalarDocIds= new ArrayList<byte[]>();

                  // Score sorting and summaries are set only in regular mode; the other modes use
                  // the query as configured above.
                  query.setSortbyScore(400, 1);
		          query.setReturnSummary(true);
		          
                  results = query.execute();
	            
	            for (int i=0; i < results.size(); i++){
	            	String summary = ((SearchResult)results.get(i)).getSummary();
	            	// A hit without a summary prints nothing extra; otherwise the text gets a
	            	// "Summary: " prefix.
	            	if(summary == null)
	            		summary = "";
	            	else
	            		summary = ("Summary: " + summary);
	            	// docId is reused to hold each hit's key, which is collected and also printed
	            	// as a String in the platform charset.
	            	docId   = ((SearchResult)results.get(i)).getDocId();
                    scalarDocIds.add(docId);
	            	System.out.println("Result:" + (i+1) + " score:" + ((SearchResult)results.get(i)).getScore() + " Key:"+ new String(docId) + summary );
	            }
                  break;
		      case SELECTIVIRY_SEARCH:
		          System.out.println("Running Selectivity search");
		          // Selectivity mode asks for estimates instead of hits and prints cost, total
		          // documents and the estimate.
		          SelectivityResult result = query.executeSelectivity();
		          System.out.println("cost:"+result.getCost()+ "\nTotalDocs:" +result.getTotalDocs()+"\nEstimate:"+ result.getEstimate());
		          break;
		      case SCALAR_SEARCH:
                  System.out.println("Running Scalar search");
                  ArrayList<byte[]> docIds= new ArrayList<byte[]>();
                  docIds.add(docId);
                  // Only the single id from -sr is sent. An empty result list means that document
                  // did not match the text, which the message below reports.
                  results = query.executeScalar(docIds);
                  for (int i=0; i < results.size(); i++) {
                      docId = ((SearchResult)results.get(i)).getDocId();
                      System.out.println("Scalar Search found result for text: " + searchText + " and docId: " + new String(docId));
                  }
                  if (results.size() < 1) {
                      System.out.println("Scalar Search did not find any result for text: " + searchText + " and docIds: " + docIds.toString());
                  }
                  break;
		  } 
    	  // Printed only when the chosen mode threw no exception.
    	  System.out.println("Search succeeded");
      } 
      catch (Exception ex) { 
        System.err.println("Message Text " + ex.getLocalizedMessage()); 
      }
    }
  }
