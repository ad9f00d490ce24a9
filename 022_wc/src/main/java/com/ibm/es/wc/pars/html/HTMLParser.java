package com.ibm.es.wc.pars.html;

import java.util.Hashtable;

/**
 * The HTMLParser holds the tag actions per the one instance per tag idea in HTMLTag.
 * It holds an instance of each HTMLTag and thus associates each tag with its action.
 */
public class HTMLParser {
	/**
	 * Keys are matched exactly. Feed tags use a suffix ("Atom", "RSS", "FEED"), so "linkRSS" and
	 * the HTML "link" are separate entries.
	 */
	Hashtable<Object, Object> tags;	// the list of actions associated with tags

	// the default HTML tag handler
	HTMLTagDel defaultTagAction = new HTMLTagDel();

	/**
	 * Each parser builds its own handler instances. One instance serves every occurrence of its
	 * tag, so handlers keep per-page state in HTMLParse or the output, not in themselves.
	 */
	public HTMLParser() {
		// Hashtable full of all possible actions hashed by associated case-correct HTML tag.
		tags = new Hashtable<Object, Object>();
		
		// atom and rss link entries
		tags.put("linkAtom", new HTMLTagARef());
		// Atom links reuse the HTML anchor handlers, so they are collected the same way as <a
		// href>.
		tags.put("/linkAtom", new HTMLTagACloseRef());
		tags.put("linkRSS", new RSSTagLinkRef());
		tags.put("/linkRSS", new RSSTagLinkCloseRef());
		tags.put("linkFEED", new RSSTagLinkRef());
		tags.put("/linkFEED", new RSSTagLinkCloseRef());
		tags.put("entryAtom", new RSSTagItemRef());
		tags.put("/entryAtom", new RSSTagItemCloseRef());
		tags.put("itemRSS", new RSSTagItemRef());
		tags.put("/itemRSS", new RSSTagItemCloseRef());
		
		// rss pubDate and updated
		tags.put("updatedAtom", new RSSTagPubDateRef());
		// The same opening handler serves several date tags. Only the argument given to the
		// closing handler differs between them.
		tags.put("/updatedAtom", new RSSTagPubDateCloseRef("update"));
		tags.put("pubdateRSS", new RSSTagPubDateRef());
		tags.put("/pubdateRSS", new RSSTagPubDateCloseRef("pubDate"));
		
		// rss ttl
		tags.put("ttlRSS", new RSSTagTTLRef());
		tags.put("/ttlRSS", new RSSTagTTLCloseRef());
		
		// rss day and hour data
		tags.put("dayRSS", new RSSTagDayRef());
		tags.put("/dayRSS", new RSSTagDayCloseRef());
		tags.put("hourRSS", new RSSTagHourRef());
		tags.put("/hourRSS", new RSSTagHourCloseRef());

		// RSS handling
		tags.put("channelFEED", new RSSHandler());
		tags.put("rdf:liFEED", new RSSHandler());
		// Only the item entry passes its own key to RSSHandler. The channel and rdf:li entries use
		// the no-argument form.
		tags.put("itemFEED", new RSSHandler("itemFEED"));
		tags.put("/itemFEED", new RSSTagItemCloseRef());
		tags.put("sy:updatebaseFEED", new RSSTagPubDateRef());
		tags.put("/sy:updatebaseFEED", new RSSTagPubDateCloseRef("baseUpdate"));
		tags.put("dc:dateFEED", new RSSTagPubDateRef());
		tags.put("/dc:dateFEED", new RSSTagPubDateCloseRef("dc:date"));
		tags.put("sy:updatefrequencyFEED", new RSSTagUpdateFrequencyRef());
		tags.put("/sy:updatefrequencyFEED", new RSSTagUpdateFrequencyCloseRef());
		tags.put("sy:updateperiodFEED", new RSSTagUpdatePeriodRef());
		tags.put("/sy:updateperiodFEED", new RSSTagUpdatePeriodCloseRef());

		// HTML handling
		tags.put("a", new HTMLTagARef());
		tags.put("/a", new HTMLTagACloseRef());
		// Blind tags are given the lowercase prefix of their closing tag without '>'. The page is
		// lowercased while matching, so "</SCRIPT >" also ends a script.
		tags.put("applet", new HTMLTagDelBl("</applet"));
		tags.put("area", new HTMLTagMoreRefs(true, "alt"));
		// The number is newEchoType. Opening inline tags use 1, closing ones 0, h1 to h3 use 2,
		// and entries without a number get 4.
		tags.put("b", new HTMLTagDel(1));
		tags.put("/b", new HTMLTagDel(0));
		tags.put("base", new HTMLTagBase());
		tags.put("big", new HTMLTagDel(1));
		tags.put("/big", new HTMLTagDel(0));
		tags.put("body", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("br", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("caption", new HTMLTagDel(1, HTMLTag.nlArray));
		tags.put("/caption", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("center", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/center", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("del", new HTMLTagDelBl("</del"));
		tags.put("dfn", new HTMLTagDel(1));
		tags.put("/dfn", new HTMLTagDel(0));
		tags.put("dir", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/dir", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("div", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/div", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("dl", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/dl", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("dt", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("em", new HTMLTagDel(1));
		tags.put("/em", new HTMLTagDel(0));
		tags.put("form", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/form", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("frame", new HTMLTagFrame());
		tags.put("h1", new HTMLTagDel(2, HTMLTag.nlArray));
		tags.put("/h1", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("h2", new HTMLTagDel(2, HTMLTag.nlArray));
		tags.put("/h2", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("h3", new HTMLTagDel(2, HTMLTag.nlArray));
		tags.put("/h3", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("h4", new HTMLTagDel(1, HTMLTag.nlArray));
		tags.put("/h4", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("h5", new HTMLTagDel(1, HTMLTag.nlArray));
		tags.put("/h5", new HTMLTagDel(0, HTMLTag.nlArray));
		tags.put("h6", new HTMLTagDel(1, HTMLTag.nlArray));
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
		tags.put("strong", new HTMLTagDel(1));
		tags.put("/strong", new HTMLTagDel(0));
		tags.put("style", new HTMLTagDelBl("</style"));
		tags.put("table", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/table", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("td", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("textarea", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("tfoot", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("th", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("thead", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("title", new HTMLTagTitle(3));
		tags.put("/title", new HTMLTagCloseTitle(0));
		tags.put("tr", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("ul", new HTMLTagDel(HTMLTag.nlArray));
		tags.put("/ul", new HTMLTagDel(HTMLTag.nlArray));

		// bang tags and comments don't contain HTML text, only a separator is echoed
		tags.put("!", new HTMLTagDel(HTMLTag.nlArray));
		// Comments need their own key. Otherwise they would end at the first '>' and the rest of
		// the comment would be read as text.
		tags.put("!--", new HTMLTagDelPat("-->"));
	}

	/**
	 * Gets the HTMLTag associated with the specified case-correct HTML tag.
	 *
	 * @param     tagName     the specified HTML tag
	 * @return    HTMLTag for the tag.
	 */
	final HTMLTag get(String tagName)
	{
		// Never returns null. Unknown tags get the shared default, which echoes nothing and skips
		// to the next '>'.
		HTMLTag retVal;
		
		// see if we have this tag
		if ((retVal = (HTMLTag)tags.get(tagName)) == null) {
			// otherwise the default action of simply skipping the tag
			retVal = defaultTagAction;
		}
		return retVal;	// return the associated HTMLTag
	}
}
