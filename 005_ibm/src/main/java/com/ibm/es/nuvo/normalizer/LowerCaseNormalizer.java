package com.ibm.es.nuvo.normalizer;

import java.io.IOException;

/**
 * Lowercases each char and writes it through a 16-char buffer. Nothing is held between calls,
 * because the buffer is always emptied before a method returns.
 */
class LowerCaseNormalizer extends Normalizer {
	
	private static final int DEFAULT_BUFFER_SIZE = 16;
	
	protected char[] buffer;
	
	LowerCaseNormalizer() {
		this(DEFAULT_BUFFER_SIZE);		
	}
	
	private LowerCaseNormalizer(int bufSize) {
		super(null);
		this.buffer = new char[bufSize];
	}
	
	@Override
	public Normalizer append(char[] chars, int off, int len) throws IOException {
		// The buffer is written out whenever it is full and once at the end. For example, 40 chars
		// go out as 16, 16 and 8.
		int curOff = 0;
		for (int i = off, end = off + len;
				i < end; i++) {
			if(curOff + 1 > buffer.length) {
				//there is less than 1 unused slots in the buffer 
				//so flushing the buffer to the writer 
				writer.write(buffer, 0, curOff);
				curOff = 0;
			} 
			buffer[curOff++] = Character.toLowerCase(chars[i]);
		}
		if(curOff > 0) {
			writer.write(buffer, 0, curOff);
		}	
		return this;
	}
	
	@Override
	public Appendable append(CharSequence csq, int start, int end) throws IOException {
		int curOff = 0;
		for (int i = start; i < end; i++) {
			if(curOff + 1 > buffer.length) {
				//there is less than 1 unused slots in the buffer 
				//so flushing the buffer to the writer 
				writer.write(buffer, 0, curOff);
				curOff = 0;
			} 
			buffer[curOff++] = Character.toLowerCase(csq.charAt(i));
		}
		if(curOff > 0) {
			writer.write(buffer, 0, curOff);
		}
		return this;
	}
	
	@Override
	public Appendable append(char c) throws IOException {
		// A single char bypasses the buffer and is written directly.
		writer.append(Character.toLowerCase(c));
		return this;
	}
	
	/**
	 * Maps capital 'I' to dotless U+0131 instead of 'i'. Every other char goes through
	 * Character.toLowerCase, so output length always equals input length.
	 */
	static class LowerCaseNormalizerTurkish extends LowerCaseNormalizer {
	
		@Override
		public Normalizer append(char[] chars, int off, int len) throws IOException {
			int curOff = 0;
			for (int i = off, end = off + len;
					i < end; i++) {
				if(curOff + 1 > buffer.length) {
					//there is less than 1 unused slots in the buffer 
					//so flushing the buffer to the writer 
					writer.write(buffer, 0, curOff);
					curOff = 0;
				} 
				buffer[curOff++] = (chars[i] == 'I') ? '\u0131' : Character.toLowerCase(chars[i]);
			}
			if(curOff > 0) {
				writer.write(buffer, 0, curOff);
			}	
			return this;
		}
		
		@Override
		public Appendable append(CharSequence csq, int start, int end) throws IOException {
			int curOff = 0;
			for (int i = start; i < end; i++) {
				if(curOff + 1 > buffer.length) {
					//there is less than 1 unused slots in the buffer 
					//so flushing the buffer to the writer 
					writer.write(buffer, 0, curOff);
					curOff = 0;
				} 
				buffer[curOff++] = (csq.charAt(i) == 'I') ? '\u0131' : Character.toLowerCase(csq.charAt(i));
			}
			if(curOff > 0) {
				writer.write(buffer, 0, curOff);
			}
			return this;
		}
		
		@Override
		public Appendable append(char c) throws IOException {
			writer.append((c == 'I') ? '\u0131' : Character.toLowerCase(c));
			return this;
		}
		
	}
	
	static class LowerCaseNormalizerLithuanian extends LowerCaseNormalizer {
		
		@Override
		public Normalizer append(char[] chars, int off, int len) throws IOException {
			int curOff = 0;
			for (int i = off, end = off + len;
					i < end; i++) {
				if(curOff + 3 > buffer.length) {
					//there is less than 3 unused slots in the buffer 
					//so flushing the buffer to the writer 
					writer.write(buffer, 0, curOff);
					curOff = 0;
				} 
				// The worst case is three chars per input. With a 16-slot buffer, five accented
				// I's fill 15 slots, and the sixth triggers a write first, since 15 + 3 > 16.
				switch(chars[i]) {
				case '\u00CC': //LATIN CAPITAL LETTER I WITH GRAVE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0300';					
					break;
				case '\u00CD': //LATIN CAPITAL LETTER I WITH ACUTE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0301';
					break;				
				case '\u0128': //LATIN CAPITAL LETTER I WITH TILDE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0303';
					break;
				default:
					buffer[curOff++] = Character.toLowerCase(chars[i]);					
				}
			}
			if(curOff > 0) {
				writer.write(buffer, 0, curOff);
			}	
			return this;
		}
		
		@Override
		public Appendable append(CharSequence csq, int start, int end) throws IOException {
			int curOff = 0;
			for (int i = start; i < end; i++) {
				if(curOff + 3 > buffer.length) {
					//there is less than 3 unused slots in the buffer 
					//so flushing the buffer to the writer 
					writer.write(buffer, 0, curOff);
					curOff = 0;
				} 
				switch(csq.charAt(i)) {
				case '\u00CC': //LATIN CAPITAL LETTER I WITH GRAVE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0300';					
					break;
				case '\u00CD': //LATIN CAPITAL LETTER I WITH ACUTE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0301';
					break;				
				case '\u0128': //LATIN CAPITAL LETTER I WITH TILDE
					buffer[curOff++] = 'i';
					buffer[curOff++] = '\u0307';
					buffer[curOff++] = '\u0303';
					break;
				default:
					buffer[curOff++] = Character.toLowerCase(csq.charAt(i));					
				}
			}
			if(curOff > 0) {
				writer.write(buffer, 0, curOff);
			}
			return this;
		}
		
		@Override
		public Appendable append(char c) throws IOException {
			switch(c) {
			case '\u00CC': //LATIN CAPITAL LETTER I WITH GRAVE
				writer.append('i');
				writer.append('\u0307');
				writer.append('\u0300');
				break;
			case '\u00CD': //LATIN CAPITAL LETTER I WITH ACUTE
				writer.append('i');
				writer.append('\u0307');
				writer.append('\u0301');
				break;				
			case '\u0128': //LATIN CAPITAL LETTER I WITH TILDE
				writer.append('i');
				writer.append('\u0307');
				writer.append('\u0303');
				break;
			default:
				writer.append(Character.toLowerCase(c));							
			}
			return this;
		}
		
	}
	
}
