#!/usr/bin/env python3
"""The Android part of the Maven build (called by maven-antrun-plugin at generate-sources).

1. Copies src/main/java into target/src-main, less the pom's exclusion list.
2. Unpacks the AARs that maven-dependency-plugin copied: their classes into target/classes
   (test-only AARs into target/test-classes), their res, rewritten for aapt v1, into target/aar/res.
3. Runs Debian's aapt twice: pass 1 lists the resources that exist, a public.xml pins each of them
   at its id in the committed R.java, pass 2 writes the resource APK and the libraries' R classes.
4. Tells Robolectric where the manifest, the resource APK and the package are.

usage: android.py BASEDIR FRAMEWORK_RES_APK APP_PACKAGE EXCLUDES
"""
import os, re, shutil, subprocess, sys, zipfile

base, platform, package, excludes = sys.argv[1:5]
target = os.path.join(base, "target")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
r_java = os.path.join(base, "src/main/java", package.replace(".", "/"), "R.java")


def ant_regex(pattern):
    out = ""
    for part in re.split(r"(\*\*/|\*\*|\*|\?)", pattern):
        out += {"**/": "(.*/)?", "**": ".*", "*": "[^/]*", "?": "[^/]"}.get(part, re.escape(part))
    return re.compile(out + "$")


def copy_sources():
    patterns = [ant_regex(p) for p in re.split(r"[\s,]+", excludes) if p]
    src, dst = os.path.join(base, "src/main/java"), os.path.join(target, "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if not any(p.match(rel) for p in patterns):
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def extract_jar(jar_bytes, into):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for entry in jar.namelist():
            if not entry.endswith("/") and (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")):
                jar.extract(entry, into)


REWRITES = [
    (re.compile(r"<id name="), "<item type=\"id\" name="),
    (re.compile(r"<attr format=\"[^\"]*\" name=\"android:"), "<attr name=\"android:"),
    (re.compile(r"\"@id/"), "\"@+id/"),
]


def unpack_aars():
    """Returns the res folders and the packages of the AARs whose R classes are needed."""
    main_dir, test_dir = os.path.join(target, "aar/main"), os.path.join(target, "aar/test")
    main = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    test = set(os.listdir(test_dir)) if os.path.isdir(test_dir) else set()
    res_dirs, packages = [], []
    for name in sorted(main | test):
        in_main = name in main
        with zipfile.ZipFile(os.path.join(main_dir if in_main else test_dir, name)) as aar:
            into = os.path.join(target, "classes" if in_main else "test-classes")
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    extract_jar(aar.read(entry), into)
            if not in_main:
                continue
            res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            r_txt = aar.read("R.txt").strip() if "R.txt" in aar.namelist() else b""
            if not res or not r_txt:
                continue
            res_dir = os.path.join(target, "aar/res", name[:-4])
            shutil.rmtree(res_dir, ignore_errors=True)
            for entry in res:
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    for pattern, repl in REWRITES:
                        text = pattern.sub(repl, text)
                    data = text.encode("utf-8")
                path = os.path.join(res_dir, entry[4:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            res_dirs.append(res_dir)
            packages.append(re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode())
    return res_dirs, packages


def aapt(*args):
    return subprocess.run(["aapt", *args], check=True, capture_output=True, text=True).stdout


def committed_ids():
    ids, kind = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def build_resources(res_dirs, packages):
    out = os.path.join(target, "aapt")
    os.makedirs(out, exist_ok=True)
    app_res = os.path.join(base, "src/main/res")
    sources = ([app_res] if os.path.isdir(app_res) else []) + res_dirs
    common = ["package", "-f", "--auto-add-overlay", "-M", manifest, "-I", platform]
    for s in sources:
        common += ["-S", s]
    pass1 = os.path.join(out, "pass1.ap_")
    aapt(*common, "-F", pass1)
    ids = committed_ids()
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for kind, name in sorted(set(re.findall(r"spec resource 0x\w+ [\w.]+:(\w+)/([\w.]+):",
                                            aapt("dump", "resources", pass1)))):
        rid = ids.get((kind, name.replace(".", "_")))
        if rid is not None:
            if kind == "id":
                public.append(f'  <item type="id" name="{name}"/>')
            public.append(f'  <public type="{kind}" name="{name}" id="0x{rid:08x}"/>')
    public_dir = os.path.join(out, "public/values")
    os.makedirs(public_dir, exist_ok=True)
    with open(os.path.join(public_dir, "public.xml"), "w") as f:
        f.write("\n".join(public + ["</resources>", ""]))
    gen = os.path.join(target, "generated-sources/aapt-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = common + ["-S", os.path.dirname(public_dir), "-m", "-J", gen, "-F", os.path.join(out, "resources.ap_")]
    if packages:
        args += ["--extra-packages", ":".join(packages)]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        args += ["-A", assets]
    aapt(*args)
    os.remove(os.path.join(gen, package.replace(".", "/"), "R.java"))  # the committed R.java is used
    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={os.path.join(out, 'resources.ap_')}\n"
                f"android_custom_package={package}\n")


copy_sources()
build_resources(*unpack_aars())
