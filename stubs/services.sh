#!/usr/bin/env bash
# Installs (only when absent) and starts the servers the program uses, all on this machine:
# MariaDB (with lower_case_table_names=1, database and user "se") and Redis; builds on first use and
# starts the stand-ins for Elasticsearch, Milvus and the outside HTTP services (stubs/*).
set -euo pipefail

missing=()
command -v mariadbd >/dev/null 2>&1 || missing+=(mariadb-server)
command -v redis-server >/dev/null 2>&1 || missing+=(redis-server)
command -v curl >/dev/null 2>&1 || missing+=(curl)
if [ ${#missing[@]} -gt 0 ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q "${missing[@]}"
fi

# MariaDB
if [ ! -f /etc/mysql/mariadb.conf.d/99-se.cnf ]; then
    cat > /etc/mysql/mariadb.conf.d/99-se.cnf <<'CNF'
[mysqld]
bind-address = 127.0.0.1
port = 3306
lower_case_table_names = 1
character-set-server = utf8mb4
collation-server = utf8mb4_general_ci
CNF
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe > /tmp/mariadb.log 2>&1 &)
    for _ in $(seq 1 60); do
        mysqladmin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi
# se: the program's database; se_test: made anew on every run for the tests
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS se DEFAULT CHARACTER SET utf8mb4;
DROP DATABASE IF EXISTS se_test;
CREATE DATABASE se_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'se'@'localhost' IDENTIFIED BY 'se';
CREATE USER IF NOT EXISTS 'se'@'127.0.0.1' IDENTIFIED BY 'se';
GRANT ALL PRIVILEGES ON se.* TO 'se'@'localhost';
GRANT ALL PRIVILEGES ON se.* TO 'se'@'127.0.0.1';
GRANT ALL PRIVILEGES ON se_test.* TO 'se'@'localhost';
GRANT ALL PRIVILEGES ON se_test.* TO 'se'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

# Redis
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no
    for _ in $(seq 1 30); do
        redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1 && break
        sleep 1
    done
fi
# database 0: the program's; database 1: emptied on every run for the tests
redis-cli -h 127.0.0.1 -p 6379 -n 1 flushdb >/dev/null
# Elasticsearch stand-in: built once, started in the background, data in stubs/elasticsearch/data
es_dir="$(cd "$(dirname "$0")" && pwd)/elasticsearch"
if ! curl -s -o /dev/null http://127.0.0.1:9200; then
    if [ ! -d "$es_dir/target/lib" ] || [ ! -d "$es_dir/target/classes" ]; then
        mvn -B -q -f "$es_dir/pom.xml" package
    fi
    if ! { [ -f "$es_dir/data/launcher.pid" ] && kill -0 "$(cat "$es_dir/data/launcher.pid")" 2>/dev/null; }; then
        mkdir -p "$es_dir/data"
        (cd "$es_dir" && exec nohup java -Des.distribution.flavor=default -Xms256m -Xmx1g \
            -cp "target/classes:target/lib/*" com.zenronix.stub.es.EsLauncher data) \
            > /tmp/elasticsearch-stub.log 2>&1 < /dev/null &
        echo $! > "$es_dir/data/launcher.pid"
    fi
    for _ in $(seq 1 120); do
        curl -s -o /dev/null http://127.0.0.1:9200 && break
        sleep 1
    done
    curl -s -o /dev/null http://127.0.0.1:9200 || { echo "Elasticsearch stand-in did not start, see /tmp/elasticsearch-stub.log"; exit 1; }
fi
# Milvus stand-in: built once, started in the background, collections in memory only
mv_dir="$(cd "$(dirname "$0")" && pwd)/milvus"
milvus_up() { (exec 3<>/dev/tcp/127.0.0.1/19530) 2>/dev/null; }
if ! milvus_up; then
    if [ ! -d "$mv_dir/target/lib" ] || [ ! -d "$mv_dir/target/classes" ]; then
        mvn -B -q -f "$mv_dir/pom.xml" package
    fi
    if ! { [ -f /tmp/milvus-stub.pid ] && kill -0 "$(cat /tmp/milvus-stub.pid)" 2>/dev/null; }; then
        (cd "$mv_dir" && exec nohup java -Xmx512m -cp "target/classes:target/lib/*" com.zenronix.stub.milvus.MilvusStub 19530) \
            > /tmp/milvus-stub.log 2>&1 < /dev/null &
        echo $! > /tmp/milvus-stub.pid
    fi
    for _ in $(seq 1 60); do
        milvus_up && break
        sleep 1
    done
    milvus_up || { echo "Milvus stand-in did not start, see /tmp/milvus-stub.log"; exit 1; }
fi
# Outside services stand-in (vector, RaNER, recommendation, ESB, chat, synonym reload, Aliyun NLP):
# built once, started in the background on 127.0.0.1:8092
out_dir="$(cd "$(dirname "$0")" && pwd)/outside-services"
if ! curl -s -o /dev/null http://127.0.0.1:8092/; then
    if [ ! -d "$out_dir/target/lib" ] || [ ! -d "$out_dir/target/classes" ]; then
        mvn -B -q -f "$out_dir/pom.xml" package
    fi
    (cd "$out_dir" && exec nohup java -cp "target/classes:target/lib/*" com.zenronix.stub.outside.OutsideServices) \
        > /tmp/outside-services.log 2>&1 < /dev/null &
    echo $! > /tmp/outside-services.pid
    for _ in $(seq 1 60); do
        curl -s -o /dev/null http://127.0.0.1:8092/ && break
        sleep 1
    done
    curl -s -o /dev/null http://127.0.0.1:8092/ || { echo "outside services stand-in did not start, see /tmp/outside-services.log"; exit 1; }
fi
echo "services up: MariaDB 127.0.0.1:3306 (databases se, se_test), Redis 127.0.0.1:6379 (databases 0, 1), Elasticsearch 127.0.0.1:9200, Milvus 127.0.0.1:19530, outside services 127.0.0.1:8092"
