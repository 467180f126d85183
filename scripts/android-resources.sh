#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied: classes into target/classes
#     (test AARs into target/test-classes), res/ rewritten where Debian's aapt 1 rejects it;
#  2. compiles src/main/res with the libraries' res against framework-res.apk into
#     target/resources.ap_ and writes the app's R.java;
#  3. writes an R class per library package with its own symbols and the merged values;
#  4. tells Robolectric where the manifest and the resource table are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
      touch "$d/.done"
    fi
    mkdir -p "$2"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    echo "$d" >> "$T/aar-dirs.txt"
  done
}
: > "$T/aar-dirs.txt"
unpack "$T/aars" "$T/classes"
# Test AARs are those in aars-test that the main build does not already have.
mkdir -p "$T/aars-test-only"
for aar in "$T"/aars-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$T/aars/$(basename "$aar")" ] && cp "$aar" "$T/aars-test-only/"
done
main_dirs=$(cat "$T/aar-dirs.txt")
unpack "$T/aars-test-only" "$T/test-classes"

res_args=(-S src/main/res)
for d in $main_dirs; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
GEN="$T/generated-sources/r"
rm -rf "$GEN" && mkdir -p "$GEN" "$T/r-txt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"

# One R per library package: its own R.txt names, the values aapt gave them.
for d in $main_dirs; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && cat "$d/R.txt" >> "$T/r-txt/lib-$pkg.txt"
done
for f in "$T"/r-txt/lib-*.txt; do
  [ -e "$f" ] || continue
  pkg=$(basename "$f" .txt); pkg=${pkg#lib-}
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; arr[$2 " " $3] = ($1 == "int[]"); next }
    { k = $2 " " $3; if (k in seen || !(k in val)) next; seen[k] = 1; types[$2] = 1; n[$2]++; name[$2, n[$2]] = $3 }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) {
        print "  public static final class " t " {"
        for (i = 1; i <= n[t]; i++) {
          k = t " " name[t, i]
          if (arr[k]) print "    public static final int[] " name[t, i] " = " val[k] ";"
          else print "    public static final int " name[t, i] " = " val[k] ";"
        }
        print "  }"
      }
      print "}"
    }' "$T/r-txt/R.txt" "$f" > "$out"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.callanix.weather
PROPS
