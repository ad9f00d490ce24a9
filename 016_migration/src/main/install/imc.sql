-- The user credentials database OmniFind_imc (Derby, under DerbyDataDirectory of es.cfg):
-- ESUSER holds each user's stored credentials (passwords encrypted with the key CK of es.cfg);
-- TESTTABLE is the table MigrateUserCredentials checks before it reads or writes.
CREATE TABLE ESUSER (USERID VARCHAR(256) NOT NULL PRIMARY KEY, CREDENTIALS VARCHAR(8192));
CREATE TABLE TESTTABLE (ID INTEGER);
-- an example user: the password "esadmin" of one source, encrypted
INSERT INTO ESUSER VALUES ('alice', '<credentials><source name="col1"><user>alice</user><password encrypt="yes">8B00E3E63C56BC</password></source></credentials>');
