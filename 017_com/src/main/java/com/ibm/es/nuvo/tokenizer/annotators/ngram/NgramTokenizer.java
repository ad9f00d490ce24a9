package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;

/**
 * n gram tokenizer<br><br>
 * <b>It doesn't do the stop word removing and so on.<br>
 * If you want to extend this tokenizer<br>
 * 1. use the other process method (with the Handler interface)<br>
 * 2. enhance TokenHandler (as a wrapper ?) to do extra process. e.g. trim, stop word removing<br>
 * 3. if there is a N gram specific char, modify CharClassifier</b>
 */
public class NgramTokenizer{
	private static final String copyright = "Example Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Example Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

	// simple blank buffer for writing
	private static int[] BLANK = new int[] { ' ' };
	
	/**
	 * Used for word grouping between ngram and alpha
	 */
	private char boundaryChar = (char) 64;
	/**
	 * character attributes iterator
	 */
    private CharArrayIterator iterator;
    /**
     * char classifier
     */
    private CharClassifier cc;
    /**
     * Ngram rotated buffer
     */
    private RotatedCharBuffer rb;

	/**
	 * a flag to determine runtime mode<br> (see {@link NgramTokenizerConfig.RuntimeConfig})
	 */
	private boolean isRuntime;
	/**
	 * wildcard matching char
	 */
    private int multiWildcard;
    
    /**
     * Reused across process calls, as are iterator and rb, so one instance must not run process
     * concurrently.
     */
    private TokenHandler handler;
    
    /**
     * constructor
     * @param config {@link NgramTokenizerConfig}
     */
	public NgramTokenizer(NgramTokenizerConfig config){
		// boundaryChar
		this.boundaryChar = config.getBoundaryChar();
		
		// runtime config, indexing or searching
    	NgramTokenizerConfig.RuntimeConfig rconfig = config.getRuntimeConfig();
    	// Runtime (query) mode is on exactly when a RuntimeConfig is present; a null one means
    	// indexing mode.
    	isRuntime = (rconfig != null);

		// char classifier
    	EnumSet<NgramTokenizerConfig.CharCategory> ngramCategories = config.getNgramCategories();
		// Each configured category maps to one CharClassifier option; categories left out of both
		// sets add no option.
		EnumSet<CharClassifier.Option> options = EnumSet.noneOf(CharClassifier.Option.class);
		if(ngramCategories.contains(NgramTokenizerConfig.CharCategory.ALPHABET))
			options.add(CharClassifier.Option.NGRAM_ALPHA);
		if(ngramCategories.contains(NgramTokenizerConfig.CharCategory.NUMBER))
			options.add(CharClassifier.Option.NGRAM_NUMBER);
		if(ngramCategories.contains(NgramTokenizerConfig.CharCategory.OTHER))
			options.add(CharClassifier.Option.NGRAM_OTHER);
		EnumSet<NgramTokenizerConfig.CharCategory> ignoreCategories = config.getIgnoreWhitespaceCategories();
		if(ignoreCategories.contains(NgramTokenizerConfig.CharCategory.ALPHABET))
			options.add(CharClassifier.Option.IGNORE_SPACE_ALPHA);
		if(ignoreCategories.contains(NgramTokenizerConfig.CharCategory.NUMBER))
			options.add(CharClassifier.Option.IGNORE_SPACE_NUMBER);
		if(ignoreCategories.contains(NgramTokenizerConfig.CharCategory.OTHER))
			options.add(CharClassifier.Option.IGNORE_SPACE_OTHER);
		
		if (config.isIgnoreSentenceBreakers()) {
			options.add(CharClassifier.Option.IGNORE_SENTENCE_BREAKERS);
		}
		if (config.isIgnorePunctuation()) {
			options.add(CharClassifier.Option.IGNORE_PUNCTUATION);
		}
		
		cc = new CharClassifier(options);
		// Wildcards are set only in runtime mode. In indexing mode multiWildcard stays 0, and it
		// is only read when isRuntime is true.
		if (rconfig != null) {
			char singleWildcard = rconfig.getSingleWildcard();
			multiWildcard = rconfig.getMultiWildcard();
			cc.setWildcard(singleWildcard, multiWildcard);
		}
		
		// iterator (reusable)
		iterator = new CharArrayIterator(cc);
		
		// rotated char buffer
		rb = new RotatedCharBuffer(config.getGram());
		// Sized by gram because every code point buffer passed to addToken holds at most gram code
		// points.
		handler = new TokenHandler(config.getGram());
	}
	
