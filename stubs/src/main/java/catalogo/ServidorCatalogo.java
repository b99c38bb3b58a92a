/*
 * Stand-in for the apps catalog server that FrmApps reads (propaganda.php and the app icons),
 * which can't be had here. Listens on loopback only. GET /propaganda/propaganda.php answers
 * {"emp_info":[{"cod":..,"app":..,"link":..},..]} built from a catalog file, one line an app:
 * cod;store id of the app;icon file. Each link points at /icones/<icon file> on this same server,
 * served from the icon folder.
 *
 * Start: java -cp target/classes catalogo.ServidorCatalogo [port] [catalog file] [icon folder]
 * (defaults: 8080, stubs/catalogo/catalogo.txt, stubs/catalogo/icones)
 */
package catalogo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ServidorCatalogo {
	private final HttpServer servidor;

	public ServidorCatalogo(int porta, File catalogo, File icones) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/propaganda/propaganda.php", troca -> responder(troca, 200,
				"application/json", Lista(catalogo).getBytes(StandardCharsets.UTF_8)));
		servidor.createContext("/icones/", troca -> {
			File icone = new File(icones, new File(troca.getRequestURI().getPath()).getName());
			if (icone.isFile()) {
				responder(troca, 200, "image/png", Files.readAllBytes(icone.toPath()));
			} else {
				responder(troca, 404, "text/plain", new byte[0]);
			}
		});
		servidor.start();
	}

	public int porta() {
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private String Lista(File catalogo) throws IOException {
		String base = "http://127.0.0.1:" + porta() + "/icones/";
		StringBuilder json = new StringBuilder("{\"emp_info\":[");
		for (String linha : Files.readAllLines(catalogo.toPath(), StandardCharsets.UTF_8)) {
			String[] campos = linha.trim().split(";");
			if (campos.length < 3) {
				continue;
			}
			if (json.charAt(json.length() - 1) != '[') {
				json.append(',');
			}
			json.append("{\"cod\":").append(Texto(campos[0])).append(",\"app\":").append(Texto(campos[1]))
					.append(",\"link\":").append(Texto(base + campos[2])).append('}');
		}
		return json.append("]}").toString();
	}

	private static String Texto(String valor) {
		return "\"" + valor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void responder(HttpExchange troca, int codigo, String tipo, byte[] corpo) throws IOException {
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(codigo, corpo.length == 0 ? -1 : corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File catalogo = new File(args.length > 1 ? args[1] : "stubs/catalogo/catalogo.txt");
		File icones = new File(args.length > 2 ? args[2] : "stubs/catalogo/icones");
		ServidorCatalogo servidor = new ServidorCatalogo(porta, catalogo, icones);
		System.out.println("Catalogo em http://127.0.0.1:" + servidor.porta() + "/propaganda/propaganda.php");
	}
}
