/*
 * Reads a tokenizer manager configuration from XML with SAX and then checks it. The nested handler
 * walks tokenizers, tokenizer and property elements with a section state. It takes global settings
 * from the tokenizers element's attributes, builds one factory config per tokenizer element and
 * registers it by name when that element closes. load must run before the getters return parsed
 * values. After parsing, it requires that the document processor and the default tokenizer are
 * both named and both registered as factories.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.ilel.tokenizer.service.TokenizerManagerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Configuration for a tokenizer manager
 */
public class TokenizerManagerConfigReader implements TokenizerManagerConfig {

	private static final String COPYRIGHT = com.ibm.es.nuvo.tokenizer.Version.COPYRIGHT;

	private static final String ELEM_TOKENIZERS	= "tokenizers";
	private static final String ELEM_TOKENIZER	= "tokenizer";
	private static final String ELEM_PROPERTY	= "property";

	private static final String ATTR_DEFAULT	= "default";
	private static final String ATTR_DOCPROC	= "processor";
	private static final String ATTR_POOL_SIZE	= "poolsize";
	private static final String ATTR_RUNTIME_POOL_SIZE	= "runtimepoolsize";
	private static final String ATTR_CLEAN		= "clean";
	private static final String ATTR_NAME		= "name";
	private static final String ATTR_VALUE		= "value";
	private static final String ATTR_FACTORY	= "factory";
	private static final String ATTR_VERSION	= "version";

	/**
	 * 300*1000 = 300000, the same value that clean starts with.
	 */
	static final int DEFAULT_CLEAN_INTERVAL = 300*1000;

	private String documentProcessorName;
	private String defaultTokenizerName;
	/**
	 * Replaced only when the clean attribute parses to a positive int, so 0, -5 or "abc" leave
	 * 300000.
	 */
	private int clean = 300*1000;
	/**
	 * Starts as the constructor value, and a positive poolsize on the tokenizers element overrides
	 * it. Because tokenizers opens before any tokenizer, the override is already in place when
	 * each tokenizer's pool sizes default to it.
	 */
	private int poolSize;

	/**
	 * Factory configs by tokenizer name; a later tokenizer with the same name replaces an earlier
	 * one. getFactoryConfigMap hands out this map itself.
	 */
	private Map<String, TokenizerManagerConfig.FactoryConfig> factories = new HashMap<String, TokenizerManagerConfig.FactoryConfig>();
	private String version;

	public TokenizerManagerConfigReader(int poolSize) {
		this.poolSize = poolSize;
	}

	/**
	 * Checks run in this order: processor named, processor registered, default named, default
	 * registered. For example, processor="p" default="d" with only tokenizer "p" defined fails
	 * with DefaultTokenizerNotDefinedException.
	 */
	public void load(InputStream in) throws ParserConfigurationException, SAXException, IOException, 
	NoDocumentProcessorException, DocumentProcessorNotDefinedException, 
	NoDefaultTokenizerException, DefaultTokenizerNotDefinedException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws if the factory does not support a feature, and load passes that on
		// through its declared exceptions.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();

