#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes),
# links the app's resources and assets with aapt (R.java for the app, its libraries and each AAR package),
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
base="$1"; frameworkres="$2"
t="$base/target"
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
resargs=(); pkgs="com.dorreza.primarylibrary:com.example.yougusdk"
for a in "$t"/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar); d="$t/aar/$n"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (core-ktx's View.isVisible …) through its .kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  case "$n" in support-compat-*|viewpager-28.*|recyclerview-v7-*|design-28.*|coordinatorlayout-28.*) continue;; esac   # support library: classes only, its attrs clash with androidx's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resargs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" "${resargs[@]}" \
  -I "$frameworkres" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"
# the first commit ships its own Manifest.java and dm7 R classes: keep only the generated R.java files
find "$t/generated-sources/r" -type f ! -name R.java -delete
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.smart.reading.app
PROPS
