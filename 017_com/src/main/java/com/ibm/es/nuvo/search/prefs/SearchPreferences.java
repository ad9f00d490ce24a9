package com.ibm.es.nuvo.search.prefs;

import com.ibm.es.nuvo.common.search.app.beans.BasePreferencesBean;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Bean encapsulating various user specified search preferences.
 */
public class SearchPreferences extends BasePreferencesBean {
	
   private static final String copyright =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   // Holds list of preferences defined in this app and corresponding defaults
   private Hashtable<String, Preference> preferencesMap;

   private static final String interfaceLanguagePreferenceName = "IL"; /* User specified interface/UI locale */
   private static final String queryLanguagePreferenceName = "QL"; /* User specified query locale (search language) */
   private static final String filterLanguagesPreferenceName = "FL"; /* User selected restricted search language */
   private static final String languageFilterOptionPreferenceName = "FO"; /* User selected option for harvested content language selection criteria */
   private static final String prefsCookieName = "_prefs";
   private static final String defaultLanguage = "en_US";
   private static final String defaultFilterOption = "0";

	// Cookie Constants
	private static final int SECONDS_IN_A_YEAR = 60*60*24*365;
	/**
	 * 31,536,000 seconds times 20 is 630,720,000, which still fits in an int.
	 */
	private static final int cookieAge = SECONDS_IN_A_YEAR*20;

	private static final long serialVersionUID = -3059429335248939101L;

	/**
	 * Creates SearchPreferences object with default values.
	 */
	public SearchPreferences() {
		// The map must be built before the setters run, because invokeSetters walks it.
		buildPreferencesMap();
		invokeSetters();
	}

	/**
	 * Setter for the cookie.
	 * @param cookie previously persisted search preferences settings
	 */
	public void set(Cookie cookie) {
	   initPreferences(cookie);
	}

	/**
	 * Returns search preferences represented as cookie object for persistence.
	 * @return search preferences represented as cookie object for persistence
	 */
	public Cookie getPrefsCookie() {
	   // Create a string buffer that contains the name of all valid preferences
	   StringBuilder buffer = new StringBuilder();
	   // IL is always written with an empty value. "IL=" splits into one part, so initPreferences
	   // skips it and IL keeps its current value.
	   buffer.append(SearchPreferences.interfaceLanguagePreferenceName);
	   buffer.append("=");
	   buffer.append(":");
	   buffer.append(SearchPreferences.queryLanguagePreferenceName);
	   buffer.append("=");
	   String f = this.getQL();
	   // A null QL is written as an empty value rather than the text "null".
	   buffer.append(f!=null?f:"");
	   buffer.append(":");
	   buffer.append(SearchPreferences.languageFilterOptionPreferenceName);
	   buffer.append("=");
	   f = this.getFO();
	   buffer.append(f);
	   buffer.append(":");
	   buffer.append(SearchPreferences.filterLanguagesPreferenceName);
	   buffer.append("=");
	   final String[] fl = this.getFL();
	   if (fl != null) {
	   	// Every language is followed by a bar, so the list ends with one. split drops the trailing
	   	// empty entry when the cookie is parsed again.
	   	for (int i=0; i < fl.length; i++) {
	   		buffer.append(fl[i]);
	   		buffer.append("|");
	   	}
	   }
	   // The format is "name=value:name=value". No value may contain ':' or '=', because parsing
	   // splits on both.
	   Cookie cookie = new Cookie(prefsCookieName, buffer.toString());
	   cookie.setMaxAge(cookieAge);
	   return cookie;
	}

	/**
	 * Returns the preferences {@link Cookie} of the HTTP request, or one with defaults set based on the request.
	 * @param request the HTTP servlet request
	 * @param buildDefaultCookie value indicating if a default cookie should be built when none is present
	 * @return preferences cookie, or null if none is present and no default is built
	 */
	public static Cookie getPrefsCookie(HttpServletRequest request, boolean buildDefaultCookie) {
	   Cookie prefsCookie = null;
	   // getCookies returns null when the request carries no cookies.
	   Cookie cookies[] = request.getCookies();
	   if (cookies != null) {
		   for (int i = 0; i < cookies.length; ++i) {
			   // The first cookie with the preferences name wins.
			   if (cookies[i].getName().equals(prefsCookieName)) {
				   prefsCookie = cookies[i];
				   break;
			   }
		   }
	   }
	   if ((prefsCookie == null) && (buildDefaultCookie)) {
	       // Use the locale the browser sent for both the interface and the query language
	       Locale clientLocale = request.getLocale();

	       // Create a string buffer that contains the name of all valid preferences
		   StringBuilder buffer = new StringBuilder();
		   buffer.append(SearchPreferences.interfaceLanguagePreferenceName);
		   buffer.append("=");
		   // Only the language part of the locale is used, e.g. "en" for en_US, unlike the "en_US"
		   // default of the defined preferences.
		   buffer.append(clientLocale.getLanguage());
		   buffer.append(":");
		   buffer.append(SearchPreferences.queryLanguagePreferenceName);
		   buffer.append("=");
		   // Set default QL to UI default language
		   buffer.append(clientLocale.getLanguage());
		   buffer.append(":");
		   buffer.append(SearchPreferences.filterLanguagesPreferenceName);
		   buffer.append("=");
		   // "FL=" is skipped on parsing, so FL keeps its default.
		   buffer.append(":");
		   buffer.append(SearchPreferences.languageFilterOptionPreferenceName);
		   buffer.append("=");
		   buffer.append(defaultFilterOption);
		   // No max age is set here, so this cookie keeps the servlet default of -1 rather than
		   // the twenty-year age used by the instance method.
		   prefsCookie = new Cookie(prefsCookieName, buffer.toString());
	   }
	   return prefsCookie;
	}

