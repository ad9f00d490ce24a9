/*
 * Stores a stream of tokens as compact byte records packed into fixed 4096-byte blocks, and
 * replays them as a Lucene TokenStream. Writers start with a constructor or clear, which puts an
 * optional header record first, then call addToken, which appends one record per token; a
 * whitespace token only sets bits on the previous record. Readers pick a mode with setReadMode,
 * call begin or reset, and pull tokens through next, which drains a DefaultTokenVectorIterator
 * layered on a TokenIterator that decodes records block by block. serialize, deserialize and Java
 * serialization frame each non-empty block with its length, and appendTokenVector copies another
 * vector's records across block boundaries.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/*
 * Tokens are serialized as follows: 
 * 	Type (4bit) Attributes (4bit)
 * 	Position increment (vint8) when Type is GENERIC, HEADER or DELIMITER
 *  Length of payload data bytes (vint8) when the payload attribute is set
 *  Payload data (byte*) array when the payload attribute is set
 * 	Length of string in bytes (vint8), not for HEADER
 * 	String encoded as big-endian UTF-16 (byte*), not for HEADER
 */
public class TokenVector extends TokenStream implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public static final int MODE_CREATE = 0;
	public static final int MODE_INDEXER = 1;
	public static final int MODE_SUMMARY = 2;
	/**
	 * Print mode is intended for debug purpose.
	 */
	public static final int MODE_PRINT = 4;
	
	/**
	 * Flag indicates the FTD is not normalized for indexing.
	 */
	public static final int FLAG_NO_NORM = 1;
	
	/**
	 * Flag indicates the FTD was already normalized.
	 */
	public static final int FLAG_NOT_NORMALIZE = 2;
	
	/**
	 * Flag indicates this the token vector trims whitespace
	 */
	public static final int FLAG_TRIM_WHITESPACE = 4;

	private static final String EMPTY = "";
	
	/**
	 * Read mode used by begin; stays CREATE unless setReadMode picks another.
	 */
	private TokenVectorIterator.Mode mode = TokenVectorIterator.Mode.CREATE;

	private static final int BLOCK_SIZE = 4096;
	
	/**
	 * Every record lies wholly inside one block; addToken and appendTokenVector open a new block
	 * rather than split a record.
	 */
	private LinkedList<Block> blocks = new LinkedList<Block>();

	/**
	 * Block that receives new records; after clear, addToken or moveToEnd it is the last block in
	 * the list.
	 */
	private transient Block currentBlock = null;

	private transient NormalizedStringBuffer normalizedBuffer = new NormalizedStringBufferType2();
	
	/*
	 * Offset in the current block of the last written token's type byte,
	 * used to set the whitespace and metadata attributes afterwards.
	 */
	private int currentTokenTypePos;
	
	/**
	 * Created by begin or reset; next returns null while it is null.
	 */
	private transient TokenVectorIterator tokenIterator;
	private transient Header header;
	
	/**
	 * Any value other than the three read modes, including MODE_CREATE, selects CREATE.
	 */
	public void setReadMode(int readMode) {
		switch (readMode) {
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
	 * Concatenates the raw block contents with no length prefixes, so the result does not have the
	 * framing that deserialize expects.
	 */
	public byte[] getBytes() {
		if (blocks == null)
			return new byte[0];
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ListIterator<Block> iter = blocks.listIterator();
		while (iter.hasNext()) {
			Block block = iter.next();
			out.write(block.bytes, 0, block.length);
		}
		
		return out.toByteArray();
	}
	
	private void freeBlocks() {
		if (blocks != null) {
			blocks.clear();
		}
		tokenIterator = null;
	}
	
	public void clear()
	{
		clear(null);
	}
	
	/**
	 * The order matters: the old blocks are dropped and one empty block is added before the header
	 * token is written, so the header is always the first record of the first block, where
	 * deserialize looks for it. The write-side normalizer is rebuilt so LEMMA tokens honour the
	 * header's trim flag.
	 */
	public void clear(Header header) {
		this.header = header;
		freeBlocks();
		tokenIterator = null;
		addBlock();
		boolean trimWhitespace = false;
		if (header!=null) {
			addToken(header.getHeaderToken());
			trimWhitespace = (header.getFlags() & FLAG_TRIM_WHITESPACE) != 0; 
		}
		normalizedBuffer = new NormalizedStringBufferType2(trimWhitespace);
	}
	
	/**
	 * True only for a single block with no records; a vector with a header is never empty, because
	 * the header record occupies the block.
	 */
	public boolean isEmpty()
	{
		return blocks.size() == 1 && currentBlock.length == 0; 
	}
		
	public void begin()
	{
		tokenIterator = iterator(mode);
	}
	
	@Override
	public void reset() throws IOException {		
		begin();
	}
	
	/**
	 * Positions writing at the last block so appended records follow the existing ones.
	 */
	private void moveToEnd()
	{
		if (blocks == null)
			addBlock();
		currentBlock = blocks.getLast();
	}
	
	@Deprecated
	public Token next() {
		return next(new Token());
	}
	
	/**
	 * Copies the current token's characters into the caller's Token, growing its term buffer if
	 * needed, and sets offsets 0 to length. The position increment is the change in the iterator's
	 * location across this call; a LEMMA emitted right after its BOTH token gets 0 because the
	 * location does not move in between.
	 */
	@Override
	public Token next(Token token) {
		
		if (tokenIterator == null)
			return null;
		
		int prevPosition = tokenIterator.getPosition();
		
		if (tokenIterator.next()) {	
			char[] termBuffer = token.termBuffer();
			int length = tokenIterator.length(); 
			if (termBuffer.length < length)
                termBuffer = token.resizeTermBuffer(length);
			
			for (int i = 0; i < length; ++i) 
				termBuffer[i] = tokenIterator.charAt(i);
			
            token.setType(tokenIterator.getType().toString());
            token.setStartOffset(0); 
			token.setEndOffset(length);
			token.setTermLength(length);
			
			int pi = tokenIterator.getTokenPositionIncrement();
			if (pi < 0) 
				token.setPositionIncrement(tokenIterator.getPosition() - prevPosition);
			else
				token.setPositionIncrement(pi);
			token.setPayload(tokenIterator.getPayload());
			
			return token;
		
		}
		else { // EOF
			return null;
		}
		
	}
	
	public void close()	{
		freeBlocks();
		tokenIterator = null;
	}
	
	/**
	 * Delegates to the active iterator, so begin or reset must have been called first.
	 */
	public int skip(int skipPositions) {
		return tokenIterator.skip(skipPositions);
	}
	
	private void addBlock()
	{
		Block block = new Block();
		if (blocks == null)
			blocks = new LinkedList<Block>();
		blocks.add(block);
		currentBlock = block;
	}
	
	public TokenVector()
	{
		this(null);
	}
	
	public TokenVector(Header header) {
		clear(header);
	}
	
	public void addToken(TToken token)
	{
		addToken(token, true);
	}
	
	/**
	 * 
	 * @param token
	 * @param visible if false the token is marked as metadata and left out of summaries.
	 */
	public void addToken(TToken token, boolean visible) {
		
		TToken.Type type = token.getType();
		
		// Whitespace writes no record of its own; it marks the record written last, so the space
		// belongs to the token before it.
		if (type == TToken.Type.WHITESPACE) {
			// whitespace attribute
			currentBlock.bytes[currentTokenTypePos] |= TToken.Type.ATTR_WHITESPACE;
			if (visible == false)
				// metadata attribute
				currentBlock.bytes[currentTokenTypePos] |= TToken.Type.ATTR_METADATA;
			return;
		}
		
		// Only LEMMA text is normalized at write time; other types are stored as given and may be
		// normalized when read in INDEXER mode.
		boolean normalize = (type == TToken.Type.LEMMA) ? true : false;

		CharSequence tokenText = token;
		if (normalize) {
			normalizedBuffer.setLength(0);
			normalizedBuffer.append(tokenText);
			tokenText = normalizedBuffer;
		}
		
		byte typeByte = (byte) (type.type & TToken.Type.MASK_TYPE | (visible ? 0 : TToken.Type.ATTR_METADATA));
		
		byte[] payloadBytes = token.getPayload();
		
		int tokenTxtLen = tokenText.length();
		int vint8Len = type != TToken.Type.HEADER ? Vint8.bytesNeeded(tokenTxtLen * 2) : 0;
		int vint8PositionGapLen = type == TToken.Type.GENERIC
			|| type == TToken.Type.HEADER
			|| type == TToken.Type.DELIMITER ? Vint8.bytesNeeded(token.getPositionIncrement()) : 0;

		int payloadLength = 1 + vint8PositionGapLen + (payloadBytes != null ? Vint8.bytesNeeded(payloadBytes.length) + payloadBytes.length : 0) + vint8Len + tokenTxtLen * 2;

		if (currentBlock.length + payloadLength > BLOCK_SIZE) {
			if (payloadLength > BLOCK_SIZE)
				return;
			else
				addBlock();
		}

		// Remembered so that a following whitespace token can set attribute bits on this type
		// byte.
		currentTokenTypePos = currentBlock.length;
		if (payloadBytes != null)
			// payload attribute
			typeByte |= TToken.Type.ATTR_PAYLOAD; 
		currentBlock.bytes[currentBlock.length++] = typeByte;

		if (type == TToken.Type.GENERIC
				|| type == TToken.Type.HEADER
				|| type == TToken.Type.DELIMITER) {
			Vint8.encode(token.getPositionIncrement(), currentBlock.bytes, currentBlock.length);
			currentBlock.length += vint8PositionGapLen;
		}	
		

		if (payloadBytes != null) {
			currentBlock.length += Vint8.encode(payloadBytes.length, currentBlock.bytes, currentBlock.length);
			System.arraycopy(payloadBytes, 0, currentBlock.bytes, currentBlock.length, payloadBytes.length);
			currentBlock.length += payloadBytes.length;
		}

		if (type != TToken.Type.HEADER) {
			Vint8.encode(tokenTxtLen * 2, currentBlock.bytes, currentBlock.length);
			currentBlock.length += vint8Len;
	
			// Each char is written big-endian, high byte first: 'A' (0x0041) becomes 0x00 then
			// 0x41.
			for (int i = 0; i < tokenTxtLen; ++i) {
				char c = tokenText.charAt(i);
				byte low = (byte) (c & 0xff);
				currentBlock.bytes[currentBlock.length + i * 2] = (byte) (c >> 8);
				currentBlock.bytes[currentBlock.length + i * 2 + 1] = low;
			}
	
			currentBlock.length += tokenTxtLen * 2;
		}
	}

	/**
	 * Writes each non-empty block as a varint length followed by its bytes, and ends with a zero
	 * length. For blocks of 10 and 0 bytes the output is encode(10), the 10 bytes, then encode(0).
	 */
	public void serialize(OutputStream out) throws IOException
	{
		Iterator<Block> iter = blocks.iterator();
		Block block;
		while (iter.hasNext()) {
			block = iter.next();
			
			if (block.length > 0) {
				Vint8.encode(block.length, out);
				out.write(block.bytes, 0, block.length);
			}
		}
		Vint8.encode(0, out);
	}
	
	/**
	 * Reads blocks until the zero-length terminator, rejecting lengths above BLOCK_SIZE or streams
	 * that end early. Data is appended to the existing blocks, reusing the current block only if
	 * it is still empty. Afterwards, a HEADER first record with a payload rebuilds the header from
	 * its position increment (the version) and payload (the flags).
	 */
	public void deserialize(InputStream in) throws IOException
	{
		int blockLength = -1;
		while ((blockLength = Vint8.decode(in)) != 0) {
			if (blockLength < 0 || blockLength > BLOCK_SIZE)
				throw new IOException("invalid block length in serialized form: " + blockLength);
			
			if (currentBlock == null || currentBlock.length > 0)
				addBlock();
			
			int remain = blockLength;
			int read = 0;
			int loc = 0;
			// read may return fewer bytes than asked for, so it loops until the block is filled or
			// the stream ends.
			while (remain > 0 && (read = in.read(currentBlock.bytes, loc, remain)) != -1) {
				loc += read;
				remain -= read;
			}
			
			if (remain != 0) 
				throw new IOException("truncated serialized form.");
			
			currentBlock.length = blockLength - remain;
		}
		if (blocks!=null && blocks.size()>0) { 
			// Get headers if available 
			TokenIterator iterator = new TokenIterator(blocks);
			if (iterator.next()) {
				if (TToken.Type.HEADER == iterator.getType()) {
					Payload payload = iterator.getPayload();
					if (payload != null) {
						header = new Header(iterator.getPositionIncrement(), payload.toByteArray());
					}
				}
			}
		}
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException  {
		serialize(out);
	}
	
	/**
	 * Neither this method nor writeObject uses default field serialization, so blocks and
	 * currentBlock are null on entry and deserialize creates the list through addBlock. The result
	 * is left ready to read in INDEXER mode.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		deserialize(in);
		// An empty vector is written without blocks; it gets the one empty block of clear().
		if (blocks == null)
			addBlock();
		setReadMode(MODE_INDEXER);
		begin();
	}
	
	/**
	 * Each record of the other vector is walked only to find its end. Whole runs of records are
	 * copied with appendByteRangeFromOther when the source block ends or the target block would
	 * overflow. In that case the range before the current record is flushed, a new target block is
	 * opened and copying resumes from the record's start.
	 */
	public void appendTokenVector(TokenVector tokenVector) {
		// The records of the other vector are found by the reader's own TokenIterator, and their
		// bytes are copied unchanged.
		TokenIterator records = new TokenIterator(tokenVector.blocks);
		moveToEnd();

		byte[] srcBytes = null;
		int startPos = -1, endPos = -1;
		while (records.hasMoreTokens()) {
			// Start offset of the record about to be read; if it is at or past the loaded length,
			// next() will load a new source block.
			int pos = records.position.pos;
			// next() starts on the next block once this one is read
			boolean nextBlock = pos >= records.length;
			if (nextBlock && srcBytes != null)
				appendByteRangeFromOther(srcBytes, startPos, endPos);
			
			records.next();
			if (nextBlock) {
				srcBytes = records.bytes;
				pos = startPos = 0;
			}
			
			endPos = records.position.pos;
			
			if ((currentBlock.length + (endPos - startPos)) > BLOCK_SIZE) {
				// move current token bytes into current block, then start new
				// block and continue from start position
				appendByteRangeFromOther(srcBytes, startPos, pos);
				startPos = pos;
				addBlock();
			}
		}
		if (srcBytes != null)
			appendByteRangeFromOther(srcBytes, startPos, endPos);
	}

	/**
	 * Assumes the caller has checked that the range fits in the current block.
	 */
	private void appendByteRangeFromOther(byte[] bytes, int start, int end) {
		for (int i = start; i < end; ++i) 
			currentBlock.bytes[currentBlock.length++] = bytes[i];

	}
	
	@Override
	public String toString() {
		return (header!=null ? header.toString() : "" ) + toString(MODE_PRINT);
	}
	
	public String toString(int readMode) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		
		int position = 0;
		
		setReadMode(readMode);
		begin();
		
	    for (Token token = next(new Token()); token != null; token = next(token)) {
	    	
	    	position += token.getPositionIncrement();
	    	
		    if (!first)
		    	sb.append(' ');
		    else 
		    	first = false;
		    
		    char[] buffer = token.termBuffer();	    
	
		    for (int i = 0; i < token.termLength(); ++i) {
		    	if (buffer[i] == '\n')
		    		sb.append("\\n");
		    	else if (buffer[i] == '\r')
		    		sb.append("\\r");
		    	else
		    		sb.append(buffer[i]);
		    }
	
		    sb.append('@');
	    	sb.append(position);
	    	
	    	sb.append('[');
	    	sb.append(token.type());	
	    	Payload p = token.getPayload();
	    	if (p != null) {
	    		int len = p.length();
	    		for (int i = 0; i < len; ++i) {
	    			sb.append(p.byteAt(i));
	    			if (i < len - 1)
	    				sb.append(',');
	    		}
	    	}
	    	sb.append(']');
		}
	    
	    return sb.toString();

	}

	/**
	 * Compares block by block and byte by byte, so the same records split across blocks
	 * differently compare unequal.
	 */
	@Override
	public boolean equals(Object o) {
		
		Block sBlock, oBlock;
		
		if (!(o instanceof TokenVector))
			return false;
		
		TokenVector other = (TokenVector) o;
		
		if (blocks == null ^ other.blocks == null)
			return false;
		
		if (blocks == null)
			return true;
		
		if (blocks.size() != other.blocks.size())
			return false;
		
		ListIterator<Block> sIter = blocks.listIterator();
		ListIterator<Block> oIter = other.blocks.listIterator();
		
		while (sIter.hasNext() && oIter.hasNext()) {
			sBlock = sIter.next();
			oBlock = oIter.next();
			if (sBlock.length != oBlock.length)
				return false;
			for (int i = 0; i < sBlock.length; ++i)
				if (sBlock.bytes[i] != oBlock.bytes[i])
					return false;
		
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return super.hashCode(); 
	}
	
	public TokenVectorIterator iterator(TokenVectorIterator.Mode readMode) {
		int flags =  header!=null ? header.getFlags() : 0;
		return new DefaultTokenVectorIterator(readMode, new TokenIterator(blocks), flags);
	}
	
	public Header getHeader() {
		return header;
	}
	
	/**
	 * The flags are stored as the payload of a HEADER record and the format version as its
	 * position increment.
	 */
	public static class Header {
		private static final int VERSION_1 = 1;
		private static final int CURRENT_VERSION = VERSION_1;
		/**
		 * Bitmask of the FLAG_* values.
		 */
		private int flags;
		
		public Header(int flags) {
			this.flags = flags;
		}
		
		private Header(int version, byte[] bytes) {
			loadHeader(version, bytes);
		}
		
		public int getFlags() {
			return flags;
		}
		
		private TToken getHeaderToken() {
			byte[] payloadBytes = new byte[Vint8.bytesNeeded(flags)];
			Vint8.encode(flags, payloadBytes, 0);
			// The version is read back as the header token's position increment
			return TToken.newHeaderToken(CURRENT_VERSION, payloadBytes);
		}
		
		/**
		 * Version 1 holds just the flags as one varint; any other version is refused with an
		 * exception.
		 */
		private void loadHeader(int version, byte[] bytes) {
			switch (version) {
				case VERSION_1: {
					Vint8.Position pos = new Vint8.Position();
					flags = Vint8.decode(bytes, pos);
				}
				break;
	
				default:
					throw new UnsupportedOperationException("Unsupported token vector version : " + version);
			}
		}
		
		@Override
		public String toString() {
			List<String> flagsList = new ArrayList<String>();
			if ((flags & FLAG_NO_NORM) != 0)
				flagsList.add("NO_NORM");
			if ((flags & FLAG_NOT_NORMALIZE) != 0)
				flagsList.add("NOT_NORMALIZE");
			if ((flags & FLAG_TRIM_WHITESPACE) != 0)
				flagsList.add("TRIM_WHITESPACE");
			return "[Header (Flags:" + flagsList +")]";
		}
	}
	
	private static class Block {
		
		private byte[] bytes = new byte[BLOCK_SIZE];
		private int length;
		
		void reset() {
			length = 0;
		}

	}
	
	/**
	 * Yields the blocks in list order, skipping blocks with no data; hasMoreBlocks buffers the
	 * next non-empty block in current until nextBlock hands it out.
	 */
	private static class BlockIterator {
		
		private Block current;
		private ListIterator<Block> iterator;
		BlockIterator(List<Block> blocks) {
			iterator = blocks.listIterator();
		}
	
		boolean hasMoreBlocks() {
			while (current == null && iterator.hasNext()) {
				current = iterator.next();
				if (current.length == 0)
					current = null;
			}
			return current != null;
		}
		
		Block nextBlock() {
			if (current == null && hasMoreBlocks() == false)
				return null;
			Block tmp = current;
			current = null;
			return tmp;
		}
		
	}
			
	/**
	 * Decodes one record per call to next, moving to the next non-empty block when the current one
	 * is used up. The type, attributes, increment, payload and text it exposes describe only the
	 * last record read and are overwritten by the next call.
	 */
	private static class TokenIterator extends BlockIterator {
		
		private Vint8.Position position = new Vint8.Position();
		private byte[] bytes;
		/**
		 * Valid byte count of the loaded block; 0 at start, so the first next() loads a block.
		 */
		private int length = 0;
		private UTF16CharacterStream text = new UTF16CharacterStream();
		private Payload payload;
		private boolean hasPayload;
		
		private TToken.Type type;
		private int attr;
		private int positionIncrement;
		
		TokenIterator(List<Block> blocks) {
			super(blocks);
			payload = new Payload();
			bytes = null;
		}
		
		Payload getPayload() {
			return hasPayload ? payload : null;
		}
		
		public CharSequence getText() {
			return text;
		}
	
		int getAttribute() {
			return attr;
		}
		
		boolean hasMoreTokens() {
			return position.pos < length || hasMoreBlocks();
		}
		
		@Override
		public String toString() {
			return text.toString();
		}
		
		TToken.Type getType() {
			return type;
		}
		
		int getPositionIncrement() {
			return positionIncrement;
		}
		
		boolean next() {
			if (position.pos >= length) {
				Block block = nextBlock();
				if (block == null) {
					return false;
				} else {
					bytes = block.bytes;
					length = block.length;
					position.pos = 0;				
				}
			}
	
			int typeByte = bytes[position.pos] & 0xff;
			++position.pos;
	
			type = TToken.Type.getType(typeByte);
			attr = typeByte & TToken.Type.MASK_ATTR;
			
			// Only these three types store an increment; for the rest -1 marks that none was read.
			if (getType() == TToken.Type.GENERIC 
					|| getType() == TToken.Type.HEADER 
					|| getType() == TToken.Type.DELIMITER)
				positionIncrement = Vint8.decode(bytes, position);
			else
				positionIncrement = -1;
	
			// payload attribute
			if ((attr & TToken.Type.ATTR_PAYLOAD) != 0) {
				int len = Vint8.decode(bytes, position);
		
				payload.setData(bytes, position.pos, len);
				position.pos += len;
		
				hasPayload = true;
			}
			else
				hasPayload = false;
		
			// The length varint counts bytes, two per char, so the text spans len bytes from the
			// current offset.
			if (getType() != TToken.Type.HEADER) {
				int len = Vint8.decode(bytes, position);
		
				this.text.reset(bytes, position.pos, position.pos + len);
				position.pos += len;
			}
			
			return true;
		}
	
	}

	/**
	 * Turns raw records into the tokens a read mode wants: it skips some records, rewrites some
	 * text and inserts synthetic LEMMA and WHITESPACE tokens. location is the running token
	 * position, and prevLocation is its value before the last next() call.
	 */
	private static class DefaultTokenVectorIterator implements
			TokenVectorIterator {

		private static final int BUFFER_SIZE = 32;
		
		private final Mode readMode;
		
		private int location;
		private StringBuilder buffer; 
		private NormalizedStringBuffer normalized;
		
		private boolean generateLemma;
		private boolean generateWhitespace;
		private boolean isMetadata;
		
		private TToken.Type currentTokenType;
		private CharSequence currentTokenText;
		private Payload payload;
		
		private TokenIterator iterator;
		
		private boolean disableNormalize;
		/**
		 * Previous location as of the start of a call to next(). This is used
		 * for the tokens that don't have explicit position increment. (N-Gram)
		 */
		private int prevLocation;
	
		private DefaultTokenVectorIterator(Mode readMode, TokenIterator iterator, int flags) {
			this.readMode = readMode;
			
			this.location = -1;
			this.prevLocation = -1;
			
			this.generateLemma = false;
			this.generateWhitespace = false;
			this.isMetadata = false;
			
			this.currentTokenType = null;
			this.currentTokenText = EMPTY;
			
			this.buffer = new StringBuilder(BUFFER_SIZE);
			// Whitespace trimming during normalization applies only when indexing and only when
			// the header asks for it.
			boolean trimWhitespace = Mode.INDEXER.equals(readMode) && (flags & FLAG_TRIM_WHITESPACE)!=0;
			this.normalized = new NormalizedStringBufferType2(BUFFER_SIZE, trimWhitespace);
			
			this.iterator = iterator;
			disableNormalize = (flags & FLAG_NOT_NORMALIZE) != 0;
		}
	
		public final boolean next() {
			prevLocation = location;
			return nextToken();
		}
		
		/**
		 * Pending synthetic tokens come first: a LEMMA owed by the last BOTH token, then a
		 * WHITESPACE owed by a SUMMARY token. Otherwise records are read until one is accepted.
		 * INDEXER drops punctuation, turns sentences into "s\002", normalizes BOTH, ORIGINAL and
		 * NGRAM text and schedules a lemma for BOTH. SUMMARY drops metadata and LEMMA records.
		 * Whitespace and header records are skipped in every mode.
		 */
		private final boolean nextToken() {
			
			if (generateLemma) {
				payload = null;
				// When normalization is disabled the text still points at the record, so it is
				// copied into the normalized buffer before the marker is appended.
				if (currentTokenText != normalized) {
					normalized.setLength(0);
					normalized.append(currentTokenText);
					currentTokenText = normalized;
				}
				generateLemma = false;
				normalized.append('\001');
				currentTokenType = TToken.Type.LEMMA;
				return true;
			}
		
			while (true) {
				payload = null;
				if (generateWhitespace) {
					generateWhitespace = false;
					currentTokenText = EMPTY;
					currentTokenType = TToken.Type.WHITESPACE;
					return true;		
				} else if (moveToNextToken() == false) {
					return false;
				}
				
				boolean normalize = false;
				generateLemma = false;
				
				switch (readMode) {
				case INDEXER:
					if (TToken.Type.PUNCTUATION == currentTokenType)
						continue;
					else if (TToken.Type.SENTENCE == currentTokenType) {
						currentTokenText = "s\002"; // Sentence notation. (0x02 for Lucene index)
						return true;
					}
						
					normalize = TToken.Type.BOTH == currentTokenType || TToken.Type.ORIGINAL == currentTokenType
							|| TToken.Type.NGRAM == currentTokenType;
					generateLemma = TToken.Type.BOTH == currentTokenType;
					break;
				case SUMMARY:
					if (isMetadata) {
						// A metadata token's whitespace is discarded along with the token.
						generateWhitespace = false;
						continue;
					}
					if (TToken.Type.LEMMA == currentTokenType)
						continue;
					break;
				case PRINT:
					if (TToken.Type.SENTENCE == currentTokenType) {
						currentTokenText = "s\002"; // Sentence notation. (0x02 for Lucene index)
						return true;
					}
				// PRINT falls through here for all non-sentence tokens, which are returned
				// unchanged.
				default:
					break;
				}
		
				if (TToken.Type.WHITESPACE == currentTokenType 
						|| TToken.Type.HEADER == currentTokenType) { // header has its own reader
					continue;
				} else if (normalize && !disableNormalize) {
					normalized.setLength(0);
					normalized.append(iterator.getText());
					currentTokenText = normalized;
				} else if (TToken.Type.LEMMA == currentTokenType) {
					// LEMMA records were normalized when written; reading only adds the \001
					// marker.
					buffer.setLength(0);
					buffer.append(iterator.getText());
					buffer.append('\001');
					currentTokenText = buffer;
				} else {
					currentTokenText = iterator.getText();
				}
				
				payload = iterator.getPayload();
				return true;
				
			}
		}
		
		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#charAt(int)
		 */
		public final char charAt(int index) {
			return currentTokenText.charAt(index);
		}

		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#getPayload()
		 */
		public final Payload getPayload() {
			return payload;
		}


		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#getType()
		 */
		public final TToken.Type getType() {
			return currentTokenType;
		}
		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#length()
		 */
		public final int length() {
			return currentTokenText.length();
		}

		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#getPosition()
		 */
		public final int getPosition() {
			return location;
		}

		/**
		 * Position increment relative to the location before the last call to next().
		 * 
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#getTokenPositionIncrement()
		 */
		public final int getTokenPositionIncrement() {
			return location - prevLocation;
		}

		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#skip(int)
		 */
		public final int skip(int skipPositions) {
			// Advances by raw records regardless of mode and stops once the location reaches the
			// target or the records run out. It returns the positions actually moved, which can
			// exceed the request: from location 7 with a target of 8, an increment of 2 gives 9.
			int loc = location;
			while (location < loc + skipPositions && moveToNextToken());
			return location - loc;
		}
		
		@Override
		public final String toString() {
			return currentTokenText.toString();
		}
	
		/**
		 * Reads one record and updates the location. A whitespace attribute schedules a WHITESPACE
		 * token only in SUMMARY mode and only if more records follow, so trailing whitespace is
		 * never emitted.
		 */
		private boolean moveToNextToken()
		{
			if (iterator.next() == false)
				return false;

			currentTokenType = iterator.getType();
			int attribute = iterator.getAttribute();
		
			if (generateWhitespace == false) 
				generateWhitespace = TToken.Type.WHITESPACE.hasAttribute(attribute) 
				&& readMode == Mode.SUMMARY; 
		
			// metadata attribute
			isMetadata = (attribute & TToken.Type.ATTR_METADATA) == TToken.Type.ATTR_METADATA;
		
			if (generateWhitespace && iterator.hasMoreTokens() == false)
				generateWhitespace = false;
		
			// Only GENERIC and DELIMITER records carry their own increment here; other types use a
			// fixed increment per type from TToken. Starting from -1, a first GENERIC record with
			// increment 1 is at location 0.
			if (TToken.Type.GENERIC == currentTokenType 
					|| TToken.Type.DELIMITER == currentTokenType)
				location += iterator.getPositionIncrement();
			else
				location += TToken.getPositionIncrement(currentTokenType);
		
			return true;
		}
	
		/**
		 * @see com.ibm.es.nuvo.tokenizer.TokenVectorIterator#subSequence(int, int)
		 */
		public final CharSequence subSequence(int start, int end) {
			return currentTokenText.subSequence(start, end);
		}
	
	}

}
