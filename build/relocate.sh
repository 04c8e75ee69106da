#!/usr/bin/env bash
# Relocates served libraries to the renamed package prefixes that the sources import
# (README convention 2), and extracts the relocated classes into <target>/classes.
#
#   bash build/relocate.sh <target-dir> <classpath-file>
#       <classpath-file>: ':'-separated jar/aar paths (maven-dependency-plugin:build-classpath,
#       includeScope=test, so that org.ow2.asm:asm-commons, the rewriting tool, is listed too).
#       Jars are picked by file name (table below); each is relocated with ASM's ClassRemapper.
#       Classes outside the renamed packages are not copied (the plain jar is on the class path).
#       Class names in string constants and META-INF/services are rewritten too; references
#       to resource classes (<pkg>.R, <pkg>.R$id ...) keep their package, because aapt writes
#       R for the package named in the AAR manifest.
#       Re-runs are skipped while the inputs, this script and the output files are unchanged.
#
#   bash build/relocate.sh --res <unzipped-aar-dir>...
#       Rewrites the class names of the same table inside res/**/*.xml (custom views in
#       ExoPlayer's layouts), in place. Call it from aapt.sh right after an AAR is unzipped.
set -euo pipefail

# file-name pattern (ERE), a space, from=to,... (dotted package prefixes)
RULES=(
  '^rxjava-2\..*\.jar$ io.reactivex=com.renvivel.thirdparty.io.reactivex'
  '^rxandroid-2\..*\.aar$ io.reactivex=com.renvivel.thirdparty.io.reactivex'
  '^(guava|failureaccess)-[0-9].*\.jar$ com.google.common=com.renvivel.thirdparty.com.google.common,com.google.thirdparty=com.renvivel.thirdparty.com.google.thirdparty'
  '^gson-[0-9].*\.jar$ com.google.gson=com.zendevia.gson'
  '^exoplayer-[a-z]+-[0-9].*\.aar$ com.google.android.exoplayer2=com.zendevia.android.exoplayer2'
)

