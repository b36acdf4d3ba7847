#!/usr/bin/env bash
# The start command: builds the app, starts the stand-in server (stubs/server) and launches the app
# from its launcher, SplashActivity, under Robolectric (the app's host here). It prints the screen
# the app lands on (activity, fragments, visible texts) and saves a PNG of it to start.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.png="$PWD/start.png"
