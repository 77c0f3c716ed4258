-- Shenime version 2 (table shenime of the appdata database). No ";" inside a statement: the app splits the reply's sql there.
UPDATE shenime SET teksti = 'Kohët e namazit janë llogaritur sipas pozitës së diellit për Prishtinën, Tiranën, Shkupin dhe Podgoricën. Për qytetet e tjera u shtohen ose u zbriten disa minuta.' WHERE id = 1
INSERT OR REPLACE INTO shenime (id, teksti) VALUES (2, 'Nga versioni 2 i takvimit imsaku është pesëmbëdhjetë minuta para sabahut. Për agjërim ndaloni ngrënien para imsakut.')
