/*
 * Maps lower-cased tag names to the shared HTMLTag action objects that HTMLParse calls while it
 * scans a document. HTMLParse cuts the name out of the text after '<' and looks it up through get,
 * which falls back to defaultTagAction for names not in the table. Closing tags are keyed with
 * their leading slash, such as "/b", because '/' does not stop the name scan. One action instance
 * serves every occurrence of its tag within a parse, and HTMLParse calls its perform method with
 * the current position.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

import java.util.Hashtable;

/**
 * Maps tag names to their tag actions
 */
public class HTMLParser {
  /**
   * Keys must be lower case, since HTMLParse lower-cases the tag name before calling get; a
   * mixed-case key would never match.
   */
  Hashtable tags;
  /**
   * Also used directly by HTMLParse when nothing follows '<' that could form a name, for example
   * "<>" or "< ", so that case needs no table lookup.
   */
  HTMLTagDel defaultTagAction = new HTMLTagDel();

  /**
   * Constructor, create the tag lookup table
   */
  public HTMLParser() {
    // The int arguments are HTMLParse fragment types: b, big, dfn, em and strong pass MID_TYPE and
    // their close tags pass REG_TYPE. Headings h1 to h3 pass STRONG_TYPE, while h4 to h6 pass only
    // MID_TYPE.
    tags = new Hashtable();
    tags.put("a", new HTMLTagARef());
    tags.put("/a", new HTMLTagACloseRef());
    // HTMLTagDelBl gets the lower-case closing tag text that ends the block, here "</applet", and
    // the same pattern is used for script, style, select and the other block tags below.
    tags.put("applet", new HTMLTagDelBl("</applet"));
    tags.put("area", new HTMLTagMoreRefs(true, "alt"));
    tags.put("b", new HTMLTagDel(HTMLParse.MID_TYPE));
    tags.put("/b", new HTMLTagDel(HTMLParse.REG_TYPE));
    tags.put("base", new HTMLTagBase());
    tags.put("big", new HTMLTagDel(HTMLParse.MID_TYPE));
    tags.put("/big", new HTMLTagDel(HTMLParse.REG_TYPE));
    tags.put("body", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("br", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("caption", new HTMLTagDel(HTMLParse.MID_TYPE, HTMLTag.nlArray));
    tags.put("/caption", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("center", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/center", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("del", new HTMLTagDelBl("</del"));
    tags.put("dfn", new HTMLTagDel(HTMLParse.MID_TYPE));
    tags.put("/dfn", new HTMLTagDel(HTMLParse.REG_TYPE));
    tags.put("dir", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/dir", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("div", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/div", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("dl", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/dl", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("dt", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("em", new HTMLTagDel(HTMLParse.MID_TYPE));
    tags.put("/em", new HTMLTagDel(HTMLParse.REG_TYPE));
    tags.put("form", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/form", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("frame", new HTMLTagFrame());
    tags.put("h1", new HTMLTagDel(HTMLParse.STRONG_TYPE, HTMLTag.nlArray));
    tags.put("/h1", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("h2", new HTMLTagDel(HTMLParse.STRONG_TYPE, HTMLTag.nlArray));
    tags.put("/h2", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("h3", new HTMLTagDel(HTMLParse.STRONG_TYPE, HTMLTag.nlArray));
    tags.put("/h3", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("h4", new HTMLTagDel(HTMLParse.MID_TYPE, HTMLTag.nlArray));
    tags.put("/h4", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("h5", new HTMLTagDel(HTMLParse.MID_TYPE, HTMLTag.nlArray));
    tags.put("/h5", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("h6", new HTMLTagDel(HTMLParse.MID_TYPE, HTMLTag.nlArray));
    tags.put("/h6", new HTMLTagDel(0, HTMLTag.nlArray));
    tags.put("hr", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("iframe", new HTMLTagFrame());
    tags.put("img", new HTMLTagMoreRefs(false, "alt"));
    tags.put("li", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("link", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("meta", new HTMLTagMeta());
    tags.put("object", new HTMLTagDelBl("</object"));
    tags.put("ol", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/ol", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("option", new HTMLTagDelBl("</option"));
    tags.put("p", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("samp", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/samp", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("script", new HTMLTagDelBl("</script"));
    tags.put("select", new HTMLTagDelBl("</select"));
    tags.put("span", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/span", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("strike", new HTMLTagDelBl("</strike"));
    tags.put("strong", new HTMLTagDel(HTMLParse.MID_TYPE));
    tags.put("/strong", new HTMLTagDel(HTMLParse.REG_TYPE));
    tags.put("style", new HTMLTagDelBl("</style"));
    tags.put("table", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/table", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("td", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("textarea", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("tfoot", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("th", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("thead", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("title", new HTMLTagTitle(HTMLParse.TITLE_TYPE));
    tags.put("/title", new HTMLTagCloseTitle(HTMLParse.REG_TYPE));
    tags.put("tr", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("ul", new HTMLTagDel(HTMLTag.nlArray));
    tags.put("/ul", new HTMLTagDel(HTMLTag.nlArray));
    // comments
    tags.put("!", new HTMLTagDel(HTMLTag.nlArray));
    // For "<!--", the name scan stops at once at '!', whose type is COMMENT and so ranks at or
    // above ENDTAG. HTMLParse then steps over the '!' and the two dashes, so the name becomes
    // "!--" and this entry applies. "<!DOCTYPE" yields just "!" and uses the entry above.
    tags.put("!--", new HTMLTagDelPat("-->"));
  }

  /**
   * Return the action for a tag name
   * @param tag
   * @return the tag action, or the default action if the tag is unknown
   */
  final HTMLTag get(String tag) {
    HTMLTag ht;
    // Unknown names never yield null here, so callers always get an action to perform.
    if ((ht = (HTMLTag)tags.get(tag)) == null) ht = defaultTagAction;
    return ht;
  }
}
