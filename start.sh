#!/usr/bin/env bash
# Starts the mod in the stand-in host: builds, then runs the integrated game on a game folder (default ./run).
# Each line of standard input is sent as the player's chat; end of input stops the server and saves its data.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q package dependency:build-classpath -DskipTests -Dmdep.includeScope=compile -Dmdep.outputFile=target/classpath.txt >&2
exec java -javaagent:stubs/target/stubs-1.4.2.jar -Dfml.coreMods.load=com.jalrotec.plugins.BebrocraftCorePlugin -Dfile.encoding=UTF-8 \
  -cp "001_jalrotec/target/jalrotec-1.4.2.jar:$(cat 001_jalrotec/target/classpath.txt)" net.minecraft.client.main.Main "$@"
