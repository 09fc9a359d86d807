#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs, puts their classes on the class paths, makes R
# with Debian's aapt and tells Robolectric where the resources and the manifest are.
# Arguments: the build directory, then the main and the test AAR files, each list joined by ':'.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
unpack() { # AAR, classes folder; leaves the unpacked folder in $dir
    dir=$target/aar/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
}
IFS=: read -ra aars <<< "${3:-}"
for aar in "${aars[@]}"; do unpack "$aar" "$target/test-classes"; done
IFS=: read -ra aars <<< "${2:-}"
for aar in "${aars[@]}"; do
    unpack "$aar" "$target/classes"
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(realpath "$target/resources.ap_")" \
    "$(realpath src/main/AndroidManifest.xml)" > "$target/test-classes/com/android/tools/test_config.properties"
