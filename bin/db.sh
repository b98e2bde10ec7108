#!/bin/bash
# Makes sure MariaDB runs on localhost:3306 with the apportal database, its user (from
# db/jdbc.properties) and the schema of 002_apportal. Installs mariadb-server when it is missing.
set -euo pipefail
cd "$(dirname "$0")/.."
props=001_melreria/src/main/resources/db/jdbc.properties
user=$(sed -n 's/^jdbc\.username=//p' $props)
pass=$(sed -n 's/^jdbc\.password=//p' $props)

if ! command -v mysqld >/dev/null && ! command -v mariadbd >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 60); do
		mysqladmin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
	mysqladmin ping --silent >/dev/null
fi
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS apportal DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'%' IDENTIFIED BY '$pass';
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$pass';
GRANT ALL ON apportal.* TO '$user'@'%';
GRANT ALL ON apportal.* TO '$user'@'localhost';
SQL
mysql -uroot apportal < 002_apportal/src/main/sql/apportal.sql
