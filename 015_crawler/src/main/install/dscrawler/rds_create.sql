-- The raw-data store table that the crawler's RDS writer fills (014 ps/db2/DB2NormalizedDocumentTable).
-- Run once against the crawler database, for example:
--   java -Dij.database='jdbc:derby:crawldb;create=true' -cp <classpath> org.apache.derby.tools.ij rds_create.sql
CREATE TABLE ESADMIN.RAWDATA (
  URIHASH BIGINT NOT NULL PRIMARY KEY,
  RETURNCODE SMALLINT,
  URISTRING VARCHAR(2048),
  METADATA VARCHAR(8196) FOR BIT DATA,
  LARGEMETADATA LONG VARCHAR FOR BIT DATA,
  RAWDATA VARCHAR(21504) FOR BIT DATA,
  LARGERAWDATA LONG VARCHAR FOR BIT DATA,
  FLAGS INTEGER
);
