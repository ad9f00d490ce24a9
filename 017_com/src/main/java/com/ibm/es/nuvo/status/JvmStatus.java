/*
 * Writes a jvm XML element with heap figures from Runtime and a name and stack trace for every
 * live thread. The heap numbers are read before any XML is written. The thread dump is taken once
 * through Thread.getAllStackTraces, so all threads come from the same snapshot.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Map;

public class JvmStatus {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	private static final String JvmElement = "jvm";
	private static final String HeapSizeElement = "heap_size";
	private static final String HeapUsedElement = "heap_used";
	private static final String ThreadsElement = "threads";
	private static final String ThreadElement = "thread";
	private static final String ThreadNameElement = "name";
	private static final String ThreadStackElement = "stack";
	private static final String ThreadStackFrameElement = "sf";
	private static final String ThreadStackFrameTextElement = "txt";

	
	/**
	 * Get the status of the Java Virtual Machine 
	 */
	public static void getStatus(XMLTagger tagger) {
		long freeTotalMemory = Runtime.getRuntime().freeMemory();
		long heapTotalMemory = Runtime.getRuntime().totalMemory();
		
		tagger.startElement(JvmElement);
		
		// Heap Size
		tagger.startElement(HeapSizeElement);
		tagger.writeText(Long.toString(heapTotalMemory));
		tagger.endElement(HeapSizeElement);
		
		tagger.startElement(HeapUsedElement);
		// Used heap is total minus free, e.g. 512 MB total with 200 MB free reports 312 MB; both
		// figures describe the current heap, not its maximum.
		tagger.writeText(Long.toString(heapTotalMemory-freeTotalMemory));
		tagger.endElement(HeapUsedElement);
		
		// Thread information
		tagger.startElement(ThreadsElement);
		
		Map<Thread, StackTraceElement[]> tmap = Thread.getAllStackTraces();
		
		for(Map.Entry<Thread, StackTraceElement[]> me : tmap.entrySet()) {
			StackTraceElement[] stes = me.getValue();
			
			tagger.startElement(ThreadElement);
		
			tagger.startElement(ThreadNameElement);
			tagger.writeText(me.getKey().getName());
			tagger.endElement(ThreadNameElement);
			
			// A thread whose trace is an empty array still gets a stack element, just with no sf
			// children.
			if (stes != null) {
				tagger.startElement(ThreadStackElement);

				// Frames are written in array order, so the first sf is the innermost call.
				for(int i = 0; i < stes.length; i++) {
					tagger.startElement(ThreadStackFrameElement);
					tagger.startElement(ThreadStackFrameTextElement);
					tagger.writeText(stes[i].toString());
					tagger.endElement(ThreadStackFrameTextElement);
					tagger.endElement(ThreadStackFrameElement);
				}
					
				tagger.endElement(ThreadStackElement);
			}
					
			tagger.endElement(ThreadElement);
		}
		
		tagger.endElement(ThreadsElement);
		
		tagger.endElement(JvmElement);
	}

	

}
