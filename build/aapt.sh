#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes into target/classes and compiles the app's
# resources with theirs (Debian's aapt): R classes for the app and each AAR package, a resource
# package, and the file through which Robolectric finds them.
set -euo pipefail
target=$1
root=$(pwd)
libs=() packages=()
for file in "$target"/aar-files/*.aar; do
    aar="$target/aars/$(basename "$file" .aar)"
    python3 -m zipfile -e "$file" "$aar"
    [ -f "$aar/classes.jar" ] && python3 -m zipfile -e "$aar/classes.jar" "$target/classes"
    [ -d "$aar/res" ] && libs+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=galranix.navitech
PROPERTIES
