// Runs in generate-sources through gmavenplus-plugin (bound variables: project, session, log).
//  0. copies src/main/java into target/src-main (the pom's sourceDirectory, compiled by kotlinc
//     and javac), leaving out the files named by the pom property build.excludes (one path or
//     glob per line, relative to src/main/java); -Pall / -Pall-java / -Pall-kotlin ignore it for
//     all / .java / .kt files. Adds each stubs/libs/<lib>/ folder as a source root.
//  1. every resolved dependency of type "aar": unzip classes.jar / res / assets / AndroidManifest.xml into
//     target/aar/<g>-<a>-<v>/, then point the Maven artifact at classes.jar and give it a
//     classpath-enabled handler, so kotlinc, javac and surefire all see it as a plain jar;
//  2. rewrite the AAR res/ into something Debian's aapt v1 accepts (see sanitize below);
//  3. aapt package: R.java (final ids) for the app package and the extra packages, plus
//     target/robolectric/resources.ap_ for Robolectric's binary resources mode, holding the app's
//     assets and the AARs' (as AGP merges them: libraries read their own, e.g. the date picker's font);
//  4. one trimmed R.java per AAR package (only the symbols listed in that AAR's R.txt, with the
//     ids from the app's R.txt), as AGP does; a full R per library would be ~2 MB of source each.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def props     = project.properties
def base      = project.basedir
def target    = new File(project.build.directory)
def aarRoot   = new File(target, 'aar')
def genDir    = new File(target, 'generated-sources/r')
def apk       = new File(target, 'robolectric/resources.ap_')
def manifest  = new File(base, 'src/main/AndroidManifest.xml')
def appRes    = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')

// ---- 0. filtered source tree + stub library roots ------------------------------------------
def srcMain  = new File(base, 'src/main/java')
def filtered = new File(project.build.sourceDirectory)
def ignore   = (props['build.ignoreExcludes'] ?: 'none').trim()
def globs = (props['build.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def toRegex = { String g ->
    def sb = new StringBuilder('^')
    for (int i = 0; i < g.length(); i++) {
        char c = g.charAt(i)
        if (c == '*' as char) {
            if (i + 1 < g.length() && g.charAt(i + 1) == '*' as char) { sb << '.*'; i++; if (i + 1 < g.length() && g.charAt(i + 1) == '/' as char) i++ }
            else sb << '[^/]*'
        } else if (c == '?' as char) sb << '[^/]'
        else sb << java.util.regex.Pattern.quote(String.valueOf(c))
    }
    java.util.regex.Pattern.compile(sb.append('$').toString())
}
def literal = globs.findAll { !(it =~ /[*?]/) } as Set          // plain paths: a set lookup
def patterns = globs.findAll { it =~ /[*?]/ }.collect { [it, toRegex(it)] }
def used = new HashSet<String>()
def keep = [] as Set
int javaChanged = 0, ktChanged = 0, removed = 0
int nExcluded = 0
if (srcMain.isDirectory()) {
    srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = srcMain.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        boolean isJava = rel.endsWith('.java'), isKt = rel.endsWith('.kt')
        boolean listed = false
        if (literal.contains(rel)) { listed = true; used << rel }
        for (p in patterns) { if (p[1].matcher(rel).matches()) { listed = true; used << p[0] } }
        boolean ignored = ignore == 'all' || (ignore == 'java' && isJava) || (ignore == 'kotlin' && isKt)
        if (listed && !ignored) { nExcluded++; return }
        keep << rel
        def out = new File(filtered, rel)
        if (!out.exists() || out.length() != f.length() || out.lastModified() != f.lastModified()) {
            if (isJava) javaChanged++ else if (isKt) ktChanged++
            out.parentFile.mkdirs()
            java.nio.file.Files.copy(f.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                    java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
        }
    }
}
if (filtered.isDirectory()) {   // drop copies of files that are gone or now excluded
    filtered.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = filtered.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (!keep.contains(rel)) { f.delete(); removed++ }
    }
} else filtered.mkdirs()
// Keep incremental builds sound (kotlinc runs incrementally, javac only recompiles when a .java
// changed): a removed file may leave its .class behind -> start the classes afresh; a changed
// .java may change what Kotlin sees -> Kotlin recompiles fully; a changed .kt may change what
// Java sees -> javac recompiles fully.
def wipe = { File d -> if (d.exists()) { d.deleteDir() } }
if (removed) { wipe(new File(project.build.outputDirectory)); wipe(new File(target, 'kotlin-ic')); wipe(new File(target, 'maven-status')) }
if (javaChanged) wipe(new File(target, 'kotlin-ic'))
if (ktChanged) wipe(new File(target, 'maven-status/maven-compiler-plugin/compile'))
def unused = globs.findAll { !used.contains(it) }
if (unused) log.warn("android-prep: exclude entries matching no file: ${unused}")
log.info("android-prep: ${keep.size()} source files -> ${filtered} (${nExcluded} excluded, ignoreExcludes=${ignore}; " +
        "changed ${javaChanged} .java, ${ktChanged} .kt, removed ${removed})")
