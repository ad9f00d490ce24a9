#!/bin/bash
# startccl.sh: starts this node's CCL server (com.ibm.es.ccl.server.impl.ESServer) in the background
# from the repository root, with the session launcher target/native/estask, and waits until it
# listens on CCLPort of es.cfg (named by -DES_CFG in JAVA_TOOL_OPTIONS).
ROOT=$(cd "$(dirname "$0")/../../../../.." && pwd)
cd "$ROOT" || exit 1
CFG=$(echo "$JAVA_TOOL_OPTIONS" | sed -n 's/.*-DES_CFG=\([^ ]*\).*/\1/p')
PORT=$(sed -n 's/^CCLPort=//p' "${CFG:-013_ccl/src/main/install/es.cfg}")
nohup java -DES_ESTASK_NAME=target/native/estask -Djava.library.path=target/native \
  -cp "target/classes:target/lib/*" com.ibm.es.ccl.server.impl.ESServer \
  013_ccl/src/main/install/configurations/ccl.properties > /dev/null 2>&1 &
for i in 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20; do
  (exec 3<>/dev/tcp/127.0.0.1/"${PORT:-6002}") 2>/dev/null && exit 0
  sleep 1
done
exit 1
