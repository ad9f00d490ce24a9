#!/bin/sh
# stopccl.sh: stops this node's CCL server (com.ibm.es.ccl.client.ESStopServer) on CCLPort of es.cfg
# (named by -DES_CFG in JAVA_TOOL_OPTIONS).
ROOT=$(cd "$(dirname "$0")/../../../../.." && pwd)
cd "$ROOT" || exit 1
CFG=$(echo "$JAVA_TOOL_OPTIONS" | sed -n 's/.*-DES_CFG=\([^ ]*\).*/\1/p')
PORT=$(sed -n 's/^CCLPort=//p' "${CFG:-013_ccl/src/main/install/es.cfg}")
exec java -cp "target/classes:target/lib/*" com.ibm.es.ccl.client.ESStopServer localhost "${PORT:-6002}"
