#!/bin/sh
# Run by Maven (generate-sources): unpacks the support aars, puts their classes on the class path and
# builds R and the resource apk that Robolectric reads, with Debian's aapt.
# Arguments: <aar folder> <classes folder> <R source folder> <target folder> <test classes folder>
set -e
aars=$1 classes=$2 rdir=$3 target=$4 testclasses=$5
for a in "$aars"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
done
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -S "$aars/design/res" -S "$aars/appcompat-v7/res" -S "$aars/recyclerview-v7/res" -S "$aars/transition/res" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F "$target/resources.ap_"
# The first commit's Manifest.java is the app's only class of that name.
find "$rdir" -name Manifest.java -delete
mkdir -p "$testclasses/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=kw.paci.com.pacistatisticsreport\n' \
  "$target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$testclasses/com/android/tools/test_config.properties"
