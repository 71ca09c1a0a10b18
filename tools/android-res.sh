#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes and target/test-classes) and runs
# Debian's aapt to make R (app and each AAR package) and target/resources.ap_ for Robolectric.
# Called by maven-antrun-plugin at generate-sources: $1 = framework-res.apk, $2 = R output folder.
set -euo pipefail
android_jar=$1
gen=$2
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$gen" src/main/assets
res_args=()
packages=()
for kind in main test; do
    for aar in "$t"/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$kind" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
        dir="$t/aar/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        out="$t/classes"
        [ "$kind" = test ] && out="$t/test-classes"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
        if [ "$kind" = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$android_jar" \
    -A src/main/assets -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} -J "$gen" -F "$t/resources.ap_"
