/*
 * Checks the login form on ServletClient: an admin login, a wrong password, an empty field, and
 * what both bank servlets show to a browser with no session.
 */
package tp2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConnexionTest extends AvecServeur {

    /**
     * Each call uses a new browser, so no session carries over from an earlier test.
     */
    private String connexion(String login, String pswd) throws Exception {
        return envoyer(navigateur(), "ServletClient", "action", "connexion", "login", login, "pswd", pswd);
    }

    @Test
    public void ladministrateurSeConnecte() throws Exception {
        String page = connexion("admin", "admin");
        assertTrue(page, page.contains("Connecté : Administrateur admin (admin)"));
        assertTrue(page, page.contains("action=creerUnClient"));
    }

    @Test
    public void unMauvaisMotDePasseEstRefuse() throws Exception {
        String page = connexion("admin", "faux");
        assertTrue(page, page.contains("Combinaison login, mot de passe incorrecte!"));
    }

    @Test
    public void sansConnexionLesServletsRendentLeFormulaireDeConnexion() throws Exception {
        // With no session, both servlets answer 200 and show the login form instead of the list.
        assertTrue(envoyer(navigateur(), "ServletCompteBancaire", "action", "lister").contains("Se connecter"));
        assertTrue(envoyer(navigateur(), "ReducedServlet", "action", "lister").contains("Se connecter"));
    }

    @Test
    public void unChampVideEstRefuse() throws Exception {
        String page = connexion("admin", "");
        assertTrue(page, page.contains("Tous les champs sont obligatoires"));
    }
}
