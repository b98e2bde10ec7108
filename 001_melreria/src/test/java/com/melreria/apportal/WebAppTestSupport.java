/*
 * Runs the application for web tests. Before each test class it restores the shipped classpath
 * properties, picks a free port, copies the web content and the themis folder into a temporary
 * webapps directory, and starts Jetty with both contexts. Subclasses then drive it through get and
 * post, which share the default cookie handler, so calls made between two newSession calls belong
 * to one HTTP session. After the class, the server stops, the properties are restored again and
 * the temporary folder is deleted.
 */
package com.melreria.apportal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The application as it runs: embedded Jetty on a free port with the shipped web.xml, struts.xml and
 * Spring file, serving a copy of the web content (the settings screens rewrite it) at /apportal and
 * the SSO center stand-in at /themis, side by side in one webapps folder.
 */
public abstract class WebAppTestSupport {

	/**
	 * These paths are relative to both the source resources folder and target/classes, and
	 * restoreClasspathFiles copies each one from the first to the second.
	 */
	private static final String[] CLASSPATH_FILES = { "system.properties", "db/jdbc.properties" };

	protected static int port;
	protected static Path webapps;
	private static Server server;

	/** an HTTP answer */
	public static class Answer {
		public int status;
		public String body;
		public HttpURLConnection connection;
	}

	@BeforeClass
	public static void startServer() throws Exception {
		restoreClasspathFiles();
		// Binding to port 0 lets the OS pick a free port; the socket is closed right away so Jetty
		// can bind that port itself.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// webapps sits inside a fresh temp directory, and stopServer deletes that parent rather
		// than just webapps.
		webapps = Files.createTempDirectory("apportal").resolve("webapps");
		// The port must be known before copying, since copy rewrites localhost:8080 in
		// APPortalConfig.xml to this port.
		copy(Paths.get("001_melreria/src/main/webapp"), webapps.resolve("apportal"));
		copy(Paths.get("stubs/src/main/themis"), webapps.resolve("themis"));

		WebAppContext apportal = new WebAppContext(webapps.resolve("apportal").toString(), "/apportal");
		// Registers the Jasper initializer and an instance manager so JSPs in the apportal context
		// compile and run under embedded Jetty; themis gets no such setup.
		apportal.setAttribute("org.eclipse.jetty.containerInitializers",
				Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		apportal.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		apportal.addBean(new ServletContainerInitializersStarter(apportal), true);
		WebAppContext themis = new WebAppContext(webapps.resolve("themis").toString(), "/themis");
		HandlerCollection contexts = new HandlerCollection();
		contexts.setHandlers(new Handler[] { apportal, themis });
		server = new Server(port);
		server.setHandler(contexts);
		server.start();
		// Starts the first test with an empty cookie store.
		newSession();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
		restoreClasspathFiles();
		try (Stream<Path> files = Files.walk(webapps.getParent())) {
			// Reverse order lists children before their parents, so files are deleted before the
			// folders that hold them.
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	/** the settings screens rewrite these classpath files: each test class starts from the shipped ones */
	private static void restoreClasspathFiles() throws Exception {
		for (String file : CLASSPATH_FILES)
			Files.copy(Paths.get("001_melreria/src/main/resources", file), Paths.get("target/classes", file),
					StandardCopyOption.REPLACE_EXISTING);
	}

	/** copies a web folder, pointing its SSO URLs at this server */
	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// Files.walk yields the root itself first, so the target root directory is created
				// before any file is copied into it.
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(target);
				else if (file.endsWith("APPortalConfig.xml"))
					write(target, read(file).replace("localhost:8080", "localhost:" + port));
				else
					Files.copy(file, target);
			}
		}
	}

	protected static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), "UTF-8");
	}

	protected static void write(Path file, String text) throws Exception {
		Files.write(file, text.getBytes("UTF-8"));
	}

	/** forgets the cookies: the next request starts a new session */
	protected static void newSession() {
		CookieHandler.setDefault(new CookieManager());
	}

	protected static String url(String path) {
		return "http://localhost:" + port + path;
	}

	protected static Answer get(String path) throws Exception {
		return send(path, null);
	}

	/** posts name, value, name, value, ... as a form */
	protected static Answer post(String path, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		// Arguments are taken two at a time, so an odd number of them throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2)
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		return send(path, form.toString());
	}

	private static Answer send(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
		// Redirects are not followed, so tests can assert on a 302 status and the Location header.
		connection.setInstanceFollowRedirects(false);
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		Answer answer = new Answer();
		answer.connection = connection;
		answer.status = connection.getResponseCode();
		// HttpURLConnection throws from getInputStream on an error status, so the bodies of 4xx
		// and 5xx answers are read from the error stream, which may be null.
		InputStream in = answer.status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
		}
		// The body is decoded as UTF-8 whatever charset the response declares.
		answer.body = body.toString("UTF-8");
		return answer;
	}
}