	/**
	 * process method
	 * @param s doc
	 * @param out {@link Handler}
	 * @param prefix {@link Dictionary}
	 */
	public void process(char[] s, Handler out, Dictionary prefix){
		// Null or empty input returns before out receives any call.
		if(s == null || s.length == 0) return;
		
		// reset iterator
		iterator.setArray(s, 0, s.length, prefix);
		handler.reset(out, s);
		process(handler);
	}
	
	/**
	 * process the provided character array and call
	 * the handler to write the tokens.
	 */
	private void process(TokenHandler h)
	{
		// Drops incomplete grams left from the previous document.
		rb.reset();
		// Holds the attribute of a look-ahead char already read by an inner loop; the main loop
		// then reprocesses that char without advancing.
		CharClassifier.Attr lastAttr = null;
		
		while (lastAttr != null || iterator.next()) {
			
			// get current attribute:
			CharClassifier.Attr attr = (lastAttr != null) ? lastAttr : iterator.getAttr();
			
			// make lastAttr always to be null
			lastAttr = null;
			
			int idx = iterator.getIndex();
			
			if (attr.isNewLine()) {
				h.addToken(Type.NEWLINE, iterator.getIndex(), iterator.getNextIndex(), BLANK, null);
				// Zero-width paragraph token placed right after the newline.
				h.addToken(Type.PARAGRAPH, iterator.getNextIndex(), iterator.getNextIndex(), null, null);
				continue;
			}
			
			if (attr.isAlpha() || attr.isWildcard()) {
				// alphanumeric
				int ed = iterator.getNextIndex();
				EnumSet<NgramTokenizer.Property> pp = (attr.isWildcard()) ? EnumSet.of(NgramTokenizer.Property.HAS_WILDCARD) : null;
				// Stays false while the run holds only wildcards.
				boolean isWord = !attr.isWildcard();
				CharClassifier.Attr nextAttr;
				
				// collect the rest of word
				if (!attr.isPunctuation()) {
					boolean wasBroken = false;
					while (true) {
						if (!iterator.next()) {
							nextAttr = null;
							break;
						}
						nextAttr = iterator.getAttr();
						if(nextAttr.isPunctuation() || nextAttr.isSentenceEndForce()){
							// stop processing, break characters are processed separately
							break;
						}
						
						if (nextAttr.isSentenceEnd()) {
							if (wasBroken) {
								nextAttr = CharClassifier.Attr.Alpha;// force an alpha if we broke because of a sentence end
							} else {
								// a sentence end followed by a non-whitespace char ends the word
								CharClassifier.Attr t = iterator.testNext(true);
								if (t!=null && !t.isWhitespace()) {
									break;
								}
							}
						}
						
						if(!nextAttr.isAlpha() && !nextAttr.isWildcard())
							break;
						if(nextAttr.isWildcard()) {
							if (pp == null)
								pp = EnumSet.of(NgramTokenizer.Property.HAS_WILDCARD);
						}
						else
							isWord = true;
						ed = iterator.getNextIndex();
					}// end while
				} else {
					// punctuation break right away
					if(iterator.next())
						nextAttr = iterator.getAttr();
					else
						nextAttr = null;
				}
				
				// A run of only wildcards directly followed by an ngram char gets no WORD token.
				if(isWord || nextAttr == null || !nextAttr.isNgram()){
					NgramTokenizer.Type t = NgramTokenizer.Type.WORD;
					if(attr.isPunctuation()){
						t = (attr.isMathSymbol()) ? NgramTokenizer.Type.MATH_SYMBOL : NgramTokenizer.Type.PUNCTUATION;
					} 
					h.addToken(t, idx, ed, null, pp);
					if(nextAttr != null && nextAttr.isNgram()){
						// Queues the boundary char just before the ngram char, so the first gram
						// spans the junction. Gram 2, word then X Y gives (boundary,X), (X,Y).
						idx = iterator.getIndex() - 1;
						rb.add(idx, (int)boundaryChar);
					}
				}
				lastAttr = nextAttr;
			} else if (attr.isNgram()) {
				// Snapshot used to tell whether this ngram run produced any token.
				int count = h.getCount();
				
				// collect the ngram
				RotatedCharBuffer.Buffer buf = rb.add(idx, iterator.getCodePoint());
				int runEnd = iterator.getNextIndex();	// the end of the run's last character
				if(buf != null) {
					h.addToken(Type.NGRAM, buf.getLocation(), iterator.getNextIndex(), buf.getBuffer(), null);
				}
				
	            if(!attr.isSentenceEnd()){
	            	// may need to break Ngram for these sentence end chars
	            	attr = null;
	            	while(iterator.next()){
	            		attr = iterator.getAttr();
	            		
	            		// A non-forced sentence end followed by an alpha or ngram char ends the
	            		// run without setting lastAttr; it is emitted in the sentence end step at
	            		// the bottom.
	            		if (attr.isSentenceEnd() && !attr.isSentenceEndForce()) {
	            			// test to see if this period belongs to the word
	            			CharClassifier.Attr t = iterator.testNext(true);
	            			if (t!=null && (t.isAlpha() || t.isNgram())) {
	            				break;
	            			}
	            		}
	            		
	            		if(attr.isNgram()){
							RotatedCharBuffer.Buffer bb = rb.add(iterator.getIndex(), iterator.getCodePoint());
							runEnd = iterator.getNextIndex();
							if(bb != null) {
								h.addToken(Type.NGRAM, bb.getLocation(), iterator.getNextIndex(), bb.getBuffer(), null);
							}
							attr = null;
							continue;
	            		}
	            		// A wildcard followed by an ngram char, or by end of input, is skipped
	            		// inside the run; any other wildcard goes back to the main loop.
	            		if(attr.isWildcard()){
	        				CharClassifier.Attr t = iterator.testNext(false);
							if (t==null || t.isNgram()) {
								attr = null;
								continue;
							}
	            		}
	    				lastAttr = attr;
	    				break;
	    			}
	            }
	            
				// The boundary char completes the last gram, then tails longer than one code point
				// are emitted. With gram 3 and pending X,Y: (X,Y,B), then (Y,B); the lone (B) is
				// dropped.
				if (attr != null && (attr.isAlpha() || attr.isWildcard() || attr.isSentenceEnd())) {
					// flush current buffer with space and put next ngrams out
					RotatedCharBuffer.Buffer bb = rb.add(idx+1, (int)this.boundaryChar);
					if(bb != null) {
						h.addToken(Type.NGRAM, bb.getLocation(), runEnd, bb.getBuffer(), null);
					}
					// get rest ngrams out
					while((bb = rb.get()) != null){
						if(bb.getBuffer().length > 1) {
							h.addToken(Type.NGRAM, bb.getLocation(), runEnd, bb.getBuffer(), null);
						}
					}
					
	            } else if(attr == null && isRuntime){
	            	// Only a run too short to complete a gram is padded with the multi wildcard:
	            	// gram 2, lone X gives (X,*) marked HAS_WILDCARD. Runs that already emitted a
	            	// token leave their tails unemitted.
	            	if(h.getCount() == count){
						RotatedCharBuffer.Buffer bb = rb.add(idx, multiWildcard);
						// With gram above 2 the padding may not complete a gram; the oldest
						// incomplete one is taken instead. Gram 3, lone X gives (X,*).
						if (bb==null) {
							bb = rb.get();
						}
						h.addToken(Type.NGRAM, bb.getLocation(), iterator.getNextIndex(), bb.getBuffer(), EnumSet.of(NgramTokenizer.Property.HAS_WILDCARD));
					}
			    } else {
					RotatedCharBuffer.Buffer bb;
					// All tails are emitted, single code points included. Gram 2, "XY" gives (X,Y)
					// then (Y).
					while((bb = rb.get()) != null){
						h.addToken(Type.NGRAM, bb.getLocation(), iterator.getIndex(), bb.getBuffer(), null);
					}
				}
			}
			
			if(attr != null && attr.isSentenceEnd()){
				// test to see if this period belongs to the word
				CharClassifier.Attr t = iterator.testNext(true);
				NgramTokenizer.Type tt = NgramTokenizer.Type.SENTENCE;
				// Only a non-forced sentence end followed by non-whitespace becomes PUNCTUATION;
				// otherwise it is SENTENCE.
				if (!attr.isSentenceEndForce() && t!=null && !t.isWhitespace()) {
					tt = NgramTokenizer.Type.PUNCTUATION;
					if (t.isNgram()) {
						// Append boundary characters in between Ngram tokens 
						rb.add(iterator.getIndex(), (int)this.boundaryChar);
					}
				}
				h.addToken(tt, iterator.getIndex(), iterator.getNextIndex(), null, null);
			}
		}// end main loop
	}
	
