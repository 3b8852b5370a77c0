#!/usr/bin/env bash
# Runs before Maven's build (README): fetches and unpacks the AARs whose classes.jar the pom puts on the class path,
# builds the resource package and every R class with Debian's aapt (v1), and tells Robolectric where they are.
# The AARs' res/ get the rewrites aapt v1 needs (see ../shared/BUILD-NOTES.md); the project's own res/ is used as it is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; RES=$T/aar-res; GEN=$T/generated-sources/r
[ -f "$T/aars/monitor.aar" ] || mvn -q dependency:copy@aars
for f in "$T"/aars/*.aar; do [ -d "${f%.aar}" ] || unzip -qo "$f" -d "${f%.aar}"; done
# SmartRefreshLayout's and ARouter's jars still name support-library classes (published for Jetifier): map them to AndroidX.
ASM=~/.m2/repository/org/ow2/asm; [ -f $ASM/asm-commons/9.7/asm-commons-9.7.jar ] || mvn -q dependency:get -Dartifact=org.ow2.asm:asm-commons:9.7
java -cp $ASM/asm/9.7/asm-9.7.jar:$ASM/asm-commons/9.7/asm-commons-9.7.jar build/Jetify.java "$T"/aars/refresh-*/classes.jar "$T"/aars/arouter-api/classes.jar
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"
pkgs="com.cyvarix.taoli.fx.widget com.cyvarix.taoli.fx.mvi com.cyvarix.taoli.fx.protocol com.cyvarix.taoli.feat.domain com.cyvarix.taoli.feat.web"
dirs=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$RES/$n"
  find "$RES/$n" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  find "$RES/$n" -path '*/values*/*.xml' -exec sed -i -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$RES/$n" -name '*.xml' -exec sed -i 's# android:lStar="[^"]*"##g' {} +
  dirs+=(-S "$RES/$n")
done
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" --auto-add-overlay \
  --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyvarix.taoliapp
PROPS
