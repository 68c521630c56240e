#!/usr/bin/env bash
# Fetches, links and compiles the app, then launches it in its Robolectric test.
set -euo pipefail
cd "$(dirname "$0")"
o=out
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$o/lib/[artifact]-[revision].[ext]"
npm pack @capacitor/android@6.2.1 --pack-destination $o
tar xzf $o/capacitor-android-6.2.1.tgz -C $o
c=$o/package/capacitor/src/main
S="-S src/main/res -S $c/res"
X=com.getcapacitor.android
for a in $o/lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] || continue
  S+=" -S $d/res"
  X+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $o/lib/*/res/values/values.xml
mkdir -p $o/gen $o/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -A $c/assets \
  -I $o/lib/android-all-*.jar -J $o/gen -F $o/app.ap_ --custom-package com.getcapacitor.android --extra-packages $X
cp=$(ls $o/lib/*.jar $o/lib/*/classes.jar | tr '\n' :)
javac -nowarn -d $o/classes -cp $cp $(find src/main/java src/test/java $c/java $o/gen -name '*.java')
java -cp $o/classes:src/test/resources:$cp org.junit.runner.JUnitCore br.com.dorravex.akira.MainActivityTest
