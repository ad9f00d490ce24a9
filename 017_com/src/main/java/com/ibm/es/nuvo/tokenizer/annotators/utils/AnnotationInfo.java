/*
 * Holds one annotation as a value: a type name, integer begin and end positions, an indexed flag
 * and free-form string attributes. Equality compares the name, range and attributes, and ordering
 * uses the name, begin and end. contains tests whether this range encloses another's. matches
 * treats its argument as a pattern whose range counts only if it was set. The no-argument
 * constructor builds such a pattern with no range until a begin or end setter supplies one; the
 * range constructors start with a range in force.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.util.HashMap;

public class AnnotationInfo implements Comparable<AnnotationInfo> {
	private static final String COPYRIGHT = 
    	"Examplesoft Confidential OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or " +
    	"otherwise divested of its trade secrets, irrespective of what " +
    	"has been deposited with the U.S. Copyright Office.";
	
	/*
	 * One annotation obtained after XCAS parsing:
	 * 		className - name of the annotation class
	 * 		indexed - whether the annotation is indexed
	 * 		begin - begin position of the annotation
	 * 		end - end position of the annotation
	 */
	 
	String className;
	int begin;
	int end;
	boolean indexed = true;
	/**
	 * Tells matches whether the pattern's begin and end should be compared. The no-argument
	 * constructor clears it, and every setter that stores a begin or end sets it again.
	 */
	boolean useRange = true;
	HashMap<String, String> attrMap;
	
	public AnnotationInfo() {
		className = "";
		begin = 0;
		end = 0;
		attrMap = new HashMap<String, String>();
        useRange = false;
	}
	
	public AnnotationInfo(String annotatorName, int begin, int end) {
		this.className = annotatorName;
		this.begin = begin;
		this.end = end;
		
		attrMap = new HashMap<String, String>();
	}

	public AnnotationInfo(
			String annotatorName, 
			int begin, 
			int end, 
			String...attributes) {
		this.className = annotatorName;
		this.begin = begin;
		this.end = end;
		
		attrMap = new HashMap<String, String>();
		// Takes the arguments as key/value pairs and ignores a trailing odd one. For
		// ("a","1","b"), the loop stops at i < 2 and stores only a=1.
		for(int i=0; i<attributes.length - 1; i+=2) {
			String key = attributes[i];
			String val = attributes[i+1];
			this.attrMap.put(key, val);
		}
	}
	
	public String getAttrValue(String key) {
		return this.attrMap.get(key);
	}
	
	public void addAttribute(String attname, String attvalue) {
		this.attrMap.put(attname, attvalue);
	}
	
	public int getBegin() {
		return begin;
	}

	public int getEnd() {
		return end;
	}

	public String getAnnotatorName() {
		return className;
	}

	public boolean isIndexed() {
		return indexed;
	}
	
    public void setRange(int begin, int end) {
        this.begin = begin;
        this.end = end;
        useRange = true;
    }
    
    /**
     * Both strings are parsed before any field changes, so a bad end also leaves begin and
     * useRange untouched.
     */
    public void setRange(String begin_s, String end_s) {
        try {
            int begin = Integer.parseInt(begin_s);
            int end = Integer.parseInt(end_s);
            this.begin = begin;
            this.end = end;
            useRange = true;
        } catch (NumberFormatException ex) {
            // Ignore
        }
    }
    
	public void setBegin(int begin) {
		this.begin = begin;
        useRange = true;
	}
		
	/**
	 * A string that does not parse leaves both begin and useRange as they were.
	 */
	public void setBegin(String begin_s) {
		// skip invalid
		 try {
			 int begin = Integer.parseInt(begin_s);
			 this.begin = begin;
             useRange = true;
		 } catch (NumberFormatException ex) {
			 // Ignore
		 }
	}
	
	public void setEnd(int end) {
		this.end = end;
        useRange = true;
	}
	
	public void setEnd(String end_s) {
		 try {
			 int end = Integer.parseInt(end_s);
		     this.end = end;
             useRange = true;
		 } catch (NumberFormatException ex) {
			 // Ignore
		 }
	}
	
	public void setAnnotatorName(String annotatorName) {
		this.className = annotatorName;
	}
	
	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}
	
	/**
	 * indexed and useRange take no part in the comparison. For a non-AnnotationInfo argument it
	 * falls back to identity.
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof AnnotationInfo))
			return super.equals(obj);
		
		AnnotationInfo other = (AnnotationInfo)obj;
		if(!this.className.equals(other.className))
			return false;
		if(this.begin != other.begin)
			return false;
		if(this.end != other.end)
			return false;
		if(!this.attrMap.equals(other.attrMap))
			return false;
		return true;
	}
	
	/**
	 * Uses the same fields as equals. For begin 2 and end 5, it adds 60 + 2005 to the name and
	 * attribute hashes.
	 */
	public int hashCode() {
		return 
			this.className.hashCode() +
			begin * 30 +
			end * 401 + 
			attrMap.hashCode();
	}
	
	/**
	 * True when the names are equal, this range encloses ai's inclusively and every attribute of
	 * ai appears with the same value here. This range 0..10 contains 3..7, and extra attributes on
	 * this are allowed.
	 */
	public boolean contains(AnnotationInfo ai) {
		if(!this.className.equals(ai.className))
			return false;
		if(this.begin > ai.begin || this.end < ai.end)
			return false;
		if(!this.attrMap.entrySet().containsAll(
				ai.attrMap.entrySet())) {
			return false;
		}
		return true;
	}
	
    /**
     * this is the candidate and ai is the pattern. A pattern built without a range matches at any
     * position, while its attributes must be a subset of this one's.
     */
    public boolean matches(AnnotationInfo ai) {
        // Check the annotation type
        if(!this.className.equals(ai.className))
            return false;
        
        // Check the begin and end if set.
        if (ai.useRange) {
            if (this.begin != ai.begin)
                return false;
            if (this.end != ai.end)
                return false;
        }
                
        // Check that the other attributes match.
        if (!this.attrMap.entrySet().containsAll(ai.attrMap.entrySet())) {
            return false;
        }
        
        return true;
    }
    
	/**
	 * Orders by name, then begin, then end. Attributes are ignored, so two unequal instances can
	 * compare as 0.
	 */
	public int compareTo(AnnotationInfo ai2) {
		int n = this.className.compareTo(ai2.className);
		if(n != 0)
			return n;
		if(this.begin != ai2.begin)
			return this.begin < ai2.begin ? -1 : 1;
		if(this.end != ai2.end)
			return this.end < ai2.end ? -1 : 1;
		return 0;
	}
}
