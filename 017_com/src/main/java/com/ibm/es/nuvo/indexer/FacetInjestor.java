/*
 * Turns a document's stored UIMA facet annotations into a "_categories" field on its Lucene
 * Document. injestFacets runs three steps in a fixed order: the annotation bytes are read into the
 * tokens list (rewriting "docdate" tokens into a year/month/day/hour path), the tokens are
 * optionally printed to a browse stream, and a payload generator wrapped in a CategoryEnumerator
 * turns them into the field's token stream. Each step reads the tokens list the step before
 * filled. The list, date format and calendar are per-instance state reused on every call.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.CategoryEnumerator;
import com.ibm.es.nuvo.facet.FacetPayloadGenerator;
import com.ibm.es.nuvo.facet.IlelFacetPayloadGenerator;
import com.ibm.es.nuvo.tokenizer.uima.AnnotationStream;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * FacetInjestor - aggregator for extracting Facets (tokens marked as hierarchical with the 
 *             "UIMA Annotation" syntax) and adding them to the lucene Document
 *             as the _categories field.
 */
public class FacetInjestor {
    
    private static final String COPYRIGHT =
        "Example Vendor Confidential" +
        " OCO Source Materials" +
        " Program Number: 5724-V36" +
        " (c) Copyright Example Vendor 2006, 2008." +
        " All Rights Reserved." +
        "The source code for this program is not published or otherwise" +
        " divested of its trade secrets, irrespective of what has" +
        " been deposited with the U.S. Copyright Office.";
	
	private FacetConfiguration facetConfiguration;

	private TaxonomyWriter taxiWriter;
	
	private CategoryEnumerator categoryTokenStream;
	
	private ArrayList<Token> tokens = new ArrayList<Token>();
	
	/**
	 * Both flags default to false and are turned on only by the facet index descriptor's
	 * properties read in the constructor.
	 */
	private boolean haifaFacetFormat = false;
	private boolean writeFacets = false;
	private File docFacetsDir = null;
	
	// Prefix of docdate facet tokens: "docdate" followed by the facet separator character
	private static char[] docDateCharArray = null;
	private SimpleDateFormat docDateFormat = null;
	private Calendar docDateCalendar = null;
	
    static {    
        // Builds the match prefix once: "docdate" followed by the facet path separator character,
        // eight chars in all.
        char[] prefix = "docdate".toCharArray();
        char[] docDateSep = "\uf749".toCharArray();
        
        docDateCharArray = new char[prefix.length + docDateSep.length];
        int i = 0;
        for (int j = 0; j < prefix.length; j++) {
        	docDateCharArray[i++] = prefix[j];
        }
        for (int j = 0; j < docDateSep.length; j++) {
        	docDateCharArray[i++] = docDateSep[j];
        }
    }

	FacetInjestor(Indexer indexer, TaxonomyWriter taxiWriter) {
		/*
		* the facet index descriptor points to the index folder which includes the "docFacets" folder
		*/
		CollectionConfiguration collCfg = indexer.getCollectionConfiguration();
		IndexDescriptor indexDescriptor = collCfg.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
		
		// Boolean.parseBoolean treats only "true", in any letter case, as true, so any other value
		// or a missing property leaves the flag false.
		String writeFacetsToFile = indexDescriptor.getProperty("WriteFacetsToFile");
		if(writeFacetsToFile != null )
			this.writeFacets = Boolean.valueOf(Boolean.parseBoolean(writeFacetsToFile));
			
		String haifaFacetFormatStr = indexDescriptor.getProperty("HaifaFacetFormat");
		if(haifaFacetFormatStr != null )
			this.haifaFacetFormat = Boolean.valueOf(Boolean.parseBoolean(haifaFacetFormatStr));

		// The docFacets folder is created under the facet index path only when file output is
		// enabled.
		if(writeFacets) {
			String basePath = indexDescriptor.getAbsolutePath();
			docFacetsDir = new File(basePath, "docFacets");
			if(!docFacetsDir.exists())
					 docFacetsDir.mkdir();
		}
		
		this.taxiWriter = taxiWriter;
		this.facetConfiguration = collCfg.getFacetConfiguration();
		// Date strings that are not plain numbers must match CFG_DEFAULT_DATE_FIELD_FORMAT to be
		// rewritten.
		this.docDateFormat = new SimpleDateFormat(CFG_DEFAULT_DATE_FIELD_FORMAT);
		// NOTE: always use the data from collection configuration
		// or else indexer and searcher would run into discrepancy
		this.docDateCalendar = Calendar.getInstance(TimeZone.getTimeZone(collCfg.getTimezone()));
	}
	
