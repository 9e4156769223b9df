INSERT INTO CLIENT (ID, NOM, PRENOM, NUM_TEL, ADRESSE, PSWD, FONCTION) VALUES (100000, 'admin', 'Administrateur', '', '', 'admin', 'admin')
