/*
 * Finds HTML form elements in a page string with regular expressions, selects one of them, and
 * exposes its start-tag attributes and the name/value pairs of its text, password and hidden
 * inputs. parseDocument must run first: it pairs each form start tag with a later close tag,
 * parses each start tag's attributes, and stores the chosen form's text and attributes in instance
 * fields. The getters read that stored state, and getNVPair scans the stored form text again for
 * input tags on each call.
 */
package com.ibm.es.crawler.utilities.html;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ibm.es.oss.message.Codes;

/**
 * Handles the tasks for form detecting and parsing. One instance for one
 * parsing process.
 *
 */

public class FormDetector
{

   private static String TAG_FORM    = "form";

   private static String TAG_INPUT   = "input";

   private static String ATTR_NAME   = "name";

   private static String ATTR_VALUE  = "value";

   private static String ATTR_METHOD = "method";

   private static String ATTR_ACTION = "action";

   private static String ATTR_TYPE   = "type";

   /**
    * Input types whose pairs getNVPair keeps; the type is lowercased before comparing, so
    * type="HIDDEN" is kept and type="submit" is not.
    */
   private static String[] ATTRS_INPUT_ACCEPT = { "text", "password", "hidden" };

   /**
    * Type assumed for an input tag with no type attribute, so such inputs are kept.
    */
   private static String ATTR_INPUT_DEFAULT = "text";

   /**
    * Allows whitespace after '<', and around '/' in the end prefix, so "< form" and "</ FORM >"
    * both match.
    */
   private static String TAG_STARTPREFIX = "<\\s*";

   private static String TAG_ENDPREFIX   = "<\\s*/\\s*";

   private static String TAG_ENDSUFFIX   = "\\s*>";

   /**
    * Matches only the opening "<form" text, not its '>', so the start tag is cut out of the
    * element text later.
    */
   private static Pattern PAT_FORM_START = Pattern.compile(TAG_STARTPREFIX + TAG_FORM, Pattern.CASE_INSENSITIVE);

   private static Pattern PAT_FORM_END   = Pattern.compile(TAG_ENDPREFIX + TAG_FORM + TAG_ENDSUFFIX, Pattern.CASE_INSENSITIVE);

   private static Pattern PAT_INPUT      = Pattern.compile(TAG_STARTPREFIX + TAG_INPUT, Pattern.CASE_INSENSITIVE);

   /**
    * Three alternatives for double-quoted, single-quoted and unquoted values give name/value
    * groups 1-2, 3-4 and 5-6; in each match only the pair of the alternative that matched is set.
    */
   private static Pattern PAT_ATTRIBUTE  = Pattern.compile("([^\"\\s]+)\\s*=\\s*\"([^\"]*)\"|([^\"\\s]+)\\s*=\\s*\\'([^\\']*)\\'|([^\"\\s]+)\\s*=\\s*([^\"\\s>]+)");

   /**
    * Text of the selected form from "<form" through its close tag; null until parseDocument
    * selects one.
    */
   private String              formElement   = null;

   /**
    * Lowercased attribute names of the selected start tag mapped to their values as written; stays
    * null if no form was found.
    */
   private Map                 formAttribute = null;

   private boolean             containsForm  = false;

   /**
    * Resolves this class once through classForName and caches it in the static formDetectorClass.
    */
   private Logger              logger        = LogManager.instance().getLogger(formDetectorClass == null ? (formDetectorClass = classForName("com.ibm.es.crawler.utilities.html.FormDetector")) : formDetectorClass);

   public void parseDocument(String pageString, String formName) throws CrawlerException
   {
      if (pageString == null)
      {
         logger.audit("FormDetector: HTML document string is null.");
         throw new CrawlerException(new Message(0, Codes.ES_ERR_WP_GENERIC_ERROR, "FormDetector: HTML document string is null."));
      }

      // Both vectors share indices: the attributes at position i belong to the form text at
      // position i, which the name lookup below relies on.
      Vector foundForm = parseAllFormElement(pageString);
      Vector elementAttributes = new Vector(foundForm.size());

      logger.audit(new StringBuffer().append("FormDetector: Detected ").append(foundForm.size()).append(" form elements.").toString());
      int i = 0;

      for (i = 0; i < foundForm.size(); i++)
      {
         elementAttributes.add(extractAttributesFromTag(extractFormStartTagFromElement((String) foundForm.get(i))));
      }

      if (foundForm.size() > 0)
      {
         containsForm = true;

         // select form element
         if (formName != null)
         {
            for (i = 0; i < elementAttributes.size(); i++)
            {
               Map attrs = (Map) elementAttributes.get(i);
               // Exact, case-sensitive match on the name attribute; the first matching form wins,
               // so forms named "a", "login", "login" select index 1.
               if (formName.equals((String) attrs.get(ATTR_NAME)))
               {
                  formElement = (String) foundForm.get(i);
                  formAttribute = attrs;
                  break;
               }
            }
         }

         // Also reached when formName is null or matched nothing; this fallback only applies while
         // formElement is still null, as on a fresh instance.
         if (formElement == null)
         {
            logger.audit("FormDetector: Select the first form element.");
            formElement = (String) foundForm.get(0);
            formAttribute = (Map) elementAttributes.get(0);
         }
      }
      else
      {
         containsForm = false;
      }
   }

   /**
    * Precondition: containsForm() is true; with no selected form, formAttribute is null and this
    * throws NullPointerException.
    */
   public String getName()
   {
      return (String) formAttribute.get(ATTR_NAME);
   }

