#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs were copied to target/aar in repository layout.
# Maven puts no AAR on a class path: this unpacks each AAR's classes.jar into target/classes
# (androidx.test's, which only the tests need, into target/test-classes), then has aapt make R
# for this library and the three support AARs that carry resources, and the resources file
# that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_args=()
while IFS= read -r aar; do
    dir=$t/aar-unpacked/${aar#"$t/aar/"}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    out=$t/classes
    case "$aar" in */androidx/test/*) out=$t/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
    case "$aar" in
        */appcompat-v7/*|*/support-compat/*|*/coordinatorlayout/*) res_args+=(-S "$dir/res") ;;
    esac
done < <(find "$t/aar" -name '*.aar' | sort)
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"

aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=lib.visanet.com.pe.visanetlib
PROPS
