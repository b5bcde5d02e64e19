#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied into target/aar: their classes go onto the class path
# (target/classes), their resources are packaged with the app's by Debian's aapt, which also writes R.java
# for the app and for each library package. Robolectric finds the package through test_config.properties.
set -e
t=target
for f in $t/aar/*.aar; do
  n=$(basename "$f" .aar); rm -rf "$t/aar/$n"; mkdir -p "$t/aar/$n"; unzip -qo "$f" -d "$t/aar/$n"
  if [ -f "$t/aar/$n/classes.jar" ]; then unzip -qo "$t/aar/$n/classes.jar" -d $t/classes; fi
done
res=""; pk=""
for d in $t/aar/*/; do
  [ -d "$d/res" ] || continue
  # aapt 1 reads neither <id name=…/> nor a format on a redeclared android: attribute, nor forward @id/ references
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res="$res -S $d/res"; pk="$pk:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pk#:}:com.cn.veldador.kirin:com.umeng.umcrash" \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.veldador.kirin\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
