#!/bin/bash
# Unpacks every AAR in $1/aar-files: the AAR into $1/aars/<name>/, its classes.jar (and libs/*.jar)
# into $1/classes. Writes $1/aars/res-dirs.txt (one res folder per line) and $1/aars/packages.txt
# (the AAR manifests' packages joined by ':') for aapt.
set -euo pipefail
target="$1"
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
: > "$target/aars/res-dirs.txt"
packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  # aapt 1 knows ids declared as <item type="id">, not the newer <id name=...> (lifecycle 2.3, savedstate 1.1)
  [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' "$dir"/res/values/*.xml
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    echo "$dir/res" >> "$target/aars/res-dirs.txt"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
(IFS=:; echo "${packages[*]}") > "$target/aars/packages.txt"