def stubLibs = new File(base, 'stubs/libs')
stubLibs.listFiles()?.findAll { it.isDirectory() }?.sort()?.each { project.addCompileSourceRoot(it.path) }
// a changed stand-in library (rare) makes the next compile a full one
def stubLines = []
if (stubLibs.isDirectory()) stubLibs.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    stubLines << "${f.path} ${f.length()} ${f.lastModified()}".toString()
}
def stubStamp = new File(target, 'stubs-libs.stamp')
def stubText = stubLines.sort().join('\n')
if (!stubStamp.isFile() || stubStamp.getText('UTF-8') != stubText) {
    wipe(new File(project.build.outputDirectory)); wipe(new File(target, 'kotlin-ic')); wipe(new File(target, 'maven-status'))
    target.mkdirs()
    stubStamp.setText(stubText, 'UTF-8')
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def n = e.name
            if (e.directory || n.contains('..')) return
            if (!(n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('assets/')
                    || (n.startsWith('libs/') && n.endsWith('.jar')))) return
            def f = new File(dest, n)
            f.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
        }
    }
}

// Jetifier (the tool AGP runs for android.enableJetifier): android.support.* -> androidx.* in an AAR
def jetify = (props['android.jetify'] ?: '').split(/[,\s]+/).findAll { it } as Set
def jetifyAar = { File inAar, File outAar ->
    def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
    def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
    // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
    //  stripSignatures, dataBindingVersion)
    def proc = companion.createProcessor3(cfg, false, false, true, false, false, (String) null)
    outAar.parentFile.mkdirs(); outAar.delete()
    proc.transform([new com.android.tools.build.jetifier.processor.FileMapping(inAar, outAar)] as Set, true)
    log.info("android-prep: jetified ${inAar.name}")
    outAar
}

// aapt v1 (Android 10 era, framework-res API 29) rejects a few things that AGP/aapt2 put into AARs.
int frameworkApi = (props['android.framework.api'] ?: '29') as int
def sanitize = { File res ->
    // resource dirs for API levels newer than the framework we compile against (values-v31 with
    // @android:color/system_*, ...) cannot be compiled: drop them, the unqualified ones remain
    res.eachDir { dir ->
        def m = dir.name =~ /-v(\d+)(?:$|-)/
        if (m.find() && (m.group(1) as int) > frameworkApi) dir.deleteDir()
    }
    def macros = [:]
    res.eachDir { dir ->
        if (!dir.name.startsWith('values')) return
        dir.eachFileMatch(~/.*\.xml/) { f ->
            String s = f.getText('UTF-8'), o = s
            // <id name="x"/> (aapt2 shorthand)  -> <item type="id" name="x"/>
            s = s.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            s = s.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            // <attr format=".." name="android:x"/> inside a styleable: "already defined" in aapt v1
            s = s.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
            s = s.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
            // <dimen>30%</dimen>: "Fraction types not allowed"
            s = s.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/,
                    '<item name="$1" type="dimen" format="fraction">$2</item>')
            // <macro> (aapt2 only): remember, drop, expand below
            (s =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
            s = s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            // android:lStar (API 31) is unknown to framework-res 29: keep the R.styleable field name
            // (..._android_lStar, used by androidx.core) by pointing it at a local attr of that name
            s = s.replaceAll(/<attr\s+name="android:lStar"\s*\/>/, '<attr name="android_lStar"/>')
            if (s != o) f.write(s, 'UTF-8')
        }
    }
    res.eachDir { dir ->
        boolean values = dir.name.startsWith('values')
        dir.eachFileMatch(~/.*\.xml/) { f ->
            String s = f.getText('UTF-8'), o = s
            if (macros) {
                for (int i = 0; i < 5 && s.contains('@macro/'); i++) {
                    s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? macros[name] : all }
                }
            }
            if (!values) {
                s = s.replace('"@id/', '"@+id/')                  // forward id references
                s = s.replaceAll(/\s+android:lStar="[^"]*"/, '')  // see above
            }
            if (s != o) f.write(s, 'UTF-8')
        }
    }
}
// the local stand-in attr for android:lStar, appended as the last (lowest priority) -S dir
def compatRes = new File(target, 'aapt-compat-res')
new File(compatRes, 'values').mkdirs()
new File(compatRes, 'values/aapt_compat.xml').setText(
        '<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n', 'UTF-8')

def pkgOf = { File mf -> def m = (mf.getText('UTF-8') =~ /package="([^"]+)"/); m.find() ? m.group(1) : null }

