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

-- Seed objects, added only when the database has none of them yet.
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT 'group', 'administrators', NULL, 'true,true,true,true' FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject WHERE type = 'group' AND name = 'administrators');
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT 'group', 'designers', NULL, 'true,true,true,true' FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject WHERE type = 'group' AND name = 'designers');
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT 'user', 'admin', 'admin', NULL FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject WHERE type = 'user' AND name = 'admin');
INSERT INTO RbtSecurityObject (type, name, data, data2)
	SELECT 'user', 'rss', 'rss', NULL FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObject WHERE type = 'user' AND name = 'rss');
INSERT INTO RbtSecurityObjectMember (parentType, parentName, memberType, memberName)
	SELECT 'group', 'administrators', 'user', 'admin' FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObjectMember WHERE parentType = 'group' AND parentName = 'administrators' AND memberType = 'user' AND memberName = 'admin');
INSERT INTO RbtSecurityObjectMember (parentType, parentName, memberType, memberName)
	SELECT 'group', 'designers', 'user', 'admin' FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM RbtSecurityObjectMember WHERE parentType = 'group' AND parentName = 'designers' AND memberType = 'user' AND memberName = 'admin');
