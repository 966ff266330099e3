// Ejemplo: pasa un archivo JSON a FlujoController.ingestar o consultar e imprime la respuesta.
import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.controller.FlujoController;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Ejemplo {
	
	public static void main(String[] args) throws Exception {
		// El DataSourceManager de consulta llega a la misma base que demo.properties
		System.setProperty("tdce.db.url", Configuration.getInstance("demo").getProperty("db.url"));
		String json = Files.readString(Paths.get(args[1]));
		System.out.println("consultar".equals(args[0]) ? FlujoController.consultar(json) : FlujoController.ingestar(json));
	}

}
