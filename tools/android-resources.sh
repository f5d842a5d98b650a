#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Needs Debian's packages aapt, android-framework-res and unzip.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar/main (compile scope)
#     and target/aar/test (test-only scope, e.g. androidx.test:monitor from Robolectric);
#  2. extracts each AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes
#     for test AARs, so javac, kotlinc and surefire find them (Maven puts no AAR on a class path);
#  3. runs aapt once over the app's res/ plus every AAR's res/: R.java for the app package and for
#     every library package (--extra-packages) into target/generated-sources/r, and the resources
#     apk target/resources.ap_ that Robolectric loads (test_config.properties points at it).
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null ||
    { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] ||
  { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = folder of .aar files, $2 = where to unpack them, $3 = where their classes go
  rm -rf "$2"
  mkdir -p "$2" "$3"
  local aar d jar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
}
unpack "$out/aar/main" "$out/aar/unpacked" "$out/classes"
unpack "$out/aar/test" "$out/aar/unpacked-test" "$out/test-classes"

# -S for every AAR res/ (the app's own res/ goes first: leftmost wins); an R class for every
# library package whose classes.jar refers to R (it has res/ or a non-empty R.txt)
res=()
pkgs=()
for d in "$out"/aar/unpacked/*; do
  [ -d "$d" ] || continue
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    has_res=yes
  fi
  if [ "$has_res" = yes ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
# aapt writes Manifest.java for the permissions the manifest declares; the project keeps its own
# (com.telrerio.driver.Manifest), so the generated copy of a class the sources hold goes
(cd "$out/generated-sources/r" && find . -name Manifest.java) | while read -r m; do
  if [ -f "$base/src/main/java/$m" ]; then rm "$out/generated-sources/r/$m"; fi
done
echo "aapt: R.java for the app package and $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages, $out/resources.ap_"
