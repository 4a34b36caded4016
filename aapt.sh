#!/bin/bash
# Resource step of the build (called by pom.xml): unpacks the AARs, puts their classes on the class path,
# and makes R and the resource package with Debian's aapt v1 from src/main/res and every library's res.
set -e
cd "$(dirname "$0")"
B=$1
APP=com.rallanix.gamatkafff
mkdir -p "$B/aars" "$B/classes" "$B/generated-sources/r"
S=(); P=()
for a in "$B"/aar-files/*.aar; do
  d="$B/aars/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/classes" -x "META-INF/*" >/dev/null 2>&1; done
    # aapt v1 reads neither aapt2's <id/> tags, nor format on android: attrs, nor forward @id/ references
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} + 2>/dev/null || true
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$B/generated-sources/r" -F "$B/resources.ap_"
# aapt v1 writes the app's whole R once per library package: the library R classes inherit the app's instead
python3 - "$B/generated-sources/r" "$APP" <<'PY'
import os, re, sys
root, app = sys.argv[1], sys.argv[2]
appR = os.path.join(root, *app.split('.'), 'R.java')
src = open(appR).read().replace('public static final class', 'public static class')
open(appR, 'w').write(src)
kinds = re.findall(r'public static class (\w+)', src)
for d, _, fs in os.walk(root):
    f = os.path.join(d, 'R.java')
    if 'R.java' in fs and f != appR:
        pkg = os.path.relpath(d, root).replace(os.sep, '.')
        body = ''.join(f'  public static final class {k} extends {app}.R.{k} {{}}\n' for k in kinds)
        open(f, 'w').write(f'package {pkg};\npublic final class R {{\n{body}}}\n')
PY
