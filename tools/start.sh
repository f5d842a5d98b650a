#!/usr/bin/env bash
# Starts the program: the stand-in server (stubs/server) as a process on 8080 (HTTP) and 9092
# (socket.io), then the app under Robolectric (src/test/java/com/telrerio/StartApp.java), which
# prints each screen shown.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" server.StandInServer 8080 9092 > target/stand-in-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do grep -q '^server ' target/stand-in-server.log && break; sleep 0.2; done
url=http://127.0.0.1:8080/
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtelrerio.server=$url -Dtelrerio.socket=http://127.0.0.1:9092 \
  -Dtelrerio.bankcard=${url}ext/bankcard/ -Dtelrerio.idcard=${url}ext/idcard/ \
  -Dtelrerio.amap=${url}amap/ -Dtelrerio.amap.key=standin
echo "stand-in server log: target/stand-in-server.log"
