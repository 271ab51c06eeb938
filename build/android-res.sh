#!/usr/bin/env bash
# Runs at generate-sources, after maven-dependency-plugin copied the AARs of the resolved
# dependency set to target/aars/main (compile+runtime) and target/aars/test (all scopes).
#  1. unpacks each AAR to target/aar/NAME and explodes its classes.jar and libs/*.jar into
#     target/classes (test-only AARs: target/test-classes), which are on Maven's class paths;
#  2. runs Debian's aapt (v1) once over the app's res/ and every AAR's res/, writing R.java
#     for the app and every library package to target/generated-sources/r and the linked
#     resources to target/resources.ap_;
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
# Usage: android-res.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 framework=$3
manifest=$base/src/main/AndroidManifest.xml
out=$target/aar gen=$target/generated-sources/r apk=$target/resources.ap_
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # AAR CLASSES_DIR -> prints the unpacked directory
  local d=$out/$(basename "$1" .aar) jar
  unzip -qo "$1" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  echo "$d"
}

res=() pkgs=()
for aar in "$target"/aars/main/*.aar; do
  d=$(unpack "$aar" "$target/classes")
  if [ -d "$d/res" ]; then
    # aapt v1 does not know three things that aapt2-era AARs contain:
    #  <id name="x"/> (v1 wants <item type="id" name="x"/>), a format on a redeclared
    #  android: attribute, and @id/ references to ids declared further down a layout.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
  # each library whose code reads its own R class (R.txt not empty) gets an R with the app's ids
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "$target"/aars/test/*.aar; do # test-only AARs, e.g. androidx.test:monitor
  if [ ! -f "$target/aars/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes" >/dev/null; fi
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

# the SDK packages this project holds read the same resources through R classes of their own
pkgs+=(com.selbetix.ubercms_bc_sdk com.seldeto.emoneylib org.egram.aepslib)

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$framework" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
PROPS
