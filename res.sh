#!/bin/bash
# Run by Maven (initialize phase) after dependency:copy put the AARs in target/aar:
# AAR classes -> target/classes; aapt1 links src/main/res + AAR res -> target/app.apk and library R classes.
set -euo pipefail
T=target A=target/aar
mkdir -p $T/classes $T/gen
res=() pk=()
for f in $A/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
# aapt1 fixes: it knows no <id> tag (aapt2 only) and no attribute newer than API 29 (android:lStar is API 31)
grep -rlZE '<id |android:lStar' $A/*/res | xargs -0r sed -i -E -e 's/<id (name="[^"]*")/<item type="id" \1/g' \
  -e 's/android:lStar="[^"]*"//g' -e '/name="android:lStar"/d'
# aapt1 knows no manifest attribute newer than its framework (android:dataExtractionRules is API 31)
sed -E 's/android:dataExtractionRules="[^"]*"//' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
# --custom-package: write no R for the app itself (its R.java is hand-written)
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/app.apk -J $T/gen \
  --custom-package ${pk[0]} --extra-packages $(IFS=:; echo "${pk[*]:1}")
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
mkdir -p $T/classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.apk" \
  > $T/classes/com/android/tools/test_config.properties
