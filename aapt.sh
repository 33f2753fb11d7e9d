#!/bin/sh
# Runs from the project dir (exec-maven-plugin's default working dir = ${basedir}).
# In:  target/aar/**/*.aar (copied by maven-dependency-plugin), src/main/AndroidManifest.xml, src/main/res
# Out: target/resources.ap_, target/generated-sources/r/**/R.java, compiled R classes + AAR classes in target/classes,
#      target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -e
B=$(pwd); T=$B/target; OUT=$T/classes
mkdir -p $OUT $T/generated-sources/r $T/test-classes/com/android/tools
RES=""; PKGS=""
for a in $(find $T/aar -name '*.aar' | sort); do
  d=${a%.aar}; m=$d/AndroidManifest.xml
  if [ ! -d $d ]; then
    mkdir -p $d && (cd $d && jar xf $a)
    # aapt 1 does not know the <id name="x"/> shorthand that newer AARs use
    [ -d $d/res ] && find $d/res -name '*.xml' -path '*/values*' | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
  fi
  [ -f $d/classes.jar ] && (cd $OUT && jar xf $d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $OUT && jar xf $j); done
  [ -d $d/res ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages ${PKGS#:}
javac -nowarn --release 11 -d $OUT $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=wafy.sounds.relaxingsounds
P
