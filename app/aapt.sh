#!/bin/bash
# Makes R.java (the app's and every AAR package's) and the resource APK with Debian's aapt, and the
# test_config.properties through which Robolectric finds them.
# $1: this module's target dir, $2: the project root, $3: the aars module's target dir, $4: framework-res.apk
set -euo pipefail
target="$1"; root="$2"; aars="$3"; framework="$4"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
while read -r res; do args+=(-S "$res"); done < "$aars/aars/res-dirs.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -F "$target/resources.ap_" \
  --extra-packages "$(cat "$aars/aars/packages.txt")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.renvirex.telmelio
PROPS
