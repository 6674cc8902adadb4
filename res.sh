# Placeholder art and pad tones, made at build time.
cd src/main/res && mkdir -p raw
i() { convert -size ${4:-48x48} xc:#$2 +antialias -fill "#${5:-FFF}" -gravity center -pointsize 12 -annotate 0 "$3" -colors 2 drawable/$1.png; }
i vector_menu_back_my_creation 37474F Back
i play 2E7D32 Play
i play_off BDBDBD Play 48x48 444
i pause F9A825 Pause 48x48 000
i record_off 546E7A Record
i recording C62828 REC
i next_off 455A64 'Page 1'
i next_on 1565C0 'Page 2'
f=200
for p in kick:D32F2F snare:E65100 hihat:827717 clap:388E3C tom:0097A7 crash:1976D2 bass:512DA8 synth:7B1FA2 bell:C2185B cowbell:5D4037 rim:455A64 shaker:00796B; do
    i pad_${p%:*} ${p#*:} ${p%:*} 64x64
    sox -n -r 8000 -b 8 raw/beat_${p%:*}.wav synth .1 sine $((f += 40))
done
