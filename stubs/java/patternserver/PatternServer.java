// Stand-in for the web pattern server that the embroidery store reads (its real addresses are
// placeholders on a reserved domain): serves /patterns-a/raw and /patterns-b/raw on the loopback
// address, each a JSON object of design name -> share tag, made from the designs it is given.
// Usage: PatternServer <port, 0 for any free one> <designs file for list a> [<designs file for list b>]
// A designs file has one design a line, "name:shareTag", as the screen's share button copies it.
// Point the game at it with -Dmultibeds.patternServer=http://127.0.0.1:<port>.
package patternserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

public class PatternServer
{
	public static void main(String[] args) throws IOException
	{
		Map<String, String> listA = read(args[1]), listB = args.length > 2 ? read(args[2]) : Collections.<String, String> emptyMap();
		HttpServer server = start(Integer.parseInt(args[0]), listA, listB);
		System.out.println("Pattern server on http://127.0.0.1:" + server.getAddress().getPort() + " (" + listA.size() + " + " + listB.size() + " designs); start the game with -Dmultibeds.patternServer=http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts serving the two lists (name -> share tag) on the loopback address; stop() the result to end. */
	public static HttpServer start(int port, Map<String, String> listA, Map<String, String> listB) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		serve(server, "/patterns-a/raw", listA);
		serve(server, "/patterns-b/raw", listB);
		server.start();
		return server;
	}

	private static void serve(HttpServer server, String path, Map<String, String> designs)
	{
		byte[] json = new Gson().toJson(designs).getBytes(StandardCharsets.UTF_8);
		server.createContext(path, exchange ->
		{
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, json.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(json); }
		});
	}

	private static Map<String, String> read(String file) throws IOException
	{
		Map<String, String> designs = new LinkedHashMap<>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
		{
			int colon = line.lastIndexOf(':');
			if (colon > 0) designs.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
		}
		return designs;
	}
}
