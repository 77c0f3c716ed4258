-- The hadithe database: collections and their hadiths (a small sample, meanings in our own words).
CREATE TABLE koleksionet (id INTEGER PRIMARY KEY, emri TEXT NOT NULL);
CREATE TABLE hadithet (id INTEGER PRIMARY KEY, koleksioni_id INTEGER NOT NULL, teksti TEXT NOT NULL, favorite INTEGER NOT NULL DEFAULT 0);
INSERT INTO koleksionet (id, emri) VALUES
(1, 'Sahihu i Buhariut'),
(2, 'Sahihu i Muslimit'),
(3, 'Dyzet hadithet e Neveviut');
INSERT INTO hadithet (id, koleksioni_id, teksti) VALUES
(1, 1, 'Nga Umer ibn Hattabi: Pejgamberi a.s. ka thënë: "Veprat çmohen sipas qëllimit, dhe secilit njeri i takon ajo që ka pasur për qëllim."'),
(2, 1, 'Nga Abdullah ibn Amri: Pejgamberi a.s. ka thënë: "Musliman është ai prej gjuhës dhe dorës së të cilit janë të sigurt muslimanët e tjerë."'),
(3, 1, 'Nga Enesi: Pejgamberi a.s. ka thënë: "Askush prej jush nuk e ka besimin të plotë derisa t''i dëshirojë vëllait të vet atë që i dëshiron vetes."'),
(4, 2, 'Nga Ebu Hurejre: Pejgamberi a.s. ka thënë: "Kush merr një rrugë për të kërkuar dije, Allahu ia lehtëson atij një rrugë drejt Xhenetit."'),
(5, 2, 'Nga Ebu Hurejre: Pejgamberi a.s. ka thënë: "Allahu nuk shikon pamjen e as pasurinë tuaj, por shikon zemrat dhe veprat tuaja."'),
(6, 2, 'Nga Ebu Malik el-Esh''ariu: Pejgamberi a.s. ka thënë: "Pastërtia është gjysma e besimit."'),
(7, 3, 'Nga Ebu Hurejre: Pejgamberi a.s. ka thënë: "Prej të mirave të Islamit të njeriut është që ai të lërë atë që nuk i takon."'),
(8, 3, 'Nga Ebu Hurejre: Një njeri i kërkoi Pejgamberit a.s. këshillë, e ai i tha: "Mos u zemëro." Njeriu e pyeti disa herë, e ai i përsëriste: "Mos u zemëro."'),
(9, 3, 'Nga Ebu Dherri: Pejgamberi a.s. ka thënë: "Ki frikë Allahun kudo që të jesh, pas së keqes bëj një të mirë që ta shlyejë atë, dhe sillu me njerëzit me moral të mirë."');
