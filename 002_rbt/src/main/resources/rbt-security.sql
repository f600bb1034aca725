-- Security schema of RBT; runs each time the security database is opened, so every statement is idempotent.
CREATE TABLE IF NOT EXISTS RbtSecurityObject (
	type VARCHAR(32) NOT NULL,
	name VARCHAR(255) NOT NULL,
	data VARCHAR(1024),
	data2 VARCHAR(1024),
	lastModified TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (type, name)
);
CREATE TABLE IF NOT EXISTS RbtSecurityObjectMember (
	parentType VARCHAR(32) NOT NULL,
	parentName VARCHAR(255) NOT NULL,
	memberType VARCHAR(32) NOT NULL,
	memberName VARCHAR(255) NOT NULL,
	data VARCHAR(1024),
	data2 VARCHAR(1024),
	displayName VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS RbtDocument (
	groupName VARCHAR(255) NOT NULL,
	ownerName VARCHAR(255) NOT NULL,
	documentName VARCHAR(255) NOT NULL,
	document CLOB,
	lastModified TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	modifiedBy VARCHAR(255),
	PRIMARY KEY (groupName, ownerName, documentName)
);
CREATE TABLE IF NOT EXISTS RbtTableInfo (
	datasource VARCHAR(255) NOT NULL,
	tableName VARCHAR(255) NOT NULL,
	displayName VARCHAR(255),
	modifiedBy VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS RbtColumnInfo (
	datasource VARCHAR(255) NOT NULL,
	tableName VARCHAR(255) NOT NULL,
	columnName VARCHAR(255) NOT NULL,
	displayName VARCHAR(255),
	modifiedBy VARCHAR(255)
);

-- Seed objects, added only while the database holds no security objects yet (it is new), so that
-- an administrator's later deletes and edits last. The memberships go first, while that still holds.
-- A user's data is the stored form of the password (admin/admin, rss/rss): "salt:hash", PBKDF2 with
-- HMAC-SHA256, 10000 rounds, 256 bits, in hex.
INSERT INTO RbtSecurityObjectMember (parentType, parentName, memberType, memberName)
	SELECT * FROM (VALUES ('group', 'administrators', 'user', 'admin'), ('group', 'designers', 'user', 'admin')) AS seed
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject);
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT * FROM (VALUES ('group', 'administrators', NULL, 'true,true,true,true'), ('group', 'designers', NULL, 'true,true,true,true'),
		('user', 'admin', '2F8E69CBA9141DFCD38FB49D02815473:0BBB6C56956C7F181E685E774D501CA3512FAC44DB855D31B378A7571BA460E4', NULL),
		('user', 'rss', '2FE1BB301186AC6C0E2895D04C8D6504:AD482DF6FB29380911D55CFA975268ECC9FAC7CF560BF5DFBB8CD493D80EAFDD', NULL)) AS seed
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject);
