# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class path, makes R (package res) and the resource apk with aapt,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
t=$PWD/target; m=src/main; res=(); pkgs=()
rm -rf $t/aars $t/gen; mkdir -p $t/aars $t/classes $t/gen $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=$t/aars/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res) && pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m -M $m/AndroidManifest.xml -S $m/res "${res[@]}" --auto-add-overlay -A $m/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen --custom-package res \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$m/AndroidManifest.xml
android_merged_resources=$PWD/$m/res
android_merged_assets=$PWD/$m/assets
android_resource_apk=$t/resources.ap_
P
