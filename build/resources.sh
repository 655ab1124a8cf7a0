#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that pom.xml copied to
# target/aar, puts their classes into target/classes, compiles and links every resource with
# Debian's aapt2 into target/app.ap_, writes an R class for each library package from its R.txt
# with the final ids, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $target/unpacked $target/flat $target/classes $target/generated-sources/r
links=()
for aar in $target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d $target/classes 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # Debian's framework-res.apk is Android 10's: the folders for later versions go.
      rm -rf "$dir"/res/*-v3[0-9]*
      # Debian's aapt2 predates <macro>: each @macro/ use takes the macro's value. android:lStar
      # (Android 12) becomes an attribute of the app's, so that core's styleable keeps its name.
      values="$dir/res/values/values.xml"
      if [ -f "$values" ]; then
        perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' "$values" > "$dir/macros.tsv"
        grep -rl '@macro/\|<macro \|"android:lStar"' "$dir/res" | xargs -r perl -i -pe '
          BEGIN { open(M, "<", "'"$dir/macros.tsv"'"); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
          s/^\s*<macro name="[^"]+">[^<]*<\/macro>\s*\n//; s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g;
          s/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' || true
      fi
    fi
  fi
  if [ -d "$dir/res" ]; then
    [ -f $target/flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $target/flat/$name.zip
    links+=(-R $target/flat/$name.zip)
  fi
done
aapt2 compile --dir src/main/res -o $target/flat/app.zip
aapt2 link -o $target/app.ap_ -I $framework --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay "${links[@]}" -R $target/flat/app.zip --output-text-symbols $target/R.txt

# One R class a library, with its R.txt names and the values that the link gave them.
rm -rf $target/generated-sources/r/*
for dir in $target/unpacked/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
  out=$target/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (!(key in line)) next; split(line[key], f, " ");
      v = line[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if (f[1] == "int[]") v = "{ " substr(v, index(v, "{") + 1)
      body[$2] = body[$2] "    public static final " f[1] " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
      for (type in body) printf "  public static final class %s {\n%s  }\n", type, body[type]
      print "}" }' $target/R.txt "$dir/R.txt" > "$out/R.java"
done

mkdir -p $target/classes/com/android/tools
cat > $target/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/app.ap_
android_custom_package=com.melritra.birdsfree
PROPS
