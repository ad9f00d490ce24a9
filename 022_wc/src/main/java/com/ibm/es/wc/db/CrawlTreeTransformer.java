/*
 * Reads every row of the Derby url table, nests each URL under the URL that discovered it, and
 * writes the tree as an XML file. process loads three maps (hash to URL, hash to HTTP code,
 * discoverer hash to discovered hashes), then builds url elements whose urlHash attribute is
 * registered as an ID by setId, so getElementById can find an element already placed and move it.
 * getSum then stores subtree counts in total attributes before the DOM is serialized.
 */
package com.ibm.es.wc.db;

import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CrawlTreeTransformer {

	private static final String ATTR_TOTAL= "total";
	private static final String ATTR_ID= "urlHash";
	/**
	 * Filled once by the constructor; setId uses it to print a code as its HTTPStatus constant
	 * name, and codes with no constant stay numeric.
	 */
	private HashMap<Integer,String> codeMap= new HashMap<Integer,String>();


	public static void main(String[] args) {
		// args[0] is the Derby database path and args[1] the output XML file.
		new CrawlTreeTransformer().process(args[0], args[1]);
	}

	/**
	 * Maps each static int or short HTTPStatus constant's value to its name. When two constants share a
	 * value, the later field read wins.
	 */
	public CrawlTreeTransformer() {
		for (Field field: HTTPStatus.class.getFields()) {
			if ((field.getType()==Integer.TYPE || field.getType()==Integer.class || field.getType()==Short.TYPE) && Modifier.isStatic(field.getModifiers())) {
				try {
					codeMap.put(field.getInt(null), field.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void process(String dbpath, String name) {
		ArrayList<String> list = new ArrayList<String>();
		Connection connection = null;
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			// create=false makes a wrong path fail instead of creating an empty database.
			connection = DriverManager.getConnection("jdbc:derby:"+dbpath+";create=false");
			Statement stm = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			ResultSet rs = stm.executeQuery("select urlstr,urlHash,discoverer,httpcode from esadmin.url");
			HashMap<Long,String> map = new HashMap<Long,String>();
			HashMap<Long,Integer> codes = new HashMap<Long,Integer>();
			// Discoverer hash 0 gets this label so its group has readable text and a sort key.
			map.put(Long.valueOf(0), "Start URLs");
			HashMap<Long,ArrayList<Long>> link = new HashMap<Long,ArrayList<Long>>();
			while (rs.next()) {
				String url = rs.getString(1);
				list.add(url);
				long hash = rs.getLong(2);
				long disc = rs.getLong(3);
				int code = rs.getInt(4);
				codes.put(Long.valueOf(hash), code);
				map.put(Long.valueOf(hash), url);
				ArrayList<Long> l = link.get(Long.valueOf(disc));
				if (l==null) {
					l = new ArrayList<Long>();
					link.put(Long.valueOf(disc), l);
				}
				l.add(Long.valueOf(hash));
			}
			rs.close();

			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document document = builder.newDocument();
			Element baseElm= document.createElement("urlTree");
			document.appendChild(baseElm);
			ArrayList<Map.Entry<Long, ArrayList<Long>>> entries = new ArrayList<Map.Entry<Long,ArrayList<Long>>>(link.entrySet());
			// Groups are ordered by their discoverer's URL text; a discoverer hash with no row
			// concatenates to the string "null".
			Collections.sort(entries, new Comparator<Map.Entry<Long, ArrayList<Long>>>() {

				public int compare(Map.Entry<Long, ArrayList<Long>> object1,
						Map.Entry<Long, ArrayList<Long>> object2) {
					String s1 = ""+map.get(object1.getKey());
					String s2 = ""+map.get(object2.getKey());
					return s1.compareTo(s2);
				}
			});
			for (Map.Entry<Long, ArrayList<Long>> entry : entries) {
				Long hash = entry.getKey();
				// A hit means the discoverer was already created as a child in an earlier group,
				// so its group attaches there rather than at the top.
				Element rootElm = document.getElementById(getId(hash));
				if (rootElm==null) {
					rootElm= document.createElement("url");
					setId(hash,rootElm,map,document, codes);
					baseElm.appendChild(rootElm);
				}
				for (Long l : entry.getValue()) {
					Element subElm= document.getElementById(getId(l));
					if (subElm==null) {
						subElm= document.createElement("url");
						setId(l,subElm,map,document, codes);
					} else {
						// Detaching moves an existing element, with all its children, under this
						// discoverer, so each hash appears once in the tree.
						subElm.getParentNode().removeChild(subElm);
					}
					rootElm.appendChild(subElm);
				}
			}
			// Adds, marked as orphan, any map entry that still has no element after the grouping
			// pass.
			for (Map.Entry<Long, String> entry : map.entrySet()) {
				Long hash = entry.getKey();
				Element rootElm = document.getElementById(getId(hash));
				if (rootElm==null) {
					rootElm= document.createElement("url");
					setId(hash,rootElm,map,document, codes);
					rootElm.setAttribute("orphan", "true");
					baseElm.appendChild(rootElm);
				}
			}

			NodeList nodes = baseElm.getChildNodes();
			int length = nodes.getLength();
			int global= 0;
			for (int i = 0; i < length; i++) {
				Node root = nodes.item(i);
				int sum= 0;
				// The root's own URL text is skipped, so a root with children B (holding D) and C
				// gets total 2+1=3.
				for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
					if (child.getNodeType()!=Node.TEXT_NODE)
						sum += getSum(child);
				((Element)root).setAttribute(ATTR_TOTAL, String.valueOf(sum));
				global+= sum;
			}
			// The document total is the sum of the top-level totals, leaving the top-level
			// elements themselves uncounted.
			baseElm.setAttribute(ATTR_TOTAL, String.valueOf(global));

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(new DOMSource(document),       
					new StreamResult(new File(name)));

			System.out.println("Done "+global+" URLs");
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			if (connection!=null) {
				try {
					connection.close();
				} catch (SQLException e) {
				}
			}
			try {
				// Derby signals a completed shutdown by throwing, so the exception is ignored.
				DriverManager.getConnection("jdbc:derby:"+dbpath+";shutdown=true");
			} catch (Exception se) {
				/*Ignore*/
			}
		}
	}

	private String getId(Long hash) {
		return Long.toString(hash.longValue());
	}

	/**
	 * An absent code becomes 0 before the codeMap lookup; marking urlHash as the ID attribute is
	 * what lets getElementById in process find this element.
	 */
	private void setId(Long hash, Element rootElm, HashMap<Long, String> map, Document doc, HashMap<Long,Integer> codes) {
		rootElm.setAttribute(ATTR_ID, getId(hash));
		Integer c = codes.get(hash);
		if (c == null) {
			c = 0;
		}
		String code = codeMap.get(c);
		if (code==null) {
			code = String.valueOf(c);
		}
		rootElm.setAttribute("httpcode", code);
		rootElm.setIdAttribute(ATTR_ID, true);
		String url = map.get(hash);
		rootElm.appendChild(doc.createTextNode(url==null ? "(not found)" : url));
	}

	/**
	 * Counts every text child of node plus, recursively, those of its element children, so a url
	 * element counts itself: a leaf gives 1, and a parent of two leaves gives 3.
	 */
	private int getSum(Node node) {
		int i=0;
		for (Node c= node.getFirstChild(); c!=null; c = c.getNextSibling()) {
			if (c.getNodeType()== Node.TEXT_NODE)
				i++;
			else
				i+= getSum(c);
		}
		((Element)node).setAttribute(ATTR_TOTAL,String.valueOf(i));
		return i;
	}
}
