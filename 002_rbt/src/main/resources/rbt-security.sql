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
INSERT INTO RbtSecurityObjectMember (parentType, parentName, memberType, memberName)
	SELECT * FROM (VALUES ('group', 'administrators', 'user', 'admin'), ('group', 'designers', 'user', 'admin')) AS seed
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject);
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT * FROM (VALUES ('group', 'administrators', NULL, 'true,true,true,true'), ('group', 'designers', NULL, 'true,true,true,true'),
		('user', 'admin', 'admin', NULL), ('user', 'rss', 'rss', NULL)) AS seed
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject);
