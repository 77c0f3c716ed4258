-- The emramusliman database: Muslim names with their meaning; gjinia 1 male, 2 female; ruajtur 1 when saved.
CREATE TABLE emrat (id INTEGER PRIMARY KEY, emri TEXT NOT NULL, kuptimi TEXT NOT NULL, gjinia INTEGER NOT NULL, ruajtur INTEGER NOT NULL DEFAULT 0);
INSERT INTO emrat (id, emri, kuptimi, gjinia) VALUES
(1, 'Ahmed', 'Më i lavdëruari', 1),
(2, 'Muhamed', 'Ai që lavdërohet shumë', 1),
(3, 'Hamza', 'I fortë, i qëndrueshëm', 1),
(4, 'Kerim', 'Bujar, fisnik', 1),
(5, 'Said', 'I lumtur', 1),
(6, 'Emir', 'Prijës, udhëheqës', 1),
(7, 'Ajshe', 'Plot jetë, që jeton mirë', 2),
(8, 'Fatime', 'Ajo që e ndan fëmijën nga gjiri', 2),
(9, 'Amine', 'Besnike, e sigurt', 2),
(10, 'Zejneb', 'Bimë me erë të mirë', 2),
(11, 'Esma', 'E lartë, e madhërishme', 2),
(12, 'Lejla', 'Nata', 2);
