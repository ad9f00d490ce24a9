-- The add-URL database "datalistener" on the Derby network server: the table that maps a
-- collection and crawler to its schema, and that schema's ADDURL table of URLs to (re)crawl.
-- Run with ij connected to jdbc:derby://127.0.0.1:1527/datalistener (create=true the first time).
CREATE TABLE ESADMIN.SCHEMAS (COLID VARCHAR(128) NOT NULL, CRWLID VARCHAR(128) NOT NULL, SCHEMANAME VARCHAR(128) NOT NULL);
INSERT INTO ESADMIN.SCHEMAS VALUES ('col1', 'crawlerId', 'ADDURLS');
CREATE TABLE ADDURLS.ADDURL (URLS VARCHAR(4096));
