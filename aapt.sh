#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (Maven puts no AAR on a class path: their
# classes.jar join the output folders), then makes R.java (for the app and for every AAR package)
# and the resource package that Robolectric reads, with Debian's aapt, from src/main/res and the
# AARs' res/ folders.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aapt
rm -rf "$out" target/aars && mkdir -p "$out/gen" target/aars target/classes target/test-aar-classes
res=(-S src/main/res)
pkgs=()
for a in target/aar-files/*.aar; do
  d=target/aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case "$d" in
    *androidx.test*) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/test-aar-classes; continue;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/gen" -F "$out/resources.ap_"
