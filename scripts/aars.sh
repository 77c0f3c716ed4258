#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into <build>/aar-files: its classes go into <build>/classes,
# its res/ and package go to Debian's aapt, which writes R for the app and for each library and a
# resources apk; then tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
build=$1
rm -rf "$build/aars"
mkdir -p "$build/aars" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res=()
packages=()
for aar in "$build"/aar-files/*.aar; do
    dir="$build/aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    # A library's own launcher icon would beat the app's placeholder ic_launcher by density.
    rm -f "$dir"/res/drawable*/ic_launcher.png
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$build/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --custom-package app.privimex --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J "$build/generated-sources/r" -F "$build/resources.apk"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.apk
android_custom_package=app.privimex
android_merged_assets=$PWD/src/main/assets
PROPS
