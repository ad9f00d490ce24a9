package com.ibm.es.crawler.state;

/**
 * This is Factory class for StateRepository.
 * 
 *
 */
public class StateRepositoryFactory {
    
	static final String RDBTYPE = "RDB";
	static final String REP_PKGNAME = "com.ibm.es.crawler.state.";
	static final String REP_CLSNAME = "Repository";
    
	/**
	 * This method creates a StateRepository instance
	 *
	 * @return StateRepository instance
	 */
	public static StateRepository instance()
	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// The default type resolves to com.ibm.es.crawler.state.RDBRepository.
		return instance(RDBTYPE);
	}
    
	/**
	 * This method creates a StateRepository instance
	 *
	 * @param type String representing the type of repository
	 * @return StateRepository instance
	 */
	public static StateRepository instance(String type)
	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		StateRepository repository = null;
		StringBuffer clsbuf = new StringBuffer(REP_PKGNAME);
		// The type is upper-cased, so "rdb" and "RDB" load the same class. A null type throws
		// NullPointerException.
		clsbuf.append(type.toUpperCase());
		clsbuf.append(REP_CLSNAME);
		Class cls = Class.forName(clsbuf.toString());
		// The class needs a public no-argument constructor and must extend StateRepository,
		// otherwise the cast fails. The instance is returned without initialize having been
		// called.
		repository = (StateRepository) cls.newInstance();
		return repository;
	}
    
}
