package com.ibm.es.nuvo.tokenizer;

/**
 * Token that carries the begin and end of its tag attributes.
 */
public interface TextTagToken {

    public int getTagAttrBegin();

    public void setTagAttrBegin(int tagAttrBegin);

    public int getTagAttrEnd();

    public void setTagAttrEnd(int tagAttrEnd);

}
