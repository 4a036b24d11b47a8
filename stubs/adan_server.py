#!/usr/bin/env python3
# Stand-in for the recitation server, which can't be had here: serves the mp3 files of a folder
# over HTTP at the address of the string resource adan_url (localhost:8642).
# Usage: python3 stubs/adan_server.py FOLDER
import functools, http.server, sys

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=sys.argv[1])
http.server.ThreadingHTTPServer(("127.0.0.1", 8642), handler).serve_forever()
