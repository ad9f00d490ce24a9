/*
 * Creates content repositories from a type code; because the default case shares the
 * temporary-file branch, any short value, for example 5, still yields a
 * TemporaryFileContentRepository.
 */
package com.ibm.es.crawler.plugin;

final class ContentRepositoryFactory {
	public static final short TYPE_TEMPORARYFILE = 0;
	
	static final ContentRepository createContentRepository() {
		return createContentRepository( TYPE_TEMPORARYFILE );
	}
	
	static final ContentRepository createContentRepository( short type ) {
		switch( type ) {
		case TYPE_TEMPORARYFILE:
		default:
			return new TemporaryFileContentRepository();
		}
	}
}
