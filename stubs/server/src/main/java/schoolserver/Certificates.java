// Part of the school platform stand-in: makes its own key and a certificate for *.garvevel.be with the
// JDK's keytool, and a trust store holding only that certificate for the app's side.
package schoolserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

final class Certificates {
    private Certificates() {
    }

    static void create(File keyStore, File trustStore) throws IOException, InterruptedException {
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        File cert = new File(keyStore.getParentFile(), "school-server.cer");
        keyStore.delete();
        trustStore.delete();
        run(keytool, "-genkeypair", "-alias", "school", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=*." + SchoolServer.DOMAIN, "-ext", "SAN=dns:*." + SchoolServer.DOMAIN + ",dns:" + SchoolServer.DOMAIN,
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", SchoolServer.STORE_PASSWORD);
        run(keytool, "-exportcert", "-alias", "school", "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", SchoolServer.STORE_PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "school", "-file", cert.getPath(), "-keystore",
                trustStore.getPath(), "-storetype", "PKCS12", "-storepass", SchoolServer.STORE_PASSWORD);
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }
}
