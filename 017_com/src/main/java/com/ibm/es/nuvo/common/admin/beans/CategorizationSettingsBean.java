package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.util.XMLDOMUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.supa.config.ConfigurationLoader;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.struts.action.ActionForm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Struts form that edits the categorization rules in a collection's metadataPlugin-config.xml. The
 * DOM is held in memory, and the rules are exposed as JSON text.
 */
public class CategorizationSettingsBean extends ActionForm implements Cloneable {
	private static final String WRITE_FIELD_VALUE = "categorization";
	/**
	 * Edits stay in this DOM until saveDataToXML writes the whole file.
	 */
	Document doc;
	private File categorizationFile;
	Element[] beanElements = null;
	/**
	 * Count of filled slots in beanElements.
	 */
	int beanElementsLength = 0;
	private JSONArray beanJSONArray = null;
	private static final long serialVersionUID = 1L;
	
	private String collectionId = null;

	/**
	 * Leaves doc, categorizationFile and beanJSONArray null. The XML and JSON methods rely on the
	 * collectionId constructor having run.
	 */
	public CategorizationSettingsBean() {
		super();
	}
	
	/**
	 * Implicitly parse the XML file and store contents in JSONArray. 
	 * 
	 * @param collectionId unique id of the collection this management
	 * screen will deal with.
	 */
	public CategorizationSettingsBean(String collectionId) throws ParserConfigurationException, SAXException, IOException {
		this.collectionId = collectionId;
		
		categorizationFile = new File(ConfigurationLoader.getSupaDirectoryPath(collectionId),"metadataPlugin-config.xml");
		doc = XMLDOMUtils.readAsNonValidatingDOM(categorizationFile);
		
		// Parsing here means getBeanJSONArray works right after construction.
		getDataFromXML();
	}
	
	/**
	 * The public method for parsing the file and creating the JSON object distilling the categorization information.
	 */
	public void getDataFromXML(){
		/************** start getting data ***************/
		// get data from xml
		getRelevantBeansFromXML();
		// set data got from xml
		// create new JSON array holding one object per categorization bean
		try{
			beanJSONArray = new JSONArray();
		}catch(Exception e){}
		// Builds [{readField, entries:[{regularExpression, values:[...]}]}], one object per bean
		// found by getRelevantBeansFromXML.
		for(int i=0; i<beanElementsLength; i++){
			JSONObject beanJSONObject = null;
			try{
				beanJSONObject = new JSONObject();
				beanJSONObject.put("readField", getReadFieldFromXML(beanElements[i]));
				beanJSONObject.put("entries", getRulesFromXML(beanElements[i]));
			}catch(Exception e){}
			// Exceptions from put are swallowed, so the object is added with whatever fields were
			// set before the failure.
			beanJSONArray.add(beanJSONObject);
		}
		/*************** end getting data ****************/
	}
	
	/**
	 * Collect the relevant "bean" elements.
	 * <p/>
	 * This method retrieves Elements matching the XPath "/beans/bean/property@name=writeField".
	 * This will automatically return only <property> elements that have an attribute of name, with
	 * a value of 'writeField'. If the "value" of this property is "categorization" then it is
	 * assumed that it represents the definition of a categorization element.
	 * <p/>
	 * The parent <bean> elements found are stored in the instance variable "beanElements",
	 * and the instance variable "beanElementsLength" is incremented for each of them.
	 */
	public void getRelevantBeansFromXML(){
		// Get elements from XML using a custom xpath
		// These elements map directly to the <property> elements from the DOM.
		// Each <bean> element is represented as the parent element of the <property>
		// elements
		Element[] writeFieldElements = XMLDOMUtils.getElements("/beans/bean/property@name=writeField", doc, -1);
		
		// Verify that there is something returned
		if(writeFieldElements == null){
			// With no matches, beanElements stays null and beanElementsLength stays 0, so
			// getDataFromXML adds nothing.
			return;
		}
		
		// Sized for every writeField property. Only the first beanElementsLength slots are filled;
		// the rest stay null.
		beanElements = new Element[writeFieldElements.length];
		
		for(int i=0; i<writeFieldElements.length; i++){
			// keep the beans whose writeField property has a value of "categorization"
			if(writeFieldElements[i].getAttribute("value").toString().equals("categorization")){
				beanElements[beanElementsLength] = (Element) writeFieldElements[i].getParentNode();
				beanElementsLength++;
			}
		}
	}
	
