/*
 * Plain holder, with no setters, for a crawl-space rule's type, pattern and allow flag; it is
 * written as a Rule XML element and hashed by RuleConfig.getHash.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.util.XMLTagger;

public class RuleEntry implements PublishableConfig {

	private boolean allow;
	private String pattern;
	private RuleType type;
	
	public RuleEntry(RuleType type, String pattern, boolean allow) {
		this.type = type;
		this.pattern = pattern;
		this.allow = allow;
	}
	
	public boolean isAllow() {
		return allow;
	}
	
	public String getPattern() {
		return pattern;
	}
	
	public RuleType getType() {
		return type;
	}
	
	public String toString(){
		StringBuilder sbuilder = new StringBuilder();
		
		sbuilder.append(type).append(":").append(pattern).append(":").append(allow);
		
		return sbuilder.toString();
	}
	
	public enum RuleType {
		PREFIX, DOMAIN, ADDRESS
	}

    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("Rule");
        tagger.writeAttr("RuleType", getType().toString().toLowerCase());
        tagger.writeAttr("Allow", "" + isAllow());
        tagger.writeAttr("Pattern", getPattern());
        tagger.closeEndElementTag();
    }

    /**
     * The hash ignores both the rule type and htype, so a PREFIX rule and a DOMAIN rule with equal
     * pattern and allow flag hash the same.
     */
    public long getHash(HashType htype) {
        return new Hash64(pattern+":"+allow).longValue();
    }
}
