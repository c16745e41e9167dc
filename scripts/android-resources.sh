#!/usr/bin/env bash
# Build step (run by Maven in process-resources): unpacks the AARs copied to target/aar, the main
# ones into target/classes and the test-only ones into target/test-classes; makes the R classes of
# the app and of every library with Debian's aapt, and the resource package that Robolectric reads.
set -euo pipefail
t=$PWD/target
res=()
pkgs=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for lib in "$t"/aar/$scope/*; do
        case $lib in
            *.jar) unzip -qo "$lib" -d "$out" ;;
            *.aar)
                d=${lib%.aar}
                rm -rf "$d"
                unzip -qo "$lib" -d "$d"
                for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
                done
                if [ -d "$d/res" ]; then
                    # aapt1 knows neither the <id name=".."/> shorthand nor API 31's android:lStar.
                    find "$d/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' \
                        -e '/<attr name="android:lStar"/d' {} +
                    res+=(-S "$d/res")
                fi
                if [ -s "$d/R.txt" ]; then
                    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
                fi ;;
        esac
    done
    # Multi-release and module metadata of the unpacked jars would not hold for the merged folder.
    rm -rf "$out/module-info.class" "$out/META-INF/versions"
done
rm -rf "$t/gen"
mkdir -p "$t/gen" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$t/gen" -F "$t/vikingthemes.ap_"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.renberix.vikingthemes\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/vikingthemes.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
