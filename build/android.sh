#!/bin/bash
# Android side of the build, run by Maven at generate-sources (pom.xml):
# unpacks the AARs' classes onto the class path, links the resources with Debian's aapt into
# com.jalretix.fib.ui.R and a resources file for Robolectric, and builds the native stand-in.
set -e
gen="$1"
cd "$(dirname "$0")/.."
classes=target/classes
mkdir -p "$gen/aars" "$gen/r" "$gen/config/com/android/tools" "$gen/lib" "$classes"
res=() pkgs=()
for aar in "$gen"/aar/*.aar; do
    dir="$gen/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra:androidx.media" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen/r" -F "$gen/resources.ap_"
cat > "$gen/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$gen/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.jalretix.fib.ui
PROPS
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$gen/lib/libnative.so" stubs/native/native.c
