#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and runs aapt: R.java for the app and each
# library package, the resource APK and the config that tells Robolectric where both are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD/target
aars=$base/aars
out=$base/aar-unpacked
gen=$base/generated-sources/r
mkdir -p "$out" "$gen" "$base/classes" "$base/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  classes=$base/classes
  case "$aar" in "$aars"/test/*) classes=$base/test-classes;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  case "$aar" in "$aars"/test/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$base/resources.ap_"
cat > "$base/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$base/resources.ap_
android_custom_package=com.fentetro.FentetroCarRentClient
PROPS
