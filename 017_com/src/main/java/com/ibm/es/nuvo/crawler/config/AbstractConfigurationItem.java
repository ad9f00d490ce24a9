package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.ModificationNotAllowedException;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The parent class of all, 
 * especially Crawler/Crawler Space of ES Nuvo Crawler.
 * <br>
 * 
 *
 */
public abstract class AbstractConfigurationItem implements ConfigurationItem {

	
	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	
	/**
	 * This item's parent configuration item.
	 */
	protected AbstractConfigurationItem parent = null; //parent プロパティをステータスとして使う

	
	/**
	 * The path to this configuration item.
	 */
	protected AbstractConfigurationItem[] path;
	
	
	/**
	 * Current open status of the configuration.
	 */
	protected boolean open;
	
	
	/*
	 * Enabled flag
	 */
	private boolean enabled = false;

	
	/*
	 * Crawler/CrawlSpace ID
	 */
	private String id = null;

	
	/*
	 * Crawler/CrawlSpace Name
	 */
	private final String name;
	
	
	/**
	 * a map of each configuration.
	 */
	protected Map<String, Configuration> configs;
	
	
	
	/**
	 * このクラスを継承した、すべての実装クラスは、このコンストラクタを呼び出してください。
	 * 引数で ConfigurationItem に関する基本メタ情報を渡します。 
	 * 
	 * @param id
	 * @param name
	 */
	protected AbstractConfigurationItem(
			final String id, 
			final String name
			) {
		
		
		// Open as a default.
		this.open = true;
		
		
		// Each item starts out open and disabled.
		this.id = id;
		
		
		// メタ情報を設定します。
		this.name = name;
		

		this.configs = new HashMap<String, Configuration>();
	}
	

