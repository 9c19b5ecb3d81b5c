#!/usr/bin/env bash
# Unpacks the libraries of aars.txt into target/classes; aapt makes R and the resource package.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target/android
if [ ! -d $t/lib ]; then
  mkdir -p $t
  deps=$(while IFS=: read -r g a v p; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${p:-aar}</type>"
    echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < android/aars.txt)
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId>
<version>1</version><dependencies>$deps</dependencies></project>" > $t/pom.xml
  mvn -B -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=$t/lib
fi
for j in $t/lib/*.jar; do [[ $j == *compose-compiler* ]] || unzip -qo $j -d target/classes; done
res=() pkgs=()
for f in $t/lib/*.aar; do
  d=$t/x/$(basename $f .aar)
  mkdir -p $d && unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
find $t/x -path '*/res/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/name="android:lStar"\/>/d' {} +
mkdir -p $t/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.ap_ \
  --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
javac -nowarn -d target/classes $(find $t/r -name R.java)
mkdir -p target/classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ru.cyvolor.homemedkit\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.ap_ > target/classes/com/android/tools/test_config.properties
