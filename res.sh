# Placeholder art and pad tones for the build
cd src/main/res && mkdir -p raw
i() { convert -size ${4:-48x48} xc:#$2 +antialias -fill "#${5:-FFF}" -gravity center -annotate 0 "$3" -colors 2 drawable/$1.png; }
i vector_menu_back_my_creation 345 Back
i play 373 Play
i play_off BBB Play 48x48 444
i pause FA2 Pause 48x48 000
i record_off 567 Record
i recording C22 REC
i next_off 456 'Page 1'
i next_on 16C 'Page 2'
f=200
for p in kick:D33 snare:E50 hihat:771 clap:383 tom:09A crash:17D bass:52A synth:72A bell:C15 cowbell:643 rim:455 shaker:076; do
    i pad_${p%:*} ${p#*:} ${p%:*} 64x64
    sox -n -r 8000 -b 8 raw/beat_${p%:*}.wav synth .1 sine $((f += 40))
done
