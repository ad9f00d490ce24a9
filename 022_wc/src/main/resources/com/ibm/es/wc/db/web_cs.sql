-- Crawl tables of the web crawler (Derby). DBTableOperator replaces {0} with the schema name,
-- joins the lines of a statement and runs it at the semicolon.
CREATE SCHEMA {0};
CREATE TABLE {0}.BUCKET (
  hosthash BIGINT NOT NULL PRIMARY KEY,
  protonum SMALLINT NOT NULL,
  hostname VARCHAR(255) NOT NULL,
  port INTEGER NOT NULL,
  dnsdate INTEGER,
  dnsfailcount INTEGER,
  robotsdate INTEGER,
  robotsfailcount INTEGER,
  servertype VARCHAR(255),
  volatile INTEGER,
  activatedate INTEGER,
  scandate INTEGER,
  scancount INTEGER,
  crawldate INTEGER,
  uncrawledcount INTEGER,
  deactivatedate INTEGER
);
CREATE UNIQUE INDEX {0}.BUCKETIDX ON {0}.BUCKET(hosthash,dnsdate,robotsdate);
CREATE TABLE {0}.ROBOTS (
  hosthash BIGINT NOT NULL PRIMARY KEY,
  robotstxt VARCHAR(32600) FOR BIT DATA
);
CREATE TABLE {0}.IPV4 (
  hosthash BIGINT NOT NULL,
  address CHAR(4) FOR BIT DATA NOT NULL
);
CREATE TABLE {0}.IPV6 (
  hosthash BIGINT NOT NULL,
  address CHAR(16) FOR BIT DATA NOT NULL
);
CREATE TABLE {0}.URL (
  httpcode SMALLINT,
  httpcodecount SMALLINT WITH DEFAULT 0,
  hosthash BIGINT NOT NULL,
  urlhash BIGINT NOT NULL PRIMARY KEY,
  discoverer BIGINT,
  creationdate INTEGER,
  crawldate INTEGER,
  recrawldate INTEGER,
  serverdate INTEGER,
  expiredate INTEGER,
  modifieddate INTEGER,
  fingerprint INTEGER,
  flags1 INTEGER,
  urlstr VARCHAR(4096) NOT NULL,
  hops INTEGER
);
CREATE INDEX {0}.URLIDX ON {0}.URL(hosthash,crawldate,recrawldate);
CREATE TABLE {0}.RSSURL (
  urlhash BIGINT NOT NULL PRIMARY KEY,
  skipDays VARCHAR(255),
  skipHours VARCHAR(255),
  ttl INTEGER WITH DEFAULT 0,
  baseUpdate INTEGER,
  rssVersion DOUBLE
);
CREATE TABLE {0}.ARCHIVEDATA (
  urlhash BIGINT NOT NULL PRIMARY KEY,
  urlstr VARCHAR(4096) NOT NULL
);
