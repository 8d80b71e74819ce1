#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt (Maven runs it in generate-sources):
# unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# packs src/main/res over theirs into target/app.apk, writes each library's R class from the
# final ids, checks that the hand-written R.java holds the ids aapt gave, and points
# Robolectric at the apk.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/aapt-r" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/aapt-r" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
overlays=()
for aar in "$T"/aar/*.aar; do
  d="$T/aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt1 does not read three forms that newer tools write.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  overlays+=(-S "$d/res")
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
  -I "$FRAMEWORK" -F "$T/app.apk" --output-text-symbols "$T" -J "$T/aapt-r"

# Each library's R class: its own symbols from its R.txt, with the ids that aapt gave.
for d in "$T"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -s "$d/R.txt" ] && [ -n "$pkg" ] || continue
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  awk 'NR == FNR { line[$2 " " $3] = $0; next } ($2 " " $3) in line { print line[$2 " " $3] }' \
    "$T/R.txt" "$d/R.txt" | sort -s -k2,2 | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    $2 != cls { if (cls != "") print "}"; cls = $2; print "public static final class " cls " {" }
    { value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); print "public static final " $1 " " $3 " = " value ";" }
    END { if (cls != "") print "}"; print "}" }' > "$out/R.java"
done

# The app's R is the hand-written R.java: every resource that aapt compiled must have its id.
awk 'NR == FNR { id[$2 " " $3] = $4; next }
  / class [a-z]+ \{/ { cls = $5 }
  / int [A-Za-z_0-9]+ = / { v = $6; sub(/;/, "", v); k = cls " " $4
    if ((k in id) && id[k] != v) { print "R." cls "." $4 " is " v " in R.java, aapt gave " id[k]; bad = 1 } }
  END { exit bad }' "$T/R.txt" src/main/java/com/eldero/shreekrishnachalisa/R.java

echo "android_resource_apk=$PWD/$T/app.apk" > "$T/test-classes/com/android/tools/test_config.properties"
