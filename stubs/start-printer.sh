#!/usr/bin/env bash
# Stand-in for a printer (a device, not rebuilt): starts CUPS if it is not running and adds the
# virtual PDF printer cups-pdf as the default queue, so each printed page lands as a PDF in
# $HOME/PDF. Needs Debian's cups, cups-bsd and printer-driver-cups-pdf; run as root.
set -e
if ! pgrep -x cupsd >/dev/null; then
  mkdir -p /run/cups
  cupsd
  for i in $(seq 50); do lpstat -r 2>/dev/null | grep -q 'is running' && break; sleep 0.2; done
fi
lpadmin -p PDF -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd -E
lpadmin -d PDF
