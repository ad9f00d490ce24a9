/*
 * Holds the constructor definitions read from an XML document and can write them back.
 * loadConfiguration maps each /constructors/constructor element to buildConstructorConfig, which
 * appends a new ConstructorConfig, and maps the child elements to that class's setters. toXML
 * walks the list and emits the same element layout.
 */
package com.ibm.ecmts.constructor;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.Vector;

public class ConstructorsList {

	/**
	 * Created lazily by buildConstructorConfig, so it stays null when the document has no
	 * constructor elements, and getConstructorsConfigurations then returns null.
	 */
	private Vector<ConstructorConfig> list = null;
	
	public Vector<ConstructorConfig> getConstructorsConfigurations(){
		return list;
	}
	
	public static ConstructorsList loadConfiguration(InputStream is) throws ParseException{

		Parser parser = new Parser();
		ParseTree tree = new ParseTree();
		
		tree.addSetSubcomponent("/constructors/constructor","buildConstructorConfig"); 
		tree.addCallMethod("/constructors/constructor/name", "setName");
		tree.addCallMethod("/constructors/constructor/class", "setClassName");
		tree.addCallMethod("/constructors/constructor/batchSize", "setBatchSize");
		// Both batchSize and chunkSize feed setBatchSize, so either tag sets the same field.
		tree.addCallMethod("/constructors/constructor/chunkSize", "setBatchSize");
		tree.addCallMethod("/constructors/constructor/customConfig", "setCustomConfig");
		
		ConstructorsList list = new ConstructorsList();
		parser.parse(is, tree, list);
		
		return list;
	}
	
    public String toXML() {
        XMLTagger tagger = new XMLTagger();
        tagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        tagger.endPI();
        tagger.writeText("\n");
        tagger.startElement("constructors");
        tagger.writeText("\n");

        if (list != null){
        	for (ConstructorConfig item : list){
        		
                tagger.startElement("constructor");
                tagger.writeText("\n");
                
                if(item.getName() != null){
                    tagger.startElement("name");
                    tagger.writeText(item.getName());
                    tagger.endElement("name");
                    tagger.writeText("\n");
                }
                
                if(item.getClassName() != null){
                    tagger.startElement("class");
                    tagger.writeText(item.getClassName());
                    tagger.endElement("class");
                    tagger.writeText("\n");
                }
                
                // chunkSize is always written, even for the default of 15, and batchSize never is.
                // A file that used batchSize therefore comes back with chunkSize, which loads to
                // the same value.
                tagger.startElement("chunkSize");
                tagger.writeText(item.getBatchSize()+"");
                tagger.endElement("chunkSize");
                tagger.writeText("\n");
                
                // Name, class and custom config are written only when non-null.
                if(item.getCustomConfig() != null){
                    tagger.startElement("customConfig");
                    tagger.writeText(item.getCustomConfig());
                    tagger.endElement("customConfig");
                    tagger.writeText("\n");
                }

                tagger.endElement("constructor");
                tagger.writeText("\n");
                
        	}
        	
        }
        tagger.endElement("constructors");
        tagger.writeText("\n");
        return tagger.getXML();

    }	
	
	/**
	 * An inner, non-static class, so each instance is tied to a ConstructorsList and is created
	 * through buildConstructorConfig.
	 */
	public class ConstructorConfig{
		private String name = null;
		private String className = null;
		private int batchSize = 15;
		private String customConfig = null;
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getClassName() {
			return className;
		}
		public void setClassName(String className) {
			this.className = className;
		}
		public int getBatchSize() {
			return batchSize;
		}
		/**
		 * A value that does not parse as an int, including null, is ignored and the previous value
		 * kept: "abc" leaves the default 15.
		 */
		public void setBatchSize(String batchSize) {
			try{
				this.batchSize = Integer.parseInt(batchSize);
			}catch(Exception e){
				
			}
		}
		public String getCustomConfig() {
			return customConfig;
		}
		public void setCustomConfig(String customConfig) {
			this.customConfig = customConfig;
		}
	}
	
	/**
	 * Appends the new entry and returns it so the parser can fill it; entries keep the order in
	 * which this is called.
	 */
	public ConstructorConfig buildConstructorConfig(){
		if (list == null)
			list = new Vector<ConstructorConfig>();
		ConstructorConfig item = new ConstructorConfig();
		list.add(item);
		return item;
	}

}
