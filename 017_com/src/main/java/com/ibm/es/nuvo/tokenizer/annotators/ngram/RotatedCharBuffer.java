package com.ibm.es.nuvo.tokenizer.annotators.ngram;

/**
 * ngram code point buffer
 */
class RotatedCharBuffer {
	private static final String copyright = "Example Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Example Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

    /**
     * return buffer
     */
    private Buffer returned;
    
    /**
     * append node
     */
    private Buffer append;
    
    /**
     * incomplete ngram tokens buffer
     */
    private Buffer[] incompleteBuffer;
    
    /**
     * count
     */
    private int count;
    
    /**
     * constructor
     * @param gram int word size
     */
    RotatedCharBuffer(int gram){
    	// initialize buffers
    	Buffer last;
    	// Ring of gram nodes, each collecting one gram that starts at its location; returned is
    	// the oldest pending node, append the node the next char starts.
    	Buffer first = last = new Buffer(gram);// initialize the rest
    	for(int i = 1; i < gram; i++){
    		Buffer e = new Buffer(gram, last, null);
    		last.setNext(e);
    		last = e;
    	}
    	// link the end nodes
    	first.setPrev(last);
    	last.setNext(first);
    	// point returned and append to the first
    	returned = append = first;
    	// buffer for incompleted ngram
    	incompleteBuffer = new Buffer[gram-1];
    	// incompleteBuffer[i] has length i+1, holding a tail of i+1 code points.
    	for(int i = 0; i < gram-1; i++)
    		incompleteBuffer[i] = new Buffer(i+1);
    }
    
    /**
     * add code point
     * @param location
     * @param c
     * @return the completed buffer, or null
     */
    public Buffer add(int location, int c){
    	count++;
    	// put the char in
    	Buffer e = append;
    	// Writes the char at position i of the node started i chars ago. Gram 2: add X puts
    	// A=[X,_]; add Y gives A=[X,Y] complete and B=[Y,_].
    	for(int i = 0; i < count; i++){
    		e.getBuffer()[i] = c;
    		e = e.getPrev();
    	}
    	append.setLocation(location);
    	Buffer ret = null;
    	// After each add, count stays at most gram-1.
    	if((append.getNext() == returned)){// made complete
			// return the completed gram
    		ret = returned;
    		// rotated
    		returned = returned.getNext();
    		// adjust
    		count--;
    	}
    	// point to next
    	append = append.getNext();
    	// The returned node belongs to the ring and is overwritten by later adds, so it must be
    	// consumed first.
    	return ret;
    }
    
    /**
     * get the next incomplete ngram
     * @return Buffer, or null if there is none
     */
    public Buffer get(){
    	// Yields tails oldest first, each one shorter. Gram 3 with pending X,Y gives [X,Y], then
    	// [Y], then null.
    	if(count == 0) return null;
    	Buffer b = incompleteBuffer[count-1];
    	System.arraycopy(returned.getBuffer(), 0, b.getBuffer(), 0, count);
    	b.setLocation(returned.getLocation());
    	// point to next
    	returned = returned.getNext();
    	count--;
    	return b;
    }
    
    /**
     * reset
     */
    public void reset(){
    	count = 0;
    	// Drops pending grams; node contents are simply overwritten later.
    	returned = append;
    }
    
    /**
     * buffer node
     */
    static class Buffer{
    	private Buffer prev;
    	private Buffer next;
    	private int location;
    	private int[] buf;
    	
    	Buffer(int size){
        	buf = new int[size];
    	}
    	
    	Buffer(int size, Buffer prev, Buffer next){
        	this(size);
        	this.prev = prev;
        	this.next = next;
    	}
    	
    	void setPrev(Buffer p){prev = p;}
    	void setNext(Buffer n){next = n;}
    	void setLocation(int x){location = x;}
    	int getLocation(){return location;}
    	int[] getBuffer(){return buf;}
    	Buffer getPrev(){return prev;}
    	Buffer getNext(){return next;}
    	
    	public String toString(){
    		StringBuffer sb = new StringBuffer(10 + (buf.length * 2));
    		sb.append("[");
    		for(int i = 0; i < buf.length; i++)
    			sb.append(buf[i]).append(",");
    		sb.setLength(sb.length()-1);
    		sb.append("]@").append(location);
    		return sb.toString();
    	}
    }
}