if [ "${1:-}" = "--res" ]; then
  shift
  for dir in "$@"; do
    [ -d "$dir/res" ] || continue
    for entry in "${RULES[@]}"; do
      IFS=',' read -ra pairs <<< "${entry#* }"
      for p in "${pairs[@]}"; do
        from=${p%%=*} to=${p#*=}
        grep -rlZF --include='*.xml' "$from." "$dir/res" 2>/dev/null \
          | xargs -0 -r sed -i "s/\\(^\\|[^A-Za-z0-9_.]\\)${from//./\\.}\\./\\1$to./g" || true
      done
    done
  done
  exit 0
fi

[ $# -eq 2 ] || { echo "usage: relocate.sh <target-dir> <classpath-file> | --res <dir>..." >&2; exit 2; }
target=$1 cpfile=$2
classes=$target/classes work=$target/reloc
self=${BASH_SOURCE[0]}
mkdir -p "$classes" "$work"

# Pick the inputs (one line each: path TAB rules) and the tool jars.
inputs=() toolcp=""
IFS=: read -ra cp < "$cpfile" || true
for f in "${cp[@]}"; do
  [ -n "$f" ] || continue
  name=${f##*/}
  case $name in
    asm-[0-9]*.jar|asm-commons-[0-9]*.jar|asm-tree-[0-9]*.jar) toolcp+="${toolcp:+:}$f"; continue ;;
  esac
  for entry in "${RULES[@]}"; do
    if [[ $name =~ ${entry%% *} ]]; then inputs+=("$f"$'\t'"${entry#* }"); break; fi
  done
done
[ ${#inputs[@]} -gt 0 ] || exit 0

# Up to date? Same inputs and script, stamp newer than every input, every output file present.
stamp=$work/stamp list=$work/files.txt
sig=$( { cat "$self"; printf '%s\n' "${inputs[@]}"; } | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ -f "$list" ] && [ "$(cat "$stamp")" = "$sig" ]; then
  fresh=1
  for i in "${inputs[@]}"; do [ "$stamp" -nt "${i%%$'\t'*}" ] || { fresh=0; break; }; done
  if [ $fresh = 1 ]; then
    while IFS= read -r rel; do [ -e "$classes/$rel" ] || { fresh=0; break; }; done < "$list"
  fi
  [ $fresh = 0 ] || exit 0
fi

case ":$toolcp" in *:*asm-commons-*) ;; *)
  echo "relocate.sh: org.ow2.asm:asm-commons is not in $cpfile (declare it, scope test, and use includeScope=test)" >&2
  exit 1 ;;
esac

# The tool: a small Java program over ASM's ClassRemapper, compiled once per script version.
tool=$work/tool
if [ ! -f "$tool/Reloc.class" ] || [ "$self" -nt "$tool/Reloc.class" ] || [ "$(cat "$tool/cp" 2>/dev/null)" != "$toolcp" ]; then
  rm -rf "$tool" && mkdir -p "$tool"
  cat > "$tool/Reloc.java" <<'JAVA'
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** args: outDir listFile; stdin: lines "jarOrAar TAB from=to,from=to" (dotted prefixes). */
public class Reloc {
  static final class Rules extends Remapper {
    final String[][] slash, dot;
    Rules(String spec) {
      String[] ps = spec.split(",");
      slash = new String[ps.length][]; dot = new String[ps.length][];
      for (int i = 0; i < ps.length; i++) {
        String[] ft = ps[i].split("=", 2);
        dot[i] = new String[] {ft[0] + ".", ft[1] + "."};
        slash[i] = new String[] {ft[0].replace('.', '/') + "/", ft[1].replace('.', '/') + "/"};
      }
    }
    static boolean isR(String name, char sep) {
      String simple = name.substring(name.lastIndexOf(sep) + 1);
      return simple.equals("R") || simple.startsWith("R$");
    }
    static String apply(String s, String[][] rules, char sep) {
      if (s == null) return null;
      for (String[] r : rules)
        if (s.startsWith(r[0])) return isR(s, sep) ? s : r[1] + s.substring(r[0].length());
      return s;
    }
    @Override public String map(String internalName) { return apply(internalName, slash, '/'); }
    String mapPath(String p) { return apply(p, slash, '/'); }
    String mapString(String s) {
      String r = apply(s, dot, '.');
      return r != s ? r : apply(s, slash, '/');
    }
    @Override public Object mapValue(Object v) {
      return v instanceof String ? mapString((String) v) : super.mapValue(v);
    }
  }

  public static void main(String[] args) throws Exception {
    Path out = Paths.get(args[0]);
    List<String> written = new ArrayList<>();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.isEmpty()) continue;
      String[] parts = line.split("\t", 2);
      Rules rules = new Rules(parts[1]);
      if (parts[0].endsWith(".aar")) {
        try (ZipInputStream aar = new ZipInputStream(new FileInputStream(parts[0]))) {
          for (ZipEntry e; (e = aar.getNextEntry()) != null; )
            if (e.getName().equals("classes.jar")) relocate(new ZipInputStream(aar), rules, out, written);
        }
      } else {
        try (ZipInputStream jar = new ZipInputStream(new FileInputStream(parts[0]))) {
          relocate(jar, rules, out, written);
        }
      }
    }
    Files.write(Paths.get(args[1]), written, StandardCharsets.UTF_8);
  }

  static void relocate(ZipInputStream jar, Rules rules, Path out, List<String> written) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.endsWith("module-info.class")) continue;
      byte[] data = jar.readAllBytes();
      String target;
      if (name.startsWith("META-INF/services/")) {
        String svc = name.substring("META-INF/services/".length());
        String mapped = rules.mapString(svc);
        StringBuilder sb = new StringBuilder();
        boolean changed = !mapped.equals(svc);
        for (String l : new String(data, StandardCharsets.UTF_8).split("\n")) {
          String t = l.trim(), m = rules.mapString(t);
          if (!m.equals(t)) changed = true;
          sb.append(m).append('\n');
        }
        if (!changed) continue;
        target = "META-INF/services/" + mapped;
        data = sb.toString().getBytes(StandardCharsets.UTF_8);
      } else if (name.startsWith("META-INF/")) {
        continue;
      } else {
        target = rules.mapPath(name);
        if (target.equals(name)) continue; // outside the renamed packages: the plain jar has it
        if (name.endsWith(".class")) {
          ClassReader cr = new ClassReader(data);
          ClassWriter cw = new ClassWriter(0);
          cr.accept(new ClassRemapper(cw, rules), 0);
          data = cw.toByteArray();
        }
      }
      Path p = out.resolve(target);
      Files.createDirectories(p.getParent());
      Files.write(p, data);
      written.add(target);
    }
  }
}
JAVA
  javac -nowarn -encoding UTF-8 -d "$tool" -cp "$toolcp" "$tool/Reloc.java" 2>"$tool/javac.log" \
    || { cat "$tool/javac.log" >&2; exit 1; }
  printf '%s' "$toolcp" > "$tool/cp"
fi

# Remove what an earlier run wrote (versions may have changed), then relocate everything at once.
[ ! -f "$list" ] || sed "s|^|$classes/|" "$list" | xargs -r -d '\n' rm -f
rm -f "$stamp"
printf '%s\n' "${inputs[@]}" | java -cp "$tool:$toolcp" Reloc "$classes" "$list"
printf '%s' "$sig" > "$stamp"
