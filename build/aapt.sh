#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path, and runs Debian's aapt over the app's and the
# libraries' resources: R.java for the app package, for build/r-packages.txt and for every library
# package, plus target/app.ap_ and the Robolectric test config.
# Usage: bash build/aapt.sh <target-dir> <app-package> <framework-res.apk>
set -euo pipefail
T=$1; PKG=$2; FW=$3
B=$(cd "$(dirname "$0")" && pwd); ROOT=$(dirname "$B")
X=$T/aar/x; COMPAT=$T/aar/compat-res
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$COMPAT/values"

# aapt 1 cannot read some aapt2-era library resources: rewrite them once, right after unzip.
normalize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar"/>#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's# android:lStar="[^"]*"##g'
}

unpack() { # <aar> <classes-dir>
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  if [ ! -f "$X/$name/.done" ]; then
    rm -rf "${X:?}/$name"; mkdir -p "$X/$name"
    unzip -q -o "$aar" -d "$X/$name" 2>/dev/null || true
    normalize_res "$X/$name/res"
    bash "$B/relocate.sh" --res "$X/$name"
    touch "$X/$name/.done"
  fi
  for j in "$X/$name/classes.jar" "$X/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  echo "$name"
}

IFS=: read -r -a MAIN <<< "$(cat "$T/aar/main.txt" 2>/dev/null)"
IFS=: read -r -a ALL <<< "$(cat "$T/aar/all.txt" 2>/dev/null)"
RES=(); PKGS=(); MANIFESTS=()
for a in "${MAIN[@]}"; do
  [ -n "$a" ] || continue
  n=$(unpack "$a" "$T/classes")
  MANIFESTS+=("$X/$n/AndroidManifest.xml")
  [ -d "$X/$n/res" ] && RES+=(-S "$X/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
for a in "${ALL[@]}"; do
  [ -n "$a" ] || continue
  case ":$(cat "$T/aar/main.txt"):" in *":$a:"*) continue;; esac
  unpack "$a" "$T/test-classes" >/dev/null
done

cat > "$COMPAT/values/aapt1_compat.xml" <<'EOF'
<?xml version="1.0" encoding="utf-8"?>
<resources><attr name="android_lStar" format="float"/></resources>
EOF
while read -r p; do [ -n "$p" ] && PKGS+=("$p"); done < <(grep -v '^#' "$B/r-packages.txt" || true)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")

cp "$ROOT/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"
# The libraries' manifests are not merged: the androidx.startup provider that they declare, with the
# initializers each hands it (the process lifecycle among them), is added to the app's manifest here
# (aapt packs this manifest: Robolectric reads the components from the packed one).
python3 - "$T/AndroidManifest.xml" "$PKG" "${MANIFESTS[@]}" <<'EOF'
import re, sys
out, pkg, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
names = []
for f in libs:
    m = re.search(r'<provider[^>]*?"androidx\.startup\.InitializationProvider".*?(?:</provider>|/>)', open(f).read(), re.S)
    names += [n for n in re.findall(r'<meta-data\s+android:name="([^"]+)"', m.group(0) if m else "") if n not in names]
app = open(out).read()
if names and "androidx.startup.InitializationProvider" not in app:
    meta = "".join('\n            <meta-data android:name="%s" android:value="androidx.startup"/>' % n for n in names)
    app = app.replace("</application>", '    <provider android:name="androidx.startup.InitializationProvider"'
                      ' android:authorities="%s.androidx-startup" android:exported="false">%s\n        </provider>\n    </application>'
                      % (pkg, meta), 1)
    open(out, "w").write(app)
EOF

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$T/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}" -S "$COMPAT" \
  "${ASSETS[@]}" -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
EOF
