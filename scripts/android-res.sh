#!/usr/bin/env bash
# Android part of the Maven build (called by the pom in generate-sources, from the project root).
# Unpacks every AAR listed in <build dir>/aars.txt (classes into target/classes, so they are on the
# compile and test class paths), jetifies the SmartRefresh AARs, patches what aapt v1 rejects in
# aapt2-built resources, runs aapt over src/main/res and every AAR's res (R for the app and for each
# library package) and tells Robolectric where the manifest and the resources are.
# Usage: android-res.sh <build dir> <jetifier class path>
set -euo pipefail
out=$1 jcp=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] ||
  { echo "android-res: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
aar=$out/aar
mkdir -p "$out/classes" "$out/r" "$aar"

# Unpack only when the AAR list or this script changed since the last run.
stamp=$(cat "$out/aars.txt"; cksum < "$0")
if [ "$stamp" != "$(cat "$out/classes/.aars" 2>/dev/null)" ]; then
  rm -rf "${aar:?}"/*
  jet=()
  while IFS= read -r f; do
    case "${f##*/}" in refresh-*) jet+=("$f" "$aar/${f##*/}") ;; esac
  done < "$out/aars.txt"
  if [ ${#jet[@]} -gt 0 ]; then
    # SmartRefresh 2.0.5 is built on the support library: rewrite it to AndroidX.
    cat > "$aar/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] a) {
        Set<FileMapping> m = new HashSet<>();
        for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null).transform2(m, true, false);
    }
}
EOF
    java -cp "$jcp" "$aar/Jetify.java" "${jet[@]}"
  fi
  while IFS= read -r f; do
    [ -n "$f" ] || continue
    n=${f##*/}; n=${n%.aar}
    [ -f "$aar/$n.aar" ] && f=$aar/$n.aar
    d=$aar/$n
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"
    done
    [ -d "$d/res" ] || continue
    # aapt v1: <id name="x"/> is <item type="id" name="x"/>; no format on android: attrs.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    # aapt v1: an @id/x used before its @+id/x in a layout is an error.
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#"@+id/android:#"@id/android:#g' {} +
  done < "$out/aars.txt"
  rm -f "$out/classes/META-INF/MANIFEST.MF"
  printf '%s\n' "$stamp" > "$out/classes/.aars"
fi

res=() pk=()
for d in "$aar"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pk[@]}" | sort -u | grep -vx com.brinorel.stockpick | paste -sd: -)

tmp=$out/r.tmp
rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$fw" --extra-packages "$extra" -J "$tmp" -F "$out/resources.ap_"
# Replace an R.java only when it changed, so the compiler does not rebuild everything each time.
(cd "$tmp" && find . -name R.java) | while IFS= read -r r; do
  cmp -s "$tmp/$r" "$out/r/$r" || { mkdir -p "$(dirname "$out/r/$r")"; cp "$tmp/$r" "$out/r/$r"; }
done
rm -rf "$tmp"

# Robolectric 4.18 reads these three keys.
t=$out/test-classes/com/android/tools
mkdir -p "$t"
cat > "$t/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.brinorel.stockpick
EOF
