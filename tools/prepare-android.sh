#!/bin/bash
# Build step run by Maven (pom.xml): unpacks the AARs that Maven copied into <build dir>/aars, puts their classes
# on the class path (<build dir>/classes) and makes R for the app and the libraries with Debian's aapt.
set -e
B=$1
FW=/usr/share/android-framework-res/framework-res.apk
cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/generated-sources/r"
res=(); pkgs=()
for a in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || true; }
  done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -J "$B/generated-sources/r" \
  -F "$B/resources.ap_" -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
