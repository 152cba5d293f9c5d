#!/usr/bin/env bash
# Starts the app under Robolectric as a phone's launcher would, with the config server from stubs/
# on 127.0.0.1, and prints each screen it reaches.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
java stubs/config-server/ConfigServer.java "$port" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; do sleep 0.5; done
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drxhttp.domain="http://127.0.0.1:$port/m/"
