#!/usr/bin/env bash
# Compile the app's resources together with those of every unpacked AAR, using Debian's aapt (v1).
#   aapt-res.sh MANIFEST APP_RES_DIR AAR_DIR ANDROID_INCLUDE OUT_DIR SOURCES_DIR
# MANIFEST         the app's AndroidManifest.xml (its package= is the app's R package)
# APP_RES_DIR      the app's res/ (highest priority)
# AAR_DIR          one sub-folder per unpacked AAR (res/, AndroidManifest.xml, R.txt)
# ANDROID_INCLUDE  what aapt links against (-I): the android-all-14 jar (API 34) or
#                  /usr/share/android-framework-res/framework-res.apk (API 29, see README)
# (assets: src/main/assets next to APP_RES_DIR and the AARs' assets/ are packed into the apk)
# OUT_DIR          gets r/ (R.java of the app package and of every library package whose code
#                  reads its own R, written by RGen.java from R.txt), resources.ap_ (for
#                  Robolectric) and R.txt, and binding/ (view binding classes of the layouts)
# SOURCES_DIR      the app's sources: which package each view binding class is imported from
#
# aapt v1 knows no res/navigation type: the app's navigation graphs are compiled as xml
# resources (a copy of the app's res with navigation*/ -> xml*/ and @navigation/ -> @xml/),
# and R.navigation is added to the app's R.java (RGen.java) with the same ids as R.xml.
set -euo pipefail
MANIFEST=$1; APP_RES=$2; AAR_DIR=$3; ANDROID=$4; OUT=$5; SOURCES=$6
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
rm -rf "$OUT/r" "$OUT/res-app" "$OUT/binding"; mkdir -p "$OUT/r" "$OUT/binding"

# 1. the app's res, with navigation graphs turned into xml resources
cp -r "$APP_RES" "$OUT/res-app"
navs=()
for nd in "$OUT"/res-app/navigation*; do
  [ -d "$nd" ] || continue
  xd="$OUT/res-app/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#navs[@]} -gt 0 ]; then
  find "$OUT/res-app" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fi

# 2. library res folders (copied, then made aapt-v1-friendly by AarResFix.java), and the
#    library packages that need an R class (those whose AAR R.txt lists symbols)
rm -rf "$OUT/res-libs"; mkdir -p "$OUT/res-libs"
res=(-S "$OUT/res-app"); libs=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$OUT/res-libs/${d##*/}"
    res+=(-S "$OUT/res-libs/${d##*/}")
  fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then libs+=("$p=$d/R.txt"); fi
  fi
done
# AAPT_MAX_API=29 (only with framework-res.apk): drop library res folders qualified -v30 and up,
# whose attributes (android:lStar, windowSplashScreen*, system colours) API 29 lacks
if [ -n "${AAPT_MAX_API:-}" ]; then
  find "$OUT/res-libs" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v[0-9]+$' | while read -r q; do
    v=${q##*-v}; if [ "$v" -gt "$AAPT_MAX_API" ]; then rm -rf "$q"; fi
  done
  # androidx.core declares <attr name="android:lStar"/> (API 31) in an unqualified styleable:
  # drop it; RGen.java then points ColorStateListItem_android_lStar at ColorStateListItem_lStar
  find "$OUT/res-libs" -path '*/values/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
fi
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
"$JAVA" "$(dirname "$0")/AarResFix.java" "$OUT/res-app" "$OUT"/res-libs/*

# 3. assets: the AARs' then the app's (src/main/assets beside res/, app wins) go into the apk
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for d in "$AAR_DIR"/*/assets "$(dirname "$APP_RES")/assets"; do
  if [ -d "$d" ]; then cp -r "$d/." "$OUT/assets/"; fi
done
assets=(); if [ -n "$(ls -A "$OUT/assets")" ]; then assets=(-A "$OUT/assets"); fi

# 4. aapt: resources.ap_ + R.txt (its own R.java goes to aapt-r/ and is not used)
rm -rf "$OUT/aapt-r" "$OUT/R.txt"; mkdir -p "$OUT/aapt-r"
rc=0
aapt package -f --auto-add-overlay \
  -M "$MANIFEST" -I "$ANDROID" "${res[@]}" "${assets[@]}" \
  -J "$OUT/aapt-r" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || rc=$?
# play-services-base has drawable-watch-v20 overlays without a base: harmless notes
grep -v '^nothing matches overlay file' "$OUT/aapt.log" >&2 || true
[ $rc -eq 0 ] || { echo "aapt failed (exit $rc), see $OUT/aapt.log" >&2; exit $rc; }

# 5. R.java for the app (all symbols, + R.navigation) and for each library package (its symbols)
NAVS=$(IFS=,; echo "${navs[*]:--}")
"$JAVA" "$(dirname "$0")/RGen.java" "$OUT/R.txt" "$APP_PKG" "$OUT/r" "$NAVS" "${libs[@]}"

# 6. view binding classes of the app's layouts
"$JAVA" "$(dirname "$0")/ViewBindingGen.java" "$OUT/res-app" "$APP_PKG" "$SOURCES" "$OUT/binding"
