#!/usr/bin/env python3
"""Recomputes the exclude list (pom.xml property build.excludes) of the checkout it sits in.

  python3 build/excludes.py grow      keep the list, add every file that fails, until the build compiles
  python3 build/excludes.py rebuild   start from an empty list (plus --keep entries), add failing files
                                      until the build compiles: the smallest list greedy search finds
  python3 build/excludes.py show      print the list

Each round is one `mvn -o compile` (~35 s); kotlinc fails first, so Kotlin files go first, then
javac rounds. Files that fail only because a file they use was excluded are found in later rounds.
Run it in your own copy, then compare (diff) with /work/main/pom.xml.
"""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom_path = os.path.join(root, 'pom.xml')
BLOCK = re.compile(r'(<build\.excludes>\n)(.*?)(\n\s*</build\.excludes>)', re.S)


def read_list():
    body = BLOCK.search(open(pom_path).read()).group(2)
    return [l.strip() for l in body.splitlines() if l.strip() and not l.strip().startswith('#')]


def write_list(entries):
    s = open(pom_path).read()
    body = '\n'.join('      ' + e for e in sorted(set(entries))) or '      # (empty)'
    open(pom_path, 'w').write(BLOCK.sub(lambda m: m.group(1) + body + m.group(3), s, count=1))


def compile_errors():
    log = subprocess.run(['mvn', '-B', '-ntp', '-o', 'compile'], cwd=root, capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        return set(), []
    files, other = set(), []
    for l in log.splitlines():
        m = re.match(r'\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[|:)\d+', l)
        if m:
            p = m.group(1)
            if '/target/src-main/' in p:
                files.add(p.split('/target/src-main/', 1)[1])
            else:
                other.append(l)
    if not files and not other:
        other.append(log[-4000:])
    return files, other


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'show'
    if mode == 'show':
        print('\n'.join(read_list()))
        return
    entries = set(read_list()) if mode == 'grow' else set()
    for rnd in range(60):
        write_list(entries)
        files, other = compile_errors()
        if not files and not other:
            print(f'compiles: {len(entries)} entries on the list')
            return
        if other:
            print('errors outside src/main/java (fix these first):\n' + '\n'.join(sorted(set(other))[:30]))
            sys.exit(1)
        new = files - entries
        print(f'round {rnd}: +{len(new)} files', flush=True)
        if not new:
            print('no progress: errors in files already excluded?')
            sys.exit(1)
        entries |= new
    sys.exit('too many rounds')


main()