	/**
	 * {@inheritDoc}
	 */
	public Configuration createNewConfiguration(
			final String confName, final Configuration.Type type, final boolean forCrawler
			) {
		// The new configuration is not registered with this item; pass it to addConfiguration to
		// attach it.
		return SimpleConfigurationBuilder.create(confName, type, false, forCrawler, false);
	}

	
	/**
	 * {@inheritDoc}
	 */
	public void addConfiguration(Configuration config) {
		
		// ステータスを確認し、ReadOnly なら modification 用 exception を投げます。
		ensureStatus();
		
		// Configurations are keyed by name, so a nameless one cannot be stored.
		if(config == null || config.getName() == null) {
			// 名前のない Configuration は登録できないので、例外を投げます。
			throw new IllegalArgumentException();
		}
		
		// configs is protected, so a subclass may have set it to null; in that case the map is
		// recreated here.
		if(this.configs == null) {
			// Map を生成します。
			this.configs = new HashMap<String, Configuration>();
		}
		// Configuration を Map に管理させます。
		this.configs.put(config.getName(), config);
		
		// Configuration 自身に自分が所属するグループ, そのインスタンス自身を持たせます。
		config.setParent(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final Configuration getConfiguration(final String name) {
		// Returns null both when the map is absent and when the name is not registered.
		Configuration config = null;
		if(this.configs == null) {
			return null;
		}
		config = this.configs.get(name);
		return config;
	}

	
	/**
	 * {@inheritDoc}
	 */
	public final Map<String, Configuration> getConfigurations() {
		// Empty Set は一定なので 次のシーケンスでの直接返し可能
		return this.configs == null ? 
				Collections.emptyMap() : 
					Collections.unmodifiableMap(this.configs);
	}

	
	/**
	 * {@inheritDoc}
	 */
	public final String getID() {
		return this.id;
	}

	
	/**
	 * {@inheritDoc}
	 */
	public final String getName() {
		return this.name;
	}

	
	/**
	 * {@inheritDoc}
	 */
	public final boolean removeConfiguration(final String name) {
		
		// ステータスを確認し、ReadOnly なら modification 用 exception を投げます。
		ensureStatus();
		
		// Returns false when nothing was registered under the name.
		if(this.configs == null) {
			return false;
		}
		
		// Map から指定されたプロパティを削除します。
		final Configuration config = this.configs.remove(name);
		if(config != null) {
			// Configuration のレベルで削除できたら
			// null を入れて所属なしの状態にします。
			config.setParent(null);
			return true;
		}
		
		return false;	
	}

	
	/**
	 * {@inheritDoc}
	 */
	public final void removeConfigurations() {
		
		// ステータスを確認し、ReadOnly なら modification 用 exception を投げます。
		ensureStatus();
		
		if(this.configs == null) {
			return;
		}
		
		// 所有している configuration を削除対象とし、すべての configuration に
		// 対して 所属解除を行います。
		final Collection<Configuration> baseValues = configs.values();
		// Every parent link is cleared before the map is emptied, so no configuration is left
		// pointing at this item.
		Iterator<Configuration> baseIt = baseValues.iterator();
		while(baseIt.hasNext()) {
			// Configuration レベルで null を入れて所属なしの状態にします。
			baseIt.next().setParent(null);
		}
		
		// Map の Configuration を丸ごと削除します。
		this.configs.clear();
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public final ConfigurationItem getParent() {
		return this.parent;
	}

	
	
	/**
	 * {@inheritDoc}
	 */
	public final void setParent(AbstractConfigurationItem parent) {
		// Clearing the parent with null skips the status check; only attaching to a parent is
		// guarded.
		if(parent != null) {
			ensureStatus();
		}
		this.parent = parent;
	}
	

	/**
	 * 自分が所属するグループのステータスを確認します。<br>
	 * 変更が許されない状態であれば exception を投げます。 
	 * 
	 * @throws ModificationNotAllowedException
	 */
	protected abstract void ensureStatus() 
		throws ModificationNotAllowedException;



	/**
	 * enabled
	 * @return enabled
	 */
	public boolean isEnabled(){
		return enabled;
	}
	
	
	/**
	 * set enabled flag
	 * @param aValue
	 */
	public void setEnabled(boolean aValue){
		enabled = aValue;
	}
	
	
	/**
	 * Outputs String type expression.
	 * 
	 * @return inforamtion all about this Crawler
	 */
	public String toString() {
		
		// Uses the platform line separator, so the output differs between operating systems.
		final String lineSep = System.getProperty("line.separator");
		
		// こっちのほうが表現が 1 プロパティごとに綺麗に改行できる。
		final StringBuilder sb = new StringBuilder(this.getClass().getName()).append(lineSep);
		sb.append("ID:").append(this.getID()).append(" Name:").append(this.getName()).append(lineSep);
		if(this.configs != null) {
			sb.append("Configurations:").append(lineSep);
			final Collection<Configuration> bases = this.configs.values();
			final Iterator<Configuration> baseIt = bases.iterator();
			while(baseIt.hasNext()) {
				final Configuration base = baseIt.next();
				sb.append("name: ").append(base.getName())
					.append(" value(")
					.append(base.getType())
					.append("): ").append(base.getString());
				final EnumSet<Configuration.Attribute> attrs = base.getAttributes();
				sb.append(' ');
				final Iterator<Configuration.Attribute> it = attrs.iterator();
				while(it.hasNext()) {
					sb.append(it.next()).append(' ');
				}
				sb.append(lineSep);
			}
		}
		
		return sb.toString();
	}
	
	
	/**
	 *  {@inheritDoc}
	 *  
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	
	/**
	 * {@inheritDoc}
	 * このクラスが閉じていたら、開きます。
	 * 
	 * @throws CrawlerConfigurationException Throws if this item is already open.
	 */
	public void open() 
		throws CrawlerConfigurationException {
		// Open and close each throw if the item is already in the target state. Because the
		// constructor opens the item, the first call must be close.
		ensureClose();
		this.open = true;
	}
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isOpen() {
		return this.open;
	}
	
	
	/**
	 * {@inheritDoc}
	 * このクラスが開いていたら、閉じます。
	 * 
	 * @throws CrawlerConfigurationException Throws if this item is already closed.
	 */
	public void close() 
		throws CrawlerConfigurationException {
		ensureOpen();
		this.open = false;
	}
	
	
	/**
	 * このクラスのステータスを確認します。<br>
	 * このクラスがクローズ状態なら open していないことを exception に入れて投げます。
	 * 
	 * @throws CrawlerConfigurationException
	 */
	protected void ensureOpen()
		throws CrawlerConfigurationException {
		if(!this.isOpen()) {
			throw new CrawlerConfigurationException(
					new IllegalStateException("This configuration item has been already closed"));
		}
	}

	
	/**
	 * このクラスのステータスを確認します。<br>
	 * このクラスがオープン状態なら close していないことを exception に入れて投げます。
	 * 
	 * @throws CrawlerConfigurationException
	 */
	protected void ensureClose()
		throws CrawlerConfigurationException {
		if(this.isOpen()) {
			throw new CrawlerConfigurationException(
					new IllegalStateException("This configuration item has been already opened"));
		}
	}

}