   public String getMethod()
   {
      // Same precondition as getName; returns null when the start tag has no method attribute.
      return (String) formAttribute.get(ATTR_METHOD);
   }

   public String getAction()
   {
      return (String) formAttribute.get(ATTR_ACTION);
   }

   public boolean containsForm()
   {
      return containsForm;
   }

   public Map getNVPair()
   {
      // Empty map when no form was found; otherwise the pairs are parsed afresh from formElement.
      HashMap nv = new HashMap();
      if (containsForm())
         nv = extractNVPairFromFormElement(formElement);

      return nv;
   }

   private Vector parseAllFormElement(String pageString)
   {
      Vector foundForm = new Vector();

      Matcher startMatcher = PAT_FORM_START.matcher(pageString);
      Matcher endMatcher = PAT_FORM_END.matcher(pageString);

      int startPosition;

      // The end matcher is shared and never rewound: each start tag advances it at least once and
      // skips close tags ending at or before the start. For "<form a>x</form><form b>y</form>"
      // each element ends at its own close tag; a start tag with no later unused close tag is
      // dropped.
      while (startMatcher.find())
      {
         startPosition = startMatcher.start();
         boolean found = endMatcher.find();
         while (found && endMatcher.end() <= startPosition)
            found = endMatcher.find();
         if (found)
         {
            foundForm.add(pageString.substring(startPosition, endMatcher.end()));
         }
      }

      return foundForm;
   }

   /**
    * Extract the start tag of one form element, in order to detect its name,
    * method and action attributes
    * 
    * @param element
    * @return
    * @throws CrawlerException
    */
   private String extractFormStartTagFromElement(String element) throws CrawlerException
   {
      String tag = null;
      // Elements begin at "<form", so this yields the form start tag from its '<' to the first
      // '>'.
      int start = element.indexOf("<");
      int end = element.indexOf(">");

      if ((start > -1) && (end > -1))
         tag = element.substring(start, end + 1);
      else
      {
         throw new CrawlerException(new Message(0, Codes.ES_ERR_WP_GENERIC_ERROR, "FormDetector: Cannot detect form tag from form element."));
      }

      return tag;
   }

   private HashMap extractNVPairFromFormElement(String element)
   {
      HashMap nvPair = new HashMap();

      Matcher inputMatcher = PAT_INPUT.matcher(element);
      int start;
      int end;
      Map attrs;
      String value;

      while (inputMatcher.find())
      {
         start = inputMatcher.start();
         // Every element ends with the close tag's '>', so a '>' is always found and the slice
         // runs from "<input" through it.
         end = element.indexOf(">", start) + 1;
         attrs = extractAttributesFromTag(element.substring(start, end));

         if (filterTypeAttribute((String) attrs.get(ATTR_TYPE)))
         {
            value = (String) attrs.get(ATTR_VALUE);
            // An accepted input without a value maps to ""; a later input with the same name
            // overwrites an earlier one, so name="u" value="x" followed by name="u" gives u -> "".
            if (value == null)
            {
               value = "";
            }

            nvPair.put(attrs.get(ATTR_NAME), value);
         }
      }

      return nvPair;
   }

   private boolean filterTypeAttribute(String typeAttr)
   {
      boolean accept = false;
      // A missing type counts as text, so a plain <input name="q"> is kept.
      if (typeAttr == null)
         typeAttr = ATTR_INPUT_DEFAULT;

      typeAttr = typeAttr.toLowerCase();

      for (int i = 0; i < ATTRS_INPUT_ACCEPT.length; i++)
      {
         if (ATTRS_INPUT_ACCEPT[i].equals(typeAttr))
         {
            accept = true;
            break;
         }
      }
      return accept;
   }

   /**
    * Extract attributes from a tag, lower string is applied to the attribute
    * name
    * 
    * @param tag
    * @return
    */
   private Map extractAttributesFromTag(String tag)
   {
      // For <form name="login" method=post action='/a'> this gives {name=login, method=post,
      // action=/a}; names are lowercased, values are kept as written.
      Matcher attrMatcher = PAT_ATTRIBUTE.matcher(tag);
      HashMap attrs = new HashMap();

      // hardcoded constraint, number of attributes found by matcher should not
      // be less than 2 * number of pair( 3 in current pattern ); depend upon
      // the
      // attribute number defined in the pattern PAT_ATTRIBUTE
      final int numOfGroup = 6;
      try
      {
         while (attrMatcher.find())
         {
            // groupCount is fixed by the pattern, six for PAT_ATTRIBUTE, so every match passes
            // this check.
            int count = attrMatcher.groupCount();
            if (count < numOfGroup)
            {
               logger.audit("FormDetector: Attribute number is not correct");
               continue;
            }

            String name;
            // Visits name groups 1, 3 and 5 and stores the first non-null pair, then stops; the
            // debug message is logged only when group 5 is null too.
            for (int i = 1; i < count; i += 2)
            {
               name = attrMatcher.group(i);
               if (name != null)
                  attrs.put(name.toLowerCase(), attrMatcher.group(i + 1));
               else
               {
                  if (count - i < 2)
                  {
                     logger.debug(0, "FormDetector: All attributes are empty.");
                  }
                  else
                     continue;
               }

               break;
            }

         }
      }
      catch (Exception e)
      {
         // Any exception while matching is printed, and the attributes gathered so far are still
         // returned.
         e.printStackTrace();
      }
      return attrs;
   }

   /**
    * Cached class reference and lookup helper used to obtain the logger.
    */
   static Class formDetectorClass;

   /**
    * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the logger field
    * initializer can call it without a try block.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
