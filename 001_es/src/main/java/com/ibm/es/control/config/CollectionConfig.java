package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Serializable settings of one collection. Boolean options are kept as bits in flags.
 */
public class CollectionConfig implements Serializable {

    
    
    public static final int INDEX_TYPE_NO_STATIC_RANK  = 0;
    public static final int INDEX_TYPE_LINK_BASED      = 1;
    public static final int INDEX_TYPE_DATE_BASED      = 2;

    /**
     * Independent bits combined in flags. For example, security plus partitioning gives 1 | 4 = 5.
     * Each boolean setter touches only its own bit.
     */
    public static final int COLLECTION_SECURITY_BIT         = 1;
    public static final int DATALISTENER_DISABLE_BIT        = 2;
    public static final int IS_PARTITIONED_BIT              = 4;
    public static final int FACET_ENABLED_BIT               = 8;
    public static final int EXTERNAL_COLLECTION_BIT         = 16;

	private String col_id = null;

	private int index_type = INDEX_TYPE_NO_STATIC_RANK;

	private String displayName = null;
	
	private String description = null;
	
    private int flags = 0x0;

	private String configFile = null;

	private String colDataDir = null;

	private int bundleSizeInMBytes = 0;
	
	private int initPartitionSize = 0;
	
	private int maxPartitionSize = 0;

	private int numPartitions = 0;

	
	/**
	 * Constructor
	 */
	public CollectionConfig(String col_id, int index_type, String displayName, String description) {
		this.col_id = col_id;
		this.index_type = index_type;
		// Null names passed to the constructors become empty strings. The setters below store null
		// as given.
		this.displayName = displayName == null ? "" : displayName;
		this.description = description == null ? "" : description;
		// configFile is derived only here. setCollectionId does not update it, so setConfigFile is
		// needed when the id changes.
		configFile = col_id + "_config.ini";
	}

	/**
	 * Constructor
	 */
	public CollectionConfig(int index_type, String displayName, String description) {
	    this(null, index_type, displayName, description);
	}

	/**
	 * Constructor
	 */
	public CollectionConfig() {
	   
	}
	
	/**
	 * getCollectionId
	 * @return String the collection Id 
	 */
	public String getCollectionId() {
		return col_id;
	}

	/**
	 * getIndexType
	 * @return int the type of index
	 */
	public int getIndexType() {
		return index_type;
	}

    /**
     * getIndexDataDir
     * @return the index data directory
     */
    public String getIndexDataDir(String targetDataRoot, String indexerDataRoot) {
        // Example: colDataDir /data/col1, indexer root /data and target root /new give
        // /new/col1/indexbuild.
        return getCollectionDataDir(targetDataRoot, indexerDataRoot) + Env.file_separator + "indexbuild";
    }
    
    
    /**
     * getIndexDataDir
     * @return the index data directory
     */
    public String getIndexDataDir() {
        // Example: colDataDir /data/col1 gives /data/col1/indexbuild, with no data root
        // replacement.
        return colDataDir + Env.file_separator + "indexbuild";
    }
   
    /**
     * getDisplayName
     * @return the collection display name
     */
    public String getDisplayName() {
       return displayName;  
    }

    /**
     * getDescription
     * @return the collection description
     */
    public String getDescription() {
        return description;  
     }

    /**
     * getDisplayId
     * @return the collection display id
     */
    public String getDisplayId() {
       // Example: display name News and id col1 give "News [col1]".
       return displayName + " [" + col_id + "]";
    }
    
    /**
     * getCollectionDataDir with data root modification if needed
     * @param targetDataRoot targeted data root
     * @param indexerDataRoot current data root
     * @return the collection data directory
     */
    public String getCollectionDataDir(String targetDataRoot, String indexerDataRoot) {
        boolean bReplaceDataRoot = false;
        // The root is replaced only when it is followed by a separator. Root /data therefore
        // matches /data/col1, but /database/col1 is returned unchanged. With / as separator,
        // colDataDir /data/col1, indexerDataRoot /data and targetDataRoot /new give /new/col1.
        if (colDataDir != null && colDataDir.startsWith(indexerDataRoot)) {
            String remainder = colDataDir.substring(indexerDataRoot.length());
            if (remainder.startsWith(Env.file_separator)) {
                bReplaceDataRoot = true;
            }
        }
        if (bReplaceDataRoot) {
            // Skips the root and the separator after it before joining the rest to the target
            // root.
            String relativeDataDir = colDataDir.substring(indexerDataRoot.length()+1);
            return targetDataRoot + Env.file_separator + relativeDataDir;
        }
        else {
            return colDataDir;
        }
    }
    
