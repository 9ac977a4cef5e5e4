-- Stand-in for the cluster's source tables: loads sample rows into the local Hive metastore
CREATE DATABASE IF NOT EXISTS origen;
CREATE DATABASE IF NOT EXISTS destino;
DROP TABLE IF EXISTS origen.crm_participante_sist_ori;
CREATE TABLE origen.crm_participante_sist_ori AS SELECT * FROM VALUES
	('  CLI001 ', ' P1 ', 'INFO'), ('CLI0020000XYZ', 'P2', 'INFO'), ('CLI003', 'P3', 'SAP'), ('CLI004', 'P4', 'INFO')
	AS t(cve_cliente_origen, id_participante, cve_sistema);
DROP TABLE IF EXISTS origen.crm_participante;
CREATE TABLE origen.crm_participante AS SELECT * FROM VALUES
	(' P1', 'C1 '), ('P2', 'C2'), ('P3', 'C3')
	AS t(id_participante, id_participante_consolidado);
