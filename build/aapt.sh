#!/usr/bin/env bash
# Explodes each AAR that Maven copied into target/dependency/<scope>/ into target/aar/<scope>/<name>/,
# then makes R (for this app and every AAR's package) in $1 and target/resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
gen="$1"
rm -rf target/aar "$gen"
mkdir -p "$gen"
res=() packages=()
for aar in target/dependency/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir="target/aar/$scope/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    if [ "$scope" = compile ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" -F target/resources.ap_
