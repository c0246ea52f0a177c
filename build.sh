#!/bin/sh
# Builds the app into target/ with Debian's aapt, then checks it as Android reads it.
set -e
R=src/main/java/com/dallevan/lk_lombardya/R.java
A=target/lk_lombardya.ap_
mkdir -p target/res/values target/classes
mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -Dmdep.stripVersion -DoutputDirectory=target
# R's ids, so that aapt gives each resource the id that R holds
awk '/class/{t=$5} / int /{n=$4; if (t=="style") gsub("_",".",n); sub(";","",$6)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"}
  BEGIN{print "<resources>"} END{print "</resources>"}' $R > target/res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/res -I target/android-all.jar -F $A
javac -d target/classes $R
aapt dump badging $A | grep -q "label='lk_lombardya' icon='res/mipmap/ic_launcher.png'"
[ "$(aapt dump xmltree $A AndroidManifest.xml | grep -cE '(label|icon|roundIcon)\(.*=@0x7f|theme.*=@0x7f0a000a|fullBackupContent.*=@0x7f0c0000|dataExtractionRules.*=@0x7f0c0001|networkSecurityConfig.*=@0x7f0c0002')" = 7 ]
echo OK
