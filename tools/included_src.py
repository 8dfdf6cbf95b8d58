#!/usr/bin/env python3
"""Lay target/included-src: src/main/java less the files that build-excluded.txt names (those that
don't compile yet). Both kotlinc and javac compile from it. Hard links where the file system
allows, so an edit under src/main/java is what gets compiled.

usage: included_src.py BASEDIR"""
import os, shutil, sys

base = os.path.abspath(sys.argv[1])
src, out = os.path.join(base, "src/main/java"), os.path.join(base, "target/included-src")
excluded = set()
for line in open(os.path.join(base, "build-excluded.txt")):
    line = line.split("#", 1)[0].strip()
    if line:
        if not os.path.exists(os.path.join(src, line)):
            sys.exit(f"included_src: build-excluded.txt names {line}, which is not under src/main/java")
        excluded.add(line)
shutil.rmtree(out, ignore_errors=True)
count = 0
for root, _, files in os.walk(src):
    for fn in files:
        rel = os.path.relpath(os.path.join(root, fn), src)
        if rel in excluded:
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        try:
            os.link(os.path.join(src, rel), dst)
        except OSError:
            shutil.copy2(os.path.join(src, rel), dst)
        count += 1
print(f"included_src: {count} files compiled, {len(excluded)} left out (build-excluded.txt)")
