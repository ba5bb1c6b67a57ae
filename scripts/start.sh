#!/usr/bin/env bash
# Starts the app the way a user does, with Robolectric as the Android host and the backend
# stand-in on 127.0.0.1. Typed actions come from standard input, or from the file named as the
# first argument: tap <id> [n] | tap "<shown text>" | type <id> <text> | back | show
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  com.smart.reading.app.start.AppStart "$@"
