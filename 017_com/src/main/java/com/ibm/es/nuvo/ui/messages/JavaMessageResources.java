package com.ibm.es.nuvo.ui.messages;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;

/**
 * Struts message resources read from the Java resource bundle named by the configuration string
 * (for example com.ibm.es.nuvo.common.messages.IQQA), made by JavaMessageResourcesFactory.
 */
public class JavaMessageResources extends MessageResources {

	private static final long serialVersionUID = 1L;

	public JavaMessageResources(MessageResourcesFactory factory, String config, boolean returnNull) {
		super(factory, config, returnNull);
	}

	/**
	 * The message text for the key in the bundle of the given locale (the default locale if
	 * null). A missing bundle or key gives null when returnNull is set, else "???locale.key???".
	 */
	public String getMessage(Locale locale, String key) {
		Locale bundleLocale = (locale != null) ? locale : defaultLocale;
		try {
			return ResourceBundle.getBundle(config, bundleLocale).getString(key);
		} catch (MissingResourceException e) {
			if (returnNull) {
				return null;
			}
			return "???" + messageKey(bundleLocale, key) + "???";
		}
	}
}
