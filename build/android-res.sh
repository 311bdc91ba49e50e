#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R.java and the resource package with aapt.
# Usage: build/android-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-res" "$target/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar); aar="$target/aars/$name/"
  if [ ! -f "$target/aar-res/$name.done" ]; then
    rm -rf "$aar"; unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    if [ -d "$aar/res" ]; then
      rm -rf "$target/aar-res/$name"; cp -r "$aar/res" "$target/aar-res/$name"
      # Debian's aapt rejects <id name=".."/>; the same entry as <item type="id">.
      find "$target/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$target/aar-res/$name.done"
  fi
  if [ -d "$target/aar-res/$name" ] && [ -n "$(ls -A "$target/aar-res/$name")" ]; then
    res_args+=(-S "$target/aar-res/$name")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.selvitro.dualcamerascreenrecorder
PROPS