	// token handler
	private static class TokenHandler {
		private Handler wrapped;
		private int count;
		private char[] doc;
		private boolean prevSentence = false;
		private boolean prevParagraph = false;
		private char[] buffer;
		private char[] prevCovered;
		
		TokenHandler(int maxCodePoints){
			// Character.toChars writes at most two chars per code point, so twice the gram fits
			// any buffer of up to gram code points.
			buffer = new char[maxCodePoints * 2];
		}
		
		public void reset(Handler wrapped, char[] doc){
			this.wrapped = wrapped;
			this.count = 0;
			this.doc = doc;
		}
		
		public void addToken(
			Type type, int start, int end, int[] buf, EnumSet<Property> pp) {
			
			// boundary control
			if (end > doc.length) {
				end = doc.length;
			}
			
			// control suppression
			if (type==Type.SENTENCE || type==Type.NEWLINE) {
				if (prevSentence) {
					return;
				}
				prevSentence = true;
			} else if (type==Type.PARAGRAPH) {
				if (prevParagraph) {
					return;
				}
				prevParagraph = true;
			} else {
				prevSentence = false;
				prevParagraph = false;
			}
			
			// convert codePoint to text
			char[] chars = null;
			if (buf!=null) {
				boolean same = false;
				int len = 0;
				for (int i=0; i<buf.length; i++) {
					len += Character.toChars(buf[i], buffer, len);
				}
				
				// When the text equals doc[start,end), chars stays null and the handler reads the
				// text from doc.
				if (end-start==len && end<=doc.length) {
					same = true;
					for (int i=0; i<len; i++) {
						if (doc[start+i]!=buffer[i]) {
							same = false;
							break;
						}
					}
				}
				
				if (!same) {
					// need to copy!
					if (prevCovered==null || prevCovered.length!=len) {
						prevCovered = new char[len];
					}
					chars = prevCovered;
					System.arraycopy(buffer, 0, chars, 0, len);
				}
			}
			
			// call wrapped handler
			wrapped.addToken(type, start, end, chars, pp);
			
			// increment count
			count ++;
		}
		
		public int getCount(){
			return count;
		}
	}
	
	/**
	 * buf is null when the token text equals the document slice from start to end.
	 */
	public static interface Handler{
		public void addToken(
				NgramTokenizer.Type type, 
				int start, 
				int end,
				char[] buf,
				EnumSet<NgramTokenizer.Property> pp);
	}
	
	/**
	 * property enum
	 */
	public enum Property{
        HAS_WILDCARD  // state
	}
	
	/**
	 * token type enum
	 */
	public enum Type{
		WORD, 
		NGRAM,
		PUNCTUATION,
		SENTENCE,
		NEWLINE,
		PARAGRAPH,
		MATH_SYMBOL;
	}
}
