package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore.DOCUMENT_TYPE;
import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore.FIELD_TYPE;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Field.Index;
import org.apache.lucene.document.Field.Store;

public class DocumentInfo {

  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected boolean touched;

  protected int code;
  protected Long hash;
  protected Long parent;
  protected String docid = "";
  protected int numChildren;
  protected boolean hadChildren;
  protected String uri;
  protected long crawledDate;
  protected DOCUMENT_TYPE docType;

  private boolean isLoaded = false;
  private String storeId;

  protected DocumentInfo(String id, Long key, boolean leaf, String storeId) {
    // Example: id "s1" with key 42 gives docid "s142"; a null key gives "s1".
    this.docid = id + ((key == null) ? "" : key);
    this.docType = (leaf) ? DOCUMENT_TYPE.LEAF : DOCUMENT_TYPE.NODE;
    this.storeId = storeId;
  }

  /**
   * The crawl space id and docid fields are indexed but not stored, so they serve only as search
   * terms and load cannot read them back, which is why load is given the docid. NO_NORMS fields
   * are indexed as single untokenized terms, so a query must match their whole value. Index.NO
   * fields are only stored.
   */
  Document toDocument(Long key) {
    Document doc = new Document();
    doc.add(new Field(AbstractLuceneStore.KEY_CRAWLSPACE_ID, storeId, Store.NO,
        Index.NO_NORMS));
    doc.add(new Field(FIELD_TYPE.urlhash.toString(), ((key != null) ? String.valueOf(key) : "root"), Store.YES,
        Index.NO_NORMS));
    if (hash != null) {
      doc.add(new Field(FIELD_TYPE.hash.toString(), String.valueOf(hash), Store.YES,
          Index.NO));
    }
    doc.add(new Field(FIELD_TYPE.code.toString(), String.valueOf(code), Store.YES,
        Index.NO));
    doc.add(new Field(FIELD_TYPE.parent.toString(), ((parent != null) ? String.valueOf(
        parent) : "root"), Store.YES, Index.NO_NORMS));

    if (numChildren > 0 || hadChildren) {
      doc.add(new Field(FIELD_TYPE.children.toString(), String
          .valueOf(numChildren), Store.YES, Index.NO));
    }
    if (AbstractLuceneStore.STORE_URI && uri != null) {
      doc.add(new Field(FIELD_TYPE.uri.toString(), uri, Store.YES, Index.NO_NORMS));
    }
    //リソースの正規化を施さないとWildCardQueryではHitしない
    if (uri != null) {
      //検索対象のURIは全て小文字に変換して保存します
      doc.add(new Field(FIELD_TYPE.normalized_uri.toString(), uri.toLowerCase(), Store.NO,
          Index.NO_NORMS));
    }
    doc.add(new Field(FIELD_TYPE.crawled_date.toString(), String
        .valueOf(crawledDate), Store.YES, Index.NO));
    // Matches the docid built in the constructor when the id given there equals storeId.
    doc.add(new Field(FIELD_TYPE.docid.toString(),
        ((key != null) ? storeId + String.valueOf(key) : storeId), Store.NO,
        Index.NO_NORMS));
    doc.add(new Field(FIELD_TYPE.doctype.toString(), String
        .valueOf(docType), Store.YES, Index.NO_NORMS));
    return doc;
  }

  /**
   * A missing field leaves the current value unchanged, and so does a parent of "root" or an
   * unknown doctype. Malformed numbers make the parse calls throw NumberFormatException.
   */
  public void load(String docid, Document doc) {
    this.docid = docid;
    Field f;
    f = doc.getField(FIELD_TYPE.hash.toString());
    if (f != null) {
      hash = Long.parseLong(f.stringValue());
    }
    f = doc.getField(FIELD_TYPE.parent.toString());
    if (f != null && !"root".equals(f.stringValue())) {
      parent = Long.parseLong(f.stringValue());
    }
    f = doc.getField(FIELD_TYPE.children.toString());
    if (f != null) {
      numChildren = Integer.parseInt(f.stringValue());
      hadChildren = true;
    }
    f = doc.getField(FIELD_TYPE.code.toString());
    if (f != null) {
      code = Integer.parseInt(f.stringValue());
    }
    f = doc.getField(FIELD_TYPE.uri.toString());
    if (f != null) {
      uri = f.stringValue();
    }
    f = doc.getField(FIELD_TYPE.crawled_date.toString());
    if (f != null) {
      crawledDate = Long.parseLong(f.stringValue());
    }
    f = doc.getField(FIELD_TYPE.doctype.toString());
    if (f != null) {
      String ftype = f.stringValue();
      if (ftype.equals(DOCUMENT_TYPE.NODE.toString()))
        this.docType = DOCUMENT_TYPE.NODE;
      else if (ftype.equals(DOCUMENT_TYPE.LEAF.toString()))
        this.docType = DOCUMENT_TYPE.LEAF;
    }

    isLoaded = true;
  }

  public String toString() {
    // Example: uri "u", hash 7 and 2 children give "u7-2 Loaded:false". A null uri prints as
    // "null".
    StringBuilder b = new StringBuilder(String.valueOf(uri));
    b.append(hash == null ? "null" : hash);
    b.append("-");
    b.append(numChildren);
    b.append(" Loaded:").append(isLoaded);
    return b.toString();
  }
}
