#!/usr/bin/env bash
# Run by Maven (initialize): copies the sources that build (src/main/java less excluded-sources.txt)
# to target/java, unpacks the AARs' classes onto target/classes, and makes R and the resource
# package with Debian's aapt; writes the config that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/java && mkdir -p $T/java $T/classes $T/generated-sources/r
grep -v '^#' excluded-sources.txt | sed '/^$/d' > $T/excluded.lst
tar -C src/main/java -cf - --exclude-from=$T/excluded.lst . | tar -C $T/java -xf -
S_ARGS=(); PKGS=()
for f in $T/aar/*.aar; do d=$T/aar/$(basename "$f" .aar); [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }; done
for d in $T/aar/*/; do d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && unzip -qqo "$OLDPWD/$j" -x "META-INF/*" 2>/dev/null || true)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lorbevia.mangoshow
P
# native live-sc (SecurityUtil's cipher and signature), built for this machine
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p $T/native
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/liblive-sc.so src/main/c/live_sc.c
