/*
 * Decodes per-field token vectors from the compressed binary "_tokens" field of a Lucene Document
 * into an insertion-ordered map keyed by field name. readDocument builds the wrapper and fills the
 * map through loadTokenVectors, which tells three stored layouts apart by the first Vint8 value.
 * Callers then read vectors through getField and getFieldNames and release them with close. Custom
 * writeObject and readObject carry the Document and the map through Java serialization, and must
 * read the fields in the order they were written.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class TokenizedDocument implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;

private static final String copyright="Example Corp Confidential OCO Source Materials Program Number: 5724-V36 " +
      "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";
  
  /**
   * Holds 2, the number of characters stripped from an "_@" field name to get the summarizer field
   * name.
   */
  private static final int SUMMARIZER_FIELD_PREFIX_LENGTH = "_@".length();

  protected static final int TOKENS_VERSION_1 = 1;
  protected Document doc;
  /**
   * A LinkedHashMap by default, so toString and writeObject visit fields in the order they were
   * decoded.
   */
  private Map<String, TokenVector> fieldMap;

  protected TokenizedDocument(Document doc){
    this(doc, new LinkedHashMap<String, TokenVector>());
  }
  
  protected TokenizedDocument(Document doc, Map<String, TokenVector> map){
    this.doc = doc;
    this.fieldMap = map;
  }

  public TokenVector getField(String name) {
    return fieldMap.get(name);
  }
  
  public Set<String> getFieldNames() {
    // Returns the map's live key set, not a copy.
    return fieldMap.keySet();
  }
  
  public Document getDocument(){
    return this.doc;
  }
  
  protected Map<String, TokenVector> getFieldMap(){
    return this.fieldMap;
  }

  public final static TokenizedDocument readDocument(Document doc) throws IOException,TokenizerException {
    return readDocument(doc, true);
  }
  
  /**
   * A null doc is rejected with IllegalArgumentException. When the flag is false and "_tokens" is
   * absent, the result simply has an empty field map.
   */
  public final static TokenizedDocument readDocument(Document doc, boolean throwTknsExcpWhenNotPresent) throws IOException,TokenizerException {
    if (doc == null) throw new IllegalArgumentException();

    TokenizedDocument tokenizedDoc = new TokenizedDocument(doc);
    tokenizedDoc.loadTokenVectors(throwTknsExcpWhenNotPresent);
    return tokenizedDoc;
  }

  /**
   * Loads the token vectors stored in the _tokens field. Supports multiple formats.
   * 
   * @param throwTknsExcpWhenNotPresent whether a missing _tokens field raises an exception
   * @throws IOException
   * @throws TokenizerException
   */
  protected void loadTokenVectors(boolean throwTknsExcpWhenNotPresent) throws IOException,TokenizerException {
    int version;
    
    if(doc.getField("_tokens")==null){
      if(throwTknsExcpWhenNotPresent){
        throw new TokenizerException(new Message("P5003I.NO_TOKENS_FIELD"));
      } else {
        return;
      }
    }
    
    DocumentFieldInputStream dfis=new DocumentFieldInputStream(this.doc, "_tokens");    
    // The field bytes are deflate-compressed, so every later decode reads through the inflater.
    InputStream in= new InflaterInputStream(dfis);

    StringBuffer sb= new StringBuffer();    
    
// Format 2: a positive leading value is the length of the first field name
    int i = Vint8.decode( in );
    // Format 2 is a list of records, each holding a name length, the name as two bytes per
    // character, and a serialized TokenVector. A length of zero ends the list; for example, a
    // leading 5 is followed by ten name bytes and then one vector.
    if(i>0) {
      while(i>0){
        sb.setLength(0);
        for (int k=0;k<i;k++){
          // Java evaluates operands left to right, so the first byte read becomes the high byte.
          // Because & binds tighter than |, only the second byte is masked.
          sb.append((char) ( in.read() << 8 | in.read() & 0xFF));
        }
        String fieldName = sb.toString();
        TokenVector tv = new TokenVector();
        tv.deserialize(in);
        this.fieldMap.put(fieldName, tv);
        i = Vint8.decode( in );
      }
    } else { //detect the older formats by their version
      // A leading 0 marks an older format whose version follows. End of stream at that point is
      // taken as version 0.
      try {
        version = Vint8.decode(in);
      } catch (EOFException eof) {
        version = 0;
      }          
      switch(version) {
// Format 1: the token vectors, referenced by id from the _@ summarizer fields.
        case TOKENS_VERSION_1:
          // The vectors are stored in sequence, and each one's array index is the id that the
          // summarizer fields refer to.
          i = Vint8.decode( in );
          TokenVector[] tokenVectors = new TokenVector[i];
          for (int k=0;k<i;k++) {
            TokenVector tv = new TokenVector();
            tv.deserialize( in );
            tokenVectors[k] = tv;
          }
          Vint8.Position pos = new Vint8.Position();
          // Each "_@" field's binary value begins with a Vint8 id into the array. For example,
          // "_@title" holding id 2 maps "title" to tokenVectors[2], and several fields may share
          // one vector.
          List<Field> lf=(List<Field>)this.doc.getFields();
          for (Field f : lf){
            String fieldName = f.name();
            if(fieldName.startsWith("_@")) {
              String summarizerFieldName = fieldName.substring(SUMMARIZER_FIELD_PREFIX_LENGTH);
              // One Position object is reused for every field, so it must be reset before each
              // decode.
              pos.pos = 0;
              int id = Vint8.decode(f.binaryValue(), pos);
              fieldMap.put(summarizerFieldName, tokenVectors[id]);
            }              
          }              
          break;       
// Format 0: no token vectors.
        case 0: 
          break;
        default:
          throw new UnsupportedOperationException("Unknown _tokens version.");
      }//end switch
    }
    
    // Closing the inflater also closes the underlying field stream. This is reached only when
    // decoding succeeds.
    in.close();
  } //loadTokenVectors

  /**
   * Releases each non-null vector but leaves the map entries in place.
   */
  public void close(){
    for(TokenVector tv: fieldMap.values()) {
      if(tv!=null){
        tv.close();
      }
    }
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer();
    Set<String> fields = fieldMap.keySet();
    
    for (String fieldName: fields) {
      TokenVector tv = getField(fieldName);
      sb.append("  <").append(fieldName).append("> ").append((tv == null)?"null":tv.toString()).append("\n");
    }

    return sb.toString();
  }  
  
  /**
   * Writes the Document, then the entry count, then each name with writeUTF followed by the
   * vector's own serialized form. readObject expects exactly this order.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this.doc);
    out.writeInt(this.fieldMap.size());
    for(Iterator<Entry<String,TokenVector>> it=this.fieldMap.entrySet().iterator(); it.hasNext();){
      Entry<String, TokenVector> e=it.next();
      out.writeUTF(e.getKey());
      e.getValue().serialize(out);
    }
  } //writeObject
  
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
    this.doc=(Document)in.readObject();
    int n=in.readInt();
    // Rebuilt as a LinkedHashMap so the written field order survives the round trip.
    this.fieldMap=new LinkedHashMap<String,TokenVector>();
    for(int i=0; i<n; i++){
      String key=in.readUTF();
      TokenVector tv=new TokenVector();
      tv.deserialize(in);
      this.fieldMap.put(key, tv);
    }
  }
  
} //TokenizedDocument