    /**
     * getCollectionDataDir
     * @return the collection data directory
     */
    public String getCollectionDataDir() {
        return colDataDir;
    }
    
    /**
     * Set the Collection Id.
     * @param col_id the unique Id of the collection
     */
    public void setCollectionId(String col_id) {
        this.col_id = col_id;
    }
    
    /**
     * Set the Index Type.
     * @param index_type 0==no static ranking, 1==link-based static ranking, 2==date-based static ranking
     */
    public void setIndexType(int index_type) {
        // There is no range check, so values other than the INDEX_TYPE constants are stored as
        // given.
        this.index_type = index_type;
    }
    
	/**
	 * setDisplayName.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * setDescription.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
    
    
    /**
     * Set the Collection data directory
     * @param colDataDir the collection data directory
     */
    public void setCollectionDataDir(String colDataDir) {
        this.colDataDir = colDataDir;
    }
    
    /**
     *  Set the bundle size in mega-bytes.
     *  @param bundleSize the size of data bundle in MB
     */
    public void setBundleSizeInMBytes(int bundleSize) {
    	bundleSizeInMBytes = bundleSize;
    }
    
    /**
     *  Get the bundle size in mega-bytes.
     *  @return bundleSize the size of data bundle in MB
     */
    public int getBundleSizeInMBytes() {
    	return bundleSizeInMBytes;
    }
 
    
    /**
     * getFlags
     * @return flags bitmap 
     */
    public int getFlags() {
        return flags;
    }
    
    /**
     * setFlags bitmap
     * @param flags 
     */
    public void setFlags(int flags) {
        // Replaces every bit at once, including EXTERNAL_COLLECTION_BIT, which has no clearing
        // setter of its own.
        this.flags = flags;
    }
    
