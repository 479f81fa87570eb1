#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (classes onto the class path, res for aapt)
# and runs aapt over the app's resources and every AAR's, so that R exists for the app and each library.
set -e
FRAMEWORK_RES="$1"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
RES_ARGS=""
PKGS=""
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  mkdir -p "$d"
  unzip -qq -o "$a" -d "$d"
  case "$n" in androidx.test*) out=$T/test-aar-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && { unzip -qq -o "$d/classes.jar" -d $out -x 'META-INF/*' || true; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $out -x 'META-INF/*' || true; done
  case "$n" in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS="$RES_ARGS -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS $ASSETS \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/app.ap_ \
  --extra-packages "${PKGS#:}"
