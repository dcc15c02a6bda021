#!/usr/bin/env bash
# The start: the app as Android starts it, under Robolectric, against the stand-in server.
# Starts stubs/market-server on PORT (given, or a free one), then AppStartTest: the Application the
# manifest names, then the manifest's launcher activity (it registers the device), then MainActivity,
# which the launcher opens; once its lists and H5 icons fill it writes target/screen.png and prints
# the texts on the screen. Stops the server at the end.
# Usage: ./start.sh [PORT]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-$(node -e 'const s = require("net").createServer().listen(0, "127.0.0.1", () => { console.log(s.address().port); s.close(); })')}
log=$(mktemp)
node stubs/market-server/server.js "$port" >"$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$log"' EXIT
for _ in $(seq 200); do
    grep -qx "listening on $port" "$log" && break
    kill -0 $server 2>/dev/null || { cat "$log"; exit 1; }
    sleep 0.1
done
grep -qx "listening on $port" "$log" || { echo "market server did not start on port $port"; exit 1; }
echo "market server listening on $port"
mvn -B -q test -Dtest=AppStartTest -Dmarket.server="http://127.0.0.1:$port"