    /**
     * configFile
     * @param configFile 
     */
    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }
    
    /**
     * configFile
     * @return configFile
     */
    public String getConfigFile() {
        return configFile;
    }
    
    /**
     * setSecurity
     * @param flag boolean true|false
     */
    public void setSecurity(boolean flag) {
        if(flag) {
            flags |= COLLECTION_SECURITY_BIT;
        } else {
            flags &= (~ COLLECTION_SECURITY_BIT);
        }
    }
    
    /**
     * getSecurity
     * @return boolean security
     */
    public boolean getSecurity() {
        return ((flags & COLLECTION_SECURITY_BIT) != 0x0);
    }

    /**
     * setDataListenerDisabled
     * @param flag to indicate if the data listener is disabled
     */
    public void setDataListenerDisabled(boolean flag) {
        if(flag) {
            flags |= DATALISTENER_DISABLE_BIT;
        } else {
            flags &= (~ DATALISTENER_DISABLE_BIT);
        }
    }
    
    /**
     * getDataListenerDisabled
     * @return boolean disabled
     */
    public boolean getDataListenerDisabled() {
        
        return ((flags & DATALISTENER_DISABLE_BIT) == DATALISTENER_DISABLE_BIT);
        
    }
    
    /**
     * setIsPartitioned
     * @param flag to indicate if partitioning is used or not
     */
    public void setIsPartitioned(boolean flag) {
        if(flag) {
            flags |= IS_PARTITIONED_BIT;
        } else {
            flags &= (~ IS_PARTITIONED_BIT);
        }
    }
    
    /**
     * getIsPartitioned
     * @return boolean the flag to indicate if partitioning is used or not
     */
    public boolean getIsPartitioned() {
        return ((flags & (IS_PARTITIONED_BIT)) != 0x0);
    }

    /**
     * setFacetEnabled
     * @param flag to indicate if facet is enabled or not
     */
    public void setFacetEnabled(boolean flag) {
        if(flag) {
            flags |= FACET_ENABLED_BIT;
        } else {
            flags &= (~ FACET_ENABLED_BIT);
        }
    }
    
    /**
     * getFacetEnabled
     * @return boolean the flag to indicate if facet is enabled or not
     */
    public boolean getFacetEnabled() {
        return ((flags & (FACET_ENABLED_BIT)) != 0x0);
    } 
    
    /**
     * getExternalCollection
     * @return boolean the flag to indicate if the collection is external or not
     */
    public boolean getExternalCollection() {
        return ((flags & (EXTERNAL_COLLECTION_BIT)) != 0x0);
    } 
    
    /**
     * setExternalCollection
     */
    public void setExternalCollection() {
        // Only sets the bit; clearing it requires setFlags.
        flags |= EXTERNAL_COLLECTION_BIT;
    } 
    
   
    /**
     * setMaxPartitionSize.
     * 
     * @param maxPartitionSize
     */
    public void setMaxPartitionSize(int maxPartitionSize) {
    	this.maxPartitionSize = maxPartitionSize;
    }
    
    /**
     * getMaxPartitionSize.
     * 
     * @return maxPartitionSize
     */
    public int getMaxPartitionSize() {
    	return maxPartitionSize;
    }
    
    /**
     * setInitialPartitionSize.
     * 
     * @param initPartitionSize
     */
    public void setInitialPartitionSize(int initPartitionSize) {
    	this.initPartitionSize = initPartitionSize;
    }

    /**
     * getInitialPartitionSize.
     * 
     * @return initialPartitionSize
     */
    public int getInitialPartitionSize() {
    	return initPartitionSize;
    }
    
    /**
     * setNumPartitions.
     * 
     * @param numPartitions, the collection's current number of partitions
     */
    public void setNumPartitions(int numPartitions) {
    	this.numPartitions = numPartitions;
    }

    /**
     * incNumPartitions.
     */
    public void incNumPartitions() {
    	// Counts up from whatever setNumPartitions last stored, or from 0.
    	this.numPartitions++;
    }

    /**
     * getNumPartitions.
     * 
     * @return current number of partitions in the collection
     */
    public int getNumPartitions() {
    	return numPartitions;
    }
    
	/**
	 * toString.
	 * 
	 * @return String the string represetation of the collection properties
	 */
	public String toString() {

		// Both roots are passed as Env.getDataRoot(), so the index directory shown is colDataDir
		// plus indexbuild with no root replacement. Partition sizes are printed only when the
		// partitioned bit is set. Bundle size and partition count are never printed.
		StringBuffer sb = new StringBuffer(""+
				"-----------------------------------------------"+Env.line_separator+
				"col_id:            "+col_id+Env.line_separator+
				"Display Name:      "+displayName+Env.line_separator+
				"Description:       "+description+Env.line_separator+
				"Index Type:        "+index_type+Env.line_separator+
				"Flags:             "+flags+Env.line_separator+
				"Data Directory:    "+colDataDir+Env.line_separator+
				"Index Data dir:    "+getIndexDataDir(Env.getDataRoot(), Env.getDataRoot())+Env.line_separator+
				"Index config file: "+configFile+Env.line_separator
			);
		if (getIsPartitioned()) {
			sb.append("Init partition size: "+getInitialPartitionSize()+Env.line_separator);
			sb.append("Max partition size: "+getMaxPartitionSize()+Env.line_separator);
		}
		return sb.toString();
	}
	
    /**
     * toBytes.
     * 
     * @return byte[] the CollectionConfig object serialized into byte array
     */
    public byte[] toBytes() throws BaseException {
    	int functionId = 855640443;
        // Standard Java object serialization of this object. Any IOException is rethrown as a
        // BaseException carrying the exception text.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutputStream s = new ObjectOutputStream(out);
            s.writeObject(this);
            s.flush();
        } catch (IOException e) {
            BaseException be = new BaseException(functionId, 251658419, e);
            be.getErrorMessage().addArgument(e.getMessage());
            throw be;
        }
        return out.toByteArray();
    }
	
    /**
     * fromBytes.
     * @param configBytes the byte array represenation of CollectionConfig
     * @return CollectionConfig object 
     */
    public static CollectionConfig fromBytes(byte[] configBytes) throws BaseException {
    	int functionId = 855640444;
        CollectionConfig colConfig = null;
        // A null array yields null rather than an exception.
        if (configBytes == null) {
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(configBytes);
        try {
            ObjectInputStream s = new ObjectInputStream(in) {
                protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    // Only CollectionConfig itself may be named in the stream. Any other class, a
                    // subclass included, is rejected with InvalidClassException before it is
                    // loaded. The fields are strings and primitives, so a stream written by
                    // toBytes needs no other class descriptor.
                    if (!CollectionConfig.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(),
                                "unexpected class in CollectionConfig stream");
                    }
                    return super.resolveClass(desc);
                }
            };
            colConfig = (CollectionConfig)s.readObject();
        } catch (IOException e) {
            BaseException be = new BaseException(functionId, 251658419, e);
            be.getErrorMessage().addArgument(e.getMessage());
            throw be;
        } catch(ClassNotFoundException ce) {
            BaseException be = new BaseException(functionId, 251658417, ce);
            be.getErrorMessage().addArgument(ce.getMessage());
            throw be;
        }
        return colConfig;
    }
	
}
