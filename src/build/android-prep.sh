#!/usr/bin/env bash
# Android build step, run by Maven (exec-maven-plugin, phase generate-sources).
#
# maven-dependency-plugin:build-classpath has just written the resolved AARs
# (direct + transitive, as files in the local Maven repository) to
#   target/aars/main.classpath   compile + runtime scope
#   target/aars/test.classpath   test scope (androidx.test:monitor, ...)
# This script
#  1. explodes each AAR into target/aars/<scope>/<name>/ and unzips its
#     classes.jar + libs/*.jar into target/classes (test scope:
#     target/test-classes), which puts them on the compile and test class path;
#  2. rewrites the few aapt2-only constructs in AAR res/ that aapt 1 rejects;
#  3. runs Debian's aapt over the app's res/ plus every AAR's res/ and writes
#       target/generated-sources/aapt/**/R.java  R of the app + of every library package
#       target/resources.ap_                     binary resources + manifest for Robolectric
#       target/R.txt                             symbol list (for reference)
# It does nothing when its inputs are unchanged since the last run.
#
# Usage: android-prep.sh <basedir> <target-dir> <framework-res.apk> [aapt]
set -euo pipefail

base=$1
target=$2
framework=$3
aapt=${4:-aapt}

aars=$target/aars
gen=$target/generated-sources/aapt
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
stamp=$aars/.inputs.sha1

command -v "$aapt" >/dev/null || { echo "android-prep: '$aapt' not found: run ./install-build-deps.sh" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prep: $framework not found: run ./install-build-deps.sh" >&2; exit 1; }

aar_list() { tr ':' '\n' < "$aars/$1.classpath" | grep -v '^$' || true; }

# --- up-to-date check --------------------------------------------------------
inputs_hash() {
  {
    aar_list main; aar_list test
    cat "$0" "$manifest"
    for d in "$res" "$assets"; do
      if [ -d "$d" ]; then find "$d" -type f | LC_ALL=C sort | xargs -r sha1sum; fi
    done
  } | sha1sum | cut -d' ' -f1
}
hash=$(inputs_hash)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$hash" ] && [ -f "$target/resources.ap_" ] \
   && [ -d "$gen" ] && [ -d "$target/classes/androidx" ]; then
  echo "android-prep: up to date"
  exit 0
fi
rm -f "$stamp"

# --- 1+2. explode AARs, put their classes on the class path -------------------
# aapt2-only forms that aapt 1 rejects, rewritten in the exploded copies:
#   <id name="x"/>                       -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>  -> <attr name="android:x"/>
#        (aapt 1: 'Attribute "android:x" has already been defined')
#   "@id/x" in layouts and other xml     -> "@+id/x"
#        (aapt 1 cannot use an id before the file that declares it)
aapt1_compat() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id([[:space:]])#<item type="id"\1#g' -e 's#</id>#</item>#g' \
    -e 's#<attr([[:space:]]+)format="[^"]*"([[:space:]]+name="android:)#<attr\1\2#g' \
    -e 's#<attr([[:space:]]+name="android:[^"]*")[[:space:]]+format="[^"]*"#<attr\1#g'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

explode() { # <scope> <classes dest>
  local scope=$1 dest=$2 aar dir jar
  rm -rf "${aars:?}/$scope"
  mkdir -p "$aars/$scope" "$dest"
  while IFS= read -r aar; do
    dir=$aars/$scope/$(basename "$aar" .aar)
    while [ -e "$dir" ]; do dir=$dir-dup; done
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -q -o "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ]; then aapt1_compat "$dir/res"; fi
  done < <(aar_list "$scope")
  rm -f "$dest/META-INF/MANIFEST.MF"
}

explode main "$target/classes"
explode test "$target/test-classes"

# --- 3. aapt ------------------------------------------------------------------
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(manifest_package "$manifest")

# -S order: the app's res/ first (it wins over library values), then the AARs. The app's res/ goes
# through the same aapt 1 rewrites as the AARs', on a copy.
rm -rf "$aars/app-res"
cp -r "$res" "$aars/app-res"
aapt1_compat "$aars/app-res"
res_args=(-S "$aars/app-res")
pkgs=()
for dir in "$aars"/main/*/; do
  dir=${dir%/}
  has_res=false
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    has_res=true
  fi
  # an R class for each library that has resources or an R.txt (like the Gradle plugin)
  if $has_res || [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
# the app's own library modules (com.ym.ymbasic) share the app's res/ and get an R of their own
extra=$extra:com.ym.ymbasic

asset_args=()
if [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

rm -rf "$gen"
mkdir -p "$gen"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_" \
  --output-text-symbols "$target"

echo "$hash" > "$stamp"
echo "android-prep: $(aar_list main | wc -l) AARs (+$(aar_list test | wc -l) test), R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"
