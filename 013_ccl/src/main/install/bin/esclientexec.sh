#!/bin/sh
# esclientexec.sh <nodeRole> <command...>: runs the command on the node of that role through the
# node's CCL server (com.ibm.es.control.utilities.client.CtrlClientExecute).
ROOT=$(cd "$(dirname "$0")/../../../../.." && pwd)
cd "$ROOT" || exit 1
exec java -Djava.library.path=target/native -cp "target/classes:target/lib/*" com.ibm.es.control.utilities.client.CtrlClientExecute "$@"