		// The handler writes straight into this reader's fields, so a second load adds to the
		// factories of the first.
		parser.parse(in, new TokenizerConfigHandler());
		if (getDocumentProcessorName()==null) {
			throw new NoDocumentProcessorException();
		}
		if (!factories.containsKey(getDocumentProcessorName())) {
			throw new DocumentProcessorNotDefinedException();
		}
		if (getDefaultTokenizerName()==null) {
			throw new NoDefaultTokenizerException();
		}
		if (!factories.containsKey(getDefaultTokenizerName())) {
			throw new DefaultTokenizerNotDefinedException();
		}
	}

	public String getDocumentProcessorName() {
		return documentProcessorName;
	}

	public String getDefaultTokenizerName() {
		return defaultTokenizerName;
	}

	public int getCleanInterval() {
		return clean;
	}

	public String getVersion() {return version;}
	
	public Map<String, TokenizerManagerConfig.FactoryConfig> getFactoryConfigMap() {
		return factories;
	}

	/**
	 * The section value decides which element is handled. An element met outside its expected
	 * parent, such as a property directly under tokenizers, is ignored.
	 */
	private class TokenizerConfigHandler extends DefaultHandler {
		private final static int ROOT = 1;
		private final static int TOKENIZERS = 16;
		private final static int TOKENIZER = 256;
		private final static int PROPERTY = 4096;

		private int section = ROOT;
		private String tokenizerName;
		private FactoryConfig config;

		@Override
		public void startElement(String uri, String localName, String qname,	Attributes atts) throws SAXException {
			if (ELEM_TOKENIZERS.equals(qname) && section == ROOT) {
				section = TOKENIZERS;
				// These three are overwritten on each match, and an absent attribute sets them to
				// null, which load then rejects for processor and default.
				version = atts.getValue(ATTR_VERSION);
				documentProcessorName = atts.getValue(ATTR_DOCPROC);
				defaultTokenizerName = atts.getValue(ATTR_DEFAULT);
				String cleanStr = atts.getValue(ATTR_CLEAN);
				if (cleanStr != null) {
					try {
						int value = Integer.parseInt(cleanStr);
						if (value>0) {
							clean = value;
						}
					} catch (Throwable t) {
						// invalid value: keep the default
					}
				}
				String poolStr = atts.getValue(ATTR_POOL_SIZE);
				if (poolStr != null) {
					try {
						int value = Integer.parseInt(poolStr);
						if (value>0) {
							poolSize = value;
						}
					} catch (Throwable t) {
						// invalid value: keep the default
					}
				}
			} else if (ELEM_TOKENIZER.equals(qname) && section == TOKENIZERS) {
				section = TOKENIZER;
				tokenizerName = atts.getValue(ATTR_NAME);
				String clazz = atts.getValue(ATTR_FACTORY);
				String poolStr = atts.getValue(ATTR_POOL_SIZE);
				// Example: with constructor size 4, tokenizers poolsize="8" and tokenizer
				// runtimepoolsize="2", the pool is 8 and the runtime pool is 2.
				int pool = poolSize;
				if (poolStr != null) {
					try {
						int value = Integer.parseInt(poolStr);
						if (value>0) {
							pool = value;
						}
					} catch (Throwable t) {
						// invalid value: keep the default
					}
				}
				int runtimepool = poolSize;
				poolStr = atts.getValue(ATTR_RUNTIME_POOL_SIZE);
				if (poolStr != null) {
					try {
						int value = Integer.parseInt(poolStr);
						if (value>0) {
							runtimepool = value;
						}
					} catch (Throwable t) {
						// invalid value: keep the default
					}
				}
				// Without a factory attribute the config is null, so the tokenizer's properties
				// are dropped and endElement does not register it.
				config = clazz!=null ? new FactoryConfig(clazz, pool, runtimepool): null;
			} else if (ELEM_PROPERTY.equals(qname) && section == TOKENIZER) {
				section = PROPERTY;
				String name = atts.getValue(ATTR_NAME);
				String value = atts.getValue(ATTR_VALUE);
				if (name != null && value != null && config != null) {
					config.addProperty(name, value);
				}
			}
		}

		@Override
		public void endElement(String uri, String localName, String qname) throws SAXException {
			// A closing tag returns to the enclosing section only when it matches the current
			// section.
			if (ELEM_PROPERTY.equals(qname) && section == PROPERTY) {
				section = TOKENIZER;
			} else if (ELEM_TOKENIZER.equals(qname) && section == TOKENIZER) {
				// Registration happens on close, so all of the element's properties are already
				// added.
				if (tokenizerName != null && config != null) {
					factories.put(tokenizerName, config);
				}
				section = TOKENIZERS;
			} else if (ELEM_TOKENIZERS.equals(qname) && section == TOKENIZERS) {
				section = ROOT;
			}
		}
	}

	private static class FactoryConfig implements TokenizerManagerConfig.FactoryConfig {
		
		private String clazz;
		/**
		 * Created on the first addProperty, so a tokenizer with no properties returns null here.
		 */
		private Properties properties;
		private int poolSize, runtimePoolSize;

		FactoryConfig(String factoryClass, int poolSize, int runtimePoolSize) {
			clazz = factoryClass;
			this.poolSize = poolSize;
			this.runtimePoolSize = runtimePoolSize;
		}

		public String getFactoryClass() {
			return clazz;
		}

		public Properties getProperties() {
			return properties;
		}

		public int getPoolSize() {
			return poolSize;
		}

		public int getRuntimePoolSize() {
			return runtimePoolSize;
		}

		/**
		 * Adds a property; a repeated key is stored under key_0, key_1, ...
		 */
		void addProperty(String key, String value) {
			if (properties==null) {
				properties = new Properties();
			}
			// Example: adding key "a" three times stores a, then a_0, then a_1, because the loop
			// takes the first suffix not yet present.
			String prev = properties.getProperty(key);
			if (prev == null) {
				properties.setProperty(key, value);
			} else {
				int i = 0;
				String newKey;
				do {
					newKey = key + "_" + i++;
				} while (properties.containsKey(newKey));
				properties.setProperty(newKey, value);
			}
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(16);
			sb.append("{Class : ").append(clazz);
			if (properties != null) {
				sb.append(", Properties : ").append(properties);
			}
			sb.append("}");
			return sb.toString();
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(16);
		sb.append("Default : ").append(documentProcessorName);
		if (factories!=null) {
			sb.append(", Factories : ").append(factories);
		}
		return sb.toString();
	}
	
	/**
	 * These exceptions carry no message; the class alone tells which check in load failed.
	 */
	public static final class NoDocumentProcessorException extends Exception {
		private static final long serialVersionUID = -4873300357147649103L;
	}

	public static final class DocumentProcessorNotDefinedException extends Exception {
		private static final long serialVersionUID = 606160397272034691L;
	}

	public static final class NoDefaultTokenizerException extends Exception {
		private static final long serialVersionUID = -5327202230153803715L;
	}

	public static final class DefaultTokenizerNotDefinedException extends Exception {
		private static final long serialVersionUID = 874644288313347237L;
	}
}
