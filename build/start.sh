#!/usr/bin/env bash
# Starts the app under Robolectric: bash build/start.sh [activity class | deep link]
cd "$(dirname "$0")/.." || exit 1
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.target="${1:-}" \
  -DtrimStackTrace=true
