#!/usr/bin/env bash
# Compiles and lists compiler errors as src/main/java-relative "path:line: message" lines.
#   build/errors.sh [MODE] [PATH-SUBSTRING...]
#   MODE: list (default: the build as the exclude list has it), all (-Pall: every file;
#         javac only runs when Kotlin compiles), java (-Pall-java: Kotlin as listed, every .java),
#         kotlin (-Pall-kotlin: every .kt, Java as listed)
#   PATH-SUBSTRING: only errors in files whose path contains one of them
# The full log is left in target/errors.log.
set -uo pipefail
cd "$(dirname "$0")/.."
mode=list
case "${1:-}" in list|all|java|kotlin) mode=$1; shift;; esac
prof=()
case $mode in all) prof=(-Pall);; java) prof=(-Pall-java);; kotlin) prof=(-Pall-kotlin);; esac
mkdir -p target
mvn -B -ntp -o "${prof[@]}" compile > target/errors.log 2>&1
rc=$?
# kotlinc: "[ERROR] file:///.../target/src-main/a/B.kt:12:5 msg"; javac: "[ERROR] /.../target/src-main/a/B.java:[12,5] msg"
# followed by "[ERROR]   symbol: ..." / "location: ..." lines, whose symbol is appended
python3 - target/errors.log > target/errors.txt <<'PY'
import re, sys
out, seen, last = [], set(), None
for l in open(sys.argv[1], errors='replace'):
    l = l.rstrip('\n')
    m = re.match(r'\[ERROR\] (?:file://)?/\S*?/target/src-main/(\S+?\.(?:kt|java))(?::\[|:)(\d+)[,:]\d+\]? (.*)', l)
    if m:
        last = f'{m.group(1)}:{m.group(2)}: {m.group(3)}'
        out.append(last)
        continue
    s = re.match(r'(?:\[ERROR\])?\s+symbol:\s+(.*)', l)
    if s and last is not None and out and out[-1] == last:
        out[-1] = last = last + ' [' + s.group(1).strip() + ']'
        continue
    last = None
for e in out:
    if e not in seen:
        seen.add(e); print(e)
PY
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@")
  grep -F -- "$pat" target/errors.txt || true
else
  cat target/errors.txt
fi
echo "-- $(wc -l < target/errors.txt) error lines in $(cut -d: -f1 target/errors.txt | sort -u | wc -l) files (mode $mode, mvn exit $rc); log: target/errors.log" >&2
grep -q 'BUILD SUCCESS' target/errors.log && echo "-- BUILD SUCCESS" >&2
exit 0
