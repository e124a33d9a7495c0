#!/usr/bin/env bash
# Compiles the given source files (and, through the source path, whatever they use) into a
# scratch folder, and prints javac's errors for the given files only (-a: for every file).
# Run `mvn -q generate-sources` once first. Usage: build/check.sh [-a] File.java...
set -uo pipefail
cd "$(dirname "$0")/.."
all=0; [ "${1:-}" = -a ] && { all=1; shift; }
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$tmp/r" "$tmp/out"
aars=$(for d in target/aar/*/res; do case "$d" in *monitor-*) ;; *) printf -- '-S %s ' "$d" ;; esac; done)
pkgs=$(for m in target/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $aars \
  -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" --extra-packages "$pkgs" || exit 1
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$tmp/out" -implicit:none \
  -cp "$(cat target/classpath.txt):target/libclasses" \
  -sourcepath "src/main/java:stubs/main/java:$tmp/r" "$@" > "$tmp/log" 2>&1
if [ $all = 1 ]; then cat "$tmp/log"; exit 0; fi
for f in "$@"; do grep -A3 -F "$f:" "$tmp/log"; done
grep -q -F -f <(printf '%s:\n' "$@") "$tmp/log" && exit 1 || { echo "no errors in the given files"; exit 0; }
