/*
 * Stand-in for the update server that VersionValidator asks for depversion.json.
 * It listens on 127.0.0.1 and a free port, answers GET /depversion.json with the
 * Base64 of the JSON it was given (latestVersion, criticalUpdate, updateTitle,
 * updateMessage, updateLink) and 404 elsewhere. Point the app at it with the
 * system property update.url = getUrl().
 */
package com.example.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class UpdateServer {
	private HttpServer m_server;
	
	public UpdateServer(String json) throws IOException {
		final byte[] body = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_server.createContext("/", exchange -> {
			boolean found = "GET".equals(exchange.getRequestMethod())
					&& "/depversion.json".equals(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()){
				if (found) out.write(body);
			}
		});
		m_server.start();
	}
	
	public String getUrl(){
		return "http://127.0.0.1:"+m_server.getAddress().getPort()+"/depversion.json";
	}
	
	public void stop(){
		m_server.stop(0);
	}
}
