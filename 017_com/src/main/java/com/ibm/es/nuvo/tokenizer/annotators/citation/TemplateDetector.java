package com.ibm.es.nuvo.tokenizer.annotators.citation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Template finder: one object represents one header.
 * A doDetect(...) method implements a individual mail-header detection algorithm.
 * Subclasses need to override the public int getStart()/getEnd() method
 *     to report the position of the detected mail header.
 */

public abstract class TemplateDetector {
	
	private final static String COPYRIGHT = "Acme Confidential " +
	"OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Corp. 2006, 2008. " +
    "All Rights Reserved." +
    			"The source code for this program is not " +
                	"published or otherwise divested of " +
                	"its trade secrets, irrespective of what has " +
                	"been deposited with the U.S. Copyright Office.";
	
	private Iterator<MetadataExtractor> metadataExtractorItr;
	private MetadataExtractor currentMetadata;
	private List<MetadataExtractor> metadataExtractors = new ArrayList<MetadataExtractor>();
	private List<TemplateDetector> childTemplates = new ArrayList<TemplateDetector>();
	private String targetString;
	private int fromIdx;
	protected String tName;
	
	public TemplateDetector(String templateName) {
		tName = templateName;
	}
	
	public void addMetadataExtractor(MetadataExtractor me) {
		metadataExtractors.add(me);
	}
	
	public void addChildTemplate(TemplateDetector td) {
	  childTemplates.add(td);
	}
	
	public void detect(String targetString) {
	  detect(targetString, 0);
	}
	/**
	 * This only records the input and resets the metadata iteration. The actual search happens on
	 * each call to next().
	 */
	public void detect(String targetString, int fromIdx) {
		metadataExtractorItr = null;
		this.targetString = targetString;
		this.fromIdx = fromIdx; 
	}
	
	abstract boolean doDetect(String targetString, int fromIdx);

	/**
	 * detect() must be called first. Each true result runs every extractor on the matched text and
	 * moves fromIdx to the end of the match. The method returns false once fromIdx reaches the end
	 * of the text.
	 */
	public boolean next() {
		if(fromIdx == targetString.length())
			return false;
		boolean matched = doDetect(targetString, fromIdx);
		if(matched) {
			// The detector's start and end offsets refer to the whole target string, not to
			// fromIdx.
			String matchedString = targetString.substring(getStart(), getEnd());
			for(MetadataExtractor me : metadataExtractors)
				me.extract(matchedString);
			fromIdx = getEnd();
		}
		return matched;
	}
	
	/**
	 * start position of detected template
	 * @return start position of template, return -1 if not found
	 */
	public abstract int getStart();
	
	/**
	 * end position of detected template
	 * @return end position of template, return -1 if not found
	 */
	public abstract int getEnd();

  /**
   * The iterator is created lazily and reset only by detect(). Once it is exhausted, this keeps
   * returning false until the next detect() call.
   */
  public boolean nextMetadata(){
    if(metadataExtractorItr == null)
      metadataExtractorItr = metadataExtractors.iterator();
    
    if(metadataExtractorItr.hasNext()){
      currentMetadata = metadataExtractorItr.next();
      return true;
    }else{
      return false;
    }
  }
  
  public int getMetadataSize(){
    return metadataExtractors.size();
  }
  
  /**
   * Valid only after nextMetadata() has returned true at least once.
   */
  public String getMetadataName(){
    return currentMetadata.getMetadataName();
  }
  
  public String getMetadataValue(){
    return currentMetadata.getMetadataValue();
  }
  
  public abstract List<TemplateDetector> getFoundChildTemplates();
  
  public String getName(){
    return tName;
  }
}
