#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AARs to target/aar/main and target/aar/test.
#  1. unzips each AAR to target/aar-x/<name>/
#  2. unzips its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test),
#     which is how the AAR classes get onto javac's and surefire's class paths
#  3. runs aapt (aapt1, Debian) over src/main/res + every AAR's res/ against framework-res.apk (API 29):
#     R.java for the app packages and every AAR package -> target/generated-sources/r
#     compiled resources + manifest -> target/resources.ap_ (what Robolectric loads)
set -eu
cd "$(dirname "$0")"
T=target
APP_PKGS="net.fenvozo.android.station.app:cc.axter.android.widget.title"   # extra R packages: the second app package, the title stand-in
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

res_dirs=()
stub_res=(); for r in stubs/*/res; do [ -d "$r" ] && stub_res+=("$r"); done
pkgs=$APP_PKGS
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -f $d/.done ] || [ "$aar" -nt $d/.done ]; then
      rm -rf $d && mkdir -p $d && unzip -q -o "$aar" -d $d
      # aapt1 fixes: it knows no <id name=".."/> shorthand, and rejects a format="" on android: attrs
      grep -rlE '<id name=|format="[^"]*" name="android:' $d/res 2>/dev/null | xargs -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
      # AARs still built on the old support library (SmartRefreshLayout 2.x): rewrite to androidx
      if unzip -p $d/classes.jar | grep -aqE 'android/support/(annotation|design|v7|v4/(view|widget|content|app/Fragment))'; then
        unzip -q -o $d/classes.jar -d $d/jetified && java tools/Jetify.java $d/jetified
      fi
      touch $d/.done
    fi
    # every build (cheap): the AAR's classes onto the class path
    if [ -d $d/jetified ]; then cp -rp $d/jetified/. $out/
    elif [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $out; fi
    for j in $d/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d $out; fi; done
    [ $scope = main ] || continue
    # only AARs with resources get an R class (code in AARs without res/ has no R references)
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
      res_dirs+=($d/res)
      p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
      pkgs="$pkgs:$p"
    fi
  done
done

stamp=$T/generated-sources/r/.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res "${stub_res[@]}" src/main/AndroidManifest.xml $T/aar -newer $stamp -print -quit)" ]; then
  exit 0   # resources unchanged
fi
# aapt1 has no "navigation" resource type: stage the app's res with navigation/ moved to xml/
# (@navigation/ refs rewritten), then give every R class a "navigation" class with those ids.
rm -rf $T/res-app && cp -r src/main/res $T/res-app
for r in "${stub_res[@]}"; do cp -rn "$r"/. $T/res-app/; done
navs=()
if [ -d $T/res-app/navigation ]; then
  mkdir -p $T/res-app/xml
  for f in $T/res-app/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" $T/res-app/xml/; done
  rmdir $T/res-app/navigation
  grep -rl '@navigation/' $T/res-app | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt1 resolves @id/x only if x is already declared: declare every @+id of every res dir up front
mkdir -p $T/res-ids/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' $T/res-app "${res_dirs[@]}" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/res-ids/values/ids.xml
res_args=(); for r in $T/res-app "${res_dirs[@]}" $T/res-ids; do res_args+=(-S $r); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
rc=0
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1 || rc=$?
grep -v 'libpng warning' $T/aapt.log >&2 || true
[ $rc = 0 ] || { echo "aapt failed ($rc)" >&2; exit $rc; }
if [ ${#navs[@]} -gt 0 ]; then
  for r in $(find $T/generated-sources/r -name R.java); do
    awk -v names="${navs[*]}" 'BEGIN{n=split(names,a," "); for(i=1;i<=n;i++) want[a[i]]=1}
      /public static final class /{cls=$5}
      cls=="xml" && /public static final int /{x=$5; sub(/=.*/,"",x); if(x in want) nav=nav $0 "\n"}
      {lines[NR]=$0}
      END{for(i=1;i<NR;i++) print lines[i]; printf "    public static final class navigation {\n%s    }\n", nav; print lines[NR]}' \
      "$r" > "$r.tmp" && mv "$r.tmp" "$r"
  done
fi
touch $stamp
