#!/bin/bash
# Starts the notice server stand-in and the game stand-in with the mod (see README).
cd "$(dirname "$0")"
port=${NOTICE_PORT:-8765}
mvn -q -f stubs/pom.xml install -DskipTests && mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile || exit 1
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/notices >/dev/null 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
# The game reads the notice once at start: wait until the server answers.
for i in $(seq 100); do (echo >/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.1; done
# As the launcher does, the game runs in its game folder.
mkdir -p run && cd run
java -Dfile.encoding=UTF-8 -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dfml.coreMods.load=bribemex.core.CoreMod -Dbribemex.noticeUrl="http://127.0.0.1:$port/" \
  -Dgame.dir=. -cp "../target/classes:$(cat ../target/cp.txt)" net.minecraft.launchwrapper.Launch "$@"
