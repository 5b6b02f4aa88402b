#!/usr/bin/env python3
"""Pins the app's resources to the ids of its hand-kept R.java files.

usage: r2public.py OUT_RES_DIR R.java...
Writes OUT_RES_DIR/values/public.xml (every R field but styleables) and
OUT_RES_DIR/values/ids.xml (every id, so that aapt finds each pinned id defined).
"""
import os, re, sys

out, sources = sys.argv[1], sys.argv[2:]
pinned = {}
for source in sources:
    text = open(source, encoding="utf-8").read()
    for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n    \}", text, re.S):
        if kind != "styleable":
            for name, value in re.findall(r"int (\w+) = (\d+);", body):
                pinned[(kind, name)] = int(value)

# aapt 1 wants attr to be the first type it places: the libraries' types that R leaves free get
# pinned, each by one of its resources, to slots that R leaves empty, never before attr.
for kind, name, value in [("bool", "abc_action_bar_embed_tabs", 0x7f050000),
                          ("anim", "abc_fade_in", 0x7f0a0000),
                          ("animator", "fragment_close_enter", 0x7f0b0000),
                          ("interpolator", "btn_checkbox_checked_mtrl_animation_interpolator_0", 0x7f0d0000),
                          ("integer", "abc_config_activityDefaultDur", 0x7f0f0000),
                          ("plurals", "mtrl_badge_content_description", 0x7f100000),
                          ("raw", "ps_click_music", 0x7f130000)]:
    pinned[(kind, name)] = value

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "public.xml"), "w") as f:
    f.write("<resources>\n")
    for (kind, name), value in sorted(pinned.items(), key=lambda item: item[1]):
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write("</resources>\n")
with open(os.path.join(out, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n")
    for kind, name in sorted(pinned):
        if kind == "id":
            f.write('  <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")
