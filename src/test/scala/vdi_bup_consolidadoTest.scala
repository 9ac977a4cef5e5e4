/*
 * Seeds a local Hive-enabled Spark session from SQL and parameter stubs, runs the consolidation
 * job twice and checks the destination table after each run.
 */
import java.nio.file.{Files, Paths, StandardCopyOption}
import org.apache.spark.sql.SparkSession
import org.junit.Assert.assertEquals
import org.junit.Test

class vdi_bup_consolidadoTest {
	@Test def escribeTablaConsolidado() {
		val spark = SparkSession.builder().master("local[1]").enableHiveSupport.getOrCreate()
		// Splitting on every semicolon assumes none appears inside a statement's literals.
		new String(Files.readAllBytes(Paths.get("stubs/origen.sql"))).split(";").map(_.trim).filter(_.nonEmpty).foreach(spark.sql)
		val parametros = Paths.get("/transf/DLK_VDI/config/parametrosBupVDI.txt")
		Files.createDirectories(parametros.getParent)
		Files.copy(Paths.get("stubs/parametrosBupVDI.txt"), parametros, StandardCopyOption.REPLACE_EXISTING)
		// Twice: the table is dropped and written anew, so mode append adds no rows
		for (i <- 1 to 2) {
			vdi_bup_consolidado.main(Array())
			// Sorting the joined rows makes the check independent of Spark's row order.
			val filas = spark.table("destino.bup_consolidado").collect.map(_.mkString("|")).sorted
			assertEquals("CLI001|C1,CLI0020000|C2", filas.mkString(","))
		}
	}
}