def appPkg = pkgOf(manifest)
def resDirs = []
def assetDirs = []
def libPkgs = [:]   // package -> R.txt of that AAR
int n = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def marker = new File(out, '.unpacked')   // renamed when more is unpacked, so older unpacks are redone
    if (!marker.exists()) {
        out.deleteDir()
        def src = a.file
        if (jetify.contains("${a.groupId}:${a.artifactId}".toString())) src = jetifyAar(a.file, new File(aarRoot, "jetified-${a.file.name}"))
        unzip(src, out)
        if (new File(out, 'res').isDirectory()) sanitize(new File(out, 'res'))
        marker.text = a.file.path
    }
    def classes = new File(out, 'classes.jar')
    if (!classes.exists()) {   // resource-only AAR: give it an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    def libs = new File(out, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()
    if (libs) {                // e.g. emoji2's libs/repackaged.jar: merge into one classpath jar
        def merged = new File(out, 'classes-merged.jar')
        if (!merged.exists()) {
            def seen = new HashSet<String>()
            new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([classes] + libs).each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().each { e ->
                            if (e.directory || !seen.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            zf.getInputStream(e).withCloseable { ins -> zos << ins }
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def res = new File(out, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    if (new File(out, 'assets').isDirectory()) assetDirs << new File(out, 'assets')
    def mf = new File(out, 'AndroidManifest.xml')
    def rtxt = new File(out, 'R.txt')
    if (mf.exists() && rtxt.exists() && rtxt.length() > 0) {
        def p = pkgOf(mf)
        if (p && p != appPkg && !libPkgs.containsKey(p)) libPkgs[p] = rtxt
    }
    n++
}
log.info("android-prep: ${n} AARs -> classes.jar, ${resDirs.size()} res dirs, ${libPkgs.size()} library R packages")

def extra = (props['android.extraPackages'] ?: '').split(/[:,\s]+/).findAll { it }.unique()
def symDir = new File(target, 'robolectric')
def cmd = [props['aapt.executable'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', props['android.framework.res'],
           '-J', genDir.path, '--output-text-symbols', symDir.path, '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', compatRes.path]
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
assetDirs.each { cmd += ['-A', it.path] }   // aapt takes several; the first (the app's) wins a clash
if (extra) cmd += ['--extra-packages', extra.join(':')]
// aapt and the R classes only rerun when their inputs changed (command line = AAR set, manifest,
// app res and assets by path, size and time)
def stampFile = new File(symDir, 'aapt.stamp')
def stampOf = {
    def lines = []
    [manifest, appRes, appAssets].each { root ->
        if (root.isFile()) lines << "${root.path} ${root.length()} ${root.lastModified()}".toString()
        else if (root.isDirectory()) root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            lines << "${f.path} ${f.length()} ${f.lastModified()}".toString()
        }
    }
    cmd.join(' ') + '\n' + lines.sort().join('\n')
}
def stamp = stampOf()
boolean upToDate = stampFile.isFile() && stampFile.getText('UTF-8') == stamp && apk.isFile() &&
        new File(genDir, appPkg.replace('.', '/') + '/R.java').isFile()
if (upToDate) {
    log.info("android-prep: resources unchanged, aapt skipped")
} else {
stampFile.delete()
wipe(new File(target, 'kotlin-ic'))   // new R constants are inlined into Kotlin classes too
genDir.deleteDir(); genDir.mkdirs(); symDir.mkdirs()
long t0 = System.currentTimeMillis()
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.getText('UTF-8')
int rc = proc.waitFor()
if (rc != 0) {
    throw new IllegalStateException("aapt failed (rc=${rc}):\n${cmd.join(' ')}\n${output}")
}
if (output.trim()) log.info(output.trim())
log.info("android-prep: aapt ok in ${System.currentTimeMillis() - t0} ms -> ${apk}")

// trimmed R classes for the AAR packages
def appSymbols = [:]     // "type name" -> [kind, value]
new File(symDir, 'R.txt').eachLine('UTF-8') { line ->
    def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.+)$/
    if (m.matches()) appSymbols["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
int missing = 0
libPkgs.each { String pkg, File rtxt ->
    def byType = new TreeMap<String, List<String>>()
    rtxt.eachLine('UTF-8') { line ->
        def m = line =~ /^(int\[\]|int) (\w+) (\w+) .+$/
        if (!m.matches()) return
        def sym = appSymbols["${m.group(2)} ${m.group(3)}".toString()]
        if (sym == null) { missing++; return }
        byType.computeIfAbsent(m.group(2)) { [] } << "        public static final ${sym[0]} ${m.group(3)} = ${sym[1]};".toString()
    }
    def sb = new StringBuilder("/* generated by build/android-prep.groovy from ${rtxt.parentFile.name}/R.txt */\n")
    sb << "package ${pkg};\n\npublic final class R {\n    private R() {}\n"
    byType.each { type, lines ->
        sb << "    public static final class ${type} {\n        private ${type}() {}\n" << lines.join('\n') << "\n    }\n"
    }
    sb << "}\n"
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText(sb.toString(), 'UTF-8')
}
log.info("android-prep: ${libPkgs.size()} trimmed library R classes" + (missing ? " (${missing} symbols not in the app R.txt, skipped)" : ''))
stampFile.setText(stamp, 'UTF-8')
}
project.addCompileSourceRoot(genDir.path)
