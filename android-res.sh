#!/usr/bin/env bash
# Build step (pom.xml, initialize): unpacks the AndroidX AARs that Maven copied to $1/aars, puts
# their classes into target/classes, compiles the app's and their resources with Debian's aapt
# (R classes and $1/resources.ap_), writes Robolectric's test_config.properties, and makes the
# key store of the stubs/ speed-test server (its certificate is the run's trust store).
set -e
out=$(realpath -m "$1"); target=$(realpath -m "$2")
classes=$target/classes; tests=$target/test-classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$tests/com/android/tools" "$gen" "$target/tmp"
res_args=(); pkgs=()
for aar in "$out"/aars/*.aar; do
  dir=$out/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && jar xf "$j" && rm -rf META-INF); fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 takes neither <id name=...> nor a format on a declare-styleable's android: attr.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e '/<declare-styleable/,/<\/declare-styleable/ s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e '/<declare-styleable/,/<\/declare-styleable/ s/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Test-only AARs (androidx.test's, from Robolectric): their classes go to target/test-classes.
for aar in "$out"/test-aars/*.aar; do
  if [ ! -f "$out/aars/$(basename "$aar")" ]; then
    (cd "$tests" && jar xf "$aar" classes.jar && jar xf classes.jar && rm -rf classes.jar META-INF)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$out/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" \
  com.technicalhub.tool.internet.speedtest.check.wifi.meter > "$tests/com/android/tools/test_config.properties"
if [ ! -f "$out/speedtest-server.p12" ]; then
  keytool -genkeypair -alias speedtest -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore "$out/speedtest-server.p12" \
    -storepass changeit -keypass changeit
fi
