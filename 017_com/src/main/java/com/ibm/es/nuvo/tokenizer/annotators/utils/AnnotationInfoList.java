/*
 * Keeps AnnotationInfo objects in insertion order, filled by AnnotationHandler or directly through
 * the convenience adders. It can check another list against this one, either by pattern matching
 * or by plain equality. It also reports how many annotations of each name it holds, as a map or as
 * CSV text.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class AnnotationInfoList {
	private static final String COPYRIGHT = 
    	"Examplesoft Confidential OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or " +
    	"otherwise divested of its trade secrets, irrespective of what " +
    	"has been deposited with the U.S. Copyright Office.";
	
	private Vector<AnnotationInfo> list = new Vector<AnnotationInfo>();

	/**
	 * API for AnnotationInfoList class
	 * 
	 * @param ai
	 * 		Annotation Info.
	 */
	
	public void addAnnotationInfo(AnnotationInfo ai) {
		list.addElement(ai);
	}
	
	public void addAnnotationInfo(
			String annotation_name, 
			int begin, 
			int end) {
		list.addElement(
			new AnnotationInfo(annotation_name, begin, end));
	}
	
	public void addAnnotationInfo(
			String annotation_name, 
			int begin, 
			int end, 
			String...attributes) {
		list.addElement(
			new AnnotationInfo(annotation_name, 
				begin, end, attributes));
	}
	
	/**
	 * Each entry of annotations2 acts as a pattern and needs at least one entry here that matches
	 * it. One entry here may satisfy several patterns, and an empty annotations2 gives true.
	 */
	public boolean matchesAll(AnnotationInfoList annotations2) {
		for(AnnotationInfo ai : annotations2.list) {
			boolean matched = false;
			for(AnnotationInfo mine : list) {
				if (mine.matches(ai)) {
					matched = true;
					break;
				}
			}
			if (!matched) {
				return false;
			}
		}
		
		return true;
	}
	
	public boolean containsAll(AnnotationInfoList annotations2) {
		// Relies on AnnotationInfo.equals, so indexed is ignored and a duplicate in annotations2
		// does not need a second copy here.
		return list.containsAll(annotations2.list);
	}
	
	public int getAnnotationCount() {
		return list.size();
	}
	
	public AnnotationInfo getAtIndex(int index) {
		return list.elementAt(index);
	}
	
	public Map<String, Integer> getAnnotationCounts() {
		// Sorts the stored list in place, which changes what getAtIndex returns afterwards.
		// Sorting makes equal names adjacent, so one pass can count them.
		Collections.sort(list);
		
		Hashtable<String, Integer> stats = 
			new Hashtable<String, Integer>();
		
		String curAnnName = "";
		int count = 0;
		
		stats.put("total", list.size());
		
		// Count the number of occurences of each annotation
		for (AnnotationInfo annInfo : list) {
			// For this annotation
			String newAnnotatorName = annInfo.getAnnotatorName();
			
			// Trace for the names B, A, A: after sorting to A, A, B the pass gives A=2 and B=1,
			// with total=3.
			if (newAnnotatorName.equals(curAnnName)) {
				count++;
				continue;
			} else {
				// Not a match, so the previous annotation is complete
				if (curAnnName.length() > 0) {
					stats.put(curAnnName, count);
				}
				
				curAnnName = newAnnotatorName;
				count = 1;
			}
		}
		
		// Write any final annotation count
		if (curAnnName.length() > 0) {
			stats.put(curAnnName, count);
		}
		
		return stats;
	}
	
	public String getAnnotationStats() {
		Map<String,Integer> stats = getAnnotationCounts();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("Annotator,Count\n");
		
		int total = 0;
		
		// Hashtable iteration has no fixed order, so the per-name rows can come in any order; the
		// total row is always appended last.
		for (Map.Entry<String, Integer> curEntry : stats.entrySet()) {
			if (!curEntry.getKey().equals("total")) {
				sb.append(curEntry.getKey())
					.append(",")
					.append(curEntry.getValue())
					.append("\n");
			} else { 
				total = curEntry.getValue();
			}
		}
		
		sb.append("Total,")
			.append(total)
			.append("\n");
		
		return sb.toString();
	}
}
