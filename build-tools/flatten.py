#!/usr/bin/env python3
"""Regenerates the flat dependency list in pom.xml (between the FLAT markers).

Maven cannot resolve the AndroidX/Compose graph transitively (exact-range pins, AARs named
without their type), so the pom lists every artifact with its real type and no transitives.
Usage: python3 build-tools/flatten.py   (reads build-tools/intent-pom.xml, rewrites pom.xml)
It runs dependency:tree -Dverbose on the intent pom and keeps the highest version anyone asks for.
"""
import os, re, subprocess, sys, tempfile

here = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(here)
m2 = os.path.expanduser("~/.m2/repository")

def vkey(v):
    pre = bool(re.search(r"(alpha|beta|rc|dev)", v, re.I))
    nums = [int(x) for x in re.findall(r"\d+", v.split("-")[0])]
    return (nums, not pre, v)

def packaging(g, a, v):
    pom = os.path.join(m2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    try:
        m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", open(pom, encoding="utf-8", errors="replace").read())
    except OSError:
        return "jar"
    p = m.group(1) if m else "jar"
    return "aar" if p == "aar" else "jar"

out = tempfile.mktemp(suffix=".txt")
subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(here, "intent-pom.xml"),
                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                "-Dverbose=true", "-DoutputFile=" + out], check=True)
best = {"main": {}, "test": {}}
top_scope = "main"
for line in open(out).read().splitlines()[1:]:
    m = re.search(r"([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(compile|runtime|test|provided)", line)
    if not m:
        continue
    g, a, t, v, s = m.groups()
    depth = (len(line) - len(line.lstrip("|+-\\ ("))) // 3 - 1
    if depth == 0:
        top_scope = "test" if s == "test" else "main"
    scope = "test" if (top_scope == "test" or s == "test") else "main"
    cur = best[scope].get((g, a))
    if cur is None or vkey(v) > vkey(cur):
        best[scope][(g, a)] = v
lines = []
for scope in ("main", "test"):
    for (g, a), v in sorted(best[scope].items()):
        if (scope == "test" and (g, a) in best["main"]) or (g, a) in {("junit", "junit"), ("org.hamcrest", "hamcrest-core")}:
            continue
        t = packaging(g, a, v)
        ty = "<type>aar</type>" if t == "aar" else ""
        sc = "<scope>test</scope>" if scope == "test" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{sc}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom = open(os.path.join(root, "pom.xml")).read()
pom = re.sub(r"(<!-- FLAT BEGIN -->\n).*?(\s*<!-- FLAT END -->)", lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, flags=re.S)
open(os.path.join(root, "pom.xml"), "w").write(pom)
print(len(lines), "entries")
