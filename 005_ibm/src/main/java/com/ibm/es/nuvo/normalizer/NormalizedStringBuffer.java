package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>A character buffer whose content is normalized by a <code>NormalizedWriter</code>
 * obtained from a <code>Plugin</code>.</p>
 * <p><strong>Don't change the state of <code>builder</code>:</strong> By using the <code>builder</code>
 * except for <code>writer</code>, it leads inconsistency by putting latent data.
 * Because writing to the <code>builder</code> does not always result in the <code>length</code> up in each time.
 * Also, setting the <code>builder</code>'s length is prohibited (but it is allowable to reading).
 * <code>NormalizedStringBuffer</code> can control it's length by itself and it has length setter, a proper way to
 * clear buffer's contents.</p>
 */
public abstract class NormalizedStringBuffer
implements Appendable, CharSequence {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected static final int INIT_SIZE = 16;
	private NormalizedWriter writer;
	private StringBuilderWriter builder;

	/**
	 * Instantiate the <code>NormalizedStringBuffer</code> with the given initial capacity.
	 * The normalizing writer is created by <code>plugin#createWriter</code> on top of the builder.
	 */
	protected NormalizedStringBuffer(Plugin plugin, int capacity) {
		builder = new StringBuilderWriter(new StringBuilder(capacity));
		writer = plugin.createWriter(builder);
	}

	/**
	 * These methods declare no IOException. Any failure from the writer is ignored and the buffer
	 * is returned as usual.
	 */
	public final NormalizedStringBuffer append(char c) {
		try {
			writer.append(c);
		} catch (IOException ignore) {
		}
		return this;
	}

	public final NormalizedStringBuffer append(char[] str) {
		return append(str, 0, str.length);
	}

	public final NormalizedStringBuffer append(char[] str, int offset, int len) {
		try {
			writer.write(str, offset, len);
		} catch (IOException ignore) {
		}
		return this;
	}

	public final NormalizedStringBuffer append(CharSequence sb) {
		return append(sb, 0, sb.length());
	}

	public final NormalizedStringBuffer append(CharSequence sb, int start, int end) {
		try {
			writer.append(sb, start, end);
		} catch (IOException ignore) {
		}
		return this;
	}

	/**
	 * Flush first, so truncation works on all output so far. A newLength of zero or less goes
	 * through reset, which also ends the writer's current run.
	 */
	public final void setLength(int newLength) {
		length();//flush to set the builder's correct length
		if(newLength > 0) {
			builder.setLength(newLength);
		} else {
			reset();			
		}
	}

	public final int length() {
		try {
			writer.flush(true);	//flush the writer's buffer
		} catch (IOException ignore) {
		}
		return builder.length();
	}

	public String substring(int start, int end) {
		try {
			writer.flush(true);	//flush the writer's buffer
		} catch (IOException ignore) {
		}
		return builder.substring(start, end);
	}

	/**
	 * Does not flush, so it sees only what the writer has already passed on. Call length() first
	 * for an accurate index.
	 */
	public final char charAt(int i) {
		return builder.charAt(i);
	}

	public final CharSequence subSequence(int start, int end) {
		try {
			writer.flush(true);	//flush the writer's buffer
		} catch (IOException ignore) {
		}
		return builder.subSequence(start, end);
	}

	public final String toString() {
		try {
			writer.flush(true);	//flush the writer's buffer
		} catch (IOException ignore) {
		}
		return builder.toString();
	}
	
	public NormalizedStringBuffer appendCodePoint(int cp){
		try {
			writer.appendCodePoint(cp);
		} catch (IOException ignore) {
		}
		return this;		
	}
	
	/**
	 * The builder is cleared after closing the writer, so anything the writer emits while closing
	 * is discarded too.
	 */
	public void reset(){
		try {
			writer.close();//end the normalizing
		} catch (IOException ignore) {
		}
		builder.reset();//clear the builder
	}
	
	public interface Plugin {
		
		NormalizedWriter createWriter(Writer writer);
		
	}
	
}
