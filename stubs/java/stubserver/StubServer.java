/*
 * Stand-in for the maker's servers (version check, promotion list, promoter, icon images), which
 * can't be had here: a small HTTP server on port 80 that answers GET and POST alike with the file
 * under stubs/server/ named by the request path (".../drumkit.php" is the file drumkit.php), or 404.
 * The code's host names reach it through stubs/hosts, given to the JVM as -Djdk.net.hosts.file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {

	public static final int PORT = 80;
	/** Relative to the working directory, which is the project's root for Maven's tests. */
	public static final File ROOT = new File("stubs/server");

	private static boolean started;

	/**
	 * Starts the server once per class loader. When the port is already taken (by another test
	 * JVM, or a sandbox of this one, serving the same files), it carries on without it.
	 */
	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			server.createContext("/", new FileHandler());
			server.start();
		} catch (BindException e) {
			System.err.println("StubServer: port " + PORT + " is taken, using the server there");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		started = true;
	}

	private static class FileHandler implements HttpHandler {

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			// The posted form is read and not used: the answer depends on the path alone.
			exchange.getRequestBody().readAllBytes();
			File file = new File(ROOT, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] data = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, data.length);
				OutputStream out = exchange.getResponseBody();
				out.write(data);
				out.close();
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		}
	}
}