	/**
	 * Collects the facet annotations of the document, optionally writes them
	 * to the browse file and adds the _categories field to the luceneDoc.
	 */
	public void injestFacets(Document luceneDoc, String theUri, OutputStream browseFile) throws Exception {
		
		// pass1: save uima tokens as is and then return
		tokens = new ArrayList<Token>();
		// A new list is assigned rather than the old one cleared, so a list already passed to an
		// earlier document's field is left intact.
		boolean found = iterateAnnotations(luceneDoc);
		// Without a "_facets_annotate" field the document gets no "_categories" field at all.
		if(!found) return;

		// pass2: write the tokens to browse file
		if(writeFacets && browseFile != null) {
			writeFacetsToFile(browseFile);
		}
		
		// pass3: send the tokens to CatStream to create _facets
		createFieldsFromTermLists(luceneDoc, theUri);
	}
  
  /*
   * Collects all UIMA annotation tokens of the document.
   * Returns false when the document has no facet annotations.
   */
  private boolean iterateAnnotations(Document luceneDoc) throws Exception {
		Token tok = null;
    
    // The annotations are stored as a binary field, so binaryValue is read rather than a string
    // value.
    Field f = luceneDoc.getField("_facets_annotate");
    if(f == null) return false;
    
    byte[] annoBytes = f.binaryValue();
    AnnotationStream annStream = new AnnotationStream(annoBytes);
    if(annStream == null) return false;
    
    // A fresh Token is passed on each pass because every returned token is kept in tokens; the
    // loop ends when both annotation kinds are exhausted.
    for(;;) {
      // Instantiate a new token
      tok = new Token();
      if(addNextToken(tok, annStream) == null) {
        break;
      }
    }
    return true;
  }
    
  private Token addNextToken(Token tok, AnnotationStream annStream) throws Exception {
    // Document-level annotations are drained first; text annotations are read only once
    // nextDocumentLevelAnnotation returns null.
    Token nextToken = annStream.nextDocumentLevelAnnotation(tok);
    if(nextToken != null) {
    	parseIfDate(nextToken);
      tokens.add(nextToken);
      return nextToken;
    } 
    
    nextToken = annStream.nextTextAnnotation(tok);
    if(nextToken != null) {
    	parseIfDate(nextToken);
      tokens.add(nextToken);
      return nextToken;
    }
    
    return null;
  }
  
  /**
   * Rewrites in place a token of the form docdate<sep><date> into
   * docdate<sep>year<sep>month<sep>day<sep>hour; tokens without the prefix are left untouched.
   */
  private void parseIfDate(Token token) {
      int termLength = token.termLength();
      if(termLength < docDateCharArray.length) return;
      
      char[] termBuffer = token.termBuffer();
      for(int i = 0; i < docDateCharArray.length; i++) {
        if (termBuffer[i] != docDateCharArray[i]) return;
      }
      
      Date date = null;
      int start = docDateCharArray.length;
      String dateStr = new String(termBuffer, start, (termLength - start));
      // A date given as a number is read as milliseconds since the epoch; anything else falls
      // through to the text pattern.
      try {
        // the date is a long
        long dateLong = Long.parseLong(dateStr);
        date = new Date(dateLong);
      } catch(NumberFormatException ne) {
        // otherwise parse it with the default date field format
        date = docDateFormat.parse(dateStr, new ParsePosition(0));
      }
      
      // parse with a ParsePosition returns null instead of throwing on a mismatch, and the token
      // then keeps its original text.
      if(date != null) {
      	// Fields are taken from the calendar built on the collection's timezone, so the same
      	// instant yields the same path on indexer and searcher.
      	docDateCalendar.setTime(date);
      	int year = docDateCalendar.get(Calendar.YEAR);
      	// Calendar months count from zero, so adding one makes the third month print as 3 rather
      	// than 2.
      	int month = docDateCalendar.get(Calendar.MONTH) + 1;
      	int day = docDateCalendar.get(Calendar.DAY_OF_MONTH);
      	int hour = docDateCalendar.get(Calendar.HOUR_OF_DAY);
      	
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("\uf749" + month);
        sb.append("\uf749" + day);
        sb.append("\uf749" + hour);
        dateStr = sb.toString();
    	  
        // replace the date after the prefix with the year/month/day/hour path
        int totalLen = docDateCharArray.length + dateStr.length();
        // The date path can be longer than the original term; after resizing, the buffer is
        // fetched again because the token may now hold a new array.
        if(termBuffer.length < totalLen) {
        	token.resizeTermBuffer(totalLen);
        	termBuffer = token.termBuffer();
        }
        
        //append to the charBuffer
        int k = docDateCharArray.length;
        int len = dateStr.length();
        for(int i = 0; i < len; i++) {
          termBuffer[k++] = dateStr.charAt(i);
        }
        
        // Setting the length to prefix plus path drops any leftover chars of the longer original
        // date text.
        token.setTermLength(k);
      }
  }
  
