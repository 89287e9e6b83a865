#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# dependency to target/aar-files. It unpacks each AAR (its classes.jar into target/classes),
# runs aapt over the app's res/ and assets/ with the AARs' res/ as overlays (R.java for
# com.zalranix, every AAR package and res.ids; a resource apk), and writes
# Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASEDIR=$1
TARGET=$2
MAIN=$BASEDIR/src/main
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r

rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$TARGET/classes"
res_args=(-S "$MAIN/res")
pkgs=(res.ids)
shopt -s nullglob
for aar in "$TARGET"/aar-files/*.aar; do
  dir=$AARS/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -q -o "$jar" -d "$TARGET/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" -A "$MAIN/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$TARGET/app-res.apk"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/app-res.apk
android_merged_manifest=$MAIN/AndroidManifest.xml
android_custom_package=com.zalranix
PROPS
