#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/android, puts their classes on the class paths, unpacks
# the PullToRefresh apklib, runs Debian's aapt for R.java (the app and each library package with
# resources) and the resources apk, and writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=target/android
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r

res=()
pkgs=()
unpack() { # aar, directory its classes go to
    local d=$out/aar/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$out"/aars/*.aar; do unpack "$aar" target/classes; done
for aar in "$out"/test-aars/*.aar; do unpack "$aar" target/test-classes; done

rm -rf "$out/pulltorefresh" && unzip -qo "$out/pulltorefresh.apklib" -d "$out/pulltorefresh"
res+=(-S "$out/pulltorefresh/res")
pkgs+=(com.handmark.pulltorefresh.library)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r \
    -F "$out/resources.ap_"

cat > target/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.ap_
android_custom_package=cn.garredex.user
CONF