  private void createFieldsFromTermLists(Document luceneDoc, String theUri) {
	FacetPayloadGenerator fpg = null; 
  	// HaifaFacetFormat selects the Ilel payload generator; otherwise the plain
  	// FacetPayloadGenerator is used with the same writer, configuration and URI.
  	if(haifaFacetFormat) {
  		fpg = new IlelFacetPayloadGenerator(taxiWriter, facetConfiguration, theUri);
  	}
  	else {
  		fpg = new FacetPayloadGenerator(taxiWriter, facetConfiguration, theUri);
  	}
    this.categoryTokenStream = new CategoryEnumerator(fpg);
	TokenStream catTknStream = categoryTokenStream.tokenStream("unused", tokens);
	// The field wraps a token stream, so the category payloads are produced when Lucene consumes
	// the field during indexing, not here.
	Field catField = new Field("_categories", catTknStream);
	catField.setOmitNorms(true);
	luceneDoc.add(catField);
  }
  
	private static final String CFG_DEFAULT_DATE_FIELD_FORMAT = "EEE, dd MMM yyyy HH:mm:ss Z (z)";
	public static final String CFG_DEFAULT_DATE_FIELD_TIMEZONE = "GMT";
	
 // statistics gathered by checkCategory
 int maxLen = 0, maxPathLen = 0;
 
  /**
   * Prints each token's term text on its own line; browseFile must actually be a PrintStream for
   * the cast to succeed.
   */
  private void writeFacetsToFile(OutputStream browseFile) throws IOException
  {
	 OutputStream os = null;
	 
	 if(browseFile == null) return;
	 
	 try {
	  	os = browseFile;
	  	for(Token tok : tokens) {
	 	    char[] cat = tok.termBuffer();
	 	    int len = tok.termLength();
	 	    String str = new String(cat, 0, len);
	 	    checkCategory(str);
	 	    PrintStream ps = (PrintStream)os;
	 	    ps.println(str);
	 	}
	 } catch(Throwable t) {
	 	System.out.println("Failed " + t.toString());
	 	t.printStackTrace();
	 } 
  }
  
  /**
   * Updates maxLen and maxPathLen, which are gathered only while facets are written to the browse
   * file.
   */
  private void checkCategory(String cat) {
  	int len = cat.length();
  	if(len > maxLen) {
         maxLen = len;
  	}
  	
    int from = 0;
    int numDelims = 0;
    // Counts separator chars from index 1 on; for docdate<sep>2008<sep>3 the loop finds two and
    // stops when indexOf returns -1.
    while((from = cat.indexOf("\uf749", (from + 1))) > 0) {
      numDelims += 1;
    }
    
    // Categories deeper than ten separators or longer than 1024 chars are reported on standard
    // output but still written.
    if(numDelims > 10 || len > 1024) {
       System.out.println("Cat '" + cat + "' numDelims" + numDelims + " len " + len);
    }
    if(numDelims > maxPathLen) {
       maxPathLen = numDelims;
    }
  }
}
