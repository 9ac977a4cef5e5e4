/*
 * Builds a Hive table that pairs client source keys with consolidated participant ids. It reads
 * seven parameters from a text file, queries two source tables, joins them on participant id, and
 * drops and rewrites the destination table.
 */
import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.functions.col

/* Creacion tabla consolidado BUP */
object vdi_bup_consolidado {
	def main(args: Array[String]) {

		val spark = SparkSession.builder().appName("Creacion tabla vdi bup consolidado").enableHiveSupport.getOrCreate();

		// Each line of the config file holds one parameter, in this order
		val configFilePath = "/transf/DLK_VDI/config/parametrosBupVDI.txt"
		val configFile = spark.sparkContext.textFile(configFilePath)
		// take(n).last yields line n; a shorter file repeats its final line, and an empty file
		// throws.
		val esquemaOrigen =configFile.take(1).last;
		val tablaOrigen1= configFile.take(2).last;
		val tablaOrigen2= configFile.take(3).last;
		val esquemaDestino=configFile.take(4).last;
		val tablaDestino=configFile.take(5).last;
		val formato=configFile.take(6).last;
		val modo=configFile.take(7).last;


		// The client key is trimmed, then cut to its first ten characters.
		val crmParticipanteSistOri = spark.sql("select substring(trim(cve_cliente_origen),1,10) as cve_cliente_origen,trim(id_participante) as id_participante "+
											  "from "+esquemaOrigen+"."+tablaOrigen1);
		val filtraINFO = crmParticipanteSistOri.where("cve_sistema = 'INFO'");
		val crmParticipante = spark.sql("select trim(id_participante) as id_participante,trim(id_participante_consolidado) as id_participante_consolidado "+
										 "from "+esquemaOrigen+"."+tablaOrigen2);

		// The inner join drops participants with no match, and repeated ids produce one row per
		// pairing.
		val uneCrmParticipante = filtraINFO.as("crmori").
								 join(crmParticipante.as("crm"),col("crmori.id_participante")===col("crm.id_participante"),"inner").
								 select("crmori.cve_cliente_origen", "crm.id_participante_consolidado");

		// The drop runs first, so the table is rebuilt whatever save mode is configured.
		spark.sql("DROP table IF EXISTS "+esquemaDestino+"."+tablaDestino);
		uneCrmParticipante.write.format(formato)
			.mode(modo)
			.saveAsTable(esquemaDestino+"."+tablaDestino)

	}
}
