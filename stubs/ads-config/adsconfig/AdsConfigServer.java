/*
 * Stand-in for the ads-config server behind https://ads.example/Ads/getAds.php, which can't be
 * reached here. It answers a POSTed App_Name with {"data":[{...the app's ids...}]} from
 * apps.properties, and {"data":[]} for an app it does not know.
 *
 * It listens on 127.0.0.1:443. The JVM finds ads.example there through -Djdk.net.hosts.file and
 * trusts its certificate through -Djavax.net.ssl.trustStore; pom.xml sets both, with the paths of
 * the data (ads.config.data) and of the key store made at build time (ads.config.keystore).
 */
package adsconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AdsConfigServer {
    private static HttpsServer server;

    /** Starts the server unless it is already up. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Properties apps = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("ads.config.data")))) {
            apps.load(reader);
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("ads.config.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/Ads/getAds.php", exchange -> answer(exchange, apps));
        https.start();
        server = https;
    }

    /** Takes the server down, as an unreachable network would. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, Properties apps) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String appName = formValue(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "App_Name");
        StringBuilder ids = new StringBuilder();
        for (String key : apps.stringPropertyNames()) {
            if (key.startsWith(appName + "/")) {
                ids.append(ids.length() == 0 ? "" : ",")
                        .append(quote(key.substring(appName.length() + 1)))
                        .append(':')
                        .append(quote(apps.getProperty(key)));
            }
        }
        String json = ids.length() == 0 ? "{\"data\":[]}" : "{\"data\":[{" + ids + "}]}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The value of one field of an application/x-www-form-urlencoded body, or "" without it. */
    private static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
