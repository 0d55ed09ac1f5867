/*
 * Stand-in for the institute's web portal, a server that can't be had: a small HTTP server that
 * serves a folder. test.php/<course> and schedule.php/<course> list the files of the folder's
 * test/<course>/ and schedule/<course>/, index.php/faculty and index.php/gallery those of
 * faculty/ and gallery/, as {"<COURSE>":[{"name","url","extension"}]} (COURSE upper-cased, name
 * without the extension, url pointing back here); every other path serves the file under it.
 * The app keeps its own addresses: its JVM's http.proxyHost and http.proxyPort point at this server.
 * Usage: java stubs/portal/Portal.java PORT FOLDER
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Portal {

	private static final Pattern LIST = Pattern.compile(".*/(test|schedule|index)\\.php/(\\w+)");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	/** Serves root on 127.0.0.1:port (0 takes a free port) until stopped. */
	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, root));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File root) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher list = LIST.matcher(path);
		File file = new File(root, path);
		byte[] body = null;
		try {
			if (list.matches())
				body = list(exchange.getRequestHeaders().getFirst("Host"), root,
						list.group(1).equals("index") ? list.group(2) : list.group(1) + "/" + list.group(2),
						list.group(2).toUpperCase()).getBytes(StandardCharsets.UTF_8);
			else if (file.isFile())
				body = Files.readAllBytes(file.toPath());
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null)
				out.write(body);
		}
	}

	private static String list(String host, File root, String dir, String key) throws URISyntaxException {
		String[] names = new File(root, dir).list();
		names = names == null ? new String[0] : names;
		Arrays.sort(names);
		StringBuilder json = new StringBuilder("{\"" + key + "\":[");
		for (String fileName : names) {
			int dot = fileName.lastIndexOf('.');
			String url = new URI("http", host, "/" + dir + "/" + fileName, null).toASCIIString();
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
					.append("{\"name\":").append(quote(dot < 0 ? fileName : fileName.substring(0, dot)))
					.append(",\"url\":").append(quote(url))
					.append(",\"extension\":").append(quote(dot < 0 ? "" : fileName.substring(dot + 1))).append('}');
		}
		return json.append("]}").toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
