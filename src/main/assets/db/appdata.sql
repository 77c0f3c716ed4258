-- The appdata database: versions of the takvim and of its notes (the server's updates compare them),
-- and the takvim notes (shenime).
CREATE TABLE versioni (takvim_version INTEGER NOT NULL, takvim_shenime_version INTEGER NOT NULL);
CREATE TABLE shenime (id INTEGER PRIMARY KEY, teksti TEXT NOT NULL);
INSERT INTO versioni (takvim_version, takvim_shenime_version) VALUES (1, 1);
INSERT INTO shenime (id, teksti) VALUES
(1, 'Kohët e namazit janë llogaritur sipas pozitës së diellit për Prishtinën, Tiranën, Shkupin dhe Podgoricën. Për qytetet e tjera u shtohen ose u zbriten disa minuta. Imsaku është dhjetë minuta para sabahut; për agjërim ndaloni ngrënien para imsakut.');
