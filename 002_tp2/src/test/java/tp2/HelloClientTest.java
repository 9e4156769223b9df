/*
 * Runs HelloClient's main in-process against the embedded server's remote EJB endpoint. The JNDI
 * settings and credentials are passed as system properties, and the test reads what main prints to
 * standard output.
 */
package tp2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.naming.Context;
import javax.security.auth.login.LoginException;

import org.junit.After;
import org.junit.Test;

import examples.HelloClient;

/** examples.HelloClient contre le bean Hello servi a distance par le serveur (utilisateur de tomee.properties). */
public class HelloClientTest extends AvecServeur {

    /** Lance HelloClient avec ces identifiants (null : absent) et rend ce qu'il affiche. */
    private String lancer(String utilisateur, String motDePasse) throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        // The remote EJB endpoint sits under /tomee/ejb on the same random HTTP port as the
        // servlets.
        System.setProperty(Context.PROVIDER_URL, adresse + "/tomee/ejb");
        // With null, the principal and credentials stay unset. PasswordLoginModule throws
        // LoginException when these properties are missing, and the last test expects exactly
        // that.
        if (utilisateur != null) {
            System.setProperty(Context.SECURITY_PRINCIPAL, utilisateur);
            System.setProperty(Context.SECURITY_CREDENTIALS, motDePasse);
        }
        PrintStream sortie = System.out;
        ByteArrayOutputStream affiche = new ByteArrayOutputStream();
        // Standard output is redirected to a buffer while main runs. finally puts the real stream
        // back even if main throws. trim() drops the trailing line break.
        System.setOut(new PrintStream(affiche, true, "UTF-8"));
        try {
            HelloClient.main(new String[0]);
        } finally {
            System.setOut(sortie);
        }
        return affiche.toString("UTF-8").trim();
    }

    @After
    public void oublierLesProprietes() {
        // Clearing these after each test matters because tests run in no fixed order. Credentials
        // left over from an earlier test would otherwise let the no-credentials case log in.
        for (String nom : new String[] {Context.INITIAL_CONTEXT_FACTORY, Context.PROVIDER_URL,
                Context.SECURITY_PRINCIPAL, Context.SECURITY_CREDENTIALS}) {
            System.clearProperty(nom);
        }
    }

    @Test
    public void helloClientAfficheLeSalut() throws Exception {
        assertEquals("Hello World", lancer("hello", "bonjour"));
    }

    @Test
    public void unMauvaisMotDePasseDonneError() throws Exception {
        // A wrong password makes main print "Error" rather than throw.
        assertEquals("Error", lancer("hello", "faux"));
    }

    @Test(expected = LoginException.class)
    public void sansIdentifiantsLaConnexionEchoue() throws Exception {
        lancer(null, null);
    }
}