	/**
	 * Get the categorization rule's readField property.
	 * <p/>
	 * This method will retrieve the categorization rule's readField property from a <bean> element 
	 * relating to the categorization rule. This element can be obtained from 
	 * getRelevantBeansFromXML()
	 * <p/>
	 * @param beanElement the <bean> element for which to retrieve the read field.
	 * @return          the result should be the read field of the perspective categorization rule.
	 */
	public String getReadFieldFromXML(Element beanElement){
		NodeList listOfProperties = beanElement.getElementsByTagName("property");
		
		for(int i=0; i<listOfProperties.getLength(); i++){
			// getElementsByTagName searches all descendants, and the first property named
			// readField wins.
			if(listOfProperties.item(i).getAttributes().getNamedItem("name").getNodeValue().compareTo("readField") == 0){
				return listOfProperties.item(i).getAttributes().getNamedItem("value").getNodeValue();
			}
		}
		// A bean with no readField property gives "".
		return "";
	}
	
	/**
	 * Get all Rules readily available to use from the XML file
	 * <p/>
	 * This method will retrieve the categorization rules from teh XML file and load into a JSONArray
	 * In taking the <Bean> element to reference, it will interate through the document and load
	 * from the bean value element of the XML, the detail into a JSONobject
	 *
	 */
	public JSONArray getRulesFromXML(Element beanElement){
		
		// first grab all entries from the bean Element
		NodeList entry = beanElement.getElementsByTagName("entry");
		// create new JSON array holding one object per entry
		JSONArray entryJSONArray = null;
		try{
			entryJSONArray = new JSONArray();	
		}catch(Exception e){}
		// get number of entries
		int numberOfEntries = entry.getLength();
		// iterate through entries
		for(int i=0; i<numberOfEntries;i++){
			// get regex from entry
			String regularExpression = entry.item(i).getAttributes().getNamedItem("key").getNodeValue();
			Element entryElem = (Element) entry.item(i);
			// grab bean from an element
			NodeList bean = entryElem.getElementsByTagName("bean");
			// create new JSON array holding the values of this entry
			JSONArray valueJSONArray = null;
			try{
				valueJSONArray = new JSONArray();	
			}catch(Exception e){}
			// get length of bean from an element tag
			int numberOfBeans = bean.getLength();
			// get values from bean then add it to values JSON array
			for(int j=0; j<numberOfBeans;j++){
				// empty values string
				String valuesString = "";
				// convert bean to an element
				Element beanElem = (Element) bean.item(j);
				// get values from bean then add it to values JSON array
				NodeList values = beanElem.getElementsByTagName("value");
				// should only have one value but in case it has more
				// we append all values separated by a delimiter
				for(int k=0; k<values.getLength(); k++){
					// Values are joined with a leading "/", and substring(1) strips it. For values
					// "a" and "b": "/a/b" becomes "a/b". setRulesToXML splits on the same "/".
					valuesString = valuesString + "/" + values.item(k).getTextContent();
				}
				// adding valuesString to the valuesJSONArray (dilimiter is removed)
				valueJSONArray.add(valuesString.substring(1));
			}
			// JSON array entryJSONArray contains regex and all final values... the top layer!
			try{
				JSONObject entryJSONObject = new JSONObject();
				entryJSONObject.put("regularExpression", regularExpression);
				entryJSONObject.put("values", valueJSONArray);
				entryJSONArray.add(entryJSONObject);
			}catch(Exception e){}
		}
		return entryJSONArray;
	}
	
	// getter for JSON array contained by beanJSONArray instance variable
	public String getBeanJSONArray(){
		return beanJSONArray.toString();
	}
	
