/*
 * Loads a collection's preparse-config.xml into a Struts form bean, exposes its readField and
 * writeField properties and its key/value rule entries for editing, and writes the edits back to
 * the same file. The collection constructor reads the file into a shared DOM and fills the fields
 * from it. Rules are held both as an ordered map and as the text "count{key\tvalue\n...}", which
 * setRulesString parses back into the map. update copies the fields and the map into the DOM and
 * then writes it out, so it needs the DOM and file that only the collection constructor sets.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.util.XMLDOMUtils;
import com.ibm.supa.config.ConfigurationLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.struts.action.ActionForm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParserSettingsBean extends ActionForm implements Cloneable{
	/**
	 * DOM shared by every read and write method; it stays null after the no-argument constructor.
	 */
	Document doc;
	private File parserFile;
	
	public ParserSettingsBean(){}
	
	public ParserSettingsBean(String collectionId) throws ParserConfigurationException, SAXException, IOException{
		this.collectionId = collectionId;
            parserFile = new File(ConfigurationLoader.getSupaDirectoryPath(collectionId), "preparse-config.xml");
            doc = XMLDOMUtils.readAsNonValidatingDOM(parserFile);
		getDataFromXML();
	}
	
	private static final long serialVersionUID = 1L;
	private String collectionId = null;
	private String readField = null;
	private String writeField = null;
	//Link List Hash Map for the table
	LinkedHashMap<String, String> rulesHashMap = null;
	private String rulesString = "";
	
	//Fill in readField, writeField, rulesHashMap
	public void getDataFromXML(){
		getReadFieldFromXML();
		getWriteFieldFromXML();
		getRulesFromXML();
	}
	
	public void getReadFieldFromXML(){
		//Deal With ReadField
		NodeList listOfProperties = doc.getElementsByTagName("property");
		int numberOfProperties = listOfProperties.getLength();
		for(int i = 0; i< numberOfProperties;i++){
			// Each property element must carry a name attribute, because getNamedItem returns null
			// when it is absent and the chained call then throws.
			String name = listOfProperties.item(i).getAttributes().getNamedItem("name").getNodeValue();
			//If readField is found, writing it back to readField variable
			if(name.compareTo("readField")==0){
				String value = listOfProperties.item(i).getAttributes().getNamedItem("value").getNodeValue();
				readField = value;
			}
		}
		
	}
	
	public void getWriteFieldFromXML(){
		NodeList listOfProperties = doc.getElementsByTagName("property");
		int numberOfProperties = listOfProperties.getLength();
		
		//Deal With WriteField
		for(int i = 0; i< numberOfProperties;i++){
			String name = listOfProperties.item(i).getAttributes().getNamedItem("name").getNodeValue();
			//If writeField is found, writing it back to writeField variable
			if(name.compareTo("writeField")==0){
				String value = listOfProperties.item(i).getAttributes().getNamedItem("value").getNodeValue();
				writeField = value;
			}
		}
	}
	
	public void getRulesFromXML(){
		//Deal with HashMap rules
		NodeList listOfEntries = doc.getElementsByTagName("entry");
		int numberOfEntries = listOfEntries.getLength();
		
		// A fresh map on each call keeps document order; a repeated key keeps its last value, but
		// the count below still counts every entry. For example, entries a→x and b→y give
		// "2{a\tx\nb\ty\n}".
		rulesHashMap = new LinkedHashMap<String, String>();
		StringBuilder rulesBuf = new StringBuilder();
		rulesBuf.append(numberOfEntries).append('{');
		for(int i = 0; i < numberOfEntries; i++){
			String key  = listOfEntries.item(i).getAttributes().getNamedItem("key").getNodeValue();
			String value  = listOfEntries.item(i).getAttributes().getNamedItem("value").getNodeValue();
			rulesHashMap.put(key, value);
			rulesBuf.append(key).append('\t').append(value).append('\n');
		}
		rulesBuf.append('}');
		rulesString = rulesBuf.toString();
	}
	
	/**
	 * Parses the rulesString format back. Every rule except the last ends at '\n', and the last
	 * ends at the final '}', or at a '\n' right before it. The map must already exist from getRulesFromXML.
	 */
	public void setRulesHashMap(){
		int firstChar = rulesString.indexOf('{');
		// The text before the first '{' must be the count; with no '{' the substring call throws,
		// and a count of 0 leaves the map empty.
		int numberOfRules = Integer.parseInt(rulesString.substring(0, firstChar));
		String tempRulesString = rulesString.substring(firstChar+1);
		rulesHashMap.clear();
		for(int i = 0; i < numberOfRules; i++){
			int signIndex;
			//If it is last Rules, then the last character is '}' instead of '\n'
			if(i == numberOfRules - 1){
				// Tracing "2{a\tx\nb\ty\n}": the text after '{' is "a\tx\nb\ty\n}", and rule 0
				// ends at the first '\n', giving "a\tx". For the last rule the rest is "b\ty\n}",
				// '}' is at 4, and the '\n' before it moves the end to 3, giving "b\ty".
				signIndex = tempRulesString.lastIndexOf('}');
				if(signIndex > 0 && tempRulesString.charAt(signIndex - 1) == '\n'){
					signIndex--;
				}
			}
			else{
				 signIndex = tempRulesString.indexOf('\n');
			}
			String currRule = tempRulesString.substring(0, signIndex);
			tempRulesString = tempRulesString.substring(signIndex+1);
			//get the index of '\t'
			signIndex = currRule.indexOf('\t');
			String regularExpression = currRule.substring(0, signIndex);
			String value = currRule.substring(signIndex+1);
			rulesHashMap.put(regularExpression, value);
		}
	}
	
	public String getRulesString() {
		return rulesString;
	}

	public void setRulesString(String rs) {
		this.rulesString = rs;
		// The map is rebuilt at once, so a bad string fails here, inside the setter.
		setRulesHashMap();
	}

	public String getReadField() {
		return readField;
	}

	public void setReadField(String rf) {
		this.readField = rf;
	}

	public String getWriteField() {
		return writeField;
	}

	public void setWriteField(String wf) {
		this.writeField = wf;
	}
	
    public String getCollectionId() {
            return this.collectionId;
    }
    
    public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
    }
    public void setReadFieldToXML() throws TransformerException, IOException{
    	HashMap<String, String > attributes = new HashMap<String , String>();
    	attributes.put("value", readField);
    	
    	// Only the first element returned is updated.
    	Element[] elements = XMLDOMUtils.getElements("/beans/bean/property@name=readField", doc, 1);
    	XMLDOMUtils.setNodeValueTo(elements[0], null, attributes);
    }
    
    public void setWriteFieldToXML() throws TransformerException, IOException{
    	HashMap<String , String > attributes = new HashMap<String , String>();
    	attributes.put("value", writeField);
    	
    	Element[] elements = XMLDOMUtils.getElements("/beans/bean/property@name=writeField", doc, 1);
    	XMLDOMUtils.setNodeValueTo(elements[0], null, attributes);
    }
    
    public void setRulesToXML() throws TransformerException, IOException{
    	// All old entry elements are removed and new ones are built from the map, so the file's
    	// rules become exactly the current map contents.
    	Vector<Element> entry = XMLDOMUtils.getAllNodes(doc, "/beans/bean/property/map/entry");
    	Element map = XMLDOMUtils.getAllNodes(doc, "/beans/bean/property/map").get(0);
    	
    	int numberOfEntries = entry.size();
    	
    	//remove all the old entries
    	for(int i =0; i < numberOfEntries; i++){
    		map.removeChild(entry.get(i));
    	}
    	
    	int numberOfRules = rulesHashMap.size();
    	// LinkedHashMap keys come back in insertion order, so the entries are written in the order
    	// the rules were parsed.
    	Object[] keysArray = rulesHashMap.keySet().toArray();
    	//add all the new entries back
    	for(int i = 0; i < numberOfRules; i++){
    		//create a new node "entry"
    		Element elementEntry = doc.createElement("entry");
    		
    		elementEntry.setAttribute("key", keysArray[i].toString());
    		elementEntry.setAttribute("value", rulesHashMap.get(keysArray[i]));
    		
    		//add element entry to element map
    		map.appendChild(elementEntry);
    	}
    }
    
    public void saveDataToXML() throws TransformerException, IOException{
    	// Overwrites the file the constructor read.
    	XMLDOMUtils.writeDOM(doc, parserFile);
    	
	}
	
	/**
	 * The DOM is changed first, so the saved file includes all three updates.
	 */
	public void update() throws TransformerException, IOException{
		setReadFieldToXML();
		setWriteFieldToXML();
		setRulesToXML();
		saveDataToXML();
	}
}
