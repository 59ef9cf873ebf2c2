#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the library AARs that maven-dependency-plugin copied to target/aar: their classes go to
#     target/classes (test-only AARs to target/test-classes), their res/ is patched for aapt v1;
#  2. compiles src/main/res with the libraries' res using Debian's aapt into target/resources.ap_
#     (the resource package Robolectric loads) and writes the app's R;
#  3. writes one R class per library package, each symbol taking its value from aapt's merged R.txt.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
aar=$target/aar
gen=$target/generated-sources/r
work=$aar/unpacked
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes" "$aar/symbols" "$aar/ids/values"

# Their res is left out of the merge: the old support library's attrs clash with androidx's.
skip_res="support-v4-22.2.0"

libres=()
for f in "$aar"/all/*.aar; do
  name=$(basename "$f" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    out=$target/test-classes
    [ -f "$aar/main/$name.aar" ] && out=$target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 does not know <id name=.../> nor a format on a redeclared android: attr
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
    fi
  fi
  [ -f "$aar/main/$name.aar" ] || continue
  [[ " $skip_res " == *" $name "* ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    libres+=(-S "$dir/res")
  fi
done

# Every id a library's R.txt lists, declared once (material's layouts name ids before declaring them)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$work"/*/R.txt 2>/dev/null | awk '$1 == "int" && $2 == "id" { print $3 }' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$aar/ids/values/lib_ids.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${libres[@]}" -S "$aar/ids" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$aar/symbols" -F "$target/resources.ap_"

# One R per library package, non-final fields as Android's own build writes them
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
for dir in "$work"/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$app" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { k = $2 " " $3
      if (!(k in val)) next
      if (!($2 in body)) types[++n] = $2
      body[$2] = body[$2] "        public static " $1 " " $3 " = " val[k] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "    public static final class " types[i] " {\n" body[types[i]] "    }"
      print "}"
    }' "$aar/symbols/R.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done
