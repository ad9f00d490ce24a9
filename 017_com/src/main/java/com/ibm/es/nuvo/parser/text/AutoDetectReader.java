/*
 * Picks a character encoding for a byte stream by reading up to one buffer of bytes, then trying
 * in turn a byte-order mark, strict UTF-8 decoding, ICU's statistical detector and finally the
 * declared encoding. All the work happens in the constructor, which resets input after each
 * outcome, and getEncoding reports the result.
 */
package com.ibm.es.nuvo.parser.text;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public class AutoDetectReader {

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final String UTF_8 = "UTF-8";

    private static final byte[] BOM_UTF_8 = new byte[] { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };
    private static final byte[] BOM_UTF_16_LITTLE_ENDIAN = new byte[] { (byte) 0xff, (byte) 0xfe };
    private static final byte[] BOM_UTF_16_BIG_ENDIAN = new byte[] { (byte) 0xfe, (byte) 0xff };
    private static final byte[] BOM_UTF_32_LITTLE_ENDIAN = new byte[] { (byte) 0xff, (byte) 0xfe,
	    (byte) 0x00, (byte) 0x00 };
    private static final byte[] BOM_UTF_32_BIG_ENDIAN = new byte[] { (byte) 0x00, (byte) 0x00,
	    (byte) 0xfe, (byte) 0xff };
    /**
     * UTF-32LE must be tested before UTF-16LE, since both start with FF FE; bytes FF FE 00 00 thus
     * yield UTF32LE.
     */
    private static final byte[][] BOMS = new byte[][] { BOM_UTF_8, BOM_UTF_32_LITTLE_ENDIAN,
	    BOM_UTF_16_LITTLE_ENDIAN, BOM_UTF_16_BIG_ENDIAN, BOM_UTF_32_BIG_ENDIAN, };
    private static final String[] BOMS_ENCODINGS = new String[] { "UTF8", "UTF32LE", "UTF16LE",
	    "UTF16BE", "UTF32BE" };

    public static final int DEFAULT_PREFETCH_SIZE = 16 * 1024;

    private String encoding;

    public AutoDetectReader(InputStream input, String declaredEncoding, byte[] buf,
	    int detectionBufferSize, int encodingDetectionConfidence) throws IOException {
	
	// Caps the sample size, e.g. a 16K buffer with a 4K limit is replaced by a fresh 4K array.
	if (buf.length > detectionBufferSize) {
	    buf = new byte[detectionBufferSize];
	}

	PushbackInputStream pis = new PushbackInputStream(input, buf.length);
	int len = 0;
	int pos = 0;
	int remain = buf.length;

	// Fills the buffer until it is full or read returns -1 or 0; pos ends as the count of bytes
	// sampled.
	while (remain > 0 && (len = pis.read(buf, pos, remain)) > 0) {
	    pos += len;
	    remain -= len;
	}

	outer: for (int i = 0; i < BOMS.length; i++) {
	    byte[] bom = BOMS[i];
	    boolean bomFound = true;

	    for (int j = 0; j < bom.length; j++) {
		// The j >= pos test stops a short sample from matching a longer mark.
		if (j >= pos || buf[j] != bom[j]) {
		    bomFound = false;
		    break;
		}
	    }

	    if (bomFound) {
		encoding = BOMS_ENCODINGS[i];
		break outer;
	    }
	}

	if (encoding != null) {
	    pis.unread(buf, 0, pos);
	    // The caller must have marked input, so reset can rewind it to the start of the sampled
	    // bytes.
	    input.reset();

	    return;
	}

	// A new decoder reports malformed input, so decode returns an error on any invalid
	// sequence. Pure ASCII decodes cleanly and is reported as UTF-8.
	CharsetDecoder dec = Charset.forName(UTF_8).newDecoder();
	// End of input is signalled only when the stream ended early, so a multibyte sequence cut off
	// at a full buffer's end is not an error.
	CoderResult result = dec.decode(ByteBuffer.wrap(buf, 0, pos), CharBuffer.allocate(pos),
		pos < buf.length);

	// not valid UTF-8 falls through to the charset detector
	if (!result.isError()) {
	    encoding = UTF_8;
	}

	if (encoding != null) {
	    pis.unread(buf, 0, pos);
	    input.reset();

	    return;
	}

	if (pos > 0) {
	    CharsetDetector detector = new CharsetDetector();
	    detector.setText(new ByteArrayInputStream(buf, 0, pos));

	    if (declaredEncoding != null) {
		detector.setDeclaredEncoding(declaredEncoding);
	    }

	    CharsetMatch[] matches = detector.detectAll();

	    // The top match must strictly exceed the threshold; with a threshold of 50, a confidence
	    // of 50 is rejected.
	    if (matches != null && matches.length > 0
		    && matches[0].getConfidence() > encodingDetectionConfidence) {
		encoding = matches[0].getName();
	    }
	}

	if (encoding != null) {
	    pis.unread(buf, 0, pos);
	    input.reset();

	    return;
	}

	// Falls back to the declared encoding, which may be null.
	encoding = declaredEncoding;

	pis.unread(buf, 0, pos);
	input.reset();
    }

    public String getEncoding() {
	return encoding;
    }
}