	// setter for JSON array contained by beanJSONArray instance variable
	public void setBeanJSONArray(String jsonArray){
		try {
			// Replaces only the in-memory rules. The DOM and the file change only through
			// update().
			beanJSONArray = JSONArray.parse(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	// getter for collectionId instance variable
	public String getCollectionId(){
		return collectionId;
	}
	
	// setter for collectionId instance variable
	public void setCollectionId(String collectionId){
		this.collectionId = collectionId;
	}
	
	// to execute the updates: 1st - setRulesToXML, 2nd - setWriteFieldToXML, 3rd - saveDataToXML
	public void update() throws TransformerException, IOException{
		// Order matters. The rules must be in the DOM before saveDataToXML writes it; saving first
		// would write the previous rules.
		setRulesToXML();
		setWriteFieldToXML();
		saveDataToXML();
	}
	
	private JSONObject getJSONElement(JSONArray array, int i){
		return (JSONObject) array.get(i);
	}
	
	private JSONArray getJSONArray(JSONObject o, String key){
		return (JSONArray) o.get(key);
	}

	/**
	 * From the beanJSONArray instance variable construct and set the <bean> elements to the XML DOM rule by rule
	 * 
	 */
	public void setRulesToXML(){
		// delete all bean elements that are relevant (!!!CAUTION!!!)
		deleteBeansFromXML();
		// deleteBeansFromXML has already run. A failure here leaves the old rules removed and the
		// new ones only partly added in memory, and the exception is rethrown.
		try{
			// get /beans element(/beans elem)
			Element elementBeans = (XMLDOMUtils.getAllNodes(doc, "/beans")).get(0);
			
			// create the head bean of the chain
			Element firstBean = doc.createElement("bean");
			// id = "categorizer"
			firstBean.setAttribute("id", "categorizer");
			// class="com.ibm.supa.metadata.plugins.ChainedMetadataPlugin"
			firstBean.setAttribute("class", "com.ibm.supa.metadata.plugins.ChainedMetadataPlugin");
			// scope="prototype"
			firstBean.setAttribute("scope","prototype");
			
			// The head points at the last generated bean, and each generated bean i>0 points to
			// generated(i-1). With 3 rules the chain is categorizer → generated2 → generated1 →
			// generated0. With no rules the head has no next property.
			if(beanJSONArray.size()!=0){
				//<property name="next" ref="generated(beanJSONArray.size()-1)" />
			   	Element firstBeanProperty = doc.createElement("property");
			   	firstBeanProperty.setAttribute("name", "next");
			   	firstBeanProperty.setAttribute("ref", "generated"+(beanJSONArray.size()-1));
			   	firstBean.appendChild(firstBeanProperty);
		    }
		    
			elementBeans.appendChild(firstBean);
		    // =======================================================================
			for(int i=0; i<beanJSONArray.size(); i++){
				// create one generated bean per rule
			    Element elementOuterBean = doc.createElement("bean");
			    // id = "generatedI" attribute
			    // attribute I values: 0,1,2,3,...
			    elementOuterBean.setAttribute("id", "generated"+i);
			    // class="com.ibm.supa.metadata.plugins.RegexMetadataPlugin"
			    elementOuterBean.setAttribute("class", "com.ibm.supa.metadata.plugins.RegexMetadataPlugin");
			    // scope="prototype"
			    elementOuterBean.setAttribute("scope","prototype");
			    // ----------------------------------------------------------------
			    // property readField:
			    // get from beanJSONArray[i] path readField as string
						    
			    String readFieldString = (String) (getJSONElement(beanJSONArray,i)).get("readField");
			    Element elementProperty1 = doc.createElement("property");
			    elementProperty1.setAttribute("name", "readField");
			    elementProperty1.setAttribute("value", readFieldString);
			    // property writeField:
			    Element elementProperty2 = doc.createElement("property");
			    elementProperty2.setAttribute("name", "writeField");
			    // The fixed value "categorization" is how deleteBeansFromXML and
			    // getRelevantBeansFromXML find these beans again.
			    elementProperty2.setAttribute("value", "categorization");
			    // property patternMap (map with one entry per rule entry):
			    Element elementProperty3 = doc.createElement("property");
			    elementProperty3.setAttribute("name", "patternMap");
			    Element elementMap = doc.createElement("map");
			    
			    JSONArray entriesArray = getJSONArray(getJSONElement(beanJSONArray,i),"entries");
			    for (int j=0; j<entriesArray.size();j++){
			    	Element elementOuterList = doc.createElement("list");
			    	JSONArray valuesArray = getJSONArray(getJSONElement(entriesArray, j), "values");
			    	for(int k=0; k<valuesArray.size(); k++){
			    		String valueString = (String) valuesArray.get(k);
			    		// Each "/" segment becomes a value. Adjacent values are separated by a ref
			    		// to FACET_DELIM, so "a/b" gives value a, ref, value b. String.split drops
			    		// trailing empty segments.
			    		String[] valueStringArray = valueString.split("/");
			    		Element[] elementValueArray = new Element[valueStringArray.length];
			    		// There is one ref fewer than there are values, because no ref follows the
			    		// last value.
			    		Element[] elementRefArray = new Element[valueStringArray.length-1];
			    		Element elementInnerList = doc.createElement("list");
			    		for(int l=0; l<valueStringArray.length;l++){
			    			elementValueArray[l] = doc.createElement("value");
			    			elementValueArray[l].setTextContent(valueStringArray[l]);
			   				elementInnerList.appendChild(elementValueArray[l]);
			   				if(l!=(valueStringArray.length-1)){
			   					elementRefArray[l] = doc.createElement("ref");
			   					elementRefArray[l].setAttribute("bean", "FACET_DELIM");
			   					elementInnerList.appendChild(elementRefArray[l]);
			   				}
			    		}
			    		// new list <constructor-arg></constructor-arg> contain all values
			    		Element elementConstructorArg = doc.createElement("constructor-arg");
			    		// this elementInnerList is definitely needed!!!
			    		elementConstructorArg.appendChild(elementInnerList);
			 
			    		// String utils
			    		Element elementInnerBean  = doc.createElement("bean");
			    		// factory-bean="stringUtils"
			    		elementInnerBean.setAttribute("factory-bean", "stringUtils");
			    		// factory-method="buildString"
			    		elementInnerBean.setAttribute("factory-method", "buildString");
			    		// Each value becomes a bean built by stringUtils.buildString, with the
			    		// value/ref list as its constructor argument.
			    		elementInnerBean.appendChild(elementConstructorArg);
			    		
		    			elementOuterList.appendChild(elementInnerBean);
			    	}
			    	// elementEntry contains the regular expression and its values
			    	Element elementEntry = doc.createElement("entry");
			    	String regularExpressionString = (String) (getJSONElement(entriesArray, j)).get("regularExpression");
			    	// entry "key" attribute holds the regular expression
			    	elementEntry.setAttribute("key", regularExpressionString);
			    	// list of values matching it
			    	elementEntry.appendChild(elementOuterList);
			    	// append all entries to the map
			    	elementMap.appendChild(elementEntry);
			    }
			    
			    elementProperty3.appendChild(elementMap);
			    
			    // property (<property name="next" ref="generated(i-1)" />) from non-zero pass loop
			    if(i>0){
				   	Element elementPropertyNext = doc.createElement("property");
				   	elementPropertyNext.setAttribute("name", "next");
				   	elementPropertyNext.setAttribute("ref", "generated"+(i-1));
				   	// The next property is appended before readField, writeField and patternMap in
				   	// the bean.
				   	elementOuterBean.appendChild(elementPropertyNext);
			    }
			    // append everything to the generated bean(i)
			    elementOuterBean.appendChild(elementProperty1);
			    elementOuterBean.appendChild(elementProperty2);
			    // map elementProperty3 contains all maps matching properties
			    elementOuterBean.appendChild(elementProperty3);			
			    
			    // append the generated bean
			    elementBeans.appendChild(elementOuterBean);
			  }
		  }catch(Exception e1){
		   // Rethrown, so update() stops before writing the file.
		   e1.printStackTrace();
		   throw new RuntimeException(e1);
		  }
	}
	
	/**
	 * Delete <bean> elements in the XML DOM with "categorizer" as "id" attribute or
	 * "categorization" as "value" attribute of "writeField" property
	 * 
	 */
	public void deleteBeansFromXML(){
		// get /beans element(/beans elem)
		Element beans = (XMLDOMUtils.getAllNodes(doc, "/beans")).get(0);
		
		// get all child elements of /beans: /beans/bean
		Element[] beanElements = XMLDOMUtils.getElements("/beans/bean", doc, -1);
		
		// delete all bean elements with id="categorizer"
		for(int i=0; i<beanElements.length; i++){
			// Removes the chain head by id. The generated beans are removed below by their
			// writeField value.
			if(beanElements[i].getAttribute("id").toString().equals("categorizer")){
				beans.removeChild(beanElements[i]);
			}
		}
		
		// get all writeField property elements
		// these correspond to different <bean> elements following in the list
		Element[] writeFieldElements = XMLDOMUtils.getElements("/beans/bean/property@name=writeField", doc, -1);
		
		// check these bean elements to have property => writeField with value = "categorization"
		for(int i=0; i<writeFieldElements.length; i++){
			// XPath matches only /beans/bean/property, so the parent is always a direct child of
			// the beans root.
			if(writeFieldElements[i].getAttribute("value").toString().equals("categorization")){
				// get the parent element of the property, i.e. bean
				Element bean = (Element) writeFieldElements[i].getParentNode();
				// remove the bean child of elements root
				beans.removeChild(bean);
			}
		}
	}
	
	/**
	 * Save the XML DOM structure in memory to the underlying XML file
	 * <p/>
	 * This method is responsible for flushing the XML contents for the DOM in memory to the underlying XML file.
	 * It overwrites the whole file, so is not suitable for doing word level edits, ideally it will be
	 * tied to a trigger that occurs next to a visual indication that changes have been made (for
	 * instance a "save" button)
	 * @throws TransformerException 
	 * @throws IOException 
	 */
	public void saveDataToXML() throws TransformerException, IOException{
		// save document
		XMLDOMUtils.writeDOM(doc,categorizationFile);
	}
	
	/**
	 * Does nothing; the writeField property is already written by setRulesToXML().
	 */
	public void setWriteFieldToXML(){
	}

}