	// Build a list of preferences names used for this application. These are simple 2 character names

	/**
	 * Returns an array of all defined preferences.
	 * @return an array of all defined preferences
	 */
	private Preference[] getDefinedPreferences() {
		// The FL default is a String, while parsed FL values are String[]. invokeSetters picks the
		// setter by the runtime class of the value, so each type needs a matching setter.
		Preference prefs[] = {
				new SimplePreference(SearchPreferences.interfaceLanguagePreferenceName, SearchPreferences.defaultLanguage),
				new SimplePreference(SearchPreferences.queryLanguagePreferenceName, SearchPreferences.defaultLanguage),
				new SimplePreference(SearchPreferences.languageFilterOptionPreferenceName, SearchPreferences.defaultFilterOption),
				new MultiValuedPreference(SearchPreferences.filterLanguagesPreferenceName, "") };
      return prefs;
	}

	/**
	 * Parses the name and value of each preference in the value of the incoming cookie
	 * and applies it to the matching defined preference.
	 * @param cookie previously persisted search preferences settings
	 */
	private void initPreferences(Cookie cookie) {
		// Get the preferences string
		final String value = cookie.getValue();
		// split drops trailing empty strings. Entries without exactly one '=' are ignored: "QL="
		// gives one part and "a=b=c" gives three.
		final String[] prefsToSet = value.split(":");
		for (int i=0; i<prefsToSet.length; i++) {
			final String[] nameValuePair = prefsToSet[i].split("=");
			if (nameValuePair.length == 2) {
				final String propertyName = nameValuePair[0];
				final String valueString = nameValuePair[1];
				// Names not in the defined set are ignored.
				final Preference p = preferencesMap.get(propertyName);
				if (p!=null) {
					p.parse(valueString);
				}
			}
		}
		// Setters run only after every pair has been parsed.
		invokeSetters();
	}

	/**
	 * For each preference, looks for a public method named "set" plus the preference name,
	 * ignoring case ("QL" matches setQL). That method must take exactly the runtime class of the
	 * value. A missing method or a failed call leaves the bean unchanged. Each preference value
	 * must be non-null here.
	 */
	private void invokeSetters() {
		for (final Iterator<Preference> valuesIt=preferencesMap.values().iterator(); valuesIt.hasNext();) {
			final Preference pref = valuesIt.next();
			// getClass() is used, so public setters declared in subclasses are found too.
			final Class<? extends SearchPreferences> clazz = this.getClass();
			Method[] methods = clazz.getMethods();
			final String setterName = ("set"+pref.getName()).toLowerCase();
			final Class<? extends Object> paramType = pref.getValue().getClass();
			for (int i=0; i<methods.length; i++) {
				if (methods[i].getName().toLowerCase().equals(setterName)) {
					try {
						Method setter = clazz.getMethod(methods[i].getName(), paramType);
						try {
							setter.invoke(this, pref.getValue());
						}
						catch (Exception e) {
						   /* Ignored; the preference is not applied. */
						}
					}
					catch (NoSuchMethodException e) {
					   /* Ignored; no setter takes the preference's value type. */
					}
					// Only the first method whose name matches is tried, even if no overload takes
					// the value type.
					break;
				}
			}
		}
	}

	/**
	 * Encapsulates the list of predefined keys (i.e, preferences names) in a Hashtable.
	 */
	private void buildPreferencesMap() {
      Preference[] definedPrefs = getDefinedPreferences();
      // Keys are the two-character preference names that initPreferences looks up.
      preferencesMap = new Hashtable<String, Preference>(definedPrefs.length);
      for (int i=0; i < definedPrefs.length; i++) {
      	Preference p = definedPrefs[i];
         preferencesMap.put(p.getName(), p);
      }
	}

}
