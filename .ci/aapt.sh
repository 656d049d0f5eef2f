#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R and the
# resource table with Debian's aapt. Called by pom.xml: aapt.sh BASEDIR TARGET FRAMEWORK_RES
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aar
mkdir -p "$target/classes" "$target/test-extra-classes" "$target/generated-sources/r"
res_args=(); packages=(me.winds.widget)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
  fi
  # Robolectric's androidx.test AARs are test dependencies: their classes go on the test class path only.
  case $(basename "$aar") in monitor-*|espresso-*) dest=$target/test-extra-classes ;; *) dest=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && unzip -qo "$jar" -x 'META-INF/*')
  done
  [ "$dest" = "$target/classes" ] || continue
  # chuck's own screens need the design library; the app uses only its JSON helper, not its res.
  case $(basename "$aar") in library-1.1.0.aar) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case $pkg in ""|androidx.coordinatorlayout) ;; *) [ -d "$dir/res" ] && packages+=("$pkg") ;; esac
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I "$framework" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
