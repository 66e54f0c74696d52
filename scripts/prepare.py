#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java, less the files named in out-of-build.txt, to target/app-src (what the compilers read).
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into target/classes
   (test-only AARs into target/test-classes); the four support-library AARs go through jetifier first.
3. Runs Debian's aapt over src/main/res and every AAR's res: R for the app and each library package,
   and the resource apk that Robolectric reads; writes Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SUPPORT_AARS = ("mvp-3", "presentermanager-", "utils-fragment-", "caldroid-", "library-0.4.3", "recyclerview-multiselect-")


def out_of_build():
    listed = set()
    path = os.path.join(base, "out-of-build.txt")
    if os.path.exists(path):
        for line in open(path):
            line = line.strip()
            if line and not line.startswith("#"):
                listed.add(line)
    return listed


def copy_sources():
    src = os.path.join(base, "src/main/java")
    dst = os.path.join(target, "app-src")
    shutil.rmtree(dst, ignore_errors=True)
    left_out = out_of_build()
    for root, _, files in os.walk(src):
        for name in files:
            full = os.path.join(root, name)
            rel = os.path.relpath(full, base)
            if rel in left_out:
                continue
            out = os.path.join(dst, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(full, out)


def jetify(aars):
    jars = ":".join(glob.glob(os.path.join(target, "jetifier", "*.jar")))
    outdir = os.path.join(target, "jetified")
    os.makedirs(outdir, exist_ok=True)
    args, result = [], []
    for aar in aars:
        out = os.path.join(outdir, os.path.basename(aar))
        result.append(out)
        if not os.path.exists(out):
            args += [aar, out]
    if args:
        subprocess.run(["java", "-cp", jars, os.path.join(base, "scripts/Jetify.java")] + args, check=True)
    return result


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(target, "aar-unpacked", name)
    if not os.path.exists(os.path.join(dest, ".done")):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_library_res(os.path.join(dest, "res"))
        open(os.path.join(dest, ".done"), "w").close()
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # .kotlin_module files let Kotlin find the libraries' top-level functions
                    if (entry.endswith(".class") and not entry.startswith("META-INF/")) or entry.endswith(".kotlin_module"):
                        z.extract(entry, classes_dir)
    return dest


def fix_library_res(res):
    """The three rewrites aapt v1 needs on library resources (never on the app's own)."""
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)

        def drop_format(m):
            return re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                          lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
        fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", drop_format, fixed, flags=re.S)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def manifest_package(dest):
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            return m.group(1)
    return None


def ids_file(res_dirs, out_dir):
    """Declares every @+id/ of the app and the libraries, so forward references resolve."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(path, encoding="utf-8", errors="replace").read()))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "ids.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write("</resources>\n")


def main():
    copy_sources()
    main_aars = sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = sorted(a for a in glob.glob(os.path.join(target, "aars", "all", "*.aar"))
                       if os.path.basename(a) not in main_names)
    support = [a for a in main_aars if os.path.basename(a).startswith(SUPPORT_AARS)]
    main_aars = [a for a in main_aars if a not in support] + jetify(support)

    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    # the compilers are not incremental here: a class left from an earlier build must not hide a gap
    shutil.rmtree(classes, ignore_errors=True)
    shutil.rmtree(test_classes, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in main_aars:
        dest = unpack(aar, classes)
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        pkg = manifest_package(dest)
        if pkg and pkg not in packages and pkg != "be.garvevel.mobile":
            packages.append(pkg)
    for aar in test_aars:
        unpack(aar, test_classes)

    app_res = os.path.join(base, "src/main/res")
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    generated = os.path.join(target, "generated-res")
    ids_file([app_res] + res_dirs, generated)
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", app_res]
    for res in res_dirs + [generated]:
        cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", r_dir, "-F", apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=be.garvevel.mobile\n"
                % (manifest, apk))


if __name__ == "__main__":
    main()
