#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies put the
# .aar files into target/aars (compile/runtime) and target/test-aars (test-only).
#   $1 = target dir, $2 = framework-res.apk (aapt's replacement for android.jar)
# 1) explodes every aar; its classes.jar (+ libs/*.jar) goes into target/classes (test-only: target/test-classes)
# 2) links every file of src/main/java that tools/excluded-sources.txt does not name into target/included-sources
#    (the one source dir both kotlinc and javac compile)
# 3) runs Debian aapt over app res + every aar's res -> R.java (app + library packages) and target/resources.ap_
set -euo pipefail
T=$1; FW=$2
X="$T/exploded-aars"
rm -rf "$T/classes" "$T/test-classes"  # no stale class of an excluded source may satisfy a reference
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$X"

explode() { # $1 = dir with .aar files, $2 = destination class dir
  local a d j
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="$X/$(basename "$a" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
I="$T/included-sources"
rm -rf "$I"; mkdir -p "$I"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | comm -23 - <(grep -v '^#' tools/excluded-sources.txt | sed '/^$/d' | sort) \
  | while read -r f; do mkdir -p "$I/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$I/$f"; done

rm -rf "$X"; mkdir -p "$X"
explode "$T/aars" "$T/classes"
mkdir -p "$X/test"; X="$X/test" explode "$T/test-aars" "$T/test-classes"

# Normalise aar res for aapt v1 (the libraries were built with aapt2, which is more lenient):
#  - values: <id name="x"/>  ->  <item type="id" name="x"/>
#  - values: <attr format=".." name="android:foo"/> inside declare-styleable -> drop the format (redefinition error)
#  - layouts: @id/x references to ids declared later / elsewhere -> @+id/x
find "$T/exploded-aars" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$T/exploded-aars" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#"@id/#"@+id/#g'

# BuildConfig of the app, as the Android build writes it (the code reads BUILD_TYPE)
mkdir -p "$T/generated-sources/r/com/fenvidor/netsfere"
cat > "$T/generated-sources/r/com/fenvidor/netsfere/BuildConfig.java" <<'JAVA'
package com.fenvidor.netsfere;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
}
JAVA

RES=(-S src/main/res)
PKGS=()
for d in "$T"/exploded-aars/*/; do
  [ -f "${d}AndroidManifest.xml" ] || continue
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  # a library needs its own R class only if it references resources (non-empty R.txt)
  if [ -s "${d}R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
PKGS+=(com.branovex.polarisviewersdk com.branovex.polariswidget)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

set -x
aapt package -f -m --auto-add-overlay \
  --min-sdk-version 26 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml \
  -I "$FW" \
  "${RES[@]}" \
  "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
