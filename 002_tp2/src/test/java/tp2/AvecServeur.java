package tp2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Demarre le TomEE embarque avec la configuration du README (tomee.properties), sur un port libre,
 * et parle aux servlets comme un navigateur.
 */
public abstract class AvecServeur {

    protected static Container serveur;
    protected static String adresse;

    @BeforeClass
    public static void demarrer() {
        // randomHttpPort picks a free port, so the address can only be built after the container
        // exists, from its configuration.
        serveur = new Container(new Configuration().loadFrom("tomee.properties").randomHttpPort());
        // The webapp path is relative to the working directory, so tests must run from the module
        // root.
        serveur.deployClasspathAsWebApp("/tp2", new File("src/main/webapp"));
        adresse = "http://localhost:" + serveur.getConfiguration().getHttpPort();
    }

    @AfterClass
    public static void arreter() throws Exception {
        serveur.close();
    }

    /** Un navigateur neuf, qui garde sa session. */
    protected static HttpClient navigateur() {
        // Each call gets its own CookieManager, so every navigateur is a separate session and
        // keeps its session cookie between requests.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    /** Un navigateur connecte avec ce login. */
    protected static HttpClient connecter(String login, String pswd) throws Exception {
        HttpClient navigateur = navigateur();
        envoyer(navigateur, "ServletClient", "action", "connexion", "login", login, "pswd", pswd);
        return navigateur;
    }

    /** Poste le formulaire (nom, valeur, nom, valeur...) a la servlet et rend la page obtenue. */
    protected static String envoyer(HttpClient navigateur, String servlet, String... champs) throws Exception {
        HttpResponse<String> reponse = reponse(navigateur, servlet, champs);
        // The page body is the failure message, so a non-200 status shows what the server
        // returned.
        assertEquals(reponse.body(), 200, reponse.statusCode());
        return reponse.body();
    }

    /** Poste le formulaire a la servlet et rend la reponse, quel que soit son statut. */
    protected static HttpResponse<String> reponse(HttpClient navigateur, String servlet, String... champs) throws Exception {
        StringBuilder corps = new StringBuilder();
        // Fields must come as name, value pairs; an odd count throws on champs[i + 1]. Only values
        // are URL-encoded. For example ("action", "details", "num", "7") gives
        // "action=details&num=7".
        for (int i = 0; i < champs.length; i += 2) {
            corps.append(i == 0 ? "" : "&").append(champs[i]).append('=')
                    .append(URLEncoder.encode(champs[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest requete = HttpRequest.newBuilder(URI.create(adresse + "/tp2/" + servlet))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(corps.toString())).build();
        // The status is not checked here, and HttpClient does not follow redirects by default, so
        // callers see the raw response.
        return navigateur.send(requete, HttpResponse.BodyHandlers.ofString());
    }
}
