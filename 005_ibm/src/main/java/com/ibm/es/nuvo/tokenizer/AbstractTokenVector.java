package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.tokenizer.TToken.Type;
import com.ibm.es.nuvo.util.UTF16CharacterStream;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.CharTermAttributeImpl;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttributeImpl;
import org.apache.lucene.analysis.tokenattributes.PayloadAttribute;
import org.apache.lucene.analysis.tokenattributes.PayloadAttributeImpl;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttributeImpl;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttributeImpl;
import org.apache.lucene.index.Payload;
import org.apache.lucene.util.Attribute;
import org.apache.lucene.util.AttributeImpl;
import org.apache.lucene.util.AttributeSource;

/**
 * This class implements a data structure capable of containing
 * text data along with metadata. Tokens are stored in a compact
 * serialized form in a list of byte blocks and exposed through the
 * TokenStream interface.
 */

public abstract class AbstractTokenVector extends TokenStream implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5724-V36 (c) Copyright Acme Systems 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    /*
     * READ mode settings used in setReadMode(). The mappings to the
     * iterator modes are described in TokenVectorIterator.Mode.
     */

    /** The read mode for creating a token vector */
    public static final int MODE_CREATE = 0;

    /** The read mode for indexing a token vector */
    public static final int MODE_INDEXER = 1;

    /** The read mode for summarizing a token vector */
    public static final int MODE_SUMMARY = 2;

    /** The read mode for printing a token vector */
    public static final int MODE_PRINT = 4;

    /** The flag for no normalization */
    public static final int FLAG_NO_NORM = 1;

    /** The flag for not normalizing */
    public static final int FLAG_NOT_NORMALIZE = 2;

    /** The flag for trimming whitespaces */
    public static final int FLAG_TRIM_WHITESPACE = 4;

    /** The flag for indicating an autospan has a version */
    public static final int FLAG_AUTOSPAN_HAS_VERSION = 8;

    /** The default token vector type */
    public static final int DEFAULT_TOKEN_VECTOR = 0;

    /**
     * Returns the type of this token vector.
     */
    public int getTokenVectorType() {
        return DEFAULT_TOKEN_VECTOR;
    }

    private static final String EMPTY = "";

    // The iterator mode used for the TokenStream interface
    private TokenVectorIterator.Mode mode = TokenVectorIterator.Mode.CREATE;

    private static final int BLOCK_SIZE = 4096;

    /**
     * keep the LinkedList type declaration so that the iterator() call is legal.
     */
    private LinkedList<Block> blocks = new LinkedList<Block>();
    private transient Block currentBlock = null;
    private transient NormalizedStringBuffer normalizedBuffer ;
    private int currentTokenTypePos;

    // Iterator Object for the begin/incrementToken sequential scan methods
    private transient TokenVectorIterator tokenIterator;

    private transient Header header;

    // include a current location.
    private int currentPosition = -1;

    private CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
    private PayloadAttribute payloadAtt = addAttribute(PayloadAttribute.class);
    private PositionIncrementAttribute posIncrAtt = addAttribute(PositionIncrementAttribute.class);
    private OffsetAttribute offsetAtt = addAttribute(OffsetAttribute.class);
    private TypeAttribute typeAtt = addAttribute(TypeAttribute.class);

    private static final long serialVersionUID = 1L;

    /**
     * Sets the read mode for the iterator
     */
    public void setReadMode(int rm) {
        // Any value other than MODE_INDEXER, MODE_SUMMARY or MODE_PRINT selects CREATE.
        switch(rm) {
            case MODE_INDEXER:
                mode = TokenVectorIterator.Mode.INDEXER;
                break;
            case MODE_SUMMARY:
                mode = TokenVectorIterator.Mode.SUMMARY;
                break;
            case MODE_PRINT:
                mode = TokenVectorIterator.Mode.PRINT;
                break;
            default:
                mode = TokenVectorIterator.Mode.CREATE;
        }
    }

    /**
     * Concatenates the raw block contents without the per-block lengths and the terminator that
     * serialize() writes, so deserialize() cannot read this output.
     */
    public byte[] getBytes() {
        if (blocks == null) {
            return new byte[0];
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        for (ListIterator<Block> it = blocks.listIterator();
                it.hasNext();) {
            Block b = it.next();
            baos.write(b.bytes,0,b.length);
        }
        return baos.toByteArray();
    }

    private void freeBlocks() {
        if(blocks != null) {
            // the list container itself is kept
            blocks.clear();
        }
        tokenIterator = null;
    }

    public void clear() {
        clear(null);
    }

    /**
     * The header is assigned first, because addToken() and the normalized buffer built at the end
     * both read the language from it. Any header token is always the first token of the first
     * block.
     */
    public void clear(Header h) {
        currentPosition = -1;
        header = h;
        freeBlocks();
        tokenIterator = null;
        addBlock(BLOCK_SIZE);
        // desired normalization behavior
        boolean trimWhitespace = false;
        if(h != null) {
            addToken(h.getHeaderToken());
            int flags = h.getFlags();
            trimWhitespace = (flags & FLAG_TRIM_WHITESPACE) != 0;
        }

        // Rebuilt on every clear so that the trim flag and the language follow the new header.
        this.normalizedBuffer = new NormalizedStringBufferType2(trimWhitespace, getLang()) ;
    }

    /**
     * true if the vector has no tokens other than the header.
     */
    public boolean isEmpty() {
        // Fast path for a vector cleared without a header, which holds one empty block.
        if (blocks.size() == 1 && currentBlock.length == 0) {
            return true;
        }

        // The CREATE iterator already skips header, whitespace and spacer tokens, so any token it
        // returns counts as content.
        TokenVectorIterator it = iterator(TokenVectorIterator.Mode.CREATE);
        while (it.next()) {
            if (it.getType() != Type.HEADER) {
                return false;
            }
        }
        return true;
    }

    /** 
     * Begin a sequential scan over tokens contained in this token vector,
     * using the current read mode. The tokens are then read with
     * incrementToken().
     */
    public void begin() {
        tokenIterator = iterator(mode);
    }

    /**
     * Resets the iterator
     */
    @Override
    public void reset() throws IOException {
        begin();
    }

    /**
     * Advances to the next token of the stream and fills the term, type,
     * offset, position increment and payload attributes.
     * 
     * @return false at the end of the stream or if no scan was begun
     */
    @Override
    public final boolean incrementToken() {
        if (tokenIterator == null) {
            return false;
        }
        int previous = tokenIterator.getPosition();
        if (tokenIterator.next()) {

            char[] array = termAtt.buffer();
            int l = tokenIterator.length();
            if (array.length < l) {
                // Resize
                array = termAtt.resizeBuffer(l);
            }
            for (int i = 0; i < l; i++  ){
                array[i] = tokenIterator.charAt(i);
            }

            typeAtt.setType(tokenIterator.getType().toString());
            // No offset
            offsetAtt.setOffset(0, l);
            termAtt.setLength(l);
            // Need to compute the increment for this api
            int tpi = tokenIterator.getTokenPositionIncrement();
            // A negative increment falls back to the difference in iterator positions.
            if( tpi < 0) {
                posIncrAtt.setPositionIncrement(tokenIterator.getPosition() - previous);
            } else {
                posIncrAtt.setPositionIncrement(tpi);
            }
            // The payload can be a Payload instance that the block iterator reuses for every
            // token, so a consumer has to copy it before the next incrementToken().
            payloadAtt.setPayload( tokenIterator.getPayload());
            return true;
        }
        return false;
    }

    public void close() {
        freeBlocks();
        tokenIterator = null;
    }

    public int skip(int n) {
        return tokenIterator.skip(n);
    }

    private void addBlock(int blockSize) {
        Block b = new Block(blockSize);
        if(blocks == null) {
            // Paranoid check for deserialization.
            blocks = new LinkedList<Block>();
        }
        blocks.add(b);
        currentBlock = b;
    }

    /**
     * Creates a tokenvector for the given language.
     */
    public AbstractTokenVector(String lang) {
        this(new Header(0, lang));
    }

    /**
     * Creates a tokenvector with initial header.
     */
    public AbstractTokenVector(Header h) {
        // The superclass constructor runs before the field initializers, so every attribute added
        // by those initializers comes from this factory.
        super(new TermRelatedOptimizedAttributeFactory(AttributeFactory.DEFAULT_ATTRIBUTE_FACTORY));
        clear(h);
    }

    /**
     * Add a token to the end of the structure.
     * 
     * @param token a token
     */
    public void addToken(TToken token) {
        addToken(token, true);
    }

    /**
     * Add a token.
     * 
     * @param token a  token
     * @param begin the begin offset
     * @param end the end offset
     * @param isContent does this token contributes to the semantic content or not
     */
    public void addToken(TToken token, int begin, int end, boolean isContent) {
        // begin and end are discarded
        addToken(token, isContent);
    }

    /**
     * Add a token to the end of the structure.
     */
    public void addToken(TToken token, boolean isContent) {

        Type type = token.getType();

        if (type == Type.WHITESPACE) {
            // whitespace is recorded as an attribute of the previous token
            currentBlock.bytes[currentTokenTypePos] |= 0x10;// attrWhitespace;

            if (!isContent) {
                currentBlock.bytes[currentTokenTypePos] |= 0x40;// attrMetadata;
            }

            return;
        }

        // Only LEMMA text is normalized when it is written. Other types are normalized, if at all,
        // when they are read.
        boolean normalize = (Type.LEMMA == type);
        CharSequence term = token;
        if (normalize) {
            if ( normalizedBuffer == null ) {
                normalizedBuffer = new NormalizedStringBufferType2(getLang()) ;
            }
            normalizedBuffer.setLength(0);
            normalizedBuffer.append(term);
            term = normalizedBuffer;
        }

        // Each token starts with one attribute byte: the type in the low four bits, 0x40 for a
        // non-content (metadata) token, 0x20 when a payload follows, and 0x10 set later by a
        // following WHITESPACE token. Any new bit must stay in the high nibble, because the reader
        // takes the type from this byte and the attributes as tokenType & 0xf0.
        byte serializedType = (byte) ( 
                                      (type.type & 0x0f) | 
                                      (isContent ? 0 : 0x40) );
        byte[] payload = token.getPayload();
        // we store the text in UTF16 to make sure surrogate pairs are preserved.
        int termLength = term.length();
        int bytesForText = 2 * termLength;

        //save 1 byte by dropping the length for header token.
        int bytesForTextLength = type != Type.HEADER ? 
                            Vint8.bytesNeeded(bytesForText) : 0 ;
        int bytesForPositionIncrement = 
            type == Type.GENERIC || type == Type.HEADER || type == Type.DELIMITER ? 
                    Vint8.bytesNeeded(token.getPositionIncrement()) : 0 ;
        int bytesForPayload = payload != null ? 
                Vint8.bytesNeeded(payload.length) + payload.length : 0 ;
        // Layout written below, in order: attribute byte, Vint8 position increment (GENERIC,
        // HEADER, DELIMITER only), Vint8 payload length plus payload, then Vint8 text byte count
        // plus UTF-16 text (all types but HEADER). For a GENERIC "ab" with increment 1 and no
        // payload, where each Vint8 takes one byte, this is 1 + 1 + 0 + 1 + 4 = 7 bytes.
        // TokenIterator.next() reads the same fields in the same order.
        int bytesNeeded = 1
            +  bytesForPositionIncrement
            + bytesForPayload
            + bytesForTextLength
            + bytesForText ;

        // A token is never split across blocks, because TokenIterator decodes each token from a
        // single block array. A token larger than BLOCK_SIZE gets a block sized exactly to fit it,
        // and the next token then always starts a new block.
        if ((currentBlock.length + bytesNeeded) > BLOCK_SIZE) {
            addBlock(bytesNeeded > BLOCK_SIZE ? bytesNeeded : BLOCK_SIZE);
        }
        // Set after a possible addBlock so that it points into the block that really holds this
        // type byte. A later WHITESPACE token ORs its bits into this position.
        currentTokenTypePos = currentBlock.length;

        if (payload != null) {
            serializedType |= 0x20;
        }

        // the attributes
        currentBlock.bytes[currentBlock.length] = serializedType;
        currentBlock.length++;

        // the optional position delta (0 means continuous)
        if (type == Type.GENERIC 
                || type == Type.HEADER 
                || type == Type.DELIMITER) {
            // The return value is not used. The length was already counted by bytesNeeded above,
            // so both must agree or the following fields land at the wrong offset.
            Vint8.encode(token.getPositionIncrement(),
                    currentBlock.bytes, currentBlock.length);
            currentBlock.length += bytesForPositionIncrement;
        }
        if (payload != null) {
            currentBlock.length += Vint8.encode(payload.length,
                    currentBlock.bytes, currentBlock.length);
            System.arraycopy(payload, 0, currentBlock.bytes,
                    currentBlock.length, payload.length);
            currentBlock.length += payload.length;
        }

        if (type != Type.HEADER) {
            //Type.HEADER is currently only used for header tokens, no need to save
            //the text.
            Vint8.encode(bytesForText,
                    currentBlock.bytes, currentBlock.length);
            currentBlock.length += bytesForTextLength;

            // we store the text in UTF16 to make sure surrogate pairs are
            // preserved.
            for (int i = 0; i < termLength; i++) {
                char c = term.charAt(i);

                // High byte first: each char is stored as two big-endian bytes, so a surrogate
                // pair remains two separate chars.
                byte lo = (byte) (c & 0xff);
                byte hi = (byte) (c >> 8);
                currentBlock.bytes[currentBlock.length + 2 * i] = hi;
                currentBlock.bytes[currentBlock.length + 2 * i + 1] = lo;
            }
            currentBlock.length += bytesForText;
            // Only tokens that carry text move the write position; the header token leaves it at
            // its starting value of -1.
            currentPosition += token.getPositionIncrement();
        }
    }                           // addToken

    /**
     * Pads whichever vector is behind with an empty non-content GENERIC spacer, so both end at the
     * same position. For v1 at 5 and v2 at 2, v2 gets a spacer with increment 3.
     */
    public static void align(AbstractTokenVector v1, AbstractTokenVector v2) {
        int diff = v1.currentPosition - v2.currentPosition;
        if (diff == 0) {
            return;
        }

        AbstractTokenVector target;
        if (diff > 0) {
            target = v2;
        } else {
            target = v1;
            diff = -diff;
        }

        TToken spacer = TToken.newToken("", Type.GENERIC);
        spacer.setPositionIncrement(diff);
        target.addToken(spacer, false);
    }

    protected int getPosition() {
        return currentPosition;
    }

    /**
     * serialize the vector in the flat format for space-efficient storage. the vector
     * can be deserialized. The class implements both Object-based serialization
     * and custom serialization using this set of methods.<br>
     * 
     * Each non-empty block is written as its size in bytes followed by the actual
     * bytes. The output is terminated with a zero size number.
     */
    public void serialize(OutputStream out) throws IOException {
        for (Block block: blocks) {
            if (block.length <= 0) {
                continue;
            }
            Vint8.encode( block.length, out);
            out.write(block.bytes, 0, block.length);
        }
        Vint8.encode(0, out);
    }

    /**
     * deserialize the vector from the flat format into this class. The class
     * implements both Object-based serialization and custom serialization
     * using this set of methods.
     */
    public void deserialize(InputStream in) throws IOException {
        while(true) {
            int length = Vint8.decode(in);
            // The zero length written by serialize() ends the input. serialize() never writes
            // empty blocks, so a zero cannot be mistaken for a block.
            if ( length == 0) {
                break;
            }
            // blocks and currentBlock are not restored by default serialization, so after
            // readObject both start null and the first incoming block creates them.
            if( currentBlock == null ||
                    currentBlock.remain() < length) {
                addBlock(length > BLOCK_SIZE ? length : BLOCK_SIZE);
            }
            int remain = length;
            int off = 0;
            while(remain > 0) {
                int actual = in.read(currentBlock.bytes, off, remain);
                if(actual == -1) {
                    break;
                }
                remain -= actual;
                off += actual;
            }
            // InputStream.read may return fewer bytes than requested, hence the loop. Reaching the
            // end of the stream before the whole block is read is reported as truncation.
            if ( remain != 0) {
                throw new IOException("truncated serialized form.");
            }
            currentBlock.length = length - remain;

        }
        /*
         * If there was at least one block, check if we need
         * to parse the header.
         */
        if (blocks != null && blocks.size()>0) {
            TokenIterator ti = new TokenIterator(blocks);
            // the header, if any, is the first token
            if (ti.next() && Type.HEADER == ti.getType()) {
                Payload p = ti.getPayload();
                if(p!=null) {
                    // The header token's position-increment slot carries the header version, and
                    // its payload carries the header data. If no payload is present, the header is
                    // left unchanged.
                    this.header = new Header(ti.getPositionIncrement(), 
                              p.toByteArray());
                }
            }
        }

    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        serialize(out);
    }

    /**
     * Field initializers of this class do not run when the object is read back, so the attributes
     * must be registered before the stream is used.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        // Field initializers are not run on deserialization, so register the attributes again
        termAtt = addAttribute(CharTermAttribute.class);
        payloadAtt = addAttribute(PayloadAttribute.class);
        posIncrAtt = addAttribute(PositionIncrementAttribute.class);
        offsetAtt = addAttribute(OffsetAttribute.class);
        typeAtt = addAttribute(TypeAttribute.class);
        deserialize(in);
        if (blocks == null) {
            // nothing was read back, start with one empty block as clear(null) does
            addBlock(BLOCK_SIZE);
        }
        // A vector that has been read back is left positioned at the start of an INDEXER-mode
        // scan, ready to use as a TokenStream.
        setReadMode(MODE_INDEXER);
        begin();
    }

    @Override
    public String toString() {
        return (header != null ? header.toString() : "") +
                        toString(MODE_PRINT);
    }

    /**
     * Visualize the Token vector to a readable string. The <code>rm</code>
     * read mode defines what type of iterator to use in the scans.
     * 
     * @return the String representation of token vector with a given read mode
     */
    public String toString(int rm) { 
        StringBuilder buf = new StringBuilder ();
        boolean first = true;
        // create position, unavaiable in attributes
        int pos = 0;

        // Changes the read mode and restarts the shared scan, so this interrupts any
        // incrementToken() consumption in progress.
        setReadMode(rm);
        begin();
        while (incrementToken()) {
            // manuelly assign position
            pos += posIncrAtt.getPositionIncrement();

            if (first == false) {
                buf.append(' ');
            } else {
                first = false;
            }

            char[] termBuffer = termAtt.buffer();
            for (int i = 0; i < termAtt.length(); i++) {
                if (termBuffer[i] == '\n') {
                    buf.append("\\n");
                } else if (termBuffer[i] == '\r') {
                    buf.append("\\r");
                } else {
                    buf.append(termBuffer[i]);
                }
            }
            buf.append('@');
            buf.append(pos);
            buf.append('[');
            buf.append(typeAtt.type());
            Payload p = payloadAtt.getPayload();
            if (p != null) {
                int lim = p.length();
                for (int j = 0; j < lim; j++) {
                    buf.append(p.byteAt(j));
                    if (j < lim - 1) {
                        buf.append(',');
                    }
                }
            }
            buf.append(']');
        }

        return buf.toString();
    }

    /**
     * Compare the serialized blocks of two token vectors byte by byte.
     * 
     */
    @Override
    public boolean equals(Object other) {
        AbstractTokenVector otherTV = null;

        if (other instanceof AbstractTokenVector == false) {
            return false;
        } else {
            otherTV = (AbstractTokenVector) other;
        }

        if ( (blocks == null) ^ (otherTV.blocks == null)) {
            return false;
        }

        if (blocks == null) {
            return true;
        }

        if (blocks.size() != otherTV.blocks.size()) {
            return false;
        }

        // Compares block by block, so identical token data split into blocks at different points
        // is not equal.
        for (ListIterator<Block> it1 = blocks.listIterator(),
                    it2 = otherTV.blocks.listIterator();
                it1.hasNext() && it2.hasNext();) {
            Block b1 = it1.next();
            Block b2 = it2.next();
            if (b1.length != b2.length) {
                return false;
            }

            for (int j = 0; j < b1.length; j++) {
                if (b1.bytes[j] != b2.bytes[j]) {
                    return false;
                }
            }

        }
        return true;
    }

    //Added because equals is overridden
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns a token vector iterator instance for a given read mode and
     * current token vector. The resulting iterator can be used as a general
     * "list-like" stream that can be used in various use of cases.
     * 
     * @param rm
     *            the read mode to use
     * @return an iterator instance
     */
    public TokenVectorIterator iterator(final TokenVectorIterator.Mode rm) {
        int flags = this.header != null ? this.header.getFlags() : 0;
        return new DefaultTokenVectorIterator(rm, new TokenIterator(blocks),
                flags);
    }

    protected abstract CharSequence decorateTokenText(CharSequence orginial,
            final Type type);

    /**
     * Returns the header if any for this token vector
     * 
     * @return the header
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Returns the language for this token vector
     * 
     * @return the language, or else null.
     */
    public String getLang() {
        return this.header != null ? this.header.getLang() : null;
    }

    /**
     * Sets the language
     * 
     * @param lang the supported language
     * 
     * @return false since setLang is not supported on this TV
     */
    public boolean setLang(String lang) {
        return false;
    }

    private static class Block {
        private byte[] bytes;
        private int length;

        Block(int blockSize) {
            bytes = new byte[blockSize];
            length = 0;
        }

        int remain() {
            return bytes.length - length;
        }
    }

    private static class BlockIterator {
        private Block current;
        private ListIterator<Block> iterator;

        BlockIterator(List<Block> blocks) {
            this.iterator = blocks.listIterator();
        }

        // Have more blocks
        boolean hasMoreBlocks() {
            // Skips empty blocks, such as the single empty block left by clear(null).
            while(current == null && iterator.hasNext()) {
                current = iterator.next();
                if(current.length == 0) {
                    current = null;
                }
            }
            return current != null;
        }

        Block nextBlock() {
            if(current == null) {
                if(!hasMoreBlocks()) {
                    return null;
                }
            }
            Block ret = current;
            current = null;
            return ret;
        }
    }

    private static class TokenIterator extends BlockIterator {
        /*
         * set these values when iterator move to a token.
         */
        private Vint8.Position position;
        private byte[] bytes;
        private int length;
        private UTF16CharacterStream text;
        private Payload payload;
        private boolean hasPayload;
        private Type type;
        private int attr;
        private int positionIncrement;

        TokenIterator(List<Block> blocks) {
            super(blocks);
            this.text = new UTF16CharacterStream();
            this.position = new Vint8.Position();
            this.length = 0;
            this.bytes = null;
            this.payload = new Payload();
        }

        /**
         * do NOT cache the payload object. The TokenIterator
         * shares the same Payload instance internally.
         * 
         * @return the payload for the current token, or else null if the token does
         *         not have payload data.
         */
        Payload getPayload() {
            return hasPayload ? payload : null;
        }

        public CharSequence getText() {
            return text;
        }

        int getAttribute() {
            return attr;
        }

        /**
         * Used to suppress a trailing whitespace token. It stays true while bytes remain in the
         * current block or any later block holds data.
         */
        boolean hasMoreTokens() {
            //already start with a token
            return position.pos < length || hasMoreBlocks();
        }

        @Override
        public String toString() {
            return text.toString();
        }

        Type getType() {
            return type;
        }

        int getPositionIncrement() {
            return positionIncrement;
        }

        boolean next() {
            // Because tokens never span blocks, a new block is fetched only at a token boundary.
            if (position.pos >= length) {
                Block block = nextBlock();
                if (block == null) {
                    return false;
                } else {
                    this.bytes = block.bytes;
                    this.length = block.length;
                    position.pos = 0;
                }
            }
            int tokenType = bytes[position.pos] & 0xff;
            position.pos++;
            type = Type.getType(tokenType);
            attr = tokenType & 0xf0;

            /*
             * If the token type for the next token has a position increment
             * then read it.
             */
            if (type == Type.GENERIC 
                    || type == Type.HEADER  
                    || type == Type.DELIMITER) {
                positionIncrement = Vint8.decode(bytes, position);
            } else {
                positionIncrement = -1;
            }

            if ((attr & 0x20) != 0) {
                int serializedPayloadLength = Vint8.decode(bytes, position);
                // The payload refers into the block array at the current offset rather than
                // holding its own copy of the bytes.
                payload.setData(bytes, position.pos, serializedPayloadLength);
                position.pos += serializedPayloadLength;
                hasPayload = true;
            } else {
                hasPayload = false;
            }

            if(type != Type.HEADER) {
                // The stored length counts bytes, two per UTF-16 char.
                int tokenTermLengthInUTF16 = Vint8.decode(bytes, position);
                text.reset(bytes, position.pos, position.pos
                        + tokenTermLengthInUTF16);
                position.pos += tokenTermLengthInUTF16;
            }
            return true;
        }
    }

    /**
     * The basic implementation of Token Vector Iterator. <p> To
     * simplify this class, the read mode is stored in a final field.
     * The checks of the read mode are needed only in the next method.
     */
    private class DefaultTokenVectorIterator implements TokenVectorIterator {
        private static final int BUFFER_SIZE = 32;
        private final Mode readMode;
        private int location;
        private StringBuilder buffer;
        private NormalizedStringBuffer normalized;
        private boolean generateLemma;
        private boolean generateWhitespace;
        private boolean isMetadata;
        private Type currentTokenType;
        private CharSequence currentTokenText;
        private Payload payload;

        private TokenIterator iterator;
        private boolean disableNormalize;
        private int prevLocation;

        /**
         * create a new iterator suitable for the specified mode.
         */
        private DefaultTokenVectorIterator(Mode mode, TokenIterator iterator, final int flags) {
            this.readMode = mode;
            this.location = -1;
            this.prevLocation = -1;
            this.generateLemma = false;
            this.generateWhitespace = false;
            this.isMetadata = false;
            this.currentTokenType = null;
            this.currentTokenText = "";
            this.buffer = new StringBuilder(BUFFER_SIZE);
            // Whitespace trimming from the header flags applies only to INDEXER scans.
            boolean trimWhitespace = Mode.INDEXER.equals(mode) && (flags & FLAG_TRIM_WHITESPACE) != 0; 
            this.normalized = new NormalizedStringBufferType2(BUFFER_SIZE, trimWhitespace, getLang());
            this.iterator = iterator;
            this.disableNormalize = (flags & FLAG_NOT_NORMALIZE) != 0;
        }

        public final boolean next() {
            prevLocation = location;
            boolean ret =  nextToken();
            // Only INDEXER and CREATE scans pass text through decorateTokenText; SUMMARY and PRINT
            // return it undecorated.
            if (ret && (readMode == Mode.INDEXER || readMode == Mode.CREATE)) {
                this.currentTokenText =
                    decorateTokenText(currentTokenText, currentTokenType);
            }
            return ret;
        }

        /**
         * Returns either the next stored token or a synthetic one. A LEMMA after a BOTH token in
         * INDEXER mode, or an empty WHITESPACE in SUMMARY mode, is returned without moving, so its
         * position increment is 0.
         */
        private final boolean nextToken() {
            /*
             * If the previous token is a normalizable and need to
             * generate a LEMMA from it., we just copy it.
             */
            if (generateLemma) {
                payload = null;
                // Identity check: if the text already lives in the normalized buffer, it is reused
                // as is rather than copied onto itself.
                if (this.currentTokenText != this.normalized) {
                    /*
                     * Yet pointing to tokenizer buffer.
                     * Making a copy.
                     */
                    this.normalized.setLength(0);
                    this.normalized.append(this.currentTokenText);
                    this.currentTokenText = normalized;
                }

                // The generated lemma carries no payload and does not advance location, so it is
                // stacked on the previous token's position.
                generateLemma = false;
                currentTokenType = Type.LEMMA;
                return true;
            }

            boolean needNormalization = false;
            while(true) {
                payload = null;
                if (generateWhitespace) {
                    generateWhitespace = false;
                    currentTokenText = "";
                    currentTokenType = Type.WHITESPACE;
                    return true;
                }

                if (!moveToNextToken()) {
                    return false;
                }

                needNormalization = false;
                generateLemma = false;

                /*
                 * If we are in indexer mode no punctuations;
                 * sentence tokens get empty text.
                 */
                switch(this.readMode) {
                    // INDEXER drops punctuation, returns sentence tokens with empty text,
                    // normalizes BOTH, ORIGINAL and NGRAM, and follows each BOTH token with a
                    // LEMMA.
                    case INDEXER:
                        if (Type.PUNCTUATION == currentTokenType)
                            continue;
                        if (Type.SENTENCE == currentTokenType) {
                            buffer.setLength(0);
                            currentTokenText = buffer;
                            return true;
                        }
                        needNormalization = 
                        (Type.BOTH == currentTokenType 
                         || Type.ORIGINAL == currentTokenType 
                         || Type.NGRAM == currentTokenType);
    
                        /*
                         * If it is a normalizable token, then later on
                         * generate a lemma as well.
                         */
                        generateLemma = Type.BOTH == currentTokenType;
                        break;
                    case SUMMARY:
                        /*
                         * In summary mode metadata, lemma and sub analysis
                         * tokens are skipped.
                         */
                        if (isMetadata) {
                            // Whitespace that follows a metadata token is dropped along with the
                            // token itself.
                            generateWhitespace = false;
                            continue;
                        }
                        if (Type.LEMMA == currentTokenType ||
                                Type.SUB_ANALYSIS == currentTokenType) {
                            continue;
                        }
                        break;
                    case PRINT:
                        if (Type.SENTENCE == currentTokenType) {
                            buffer.setLength(0);
                            currentTokenText = buffer;
                            return true;
                        }
                        break;
                }

                if (Type.WHITESPACE == currentTokenType) {
                    continue;
                }
                if (Type.HEADER == currentTokenType) {
                    continue;
                }
                if (needNormalization && disableNormalize == false) {
                    normalized.setLength(0);
                    normalized.append(iterator.getText());
                    currentTokenText = normalized;
                } else if (Type.LEMMA == currentTokenType ||
                        Type.SUB_ANALYSIS == currentTokenType) {
                    buffer.setLength(0);
                    buffer.append(iterator.getText());
                    currentTokenText = buffer;                    
                } else {
                    currentTokenText = iterator.getText();
                }
                payload = iterator.getPayload();
                return true;
            }
        }

        public final char charAt(int index) {
            return currentTokenText.charAt(index);
        }

        public final Payload getPayload() {
            return payload;
        }

        public final Type getType() {
            return currentTokenType;
        }

        public final int length() {
            return currentTokenText.length();
        }

        public final int getPosition() {
            return location;
        }

        public final int getTokenPositionIncrement() {
            // Zero for synthetic LEMMA and WHITESPACE tokens. For the first token it is measured
            // from the starting location of -1.
            return location - prevLocation;
        }

        /**
         * Advances by positions, not tokens. It stops at the first token whose location reaches
         * start + n, so it can return more than n when an increment is greater than 1, and less
         * than n at the end. It requires a scan started with begin() or reset(), and it does not
         * update prevLocation or the current text.
         */
        public final int skip(int n) {
            int startLocation = location;
            while (location < startLocation + n) {
                if (!moveToNextToken()) {
                    break;
                }
            }
            return location - startLocation;
        }

        @Override
        public final String toString() {
            return currentTokenText.toString();
        }

        /**
         * move forward one token.
         * 
         * return false if there is no next token (end of stream).
         */
        private boolean moveToNextToken() {
            if (!iterator.next()) {
                return false;
            }
            currentTokenType = iterator.getType();

            int attr = iterator.getAttribute();
            if (generateWhitespace == false) {
                // Once set, the flag stays set until nextToken() emits the WHITESPACE token, even
                // if the tokens in between are skipped.
                generateWhitespace = Type.WHITESPACE.hasAttribute(attr) &&
                                               readMode == Mode.SUMMARY;
            }

            isMetadata = (attr & 0x40) == 0x40;

            // Whitespace after the last stored token is never emitted.
            if (generateWhitespace && !iterator.hasMoreTokens()) {
                generateWhitespace = false;
            }

            /*
             * If the current token is a generic or delimiter token,
             * then get the stored increment.
             * Else, figure out the increment based purely
             * on the type.
             */
            if (Type.GENERIC == currentTokenType || Type.DELIMITER == currentTokenType) {
                // Only GENERIC and DELIMITER use their stored increment here. Every other type,
                // HEADER included, gets the fixed increment for its type.
                location += iterator.getPositionIncrement();
            } else {
                location += TToken.getPositionIncrement(currentTokenType);
            }

            // empty GENERIC tokens without payload are only spacers
            if (Type.GENERIC == currentTokenType &&
                    iterator.getPayload() == null &&
                    iterator.getText().length() == 0) {
                return moveToNextToken();
            }

            return true;
        }

        public final CharSequence subSequence(int start, int end) {
            return currentTokenText.subSequence(start, end);
        }
    }

    /**
     * Token Vector Header
     * 
     */
    public static class Header {
        private static final int VERSION_1 = 1; // first version
        private static final int VERSION_2 = 2;
        private static final int CURRENT_VERSION = VERSION_2;

        private int flags;
        private String lang;

        private static final String LANG_ENCODING = "UTF-8";

        public Header(int flags, String lang) {
            this.flags = flags;
            this.lang = lang;
        }

        private Header(int version, byte[] data) {
            loadHeader(version, data);
        }

        public int getFlags() {
            return this.flags;
        }

        public String getLang() {
            return lang;
        }

        /**
         * Data layout: Vint8 language byte length, UTF-8 language bytes, then Vint8 flags. The
         * version travels separately as the token's position increment. For "en" with flags 4, the
         * data is 4 bytes when each Vint8 takes one byte.
         */
        private TToken getHeaderToken() {
            // the version number is written with the serialized form,
            // the data is as follows:
            //  lang length, lang bytes, flags
            int dataLen = Vint8.bytesNeeded(flags);
            byte[] langBuf;
            int langLen;

            /* langbuf length */
            if (lang != null && lang.length() > 0) {
                try {
                    langBuf = lang.getBytes(LANG_ENCODING);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                langLen = langBuf.length;
                dataLen += Vint8.bytesNeeded(langLen);
                dataLen += langLen;
            } else {
                langLen = 0;
                // A null or empty language is written as length 0 and is read back as a null
                // language.
                dataLen += Vint8.bytesNeeded(langLen);
                langBuf = null;
            }
            byte[] data = new byte[dataLen];
            int pos = 0;

            pos += Vint8.encode(langLen, data, pos);
            if (langLen > 0) {
                // langBuf is not null
                for (byte b : langBuf) {
                    data[pos++] = b;
                }
            }

            // FLAGS
            Vint8.encode(flags, data, pos);
            return TToken.newHeaderToken(CURRENT_VERSION, data);
        }

        private void loadHeader(int version, byte[] bytes) {
            Vint8.Position pos = new Vint8.Position();
            // Version 1 data holds only the flags. Any unknown version is rejected with
            // UnsupportedOperationException.
            switch (version) {
                case VERSION_1:
                    break;
                case VERSION_2:
                    int langLen = Vint8.decode(bytes, pos);
                    if (langLen > 0) {
                        try {
                            lang = new String(bytes, pos.pos, langLen,
                                    LANG_ENCODING);
                            pos.pos += langLen;
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException(
                            "Unsupported token vector version : " + version);
            }
            this.flags = Vint8.decode(bytes, pos);
        }

        @Override
        public String toString() {
            ArrayList<String> tmp = new ArrayList<String>();
            if ((flags & FLAG_NO_NORM) != 0) {
                tmp.add("NO_NORM"); // normalization completely disabled
            }
            if ((flags & FLAG_NOT_NORMALIZE) != 0) {
                tmp.add("NOT_NORMALIZE");
            }
            if ((flags & FLAG_TRIM_WHITESPACE) != 0) {
                tmp.add("TRIM_WHITESPACE");
            }
            return "[Header (Lang: " + lang + ") (Flags:" + tmp + ")]";
        }
    }

    /**
     * Custom attribute factory that directly creates the term related
     * attributes used by this stream and delegates all others.
     * 
     */
    private static final class TermRelatedOptimizedAttributeFactory
            extends AttributeFactory {

        private final AttributeFactory delegate;

        TermRelatedOptimizedAttributeFactory(AttributeFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public AttributeImpl createAttributeInstance(
                Class<? extends Attribute> attClass) {

            // isAssignableFrom means that a request for any interface or superclass of a listed
            // implementation gets that implementation. The first match in this order wins.
            if (attClass.isAssignableFrom(CharTermAttributeImpl.class)) {
                return new CharTermAttributeImpl();
            } else if (attClass.isAssignableFrom(PayloadAttributeImpl.class)) {
                return new PayloadAttributeImpl();
            } else if (attClass.isAssignableFrom(PositionIncrementAttributeImpl.class)) {
                return new PositionIncrementAttributeImpl();
            } else if (attClass.isAssignableFrom(OffsetAttributeImpl.class)) {
                return new OffsetAttributeImpl();
            } else if (attClass.isAssignableFrom(TypeAttributeImpl.class)) {
                return new TypeAttributeImpl();
            } else {
                return delegate.createAttributeInstance(attClass);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;

            // Equality depends only on the delegate, which keeps it consistent with hashCode().
            if (other instanceof TermRelatedOptimizedAttributeFactory) {
                final TermRelatedOptimizedAttributeFactory af = (TermRelatedOptimizedAttributeFactory) other;
                return this.delegate.equals(af.delegate);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return delegate.hashCode() ^ 0x0a45aa31;
        }

    }

}
