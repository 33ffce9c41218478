#!/bin/bash
# Run by Maven (generate-sources): unpacks the copied AARs onto the class path and makes R with aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  # -n: put back only what is missing (the compiler may delete classes it thinks stale)
  [ -f "$d/classes.jar" ] && unzip -qn "$d/classes.jar" -x 'META-INF/*' -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -x 'META-INF/*' -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $T/test-aars/*.aar; do
  unzip -qo "$a" classes.jar -d $T/test-aars/x && cp $T/test-aars/x/classes.jar $T/test-libs.jar
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=online.weldarel.bakeindia
P
