// Stand-in for the school platform server (https://<platform>.garvevel.be), which can't be had here.
// It listens on loopback only, as an HTTP proxy that accepts CONNECT for *.garvevel.be and answers the
// tunnelled HTTPS itself with its own certificate, so the app's URLs stay as the code writes them:
// a run or test points the JVM's https.proxyHost/https.proxyPort here and trusts trustStore().
// State (platforms, users, tokens, module data) lives in SchoolState, seeded from seed.json.
package schoolserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Runs a loopback-only HTTP proxy on a daemon thread pool, and is reached differently from a
 * platform host contacted directly: CONNECT is accepted only for the DOMAIN host or its
 * subdomains, and any other host gets a 403. An allowed tunnel is then upgraded in place to
 * server-side TLS with the generated key store, so clients must trust trustStore(), which
 * useFromThisJvm() sets along with the proxy properties. Inside the tunnel, and for plain
 * requests, each request is parsed and passed to Routes. Any RuntimeException from Routes becomes
 * a 500 JSON reply naming the exception class. A connection stays open until a request carries
 * "Connection: close".
 */
public class SchoolServer implements AutoCloseable {
    static final String DOMAIN = "garvevel.be";
    static final String STORE_PASSWORD = "stand-in";

    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final File trustStore;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "school-server");
        t.setDaemon(true);
        return t;
    });
    final Routes routes;
    /** What the platform knows, as the requests change it (tests read what the server got). */
    public final SchoolState state;

    public SchoolServer(int port, File workDir, SchoolState state) throws Exception {
        File keyStore = new File(workDir, "school-server.p12");
        trustStore = new File(workDir, "school-trust.p12");
        if (!keyStore.exists() || !trustStore.exists()) {
            Certificates.create(keyStore, trustStore);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);
        this.state = state;
        routes = new Routes(state);
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public File trustStore() {
        return trustStore;
    }

    /** Points this JVM's HTTPS connections at the stand-in: the proxy and the trust store. */
    public void useFromThisJvm() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = new BufferedInputStream(plain.getInputStream());
            String first = readLine(in);
            if (first == null) {
                return;
            }
            Map<String, String> headers = readHeaders(in);
            if (first.startsWith("CONNECT ")) {
                String authority = first.split(" ")[1];
                String host = authority.split(":")[0].toLowerCase(Locale.ROOT);
                OutputStream out = plain.getOutputStream();
                if (!host.equals(DOMAIN) && !host.endsWith("." + DOMAIN)) {
                    out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(plain, host, plain.getPort(), false);
                tls.setUseClientMode(false);
                tls.startHandshake();
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                OutputStream tout = tls.getOutputStream();
                String line;
                while ((line = readLine(tin)) != null && !line.isEmpty()) {
                    if (!handle(line, readHeaders(tin), tin, tout, host)) {
                        break;
                    }
                }
            } else {
                // a plain request (for a browser or curl): absolute-form or origin-form with a Host header
                handle(first, headers, in, plain.getOutputStream(), null);
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Reads one request, answers it; returns whether the connection stays open. */
    private boolean handle(String requestLine, Map<String, String> headers, InputStream in, OutputStream out,
                           String tunnelHost) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        String host = tunnelHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            host = slash < 0 ? rest : rest.substring(0, slash);
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        if (host == null) {
            host = headers.getOrDefault("host", "");
        }
        host = host.split(":")[0].toLowerCase(Locale.ROOT);
        byte[] body = readBody(in, headers);
        Request request = new Request(method, host, target, headers, body);
        Response response;
        try {
            response = routes.handle(request);
        } catch (RuntimeException e) {
            response = Response.json(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        write(out, response);
        return !"close".equalsIgnoreCase(headers.get("connection"));
    }

    private static void write(OutputStream out, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(response.status < 300 ? "OK" : response.status < 400 ? "Found" : "Error").append("\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(response.body.length).append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(response.body);
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readHeaders(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        pool.shutdownNow();
    }

    /** Starts the stand-in as its own process: [port] [seed.json]; prints the port and the trust store. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        SchoolState state = args.length > 1 ? SchoolState.load(new FileInputStream(args[1])) : SchoolState.seeded();
        File dir = new File("target/school-server");
        dir.mkdirs();
        SchoolServer server = new SchoolServer(port, dir, state);
        System.out.println("School platform stand-in on 127.0.0.1:" + server.port()
                + " (HTTPS proxy for *." + DOMAIN + "); trust store " + server.trustStore()
                + " password " + STORE_PASSWORD);
        Thread.currentThread().join();
    }
}
