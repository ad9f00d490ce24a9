/*
 * Finds an HTML form by its name attribute and reads its method, action and submittable input
 * fields, using regular expressions rather than a full parser. parseDocument must be called first.
 * It cuts the page into form elements, parses each start tag's attributes and stores the first
 * form whose name matches. The getters then read that stored state, and getNVPair rescans the
 * stored element's input tags. readFile and main let the class run on a file, looking for a form
 * named loginform.
 */
package com.ibm.es.wc.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormDetector{

  /** constant define */
  private static String TAG_FORM = "form";
  private static String TAG_INPUT = "input";
  private static String ATTR_NAME = "name";
  private static String ATTR_VALUE = "value";
  private static String ATTR_METHOD = "method";
  private static String ATTR_ACTION = "action";
  private static String ATTR_TYPE = "type";
  /**
   * Input types kept by getNVPair. The type is lower-cased before comparison, so TYPE="Hidden"
   * matches.
   */
  private static String[] ATTRS_INPUT_ACCEPT = new String[] {"text", "password", "hidden"};
  /**
   * Type assumed when an input tag has no type attribute, so untyped inputs count as text and are
   * kept.
   */
  private static String ATTR_INPUT_DEFAULT = "text";

  /** used regular expression variable */
  private static String TAG_STARTPREFIX = "<\\s*";
  private static String TAG_ENDPREFIX = "<\\s*/\\s*";
  private static String TAG_ENDSUFFIX = "\\s*>";
  /**
   * Matches only the opening "<form" prefix, in any case and with optional whitespace after "<".
   * The rest of the tag is read later from the element text.
   */
  private static Pattern PAT_FORM_START = Pattern.compile(TAG_STARTPREFIX + TAG_FORM, Pattern.CASE_INSENSITIVE);
  private static Pattern PAT_FORM_END = Pattern.compile(TAG_ENDPREFIX + TAG_FORM + TAG_ENDSUFFIX, Pattern.CASE_INSENSITIVE);
  private static Pattern PAT_INPUT = Pattern.compile(TAG_STARTPREFIX + TAG_INPUT, Pattern.CASE_INSENSITIVE);
  /**
   * Captures name=value pairs with a quoted value: groups 1 and 2 for single quotes, groups 3 and
   * 4 for double quotes. The quote characters are outside the value groups, and a value needs at
   * least one character to match.
   */
  private static Pattern PAT_ATTRIBUTE = Pattern.compile("([^'\\s]+)\\s*=\\s*'([^']+)'|([^\"\\s]+)\\s*=\\s*\"([^\"]+)\"");

  /** store the form element */
  private String formElement = null;
  /** store the form attribute */
  private Map<String, String> formAttribute = null;
  /** if the html contains the specified form */
  private boolean containsForm = false;

  /**
   * Resets containsForm, then compares formName with each form's name in document order. The first
   * exact, case-sensitive match sets formElement and formAttribute. For example, with <form
   * name="a"> followed by <form name="b">, passing "b" stores the second form.
   */
  public void parseDocument(String html, String formName){

    if(html == null)
      throw new RuntimeException("HTML is null");

    this.containsForm = false;

    ArrayList<String> formElements = parseAllFormElement(html);
    ArrayList<Map<String, String>> formAttributes = new ArrayList<Map<String, String>>(formElements.size());
    for(int i = 0; i < formElements.size(); i++){
      String formTag = extractFormStartTagFromElement(formElements.get(i));
      formAttributes.add(extractAttributesFromTag(formTag));
    }

    for(int i = 0; i < formAttributes.size(); i++){
      Map<String, String> attribute = formAttributes.get(i);
      String name = attribute.get(this.ATTR_NAME);
      //Trim the quotation
      name = trimQuotation(name);
      // A form with no name attribute gives a null name here, which never equals formName.
      if(formName.equals(name)){
        this.formElement = formElements.get(i);
        this.formAttribute = attribute;
        this.containsForm = true;
        break;
      }
    }

  }

  /** the following methods are getter methods of parsing info */
  public String getName(){
    // getName, getMethod and getAction read the map stored by parseDocument. Its keys are
    // lower-cased, so METHOD="post" is found as method.
    return this.formAttribute.get(this.ATTR_NAME);
  }

  public String getMethod(){
    return this.formAttribute.get(this.ATTR_METHOD);
  }

  public String getAction(){
    return this.formAttribute.get(this.ATTR_ACTION);
  }

  public boolean containsForm(){
    return this.containsForm;
  }

  /**
   * Input fields are extracted again on every call, so each call returns a new map.
   */
  public Map<String, String> getNVPair(){
    if(containsForm())
      return extractNVPairFromFormElement(formElement);
    else
      return new HashMap<String, String>();
  }

  /**
   * Each element runs from the "<" of "<form" through the end of its paired closing tag, so it
   * holds the start tag and all inner markup.
   */
  private ArrayList<String> parseAllFormElement(String html){

    ArrayList<String> result = new ArrayList<String>();
    Matcher startMatcher = this.PAT_FORM_START.matcher(html);
    Matcher endMatcher = this.PAT_FORM_END.matcher(html);
    // Each form start tag is paired with the next unused closing tag after it. A start tag left
    // with no closing tag adds no element.
    while(startMatcher.find()){
      int start = startMatcher.start();
      boolean found = endMatcher.find();
      // Because endMatcher is shared across start tags, closing tags that end at or before this
      // start are passed over for good.
      while(found && endMatcher.end() <= start)
        found = endMatcher.find();
      if(found){
        int end = endMatcher.end();
        result.add(html.substring(start, end));
      }
    }

    return result;
  }

  private String extractFormStartTagFromElement(String fElement){
    String result = null;
    
    // Elements from parseAllFormElement begin with "<", so this span covers the text up to the
    // first ">", which is the form start tag.
    int start = fElement.indexOf("<");
    int end = fElement.indexOf(">");
    if(start > -1 && end > -1)
      result = fElement.substring(start, end+1);
    else
      throw new RuntimeException("Cannot detect form tag from form element.");
      
    return result;
  }

  private Map<String, String> extractNVPairFromFormElement(String fElement){
    Map<String, String> result = new HashMap<String, String>();

    // Each "<input" match is taken up to the next ">", and the tag's attributes decide whether it
    // is kept. A later input with the same name replaces an earlier one, and an input with no name
    // is stored under a null key.
    Matcher inputMatcher = PAT_INPUT.matcher(fElement);
    while(inputMatcher.find()){
      int start = inputMatcher.start();
      int end = fElement.indexOf(">", start);
      String inputElement = fElement.substring(start, end+1);
      Map<String, String> attributes = extractAttributesFromTag(inputElement);
      if(filterTypeAttribute(attributes.get(ATTR_TYPE))){
        String value = attributes.get(ATTR_VALUE);
        // An input without a value attribute maps to an empty string rather than null.
        if(value == null)
          value = "";
        result.put(attributes.get(ATTR_NAME), value);
      }
    }

    return result;
  }

  /**
   * Returns true when the type, or text if the type is absent, is one of the accepted types.
   */
  private boolean filterTypeAttribute(String type){
    boolean result = false;
    String checkType = type;
    if(checkType == null)
      checkType = this.ATTR_INPUT_DEFAULT;
    checkType = checkType.toLowerCase();
    for(int i = 0; i < this.ATTRS_INPUT_ACCEPT.length; i++){
      if(this.ATTRS_INPUT_ACCEPT[i].equals(checkType)){
        result = true;
        break;
      }
    }

    return result;
  }

  /**
   * Attribute names are lower-cased, while values keep their case, and a repeated name keeps its
   * last value. For example, <form NAME='login' method="post"> gives {name=login, method=post}.
   */
  private Map<String, String> extractAttributesFromTag(String formTag){
    Matcher attrMatcher = PAT_ATTRIBUTE.matcher(formTag);
    Map<String, String> result = new HashMap<String, String>();
    while(attrMatcher.find()){

      int count = attrMatcher.groupCount();
      if(count < 4)
        continue;
      // Only one alternative of the pattern matches at a time, so either group 1 or group 3 is
      // set.
      String keyPart = attrMatcher.group(1);
      if(keyPart != null){
        String key = keyPart.toLowerCase();
        String val = attrMatcher.group(2);
        key = trimQuotation(key);
        val = trimQuotation(val);
        result.put(key, val);
      }else{
        keyPart = attrMatcher.group(3);
        if(keyPart != null){
          String key = keyPart.toLowerCase();
          String val = attrMatcher.group(4);
          key = trimQuotation(key);
          val = trimQuotation(val);
          result.put(key, val);
        }
      }
    }

    return result;
  }

  /**
   * Reads the file as ISO-8859-1 and joins its lines with no separator, so the returned text has
   * no line breaks.
   */
  public static String readFile(String filename) throws Throwable{
    BufferedReader fin = null;
    StringBuffer sb = new StringBuffer();

    //Open BufferReader
    fin = new BufferedReader( new InputStreamReader( new FileInputStream(filename), "iso-8859-1") );
    String inputLine;
    while( (inputLine = fin.readLine()) != null){
      sb.append(inputLine);
    }
    fin.close();

    return new String(sb);
  }

  private String trimQuotation(String orgStr){
    String retval = orgStr;
    // Removes one pair of matching outer quotes, single or double, and only from strings longer
    // than two characters. For example, 'x' becomes x, while 'x is returned unchanged.
    if(orgStr != null && orgStr.length() > 2){
      char sptr = orgStr.charAt(0);
      char eptr = orgStr.charAt(orgStr.length()-1);
      if ((sptr == eptr && sptr == '"' && eptr == '"') || (sptr == eptr && sptr == '\'' && eptr == '\'')){
        retval = orgStr.substring( 1, orgStr.length() - 1 );
      }
    }
    return retval;
  }

  /**
   * Takes an HTML file path as the first argument. It prints the name, method, action and fields
   * of the form named loginform, or prints "not contain".
   */
  public static void main(String args[]){
    try{
      String htmlFile = args[0];
      String html = readFile(htmlFile);
      FormDetector fd = new FormDetector();
      fd.parseDocument(html, "loginform");
      if(fd.containsForm()){
        System.out.println("contains");
        System.out.println("Name:" + fd.getName());
        System.out.println("Method:" + fd.getMethod());
        System.out.println("Action:" + fd.getAction());
        Map<String, String> map = fd.getNVPair();
        Iterator<String> itr = map.keySet().iterator();
        while(itr.hasNext()){
          String key = itr.next();
          String value = map.get(key);
          System.out.println("key:" + key + " value:" + value);
        }
      }else{
        System.out.println("not contain");
      }
    }catch(Throwable t){
      t.printStackTrace();
    }
  }

}
