-- The mburoja database: chapters of supplications and their entries (Arabic, Latin transliteration,
-- Albanian meaning in our own words, footnote with the source).
CREATE TABLE kapitujt (id INTEGER PRIMARY KEY, emri TEXT NOT NULL);
CREATE TABLE mburoja (id INTEGER PRIMARY KEY, kapitulli_id INTEGER NOT NULL, arab TEXT NOT NULL, latin TEXT NOT NULL, shqip TEXT NOT NULL, fusnota TEXT NOT NULL, favorite INTEGER NOT NULL DEFAULT 0);
INSERT INTO kapitujt (id, emri) VALUES
(1, 'Kur zgjohesh nga gjumi'),
(2, 'Kur hyn dhe kur del nga banja'),
(3, 'Para dhe pas ngrënies');
INSERT INTO mburoja (id, kapitulli_id, arab, latin, shqip, fusnota) VALUES
(1, 1, 'الحمد لله الذي أحيانا بعد ما أماتنا وإليه النشور', 'El-hamdu lil-lahil-ledhi ahjana ba''de ma ematena ve ilejhin-nushur.', 'Falënderimi i takon Allahut, i Cili na ktheu në jetë pasi na e kishte marrë shpirtin në gjumë, dhe tek Ai është ringjallja.', '1. Buhariu dhe Muslimi'),
(2, 1, 'الحمد لله الذي عافاني في جسدي ورد علي روحي وأذن لي بذكره', 'El-hamdu lil-lahil-ledhi afani fi xhesedi, ve redde alejje ruhi, ve edhine li bi dhikrihi.', 'Falënderimi i takon Allahut, i Cili ma ruajti shëndetin e trupit, ma ktheu shpirtin dhe më lejoi ta përmend Atë.', '2. Tirmidhiu'),
(3, 2, 'بسم الله اللهم إني أعوذ بك من الخبث والخبائث', 'Bismil-lah. Allahumme inni e''udhu bike minel-hubthi vel-habaith.', 'Me emrin e Allahut. O Allah, kërkoj mbrojtjen Tënde nga djajtë meshkuj dhe femra.', '3. Buhariu dhe Muslimi; fjala Bismil-lah është te Seid ibn Mensuri'),
(4, 2, 'غفرانك', 'Gufraneke.', 'Falmë, o Zot (kur del nga banja).', '4. Ebu Davudi dhe Tirmidhiu'),
(5, 3, 'بسم الله', 'Bismil-lah.', 'Me emrin e Allahut (para se të hash).', '5. Ebu Davudi dhe Tirmidhiu'),
(6, 3, 'بسم الله في أوله وآخره', 'Bismil-lahi fi evvelihi ve ahirihi.', 'Me emrin e Allahut në fillim dhe në fund të saj (kur harron ta thuash në fillim).', '6. Ebu Davudi dhe Tirmidhiu'),
(7, 3, 'الحمد لله الذي أطعمني هذا ورزقنيه من غير حول مني ولا قوة', 'El-hamdu lil-lahil-ledhi at''ameni hadha ve rezekanihi min gajri haulin minni ve la kuvveh.', 'Falënderimi i takon Allahut, i Cili më ushqeu me këtë dhe ma dha pa asnjë fuqi e mundësi timen.', '7. Ebu Davudi, Tirmidhiu dhe Ibn Maxhe');
